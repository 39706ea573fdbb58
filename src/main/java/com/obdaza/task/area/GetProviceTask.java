/*
 * Downloads the province and city data as JSON, keeps it in preferences when it parses as a
 * Province list, and returns the raw string. params[0] must be the Context, and onPostExecute does
 * nothing with the result.
 */
package com.obdaza.task.area;

import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.VolleyError;
import com.obdaza.model.Province;
import com.obdaza.utils.JsonUtils;
import com.obdaza.utils.PreferencesUtils;
import com.obdaza.utils.StringHelper;
import com.obdaza.utils.VLog;
import com.obdaza.volley.HttpRequest;
import com.obdaza.volley.RequestResultListeners;

import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;

public class GetProviceTask extends AsyncTask<Object, Object, Object> {
	private Context mContext;
	private String json = "";

	@Override
	protected Object doInBackground(Object... params) {
		mContext = (Context) params[0];
		VLog.i(this, "------------start to load province datas");
		String saved_json = PreferencesUtils.getProviceJson(mContext);

		StringHelper.isEmpty(saved_json);
		try {
			// The answer comes on the main thread; this background thread waits for it.
			final CountDownLatch answered = new CountDownLatch(1);
			// Both callbacks count the latch down; await has no timeout, so this thread resumes
			// only once one of them has run.
			HttpRequest.getIntance().doGetWithNoParam(mContext, "ac=types_getAllCitys", new RequestResultListeners<String>() {

				@Override
				public void onResponse(String response) {
					// Writing json before countDown lets the waiting thread see the response once
					// await returns.
					json = response;
					answered.countDown();
				}

				@Override
				public void onErrorResponse(VolleyError error) {
					answered.countDown();
				}
			});
			answered.await();

		} catch (Exception e) {
			e.printStackTrace();
		}

		// After an error response json keeps its earlier value; the string is returned even when
		// parsing fails, but only a non-null parsed list causes it to be saved.
		try {
			List<Province> list = JsonUtils.parseJsonData2List(json,
					Province.class);
			if (list != null) {
				PreferencesUtils.saveProvinceJson(mContext, json);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json;

	}

	@Override
	protected void onPostExecute(Object obj) {
	}

}
