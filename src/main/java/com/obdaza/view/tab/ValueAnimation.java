/*
 * Callers call start, then on each frame call animate() and read getValue(). The value is computed
 * from elapsed uptime, not from the frame count.
 */
package com.obdaza.view.tab;

import android.os.SystemClock;

/**
 * 按时间从from线性变化到to的数值动画，animate()在运行中返回true。
 */
public class ValueAnimation {
	private int mFrom;
	private int mTo;
	private int mDuration;
	private long mStartTime;
	private float mValue;
	private boolean mRunning;

	public void start(int from, int to, int duration) {
		mFrom = from;
		mTo = to;
		mDuration = duration;
		mValue = from;
		mStartTime = SystemClock.uptimeMillis();
		mRunning = true;
	}

	public boolean animate() {
		if (!mRunning) {
			return false;
		}
		long elapsed = SystemClock.uptimeMillis() - mStartTime;
		// The last running call snaps to mTo and still returns true, so that final frame gets
		// drawn. A duration of 0 or less lands here on the first call.
		if (elapsed >= mDuration) {
			mValue = mTo;
			mRunning = false;
		} else {
			// Going from 0 to 100 over 200 ms, a call 50 ms in gives 25.
			mValue = mFrom + (mTo - mFrom) * elapsed / (float) mDuration;
		}
		return true;
	}

	public float getValue() {
		return mValue;
	}
}
