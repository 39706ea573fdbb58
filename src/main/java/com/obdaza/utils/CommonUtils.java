package com.obdaza.utils;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;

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
	 * The image cache folder: the disk cache of the image loader the app shows its pictures with.
	 */
	public static String getAqueryDir(Context context) {
		return ImageLoader.getInstance().getDiskCache().getDirectory().getPath();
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
