package com.obdaza.task.base;

import android.os.AsyncTask;

import com.obdaza.connection.OnTaskHandlerListener;

/**
 * Runs the listener's onConnection in the background and hands its result to onProcessData (or
 * the exception to onException) on the UI thread.
 */
public class MyAsyncTask extends AsyncTask<Object, Void, Object> {
	private int action;
	private OnTaskHandlerListener listener;
	private Object[] params;
	private Exception exception;

	public MyAsyncTask(int action, OnTaskHandlerListener listener) {
		this.action = action;
		this.listener = listener;
	}

	@Override
	protected Object doInBackground(Object... params) {
		this.params = params;
		try {
			return listener.onConnection(action, params);
		} catch (Exception e) {
			exception = e;
			return null;
		}
	}

	@Override
	protected void onPostExecute(Object result) {
		if (exception != null) {
			listener.onException(action, exception, params);
		} else {
			listener.onProcessData(action, result, params);
		}
	}
}
