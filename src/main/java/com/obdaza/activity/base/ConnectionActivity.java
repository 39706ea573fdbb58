/*
 * Activity base that ties together @MyMvc services, views injected when a layout id is set, and a
 * BaseExecutor whose listener is this same activity. Subclasses override the listener methods to
 * do the background work and handle its outcome, because the defaults here return null or do
 * nothing.
 */
package com.obdaza.activity.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.obdaza.MyApplication;
import com.obdaza.connection.BaseExecutor;
import com.obdaza.connection.BaseTask;
import com.obdaza.connection.OnTaskHandlerListener;

/**
 * Activity base: injects @MyMvc services in onCreate and @TAInjectView views in setContentView,
 * then calls afterSetContentView; async runs onConnection off the UI thread and hands its result
 * to onProcessData (or the exception to onException) on the UI thread.
 */
public class ConnectionActivity extends FragmentActivity implements OnTaskHandlerListener {
	protected Dialog mProgressDialog;
	private BaseExecutor mConnectionTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Built before injection; the executor calls back into this activity for every action.
		mConnectionTask = new BaseExecutor(this);
		// Runs after super.onCreate and before a subclass calls setContentView, so services
		// already exist when afterSetContentView runs.
		getMyApplication().getMvcInjector().injectAll(this);
	}

	public MyApplication getMyApplication() {
		return (MyApplication) getApplication();
	}

	/**
	 * Only the layout-id overload is overridden; setting a View as content skips view injection
	 * and afterSetContentView.
	 */
	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		getMyApplication().getInjector().injectView(this);
		afterSetContentView();
	}

	protected void afterSetContentView() {
	}

	public Activity getActivity() {
		return this;
	}

	/**
	 * Actions go to the cached pool, so two calls may run at the same time and finish in any
	 * order; after onDestroy the executor is null and calls are ignored.
	 */
	public void async(int action, Object... params) {
		if (mConnectionTask != null) {
			mConnectionTask.connectInPool(new BaseTask(action, params));
		}
	}

	@Override
	protected void onDestroy() {
		if (mConnectionTask != null) {
			// shutdownNow interrupts running tasks and drops queued ones; clearing the field keeps
			// later async calls from reaching a shut-down pool.
			mConnectionTask.disconnect();
			mConnectionTask = null;
		}
		super.onDestroy();
	}

	/**
	 * The keyboard is hidden only when a view has focus, since its window token is needed;
	 * finishing happens whenever isFinish is true, focus or not.
	 */
	protected void hideInputMethod(Context context, Activity activity, boolean isFinish) {
		View focus = activity.getCurrentFocus();
		if (focus != null) {
			((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(focus.getWindowToken(), 0);
		}
		if (isFinish) {
			activity.finish();
		}
	}

	/**
	 * A message without "Exception" gets the " Exception : " prefix: "timeout" becomes " Exception
	 * : timeout", and a null message becomes " Exception : null" through String.valueOf. A message
	 * with "Exception" is returned as is, unless it also holds all of 101, 102, 103, 404 and 500;
	 * then it is prefixed, or replaced by "REQUEST_ERROR" if it already has the prefix.
	 */
	protected String getRequestExceptionMsg(Exception e) {
		String errorMsg = String.valueOf(e.getMessage());
		if (!errorMsg.contains("Exception")
				|| (errorMsg.contains("101") && errorMsg.contains("102")
						&& errorMsg.contains("103") && errorMsg
							.contains("404") && errorMsg.contains("500"))) {
			if (!errorMsg.contains(" Exception : ")) {
				errorMsg = " Exception : " + errorMsg;
			} else {
				errorMsg = "REQUEST_ERROR";
			}
		}
		return errorMsg;
	}

	@Override
	public Object onConnection(int action, Object... params) throws Exception {
		return null;
	}

	@Override
	public void onProcessData(int action, Object result, Object... params) {
	}

	@Override
	public void onException(int action, Exception e, Object... params) {
	}

	@Override
	public Object onConnectionInBase(int action, Object... params) throws Exception {
		return null;
	}

	@Override
	public void onProcessDataInBase(int action, Object result, Object... params) {
	}

	@Override
	public void onExceptionInBase(int action, Exception e, Object... params) {
	}
}
