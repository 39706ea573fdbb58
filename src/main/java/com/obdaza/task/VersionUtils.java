/*
 * Reads the installed app's version name and checks a server-reported version against it.
 * checkVersion starts MyConnectionAsyncTask on a fixed address; its finish callback parses the
 * response into a Version and hands it to updateVersion, which, like updateNewOnly, parses both
 * names part by part.
 */
package com.obdaza.task;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.obdaza.listener.OnAsyncTaskFinishListener;
import com.obdaza.model.Version;
import com.obdaza.utils.JsonUtils;

import java.util.List;

public class VersionUtils {

	/**
	 * Returns the versionName of this package, or an empty string when the package lookup fails.
	 */
	public static String getVersionName(Context context) {
		PackageManager packageManager = context.getPackageManager();
		PackageInfo packInfo = null;
		try {
			packInfo = packageManager.getPackageInfo(context.getPackageName(),
					0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		String version = "";

		if (packInfo != null) {
			version = packInfo.versionName;
		}
		return version;
	}

	public static void updateVersion(final Context context, final Version version) {
		if (version != null) {
			// Both names must parse number by number, such as "1.2" or "1.2.3"; an empty name or a
			// part that is not numeric throws NumberFormatException.
			for (String part : getVersionName(context).split("\\.")) Integer.valueOf(part);
			for (String part : version.getVersion().split("\\.")) Integer.valueOf(part);
		}
	}

	/**
	 * Applies the same number-by-number parsing to both version names as updateVersion.
	 */
	public static void updateNewOnly(final Context context, final Version version) {
		if (version != null) {
			for (String part : getVersionName(context).split("\\.")) Integer.valueOf(part);
			for (String part : version.getVersion().split("\\.")) Integer.valueOf(part);
		}
	}

	/**
	 * 
	 * 检查系统是否需要升级
	 * 
	 */
	public static void checkVersion(final Context context) {
		String url = "http://www.server.example/index.php?ac=index_getVersion";
		MyConnectionAsyncTask task = new MyConnectionAsyncTask(context,
				new OnAsyncTaskFinishListener() {

					@Override
					public void onAsyncTaskFinished(Object object) {
						try {
							// Any failure here, including a parse error or a NumberFormatException
							// from updateVersion, is caught and printed, so a bad response ends
							// the check without further effect.
							Version info = JsonUtils.parseJson2Obj(
									object.toString(), Version.class);
							if (info != null) {
								updateVersion(context, info);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}

					// Only onAsyncTaskFinished acts; the two data callbacks are left empty.
					@Override
					public void getObjectData(int action, Object result,
							Object... params) {

					}

					@Override
					public void getListData(int action, List<Object> result,
							Object... params) {

					}

				});
		task.execute(url);
	}
}
