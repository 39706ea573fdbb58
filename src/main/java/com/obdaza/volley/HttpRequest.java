/*
 * Builds signed request URLs and form bodies for the app's API and enqueues Volley string requests
 * through the application's request queue. Every signed request carries a random three-digit
 * secret, a timestamp in seconds, a sign and an access_token. The sign comes from MD5.fullmd5 over
 * the concatenated parameters and the secret, and the access_token is hashed from timestamp,
 * secret and sign. The GET helpers may first add the stored user token as a parameter, then build
 * a URL with getURL or getURLByHost and pass it to doGet. The POST helpers put the same signature
 * fields and parameters into the form body. The last MyStringRequest created is kept in a shared
 * field.
 */
package com.obdaza.volley;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.obdaza.MyApplication;
import com.obdaza.utils.MD5;
import com.obdaza.utils.ParamsUtil;
import com.obdaza.utils.PreferencesUtils;
import com.obdaza.utils.StringHelper;
import com.obdaza.utils.UrlUtil;
import com.obdaza.utils.VLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class HttpRequest {
	private static final String TAG = "Server_request";
	
	private MyStringRequest stringRequest = null;
	private static RequestQueue mQueue = null;
	private static HttpRequest intance;

	/**
	 * Lazily creates the shared instance on the first call.
	 */
	public static HttpRequest getIntance() {
		if (intance == null)
			intance = new HttpRequest();
		return intance;
	}

	/**
	 * 根据action和参数获取请求；
	 * 
	 * @param activity
	 * @param ac_action
	 * @param params
	 * @param resultListeners
	 * @return
	 */
	public StringRequest doGetResultString(Context activity, String ac_action, List<String> params,
			RequestResultListeners resultListeners) {

		mQueue = MyApplication.getRequestQueue();
		String url = getURL(ac_action, params);

		// resultListeners is passed for both listener arguments of MyStringRequest.
		stringRequest = new MyStringRequest(url, resultListeners, resultListeners);
		// The request is enqueued with the context passed in.
		MyApplication.getInstance().addToRequestQueue(stringRequest,activity);
		stringRequest.setShouldCache(true);
		return stringRequest;
	}
	
	/**
	 * 根据url获取请求 url不需要拼接参数；
	 * 
	 * @param activity
	 * @param url
	 * @param resultListeners
	 * @return
	 */
	public StringRequest doGet(Context activity, String url,RequestResultListeners resultListeners) {

		mQueue = MyApplication.getRequestQueue();

		// url is used as given; no signature fields are added here.
		stringRequest = new MyStringRequest(url, resultListeners, resultListeners);
		MyApplication.getInstance().addToRequestQueue(stringRequest,activity);
		stringRequest.setShouldCache(true);
		return stringRequest;
	}
	

	/**
	 * 使用post 根据action和参数请求数据；
	 * @param activity
	 * @param ac_action
	 * @param params
	 * @param resultListeners
	 * @return
	 */
	public StringRequest doPostResultString(Context activity, final String ac_action, final List<String> params,
			final RequestResultListeners resultListeners) {
		// Posts to the default API host.
		return doPostResultString(activity, "http://www.app-server.example/api.php", ac_action, params, resultListeners);
	}

	/**
	 * 根据指定的host地址post
	 */
	public StringRequest doPostResultString(Context activity, String hostUrl, final String ac_action, final List<String> params,
			final RequestResultListeners resultListeners) {
		// The body map is built once here, so the secret and timestamp are fixed when the request
		// is created, not when it is sent.
		final HashMap<String, String> hashMap = getPostHashMap(params);
		// Only the action goes in the query string; the signature fields and parameters travel in
		// the form body that getParams returns.
		String url = hostUrl + "?" + ac_action;
		VLog.i(TAG, url);
		mQueue = MyApplication.getRequestQueue();
		stringRequest = new MyStringRequest(Request.Method.POST, url,resultListeners, resultListeners)
		{
			@Override
			protected Map<String, String> getParams() throws AuthFailureError {
				return hashMap;
			}
		};
		MyApplication.getInstance().addToRequestQueue(stringRequest,activity);
		return stringRequest;
	}



	/**
	 * 根据请求的Action和参数 转换成hashmap；
	 * 
	 * @param params
	 * @return
	 */
	public static HashMap<String, String> getPostHashMap(List<String> params) {
		HashMap<String, String> tmpParams = new HashMap<String, String>();
		int secret = 0;
		long timestamp = 0;
		String access_token = "";
		String md5_sign = "";
		String url = "";
		url += "secret=";
		// nextInt(900) yields 0..899, so the secret is always 100..999.
		secret = new Random().nextInt(900) + 100;
		url += secret;
		url += "&sign_method=fullmd5&timestamp=";
		// Milliseconds divided by 1000 gives whole seconds.
		timestamp = new Date().getTime() / 1000;
		url += timestamp;
		url += "&sign=";
		// The sign input is the getDictionary result with every '&' and '=' removed; it is then
		// hashed with the secret and lowercased.
		md5_sign = MyStringRequest.getDictionary(params);
		md5_sign = md5_sign.replaceAll("&", "");
		md5_sign = md5_sign.replaceAll("=", "");
		md5_sign = MD5.fullmd5(secret, md5_sign);
		md5_sign = md5_sign.toLowerCase();
		VLog.i("UrlUtil", "----------after md5: " + md5_sign);
		url += md5_sign;
		url += "&access_token=";
		// The token hashes timestamp, secret and sign joined by underscores: timestamp 1000 and
		// secret 512 give '1000_512_' followed by the sign.
		access_token = getAccessToken(timestamp, secret, md5_sign);
		access_token = access_token.toLowerCase();
		url += access_token;
		// The signature string is split back into key=value pieces and the caller's params are
		// appended after them, so a param whose key matches a signature field replaces that field
		// in the map.
		List<String> params_arr = new ArrayList<String>(Arrays.asList(url.split("&")));
		if (params != null) {
			params_arr.addAll(params);
		}
		try {
			if (params_arr != null && params_arr.size() > 0) {
				for (String param : params_arr) {
					// The limit of 2 keeps a value that contains '=' whole. A piece with no '='
					// makes array[1] throw; the catch then returns a map holding only the entries
					// added before it.
					String[] array = param.split("=", 2);
					tmpParams.put(array[0], String.valueOf(array[1]));
				}
				return tmpParams;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return tmpParams;
	}

	/**
	 * 根据指定的host地址请求
	 * @param activity
	 * @param hostUrl
	 * @param params
	 * @param ac_action
	 * @param resultListeners
	 * @throws Exception
	 */
	public  void  doGetWithParams(Context activity, String hostUrl, List<String> params, String ac_action,RequestResultListeners resultListeners) throws Exception{
		// A null list is replaced so the token can be appended; a non-null list is modified in
		// place.
		if(params == null ){
			params = new ArrayList<String>();
		}
		
		//如果用户已经登录；
		 if(!StringHelper.isEmpty(PreferencesUtils.getValueByKey(activity, "USER_TOKEN", String.class)))
		 {
			 // The token is added before the URL is built, so it is part of the sign input.
			 params.add("token=" + PreferencesUtils.getValueByKey(activity, "USER_TOKEN", String.class));
		 }
		 // ac_action is placed right after '?' with no key of its own.
		 String url = getURLByHost(hostUrl, ac_action, params) ;
		 doGet(activity, url, resultListeners);
	}
	
	/**
	 * 根据当前的
	 * @param activity
	 * @param params
	 * @param ac_action
	 * @param resultListeners
	 * @throws Exception
	 */
	public  void  doGetWithParams(Context activity, List<String> params, String ac_action,RequestResultListeners resultListeners) throws Exception{
		if(params == null ){
			params = new ArrayList<String>();
		}
		
		//如果用户已经登录；
		 if(!StringHelper.isEmpty(PreferencesUtils.getValueByKey(activity, "USER_TOKEN", String.class)))
		 {
			 params.add("token=" + PreferencesUtils.getValueByKey(activity, "USER_TOKEN", String.class));
		 }
		 String url = getURL(ac_action, params) ;
		 doGet(activity, url, resultListeners);
	}
	
	/**
	 * 根据当前的
	 * @param activity
	 * @param params
	 * @param ac_action
	 * @param isAPIStr
	 * @param resultListeners
	 * @throws Exception
	 */
	public  void  doGetWithParams(Context activity, List<String> params, String ac_action,boolean isAPIStr,RequestResultListeners resultListeners) throws Exception{
			if(params == null ){
				params = new ArrayList<String>();
			}
			
			//如果用户已经登录；
			 if(!StringHelper.isEmpty(PreferencesUtils.getValueByKey(activity, "USER_TOKEN", String.class)))
			 {
				 params.add("token=" + PreferencesUtils.getValueByKey(activity, "USER_TOKEN", String.class));
			 }
			 // With isAPIStr false the URL has no host and starts with ac_action.
			 String url = getURL(ac_action, params,isAPIStr) ;
			 doGet(activity, url, resultListeners);
		}
	
	/**
	 * 不需要参数的；
	 * @param activity
	 * @param url
	 * @param ac_action
	 * @param resultListeners
	 * @throws Exception
	 */
	public  void  doGetWithNoParam(Context activity, String url,String ac_action,RequestResultListeners resultListeners) throws Exception{
		// url serves as the host, and no extra parameters are sent.
		doGetWithParams(activity, url, null, ac_action, resultListeners);
	}
	
	public  void  doGetWithNoParam(Context activity,String ac_action,RequestResultListeners resultListeners) throws Exception{
		doGetWithParams(activity, null, ac_action, resultListeners);
	}
	
	public void doGet(Context activity, String ac_action, Object object,RequestResultListeners resultListeners) throws Exception {
		// UrlUtil.getURL builds the URL from the object; no signature fields are added here.
		String paramUrl = UrlUtil.getURL(ac_action, object);
		doGet(activity, paramUrl, resultListeners);
	}
	
	/**
	 * Follows the same signature steps as getPostHashMap, but writes them into the query string
	 * after hostUrl and ac_action, then appends MyStringRequest.getParams(params).
	 */
	public static String getURLByHost(String hostUrl,String ac_action, List<String> params) {
		int secret = 0;
		long timestamp = 0;
		String access_token = "";
		String md5_sign = "";
		String url = "";
		url += hostUrl + "?";
		url += ac_action;
		url += "&secret=";
		secret = new Random().nextInt(900) + 100;
		url += secret;
		url += "&sign_method=fullmd5&timestamp=";
		timestamp = new Date().getTime() / 1000;
		url += timestamp;
		url += "&sign=";
		md5_sign = MyStringRequest.getDictionary(params);
		md5_sign = md5_sign.replaceAll("&", "");
		md5_sign = md5_sign.replaceAll("=", "");
		md5_sign = MD5.fullmd5(secret, md5_sign);
		md5_sign = md5_sign.toLowerCase();
		VLog.i("UrlUtil", "----------after md5: " + md5_sign);
		url += md5_sign;
		url += "&access_token=";
		access_token = getAccessToken(timestamp, secret, md5_sign);
		access_token = access_token.toLowerCase();
		url += access_token;
		url += "&";
		url += MyStringRequest.getParams(params);
		return url;
	}
	
	/**
	 * 根据请求的Action和参数拼装url； isAPIStr 为true时在前面加上接口地址；
	 * 
	 * @param ac_action
	 * @param params
	 * @param isAPIStr
	 * @return
	 */
	public static String getURL(String ac_action, List<String> params,boolean isAPIStr) {
		int secret = 0;
		long timestamp = 0;
		String access_token = "";
		String md5_sign = "";
		String url = "";
		
		// With isAPIStr true the default API host and '?' are prepended; otherwise the result
		// starts with ac_action.
		if(isAPIStr){
			url += "http://www.app-server.example/api.php?";
		}
		url += ac_action;
		url += "&secret=";
		secret = new Random().nextInt(900) + 100;
		url += secret;
		url += "&sign_method=fullmd5&timestamp=";
		timestamp = new Date().getTime() / 1000;
		url += timestamp;
		url += "&sign=";
		md5_sign = MyStringRequest.getDictionary(params);
		md5_sign = md5_sign.replaceAll("&", "");
		md5_sign = md5_sign.replaceAll("=", "");
		md5_sign = MD5.fullmd5(secret, md5_sign);
		md5_sign = md5_sign.toLowerCase();
		VLog.i("UrlUtil", "----------after md5: " + md5_sign);
		url += md5_sign;
		url += "&access_token=";
		access_token = getAccessToken(timestamp, secret, md5_sign);
		access_token = access_token.toLowerCase();
		url += access_token;
		url += "&";
		url += MyStringRequest.getParams(params);
		return url;
	}
	
	/**
	 * 根据请求的Action和参数返回对应的拼装好的url；
	 * 
	 * @param ac_action
	 * @param params
	 * @return
	 */
	public static String getURL(String ac_action, List<String> params) {
		int secret = 0;
		long timestamp = 0;
		String access_token = "";
		String md5_sign = "";
		// Fixed to the default API host; otherwise the same steps as getURLByHost.
		String url = "http://www.app-server.example/api.php?";
		url += ac_action;
		url += "&secret=";
		secret = new Random().nextInt(900) + 100;
		url += secret;
		url += "&sign_method=fullmd5&timestamp=";
		timestamp = new Date().getTime() / 1000;
		url += timestamp;
		url += "&sign=";
		md5_sign = MyStringRequest.getDictionary(params);
		md5_sign = md5_sign.replaceAll("&", "");
		md5_sign = md5_sign.replaceAll("=", "");
		md5_sign = MD5.fullmd5(secret, md5_sign);
		md5_sign = md5_sign.toLowerCase();
		VLog.i("UrlUtil", "----------after md5: " + md5_sign);
		url += md5_sign;
		url += "&access_token=";
		access_token = getAccessToken(timestamp, secret, md5_sign);
		access_token = access_token.toLowerCase();
		url += access_token;
		url += "&";
		url += MyStringRequest.getParams(params);
		return url;
	}

	/**
	 * 根据对象获取其中请求参数；
	 * @param ac_action
	 * @param obj
	 * @return
	 */
	public static String getURL(String ac_action, Object obj) {
		// Unlike the list variants, this adds 'ac=' itself and adds no secret, timestamp, sign or
		// token.
		String url = "http://www.app-server.example/api.php?ac=";
		url += ac_action;
		
		if(obj != null)
		{
			// If ParamsUtil.getParams throws one of these exceptions, the URL is returned with
			// only the action.
			try {
				url += "&" + ParamsUtil.getParams(obj);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		return url;
	}
	
	/***
	 * 加密access_token字符串;
	 * @param timestamp
	 * @param secret
	 * @param md5_sign
	 * @return
	 */
	private static String getAccessToken(long timestamp, int secret, String md5_sign) {
		// Hashes 'timestamp_secret_sign' with MD5.getMD5ofStr; the callers lowercase the result.
		MD5 m = new MD5();
		StringBuilder sb = new StringBuilder();
		sb.append(timestamp).append("_").append(secret).append("_").append(md5_sign);
		return m.getMD5ofStr(sb.toString());
	}
	
	
	
}
