/*
 * Thin wrappers over Toast.makeText that map a requested length onto the two system durations.
 */
package com.obdaza.socialcontact.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示信息。Toast只有长短两种时长，showTime（毫秒）超过2秒时用长时长。
 */
public class ToastManager {

	public static void show(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	public static void show(Context context, String msg, int showTime) {
		// The threshold is strict: 2000 gives LENGTH_SHORT, while 2001 gives LENGTH_LONG.
		Toast.makeText(context, msg, showTime > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	/**
	 * 显示字符串资源，isLong为true时用长时长。
	 */
	public static void show(Context context, boolean isLong, int resId) {
		Toast.makeText(context, resId, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}
}
