/*
 * Base fragment that runs dependency injection at creation, owns one BaseExecutor for background
 * work, and routes HTTP GET results back into overridable hooks. onAttach stores the activity as
 * the context, onCreate uses it to reach MyApplication's injectors, onCreateView builds the
 * executor, and onDestroy stops it and clears both references. The async and sync helpers wrap an
 * action code and arguments in a BaseTask and hand it to the executor's pool or queue, doing
 * nothing while no executor exists. The two request helpers send a GET through HttpRequest and
 * pass either the response or the error text to onRequestEnd.
 */
package com.obdaza.fragment.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.obdaza.MyApplication;
import com.obdaza.connection.BaseExecutor;
import com.obdaza.connection.BaseTask;
import com.obdaza.connection.OnTaskHandlerListener;
import com.obdaza.task.base.MyAsyncTask;
import com.obdaza.utils.StringHelper;
import com.obdaza.volley.HttpRequest;
import com.obdaza.volley.MyOnTaskHandlerListener;
import com.obdaza.volley.RequestResultListeners;

import java.util.List;

/**
 * Generate Fragment Base class, which Fragment extended must this class
 */
public class BaseFragment extends Fragment implements OnTaskHandlerListener,
		MyOnTaskHandlerListener {
	/**
	 * The attached activity, set in onAttach and cleared in onDestroy; getMyApplication casts it,
	 * so it must be non-null when that runs.
	 */
	private Context mContext;
	protected Dialog mProgressDialog;
	/**
	 * Created in onCreateView and nulled by stopTask; while null, every async and sync call is
	 * dropped without error.
	 */
	private BaseExecutor mConnectionTask;
	private android.view.View view;

	@SuppressWarnings("rawtypes")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fragment lifecycle runs onAttach before onCreate, so mContext is already set when the
		// injectors are looked up here.
		initInjector();
		notifiyApplicationActivityCreated();
	}

	/**
	 * init control inject
	 */
	private void initInjector() {
		getMyApplication().getMvcInjector().injectAll(this);
		getMyApplication().getInjector().injectResource(this);
		getMyApplication().getInjector().inject(this);
	}

	/**
	 * get application
	 * 
	 * @return
	 */
	public MyApplication getMyApplication() {
		// Throws NullPointerException after onDestroy, because mContext is null by then.
		return ((MyApplication) ((Activity) mContext).getApplication());
	}

	private void notifiyApplicationActivityCreated() {
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = activity;
	}

	/**
	 * return Fragment connection class
	 * @return
	 */
	public BaseExecutor getConnectionTask() {
		return mConnectionTask;
	}

	/**
	 * generate Fragment layout
	 *           LayoutInflater
	 *            ViewGroup
	 * @param savedInstanceState
	 * @return View
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A new executor is made on each view creation, so tasks queued before the first
		// onCreateView are ignored.
		mConnectionTask = new BaseExecutor(this);
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	/**
	 * inject Fragment view
	 * @param view
	 */
	protected void injectView(View view) {
		// Subclasses call this from their own onCreateView with the inflated view; the before and
		// after hooks run around the injection.
		beforeSetContentView();
		getMyApplication().getInjector().injectView(this, view);
		afterSetContentView();
	}

	protected void afterSetContentView() {
	}

	protected void beforeSetContentView() {
	}

	/**
	 * generate BaseTask
	 * @param action
	 * @param params
	 */
	public void async(int action, Object... params) {
		BaseTask task = new BaseTask(action, params);
		async(task);
	}

	/**
	 * generate MyAsyncTask
	 * @param action
	 * @param params
	 */
	public void asyncTask(int action, Object... params) {
		// Unlike async, this runs through MyAsyncTask with this fragment as listener and does not
		// need mConnectionTask.
		MyAsyncTask aysncTask = new MyAsyncTask(action, this);
		aysncTask.execute(params);

	}

	/**
	 * Async connect in thread Pool
	 * @param runnable
	 */
	protected void async(Runnable runnable) {
		if (StringHelper.notNull(mConnectionTask)) {
			mConnectionTask.connectInPool(runnable);
		}
	}

	/**
	 * Async connect in thread Pool
	 * @param task
	 */
	private void async(BaseTask task) {
		if (StringHelper.notNull(mConnectionTask)) {
			mConnectionTask.connectInPool(task);
		}
	}

	/**
	 * Sync connect in queue
	 * @param action
	 * @param params
	 */
	protected void sync(int action, Object... params) {
		BaseTask task = new BaseTask(action, params);
		sync(task);
	}

	/**
	 * Sync connect in queue
	 * @param task
	 */
	private void sync(BaseTask task) {
		if (StringHelper.notNull(mConnectionTask)) {
			mConnectionTask.connectInQueue(task);
		}
	}

	/**
	 * task interrupt
	 */
	protected void stopTask() {
		if (StringHelper.notNull(mConnectionTask)) {
			mConnectionTask.disconnect();
		}
		// After this, async and sync calls are ignored until onCreateView creates a new executor.
		mConnectionTask = null;
	}

	@Override
	public void onDestroy() {
		stopTask();
		mConnectionTask = null;
		mContext = null;
		super.onDestroy();
	}

	@Override
	public Object onConnection(int action, Object... params) throws Exception {
		//Do nothing
		return null;
	}

	@Override
	public void onProcessData(int action, Object result, Object... params) {
		//Do nothing
	}

	@Override
	public void onException(int action, Exception e, Object... params) {
		//Do nothing
	}

	protected String getRequestExceptionMsg(Exception e) {
		// A null message is taken as "null".
		String errorMsg = String.valueOf(e.getMessage());
		// Prefixing only happens for messages without "Exception" or with all five codes, e.g. a
		// null message "null" becomes " Exception : null", while "java.net.SocketException: reset"
		// is returned unchanged; "REQUEST_ERROR" is reached only when all five codes and "
		// Exception : " are already present.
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

	protected void showToast(Context context, String msgStr) {
		if (context != null) {
			Toast.makeText(context, msgStr, 3000).show();
		}
	}

	protected void changeView(View showView, View hiddenView) {
		// Both views must be non-null.
		showView.setVisibility(android.view.View.VISIBLE);
		hiddenView.setVisibility(android.view.View.GONE);
	}

	public void refresh(View view) {
		//Do nothing
	}

	protected String setRequestWithParamsResult(Context mContext, final int action,
			final List<String> reqParams, String cmd) {
		// An empty string means the request was handed off; the real result arrives later through
		// onRequestEnd.
		String retStr = "";
		try {
			HttpRequest.getIntance().doGetWithParams(mContext, reqParams, cmd,
					new RequestResultListeners<String>() {
						@Override
						public void onResponse(String response) {
							try {
								// The list is passed as the single varargs element, so params[0]
								// is reqParams; exceptions thrown by onRequestEnd are printed and
								// swallowed.
								onRequestEnd(action, response, reqParams);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onErrorResponse(VolleyError error) {
							try {
								// Errors reach the same hook as success, as the VolleyError's
								// toString text.
								onRequestEnd(action, error.toString(),
										reqParams);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
		} catch (Exception e) {
			retStr = getRequestExceptionMsg(e);
			e.printStackTrace();
		}
		return retStr;
	}

	protected String setRequestWithNoParamsResult(Context mContext, final int action,
			String cmd) {
		String retStr = "";
		try {
			HttpRequest.getIntance().doGetWithNoParam(mContext, cmd,
					new RequestResultListeners<String>() {
						@Override
						public void onResponse(String response) {
							try {
								// A bare null passed as varargs makes params itself null, not a
								// one-element array.
								onRequestEnd(action, response, null);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}

						@Override
						public void onErrorResponse(VolleyError error) {
							try {
								onRequestEnd(action, error.toString(), null);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
		} catch (Exception e) {
			retStr = getRequestExceptionMsg(e);
			e.printStackTrace();
		}
		return retStr;
	}

	/**
	 * Default no-op hooks for subclasses; onRequestEnd is the one the request helpers above call.
	 */
	@Override
	public Object onConnectionInBase(int action, Object... params)
			throws Exception {
		return null;
	}

	@Override
	public void onProcessDataInBase(int action, Object result, Object... params) {

	}

	@Override
	public void onExceptionInBase(int action, Exception e, Object... params) {

	}

	@Override
	public void onRequestStart(int action, Object result, Object... params)
			throws Exception {
		
	}

	@Override
	public void onRequestEnd(int action, Object result, Object... params) throws Exception {
		
	}

	@Override
	public void onRequestException(int action, Object result, Object... params) {
		
	}
}
