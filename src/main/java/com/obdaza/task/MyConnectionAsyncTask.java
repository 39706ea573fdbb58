package com.obdaza.task;

import android.content.Context;
import android.os.AsyncTask;

import com.obdaza.listener.OnAsyncTaskFinishListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * GETs the given URL and hands the body (null when the request fails) to onAsyncTaskFinished.
 */
public class MyConnectionAsyncTask extends AsyncTask<String, Void, String> {
	private OnAsyncTaskFinishListener listener;

	public MyConnectionAsyncTask(Context context, OnAsyncTaskFinishListener listener) {
		this.listener = listener;
	}

	@Override
	protected String doInBackground(String... urls) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(urls[0]).openConnection();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			in.close();
			return out.toString("UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(String result) {
		listener.onAsyncTaskFinished(result);
	}
}
