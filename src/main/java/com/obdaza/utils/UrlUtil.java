package com.obdaza.utils;

import com.obdaza.volley.HttpRequest;

public class UrlUtil {

	/**
	 * The api URL for action ac with the fields of params as its parameters.
	 */
	public static String getURL(String ac, Object params) {
		return HttpRequest.getURL(ac, params);
	}
}
