/*
 * Three callbacks around a request, each keyed by an action code and given a data object and extra
 * params. The start and end callbacks may throw; the exception callback may not.
 */
package com.obdaza.volley;

public interface MyOnTaskHandlerListener {
	void onRequestStart(int action, Object data, Object... params) throws Exception;

	void onRequestEnd(int action, Object data, Object... params) throws Exception;

	void onRequestException(int action, Object data, Object... params);
}
