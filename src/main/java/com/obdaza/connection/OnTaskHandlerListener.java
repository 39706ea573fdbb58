/*
 * Callback contract for BaseExecutor: the two connection methods run on a background thread and
 * may throw, the other four run on the main thread, and each InBase method runs just before its
 * plain partner.
 */
package com.obdaza.connection;

public interface OnTaskHandlerListener {
	Object onConnection(int action, Object... params) throws Exception;

	void onProcessData(int action, Object result, Object... params);

	void onException(int action, Exception e, Object... params);

	Object onConnectionInBase(int action, Object... params) throws Exception;

	void onProcessDataInBase(int action, Object result, Object... params);

	void onExceptionInBase(int action, Exception e, Object... params);
}
