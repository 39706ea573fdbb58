package com.obdaza.utils;

import com.obdaza.socialcontact.utils.DateFormatUtil;

public class DateTimeUtil {

	/** 秒值按pattern格式化 */
	public static String second2String(long seconds, String pattern) {
		return DateFormatUtil.long2Pattern(seconds * 1000, pattern);
	}
}
