package com.obdaza.utils;

import android.util.Log;

/**
 * android.util.Log with a tag taken from a String, a Class (its simple name) or any object (its
 * class's simple name).
 */
public class VLog {

	public static void i(Object tag, String msg) {
		Log.i(tag(tag), msg);
	}

	public static void e(Object tag, String msg) {
		Log.e(tag(tag), msg);
	}

	public static void d(Object tag, String msg) {
		Log.d(tag(tag), msg);
	}

	public static void w(Object tag, String msg) {
		Log.w(tag(tag), msg);
	}

	private static String tag(Object tag) {
		if (tag instanceof String) {
			return (String) tag;
		}
		return (tag instanceof Class ? (Class<?>) tag : tag.getClass()).getSimpleName();
	}
}
