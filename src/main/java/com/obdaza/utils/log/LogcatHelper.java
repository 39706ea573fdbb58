/*
 * Keeps one shared instance, created lazily on the first getInstance call. The Context argument is
 * not used to build it.
 */
package com.obdaza.utils.log;

import android.content.Context;

/**
 * Helper that would dump logcat to a file. Nothing in the app starts a dump, so stop has
 * nothing to end.
 */
public class LogcatHelper {
	private static LogcatHelper instance;

	public static LogcatHelper getInstance(Context context) {
		if (instance == null) {
			instance = new LogcatHelper();
		}
		return instance;
	}

	public void stop() {
	}
}
