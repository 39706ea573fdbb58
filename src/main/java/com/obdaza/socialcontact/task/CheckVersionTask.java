package com.obdaza.socialcontact.task;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.VolleyError;
import com.obdaza.model.Version;
import com.obdaza.socialcontact.activity.base.MyBaseActivity;
import com.obdaza.socialcontact.utils.HttpUtil;
import com.obdaza.socialcontact.utils.ToastManager;
import com.obdaza.task.VersionUtils;
import com.obdaza.utils.CommonUtils;
import com.obdaza.utils.JsonUtils;
import com.obdaza.utils.PreferencesUtils;
import com.obdaza.utils.StringHelper;
import com.obdaza.volley.RequestResultListeners;

import java.util.concurrent.CountDownLatch;

/**
 * Fetches the latest version from the server and, when it is newer than the installed one, saves
 * it and calls the method named by mMethodName on mContext.
 */
public class CheckVersionTask extends AsyncTask<Object, Object, Object> {

	private Context mContext;

	private boolean ifToast = false;
	private String mMethodName;

	public CheckVersionTask(Context context, String methodName) {
		mContext = context;
		mMethodName = methodName;
	}

	public CheckVersionTask(Context context, String methodName, boolean ifToast) {
		mContext = context;
		mMethodName = methodName;
		this.ifToast = ifToast;
	}

	@Override
	protected Object doInBackground(Object... param) {
		try {
			// The answer comes on the main thread; this background thread waits for it.
			final CountDownLatch answered = new CountDownLatch(1);
			new HttpUtil(mContext,
					"http://www.app-host.example/index.php?ac=index_getVersion",

					new RequestResultListeners<String>() {
						@Override

						public void onResponse(String response) {
							jsonData = response;
							answered.countDown();

						}

						@Override
						public void onErrorResponse(VolleyError error) {
							error.toString();
							answered.countDown();
						}
					});
			answered.await();
		} catch (Exception e) {
			jsonData = "REQUEST_ERROR";
			e.printStackTrace();
		}
		return jsonData;
	}

	String jsonData = "";

	/**
	 * Runs on the UI thread. mContext must be a MyBaseActivity, or the cast throws
	 * ClassCastException. A "REQUEST_ERROR" result skips all handling and shows no toast.
	 */
	@Override
	protected void onPostExecute(Object result) {
		((MyBaseActivity) mContext).dismissProgress();

		String jsonData = result.toString();
		if (!jsonData.equals("REQUEST_ERROR")) {
			Version version = null;
			try {
				version = (Version) JsonUtils.parseJson2Obj(jsonData, Version.class);
			} catch (Exception e) {
				// A parse failure and a null parse result both show the "latest version" toast,
				// and only when ifToast is set.
				if (ifToast)
				 ToastManager.show(mContext,"已经是最新版本");
				e.printStackTrace();

			}

			if (null != version) {
				updateVersion(version);
			} else {
				if (ifToast)
					ToastManager.show(mContext, "已经是最新版本");

			}

		}
	}

	public void updateVersion(Version version) {

		// Versions are compared as floats, so "1.10" becomes 1.1 and ranks below "1.9". A name
		// that is not numeric throws NumberFormatException.
		float nowVersion = Float.valueOf(VersionUtils.getVersionName(mContext));
		float newVersion = Float.valueOf(version.getVersion());


		if (nowVersion >= newVersion) {
			if (ifToast) {

				ToastManager.show(mContext, "已经是最新版本");
			}
		} else {
			PreferencesUtils.saveNewVersionInfo(mContext, version);
			VersionUtils.updateNewOnly(mContext, version);
			if (!StringHelper.isEmpty(mMethodName)) {
				CommonUtils.invokeActivityMethod(mContext, mMethodName, null,
						null);
			}

		}
	}


}
