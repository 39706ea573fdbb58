/*
 * Sends HTTP requests for Android screens through the shared HttpRequest singleton and hands the
 * results back to overridable hooks. A requestObject, requestList or requestPost call records
 * per-action result data. It then calls request, which packs the screen and request data into a
 * varargs array, wraps onRequestEnd and onRequestException in a listener, and calls onRequestStart
 * to pick GET or POST. When the response arrives, onRequestEnd checks it with validateResponse and
 * dispatches to setJsonForPost, setJsonObject, setObjData, setListData, updateUI or
 * requestResultFail, which are all empty here. The varargs layout ties these methods together: its
 * length and which slots are null decide the HTTP method and the target screen.
 */
package com.obdaza.service;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.JsonParseException;
import com.obdaza.listener.OnAsyncTaskFinishListener;
import com.obdaza.utils.JsonUtils;
import com.obdaza.utils.StringHelper;
import com.obdaza.utils.VLog;
import com.obdaza.volley.HttpRequest;
import com.obdaza.volley.MyOnTaskHandlerListener;
import com.obdaza.volley.RequestResultListeners;
import com.obdaza.volley.ValidateResponseListeners;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class BaseService implements MyOnTaskHandlerListener, ValidateResponseListeners {
	/**
	 * Class to parse into for each action id, read by onRequestEnd when converting a SUCCESS
	 * response; a later request with the same action id replaces the entry.
	 */
	Map<Integer, Class> resultClassMap = new HashMap<Integer, Class>();
	/**
	 * true means the response for that action is parsed into one object, false into a list; only
	 * the GET entry points set an entry, and onRequestEnd reads it only for non-POST responses.
	 */
	Map<Integer, Boolean> objOrList = new HashMap<Integer, Boolean>();
	private void setResultClass(Integer action, Class clazz) {
		this.resultClassMap.put(action, clazz);
	}

	private void setObjOrList(Integer action, Boolean objList) {
		this.objOrList.put(action, objList);
	}

	private void removeObjOrList(Integer action) {
		this.objOrList.remove(action);
	}
	
	/**
	 * Base address passed to HttpRequest; while StringHelper.isEmpty reports it empty, the
	 * HttpRequest overloads without a host argument are used.
	 */
	private String hostUrl = "";
	
	public void setHostUrl(String hostUrl){
		this.hostUrl = hostUrl;
	}




	/**
	 * Activity GET: the varargs become [activity, reqAc, reqParams], length 3, so onRequestStart
	 * picks GET and onRequestEnd treats params[0] as the Activity. The listener argument is not
	 * used by this class.
	 */
	public void requestObject(Activity activity,Integer action, String reqAc, Class resultClass,
			List<String> reqParams, OnAsyncTaskFinishListener asyncTaskFinishListener) {

		VLog.i(this, "======doRequestObject");
		setResultClass(action, resultClass);
		setObjOrList(action, true);
		request(action,activity, reqAc, reqParams);

	}



	public void requestList(Activity activity, Integer action, String reqAc, Class resultClass, List<String> reqParams,
			OnAsyncTaskFinishListener asyncTaskFinishListener) {
		VLog.i(this, "======doRequestList");

		setResultClass(action, resultClass);
		setObjOrList(action, false);
		request(action,activity, reqAc, reqParams);

	}



	/**
	 * Fragment GET: a fourth slot holds the fragment, giving length 4, which onRequestEnd reads as
	 * delivery to the fragment, while params[0] still carries its Activity as the Context.
	 */
	public void requestObject(Fragment fm, Integer action, String reqAc, Class resultClass,
			List<String> reqParams, OnAsyncTaskFinishListener asyncTaskFinishListener) {
		setResultClass(action, resultClass);
		setObjOrList(action, true);
		
		request(action,fm.getActivity(), reqAc, reqParams,fm);
		
	}



	public void requestList(Fragment fm, Integer action, String reqAc, Class resultClass, List<String> reqParams,
			OnAsyncTaskFinishListener asyncTaskFinishListener) {

		setResultClass(action, resultClass);
		setObjOrList(action, false);

		request(action,fm.getActivity(), reqAc, reqParams,fm); 
		
	}


	/**
	 * Appending 1 makes the array length 5, and a length above 4 is what marks a request as POST
	 * in onRequestStart and onRequestEnd; params[3] then holds the fragment or null. No result
	 * class is recorded, because POST responses go to setJsonForPost as raw JSON.
	 */
	public void requestPost(Fragment fm, Integer action, String reqAc,
			List<String> reqParams) {
		request(action, fm.getActivity(), reqAc,  reqParams, fm,1); 

	}

	public void requestPost(Activity activity, Integer action, String reqAc,
			List<String> reqParams) {
		request(action, activity, reqAc,  reqParams, null,1); 

	}




	/**
	 * Called before setObjData or setListData on a GET SUCCESS, when validateResponse rejects a
	 * response, and when onRequestEnd catches an exception; it is not called on the
	 * requestResultFail path or after a POST success.
	 */
	protected void updateUI(Activity activity, Integer action) {
		
	}


	protected void updateUI(Fragment fragment, Integer action) {
		
	}

	/**
	 * Receives the code and raw JSON of a validated GET response whose code is not SUCCESS;
	 * fragment is null for Activity requests.
	 */
	protected void requestResultFail(Activity activity, Fragment fragment,
			Integer action, String errCode, String jsonData) {
		
	}

	/**
	 * Called for every validated GET response before its code is checked, so it sees failures as
	 * well as successes.
	 */
	protected void setJsonObject(Activity activity, Fragment fragment, Integer action,
			String code, String jsonData) {
		
	}
	/**
	 * Receives validated POST responses as raw JSON, with no code check and no parsing.
	 */
	protected void setJsonForPost(Activity activity, Integer action,String code, String jsonData) {
		
	}

	protected void setJsonForPost(Fragment fragment, Integer action,String code, String jsonData) {
		
	}

	protected void setObjData(Activity activity,Integer action, Object obj) {
		
	}
	protected void setObjData(Fragment fragment,Integer action, Object obj) {
		
	}

	protected void setListData(Activity activity,Integer action, Object objList) {
		
	}
	protected void setListData(Fragment fragment,Integer action, Object objList) {
		
	}

	/**
	 * Gate for every response and sink for errors: onRequestEnd passes the response code and JSON,
	 * while error paths pass Error or Exception with the error object or message. Returning false
	 * makes onRequestEnd skip all data hooks and call only updateUI.
	 */
	@Override
	public boolean validateResponse(Activity activity, String errCode, Object jsondata) {
		return true;
	}

	/**
	 * Finds the screen from the varargs layout and reports through validateResponse with the code
	 * Error. For POST (length 5), params[3] decides Activity or Fragment; for GET, a length under
	 * 4 means Activity. Example: requestPost(activity, ...) gives [activity, reqAc, reqParams,
	 * null, 1], so params[3] is null and params[0] is cast to Activity.
	 */
	@Override
	public void onRequestException(int action, Object data, Object... params) {
			Activity act = null;
			if (params != null && params.length > 4){	
				if(params[3] == null){
					VLog.i(this, "===BaseService onRequestException arg2[0] instanceof Activity");
					act = (Activity) params[0];

				}else{
					VLog.i(this, "===BaseService onRequestException arg2[0] instanceof Fragment");
					Fragment fm = (Fragment) params[3];	
					act = fm.getActivity();
				}
			}else{
				if(params.length < 4){
					VLog.i(this, "===BaseService onRequestException arg2[0] instanceof Activity");
					act = (Activity) params[0];
				}else{
					VLog.i(this, "===BaseService onRequestException arg2[0] instanceof Fragment");
					Fragment fm = (Fragment) params[3];	
					act = fm.getActivity();
				}

			}
			validateResponse(act,"Error",data);
	}


	/**
	 * Chooses the HTTP call from the varargs: a length above 4 means POST, and a null params[2]
	 * selects the overload without request parameters. In the no-parameter case params[0] is first
	 * cast to Activity, falling back to Fragment.getActivity if that cast throws; otherwise
	 * params[0] is passed as a plain Context.
	 */
	@Override
	public void onRequestStart(int action, Object data, Object... params) throws Exception {
		VLog.i(this, "===BaseService onRequestStart");
		if (params != null && params.length > 4){	
			if(params[2] == null){

				Activity activity;
				try{
					activity = (Activity) params[0];
				}catch(Exception e){
					Fragment fm = (Fragment) params[0];
					activity = fm.getActivity();

				}
				setRequestPostWithNoParamsResult(activity, (String) params[1], (RequestResultListeners) data);

			}else{
				// The two with-parameter helpers take their arguments in different orders: POST
				// takes the action string before the list, GET takes the list first.
				setRequestPostWithParamsResult((Context) params[0], (String) params[1], (List<String>) params[2], (RequestResultListeners) data);
			}

		}else{

			if(params[2] == null){

				Activity activity;
				try{
					activity = (Activity) params[0];
				}catch(Exception e){
					Fragment fm = (Fragment) params[0];
					activity = fm.getActivity();
					
				}
				setRequestWithNoParamsResult(activity,(String) params[1], (RequestResultListeners) data);
				
			}else{
				setRequestWithParamsResult((Context) params[0], (List<String>) params[2], (String) params[1], (RequestResultListeners) data);
			}

		}

	}

	/**
	 * Resolves act and fm from the varargs the same way as onRequestException, so act is set even
	 * for fragment requests and fm stays null for Activity ones.
	 */
	@Override
	public void onRequestEnd(int action,Object jsonData, Object... params) throws Exception {
		VLog.i(this, "===BaseService onRequestEnd---jsonData="+jsonData.toString());
		Activity act = null;
		Fragment fm = null;
		if (params != null && params.length > 4){	
			if(params[3] == null){
				VLog.i(this, "===BaseService onRequestEnd arg2[0] instanceof Activity");
				act = (Activity) params[0];
			}else{
				VLog.i(this, "===BaseService onRequestEnd arg2[0] instanceof Fragment");
				fm = (Fragment) params[3];	
				act = fm.getActivity();
			}
		}else{
			if(params.length < 4){
				VLog.i(this, "===BaseService onRequestEnd arg2[0] instanceof Activity");
				act = (Activity) params[0];
			}else{
				VLog.i(this, "===BaseService onRequestEnd arg2[0] instanceof Fragment");
				fm = (Fragment) params[3];	
				act = fm.getActivity();
			}

		}

		// JsonUtils.getCode runs here and again in each branch; an exception thrown outside the
		// inner try blocks reaches the catches at the end, which call updateUI and report through
		// validateResponse with Exception.
		try {
			if (validateResponse(act,JsonUtils.getCode(jsonData.toString()),jsonData.toString())){
				if (params != null && params.length > 4){	
					if(params[3] == null){
						setJsonForPost(act,action,JsonUtils.getCode(jsonData.toString()),jsonData.toString() );
					}else{
						setJsonForPost(fm,action,JsonUtils.getCode(jsonData.toString()),jsonData.toString() );
					}
				}else{
					setJsonObject(act, fm, action, JsonUtils.getCode(jsonData.toString()), jsonData.toString());

					// Only GET responses reach this point; the flag recorded by requestObject or
					// requestList selects single-object or list parsing, using the class stored
					// for the same action.
					if (objOrList.get(action)) {// obj
						VLog.i(BaseService.class, "====requestObj");
						try {
							String code = JsonUtils.getCode(jsonData.toString());
							// Only the exact code SUCCESS counts as success; any other code goes
							// to requestResultFail without parsing.
							if (code.equals("SUCCESS")) {// 成功
								Object obj = JsonUtils.parseJsonData2Obj(jsonData.toString(), resultClassMap.get(action));
								if (fm == null){
									VLog.i(BaseService.class, "====requestObjInActivity");
									updateUI(act,action);
									setObjData(act, action, obj);
								}
								else{
									VLog.i(BaseService.class, "====requestObjInFragment");
									updateUI(fm,action);
									setObjData(fm, action, obj);
								}
							} else {// 失败
								VLog.i(BaseService.class, "====requestResultFail");
								requestResultFail(act, fm, action, code, jsonData.toString());
							}
						} catch (Exception e) {
							VLog.i(BaseService.class, "====onRequestException");
							// A parse failure is reported twice: first through the listener-level
							// onRequestException, which calls validateResponse with Error, then
							// through the protected hook with the exception itself.
							onRequestException(action,jsonData,  params);
							this.onRequestException(act, fm, e, action, params);
							e.printStackTrace();
						} 

					} else {// list 刷新界面，通知更新数据
						VLog.i(BaseService.class, "====requestList");
						try {
							String code = JsonUtils.getCode(jsonData.toString());
							if (code.equals("SUCCESS")) {// 成功
								List<Object> objList = JsonUtils.parseJsonData2List(jsonData.toString(), resultClassMap.get(action));
								// 刷新界面，通知更新数据
								if (fm == null){updateUI(act,action);setListData(act, action,objList);
								VLog.i(BaseService.class, "====requestListInActivity");
								}
								else {updateUI(fm,action);setListData(fm, action,objList);
								VLog.i(BaseService.class, "====requestListInFragment");
								}
							} else {// 失败
								VLog.i(BaseService.class, "====requestResultFail");
								requestResultFail(act, fm, action, code, jsonData.toString());
							}
						} catch (Exception e) {
							VLog.i(BaseService.class, "====onRequestException");
							onRequestException(action,jsonData,  params);
							this.onRequestException(act, fm, e, action, params);
							e.printStackTrace();
						} 
					}
				}
			}else{
				// A rejected response only refreshes the screen; no data hook and no
				// requestResultFail runs.
				if (fm == null){
					VLog.i(BaseService.class, "====验证不过时");
					updateUI(act,action);
				}
				else {
					VLog.i(BaseService.class, "====验证不过时");
					updateUI(fm,action);	
				}

			}
		} catch (JSONException e) {
			if (fm == null){
				VLog.i(BaseService.class, "====BaseService onRequestEnd activity JSONException 解析对象出现异常 ");
				updateUI(act,action);
				
			}
			else {
				VLog.i(BaseService.class, "====BaseService onRequestEnd fragment JSONException 解析对象出现异常 ");
				updateUI(fm,action);	
			}
			this.validateResponse(act,"Exception",e.getMessage());
			e.printStackTrace();
		} catch (JsonParseException e){
			if (fm == null){
				VLog.i(BaseService.class, "====BaseService onRequestEnd activity JSONException 解析数据出现异常 ");
				updateUI(act,action);
			}
			else {
				VLog.i(BaseService.class, "====BaseService onRequestEnd fragment JSONException 解析数据出现异常 ");
				updateUI(fm,action);	
			}
			this.validateResponse(act,"Exception",e.getMessage());
			e.printStackTrace();
		} catch (Exception e) {
			VLog.i(this, "===BaseService onRequestEnd arg2[0] instanceof Exception");
			if (fm == null){
				VLog.i(BaseService.class, "====BaseService onRequestEnd activity Exception 异常 ");
				updateUI(act,action);
			}
			else {
				VLog.i(BaseService.class, "====BaseService onRequestEnd fragment Exception 异常 ");
				updateUI(fm,action);	
				}
			this.validateResponse(act,"Exception",e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * Receives the actual exception when parsing a SUCCESS GET response fails; fragment is null
	 * unless the request came from a fragment.
	 */
	protected void onRequestException(Activity activity, Fragment fragment, Exception e,Integer action,Object... params) {

	}






	/**
	 * 从服务端取数据
	 * 
	 * @throws Exception
	 */
	protected void setRequestWithParamsResult(Context context, List<String> params, String ac,
			RequestResultListeners requestResultListeners) throws Exception {
		// GET with parameters; hostUrl is passed to HttpRequest only when it is set.
		if(!StringHelper.isEmpty(hostUrl)){
			HttpRequest.getIntance().doGetWithParams(context,hostUrl, params, ac, requestResultListeners);		
		}else{
			HttpRequest.getIntance().doGetWithParams(context, params, ac, requestResultListeners);
		}
	}

	protected void setRequestWithNoParamsResult(Context context,String ac,
			RequestResultListeners requestResultListeners) throws Exception {
		if(!StringHelper.isEmpty(hostUrl)){
			HttpRequest.getIntance().doGetWithNoParam(context, hostUrl,ac, requestResultListeners);
		}else{
			HttpRequest.getIntance().doGetWithNoParam(context, ac, requestResultListeners);
		}
	}

	protected void setRequestPostWithParamsResult(Context context, String ac, List<String> params,
			RequestResultListeners requestResultListeners) throws Exception {
		if(!StringHelper.isEmpty(hostUrl)){
			HttpRequest.getIntance().doPostResultString(context, hostUrl, ac, params, requestResultListeners);
		}else{
			HttpRequest.getIntance().doPostResultString(context, ac, params, requestResultListeners);
		}

	}

	protected void setRequestPostWithNoParamsResult(Context context,String ac,
			RequestResultListeners requestResultListeners) throws Exception {
		// POST without parameters passes null as the parameter list to doPostResultString.
		if(!StringHelper.isEmpty(hostUrl)){
			HttpRequest.getIntance().doPostResultString(context, hostUrl, ac, null, requestResultListeners);
		}else{
			HttpRequest.getIntance().doPostResultString(context,ac,null, requestResultListeners);
		}
	}
	
	/**
	 * Builds a display message from an exception, and String.valueOf turns a null message into the
	 * text null. A message without the word Exception gets a prefix, so timeout becomes "
	 * Exception : timeout". A message that contains Exception is returned unchanged, unless it
	 * also contains all of 101, 102, 103, 404 and 500. In that case it is prefixed, or replaced by
	 * REQUEST_ERROR when it already has the " Exception : " marker.
	 */
	protected String getRequestExceptionMsg(Exception ex) {
		String msg = String.valueOf(ex.getMessage());
		if (!msg.contains("Exception") || msg.contains("101") && msg.contains("102") && msg.contains("103")
				&& msg.contains("404") && msg.contains("500")) {
			if (!msg.contains(" Exception : ")) {
				msg = " Exception : " + ex.getMessage();
			} else {
				msg = "REQUEST_ERROR";
			}
		}
		return msg;
	}

	/**
	 * Entry point for every request path. The listener captures params, so the same array reaches
	 * onRequestStart, onRequestEnd and onRequestException. An exception thrown by onRequestStart
	 * is logged and swallowed, so the caller sees no error.
	 */
	public void request(final int action,Object... params) {

		try {

			RequestResultListeners requestResultListeners = new RequestResultListeners() {

				@Override
				public void onResponse(Object obj) {
					try {
						onRequestEnd(action,obj,params);
					} catch (Exception e) {
						e.printStackTrace();
						VLog.e("测试", "onResponse----"+e.getMessage());
						
					}
				}

				@Override
				public void onErrorResponse(VolleyError volleyError) {
					try {
						// Connection, network, server, auth-failure and timeout errors go to
						// onRequestException; any other Volley error is passed to onRequestEnd as
						// its toString text, in place of a response body.
						if(volleyError instanceof NoConnectionError||volleyError instanceof NetworkError){
							VLog.e(this, "===BaseService request onErrorResponse 无法连接到服务器！"  );
							onRequestException(action, volleyError,  params);
						}else if(volleyError instanceof ServerError|| volleyError instanceof AuthFailureError){
							VLog.e(this, "===BaseService request onErrorResponse 服务器异常！"  );
							onRequestException(action, volleyError,  params);
						}else if(volleyError instanceof TimeoutError){
							VLog.e(this, "===BaseService request onErrorResponse 连接超时！"  );
							onRequestException(action, volleyError,  params);
						}else{
							VLog.e(this, "===BaseService request onErrorResponse error.toString()----" + volleyError.toString()  );
							onRequestEnd(action, volleyError.toString(),  params);
						}
					} catch (Exception e) {
						e.printStackTrace();
						VLog.e("测试", "===BaseService request onErrorResponse----"+e.getMessage());
						
					}
				}
			};

			// The listener travels in the data slot, and onRequestStart casts it back to
			// RequestResultListeners.
			onRequestStart(action, requestResultListeners,  params);

		} catch (Exception e) {
		VLog.e("测试", "request----"+e.getMessage());
			e.printStackTrace();
		}
	}
}
