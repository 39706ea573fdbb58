/*
 * A Volley StringRequest with the same two constructors, plus two static helpers that join a list
 * of name=value strings into a query string.
 */
package com.obdaza.volley;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MyStringRequest extends StringRequest {

	public MyStringRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(url, listener, errorListener);
	}

	public MyStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
	}

	/**
	 * The caller's "name=value" strings sorted and joined with "&"; the signature is made from it.
	 */
	public static String getDictionary(List<String> params) {
		if (params == null) {
			return "";
		}
		// Sorting a copy leaves the caller's list in its own order. ["b=2", "a=1"] gives
		// "a=1&b=2", using plain String order, so uppercase sorts before lowercase.
		List<String> sorted = new ArrayList<String>(params);
		Collections.sort(sorted);
		return TextUtils.join("&", sorted);
	}

	/**
	 * The caller's "name=value" strings joined with "&" in their order.
	 */
	public static String getParams(List<String> params) {
		// Null and an empty list both give an empty string.
		if (params == null) {
			return "";
		}
		return TextUtils.join("&", params);
	}
}
