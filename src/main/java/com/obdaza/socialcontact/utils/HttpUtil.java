/*
 * Wraps the HttpRequest singleton for GET and POST calls whose results go to a
 * RequestResultListeners. Construction stores the context, host and listeners and at once issues a
 * request for host. The protected request methods take their own context and listeners as
 * arguments, so of the stored fields only hostUrl affects them, by choosing which HttpRequest
 * overload the GET methods call. The POST methods always call doPostResultString without a host.
 */
package com.obdaza.socialcontact.utils;

import android.content.Context;

import com.obdaza.utils.StringHelper;
import com.obdaza.volley.HttpRequest;
import com.obdaza.volley.RequestResultListeners;

import java.util.List;

public class HttpUtil {
	private RequestResultListeners listeners;
	private String hostUrl;
	private Context mContext;

	public HttpUtil(Context ctx, String host, RequestResultListeners listeners) {
		this.mContext = ctx;
		this.hostUrl = host;
		this.listeners = listeners;
		// Sends the GET of the full URL given as host; the answer reaches the listeners.
		HttpRequest.getIntance().doGet(ctx, host, listeners);
	}

	/**
	 * 功能：GET方式的请求，请求的参数在list中；设置了hostUrl时使用hostUrl
	 * 
	 * @param listd
	 *            参数list
	 * @param url
	 *            请求的接口
	 */
	protected void setRequestWithParamsResult(Context context,
			List<String> listd, String url, RequestResultListeners listeners)
			throws Exception {
		// A non-empty hostUrl is passed along with url; an empty one leaves url to stand alone.
		if (!StringHelper.isEmpty(hostUrl)) {
			HttpRequest.getIntance().doGetWithParams(context, this.hostUrl,
					listd, url, listeners);
		} else {
			HttpRequest.getIntance().doGetWithParams(context, listd, url,
					listeners);
		}
	}

	/**
	 * 功能：GET方式的请求，不带参数；设置了hostUrl时使用hostUrl
	 * 
	 * @param url
	 *            请求的接口
	 */
	protected void setRequestWithNoParamsResult(Context context,
			String url, RequestResultListeners listeners) throws Exception {
		if (!StringHelper.isEmpty(hostUrl)) {
			HttpRequest.getIntance().doGetWithNoParam(context, this.hostUrl,
					url, listeners);
		} else {
			HttpRequest.getIntance().doGetWithNoParam(context, url, listeners);
		}
	}

	/**
	 * @function [POST方式的请求]
	 * @param requrl
	 *            请求的接口
	 * @param lst
	 *            参数列表
	 */
	protected void setRequestPostWithParamsResult(Context context,
			String requrl, List<String> lst, RequestResultListeners listeners)
			throws Exception {
		HttpRequest.getIntance().doPostResultString(context, requrl, lst,
				listeners);
	}

	/**
	 * @function [POST方式的请求]，不带参数
	 * @param requrl
	 *            请求的接口
	 */
	protected void setRequestPostWithParamsResult(Context context,
			String requrl, RequestResultListeners listeners) throws Exception {
		// Same call as the list overload, with null in place of the parameter list.
		HttpRequest.getIntance().doPostResultString(context, requrl, null,
				listeners);

	}

}
