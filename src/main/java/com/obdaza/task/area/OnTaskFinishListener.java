package com.obdaza.task.area;

public interface OnTaskFinishListener {
	void onTaskFinished(Object obj);
}
