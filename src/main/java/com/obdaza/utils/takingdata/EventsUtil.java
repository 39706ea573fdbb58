/*
 * Records a login attempt only as one info log line carrying the mobile, the outcome, the page and
 * the reason. Nothing else is done with it.
 */
package com.obdaza.utils.takingdata;

import android.content.Context;

import com.obdaza.utils.VLog;

/**
 * 统计事件。TalkingData 替身（TCAgent）没有事件接口，这里只记日志。
 */
public class EventsUtil {

	public static void onLiginEvent(Context context, String mobile, boolean success, String page, String reason) {
		VLog.i(EventsUtil.class, "onLiginEvent mobile=" + mobile + ", success=" + success + ", page=" + page
				+ ", reason=" + reason);
	}
}
