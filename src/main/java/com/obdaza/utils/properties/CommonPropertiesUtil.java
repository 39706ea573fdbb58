/*
 * Reads and writes integer switches in one private SharedPreferences file. Every getter falls back
 * to 1 when its key was never written, and every setter goes through putInt.
 */
package com.obdaza.utils.properties;

import android.content.Context;
import android.content.SharedPreferences;

import com.obdaza.utils.KeyUtils;

/**
 * 通用设置（消息通知、声音、震动、个性化wap启动），1开 0关，默认开。
 */
public class CommonPropertiesUtil {

	private static final String PREFS_NAME = "common_properties";
	private static final String PERSONALIZATION_WAP_STARTUP = "PERSONALIZATION_WAP_STARTUP";

	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/**
	 * commit() writes synchronously before returning, so a read right after sees the new value,
	 * but it blocks the calling thread while it writes.
	 */
	private static void putInt(Context context, String key, int value) {
		getPrefs(context).edit().putInt(key, value).commit();
	}

	public static int getNotificationSetting(Context context) {
		return getPrefs(context).getInt(KeyUtils.NOTIFICATIONABLE, 1);
	}

	/**
	 * An instance method, unlike the static getter above, so setting needs an object while reading
	 * does not.
	 */
	public void setNotificationSetting(Context context, int value) {
		putInt(context, KeyUtils.NOTIFICATIONABLE, value);
	}

	public int getNotificationSound(Context context) {
		return getPrefs(context).getInt(KeyUtils.NOTIFICATION_SOUND, 1);
	}

	public void setNotificationSound(Context context, int value) {
		putInt(context, KeyUtils.NOTIFICATION_SOUND, value);
	}

	public int getNotificationVibrated(Context context) {
		return getPrefs(context).getInt(KeyUtils.NOTIFICATION_VIBRATE, 1);
	}

	public void setNotificationVibrate(Context context, int value) {
		putInt(context, KeyUtils.NOTIFICATION_VIBRATE, value);
	}

	public static void setPersonalizationWapStartup(Context context, int value) {
		putInt(context, PERSONALIZATION_WAP_STARTUP, value);
	}
}
