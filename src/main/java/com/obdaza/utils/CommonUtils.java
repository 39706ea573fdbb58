package com.obdaza.utils;

import android.content.Context;

import java.io.File;

public class CommonUtils {
	public static int screenWidth;
	public static int screenHeight;

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * AQuery's image cache folder, "aquery" under the app's cache dir.
	 */
	public static String getAqueryDir(Context context) {
		return new File(context.getCacheDir(), "aquery").getPath();
	}

	public static boolean notNull(Object obj) {
		return obj != null;
	}

	/**
	 * Calls the public method methodName(paramTypes) on target. A missing method or a failure inside
	 * it is logged and otherwise ignored.
	 */
	public static void invokeActivityMethod(Object target, String methodName, Class[] paramTypes, Object... args) {
		try {
			target.getClass().getMethod(methodName, paramTypes).invoke(target, args);
		} catch (Exception e) {
			VLog.e(CommonUtils.class, "invokeActivityMethod " + methodName + ": " + e);
			e.printStackTrace();
		}
	}
}
