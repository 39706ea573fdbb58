package com.obdaza.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class StringHelper {

	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	public static boolean notNull(Object obj) {
		return obj != null;
	}

	/**
	 * Null, or a string with no characters.
	 */
	public static boolean isNull(Object obj) {
		return obj == null || "".equals(obj);
	}

	/**
	 * 11 digits starting with 1.
	 */
	public static boolean isMobileNO(String mobiles) {
		return mobiles != null && mobiles.matches("1\\d{10}");
	}

	/**
	 * Drops every character that is not a letter, a digit or a Chinese character, e.g. "(12)" gives "12".
	 */
	public static String SpecStringFilter(String str) {
		return str.replaceAll("[^0-9a-zA-Z\u4e00-\u9fa5]", "");
	}

	public static void copyStr(Context context, String str) {
		ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		cm.setPrimaryClip(ClipData.newPlainText(null, str));
	}

	/**
	 * How many times sub occurs in str, without overlaps.
	 */
	public static int strContainsTotal(String sub, String str) {
		int count = 0;
		for (int i = str.indexOf(sub); i != -1; i = str.indexOf(sub, i + sub.length())) {
			count++;
		}
		return count;
	}
}
