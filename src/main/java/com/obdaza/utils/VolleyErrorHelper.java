/*
 * Turns a request error into one of four fixed user-facing messages, picked by the error's Volley
 * class. Any other object gives an empty string.
 */
package com.obdaza.utils;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

public class VolleyErrorHelper {

	/**
	 * A message for a VolleyError by its kind; "" for anything that is not one.
	 */
	public static String getMessage(Object error, Context context) {
		if (error instanceof TimeoutError) {
			return "连接超时，请稍候再试！";
		} else if (error instanceof NoConnectionError || error instanceof NetworkError) {
			return "无法连接到服务器，请检查您的网络！";
		} else if (error instanceof ServerError || error instanceof AuthFailureError) {
			return "服务器异常，请稍候再试！";
		} else if (error instanceof VolleyError) {
			return "网络异常，请稍候再试！";
		}
		return "";
	}
}
