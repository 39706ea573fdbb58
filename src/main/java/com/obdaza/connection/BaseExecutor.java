/*
 * Runs a BaseTask's action on a background thread and posts the outcome to the main looper.
 * connectInPool uses a cached pool where tasks run in parallel; connectInQueue uses a single
 * thread where tasks run one at a time in submission order. Each task calls the listener's two
 * connection hooks, then one post carries either the result or the exception.
 */
package com.obdaza.connection;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks off the UI thread: onConnectionInBase then onConnection in the background, and
 * onProcessDataInBase then onProcessData (or the onException pair) on the UI thread.
 */
public class BaseExecutor {
	private OnTaskHandlerListener mListener;
	private ExecutorService mPool = Executors.newCachedThreadPool();
	private ExecutorService mQueue = Executors.newSingleThreadExecutor();
	/**
	 * Bound to the main looper, so outcomes reach the UI thread whichever thread built the
	 * executor.
	 */
	private Handler mHandler = new Handler(Looper.getMainLooper());

	public BaseExecutor(OnTaskHandlerListener listener) {
		mListener = listener;
	}

	public void connectInPool(Runnable runnable) {
		mPool.execute(runnable);
	}

	public void connectInPool(BaseTask task) {
		mPool.execute(toRunnable(task));
	}

	public void connectInQueue(BaseTask task) {
		mQueue.execute(toRunnable(task));
	}

	public void disconnect() {
		// After this both executors reject new tasks, so the object can't be reused.
		mPool.shutdownNow();
		mQueue.shutdownNow();
	}

	private Runnable toRunnable(final BaseTask task) {
		return new Runnable() {
			@Override
			public void run() {
				try {
					// If this hook throws, onConnection is skipped and the exception path runs
					// instead.
					mListener.onConnectionInBase(task.action, task.params);
					final Object result = mListener.onConnection(task.action, task.params);
					// result is final so the posted runnable can capture it; it may be null.
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							mListener.onProcessDataInBase(task.action, result, task.params);
							mListener.onProcessData(task.action, result, task.params);
						}
					});
				} catch (final Exception e) {
					mHandler.post(new Runnable() {
						@Override
						public void run() {
							mListener.onExceptionInBase(task.action, e, task.params);
							mListener.onException(task.action, e, task.params);
						}
					});
				}
			}
		};
	}
}
