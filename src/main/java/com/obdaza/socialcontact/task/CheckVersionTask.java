/*
 * Checks a server for a newer app version off the UI thread, then acts on the answer on the UI
 * thread. doInBackground sends the request through HttpUtil and blocks on a latch until a listener
 * callback fires, returning the response body, or the marker REQUEST_ERROR if waiting threw.
 * onPostExecute dismisses the progress of the hosting MyBaseActivity, parses the body into a
 * Version and passes it to updateVersion. updateVersion compares that Version with the installed
 * version name and either records and announces the update or, when ifToast is set, reports that
 * the app is current.
 */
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

public class CheckVersionTask extends AsyncTask<Object, Object, Object> {

	private Context mContext;

	/**
	 * When false, every outcome without an update stays silent; only the three-argument
	 * constructor can turn it on.
	 */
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

	/**
	 * Written by the listener and read after await returns. An error response leaves it at its
	 * earlier value, which starts empty, and that value still goes on to parsing.
	 */
	String jsonData = "";

	@Override
	protected void onPostExecute(Object result) {
		((MyBaseActivity) mContext).dismissProgress();

		String jsonData = result.toString();
		// Only the marker from the catch block skips parsing, and it shows nothing even with
		// ifToast set.
		if (!jsonData.equals("REQUEST_ERROR")) {
			Version version = null;
			try {
				version = JsonUtils.parseJson2Obj(jsonData, Version.class);
			} catch (Exception e) {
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

		// Versions are compared number by number, so "1.10" ranks above "1.9" and "1.2" equals
		// "1.2.0". A part that is not numeric throws NumberFormatException.
		String[] nowVersion = VersionUtils.getVersionName(mContext).split("\\.");
		String[] newVersion = version.getVersion().split("\\.");
		int compare = 0;
		for (int i = 0; compare == 0 && i < Math.max(nowVersion.length, newVersion.length); i++)
			compare = Integer.compare(i < nowVersion.length ? Integer.parseInt(nowVersion[i]) : 0,
					i < newVersion.length ? Integer.parseInt(newVersion[i]) : 0);

		// Non-negative means the installed version is equal or newer: installed 1.2 against server
		// 1.10 gives compare(2, 10) = -1 at the second part, so the update branch runs.
		if (compare >= 0) {
			if (ifToast) {

				ToastManager.show(mContext, "已经是最新版本");
			}
		} else {
			PreferencesUtils.saveNewVersionInfo(mContext, version);
			VersionUtils.updateNewOnly(mContext, version);
			// When StringHelper judges mMethodName empty, no activity method is invoked after the
			// update is saved.
			if (!StringHelper.isEmpty(mMethodName)) {
				CommonUtils.invokeActivityMethod(mContext, mMethodName, null,
						null);
			}

		}
	}


}
