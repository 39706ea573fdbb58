/*
 * Callback contract for an asynchronous task to report a finished object, a single result, or a
 * list result along with the action and its parameters.
 */
package com.obdaza.listener;

import java.util.List;

public interface OnAsyncTaskFinishListener {
	void onAsyncTaskFinished(Object object);

	void getObjectData(int action, Object result, Object... params);

	void getListData(int action, List<Object> result, Object... params);
}
