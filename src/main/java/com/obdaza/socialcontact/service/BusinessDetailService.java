/*
 * Drives BusinessDetailActivity's requests: business detail, user permissions, the page-view
 * count, collecting, and share. Every request method reads the saved user and adds its token when
 * present. It then calls requestList with one of five action codes, which the callbacks below
 * switch on to pick the activity method to call by reflection. The view-count, collect and share
 * requests pass no result class. Their outcomes arrive as a bare code through setJsonObject, while
 * the permission and detail requests return parsed lists through setListData.
 */
package com.obdaza.socialcontact.service;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.obdaza.socialcontact.activity.base.MyBaseActivity;
import com.obdaza.socialcontact.activity.enterprise.BusinessDetailActivity;
import com.obdaza.socialcontact.model.BusinessInfo;
import com.obdaza.socialcontact.model.JurisdictionInfo;
import com.obdaza.socialcontact.model.User;
import com.obdaza.socialcontact.service.base.MyBaseService;
import com.obdaza.socialcontact.utils.PreferencesUtils;
import com.obdaza.utils.CommonUtils;
import com.obdaza.utils.StringHelper;
import com.obdaza.utils.VLog;

import java.util.ArrayList;
import java.util.List;

public class BusinessDetailService extends MyBaseService {
	
	/**请求添加浏览*/
	public static final int ACTION_ADD_SCAN = 50101;
	
	/**收藏*/
	public static final int ACTION_COLLET = 50201;
	
	/**分享*/
	public static final int ACTION_SHARE_BUSINESS = 50221;
	
	/**权限*/
	public static final int ACTION_BUSINESS_POWER = 50301;
	
	/**请求生意详情*/
	public static final int ACTION_GET_BUSINESS = 50501;
	
	/**
	 * View-count and collect results call no-argument methods and ignore obj; share, permission
	 * and detail pass obj as a list cast to the element type of their request.
	 */
	@Override
	protected void setListData(Activity activity,
			Integer action, Object obj) {
		super.setListData(activity, action, obj);
		switch (action) {
			case ACTION_ADD_SCAN:
				CommonUtils.invokeActivityMethod(activity, "getAddScanData", null, null);
				break;
			case ACTION_COLLET:
				CommonUtils.invokeActivityMethod(activity, "getColletionData", null, null);
				break;
			case ACTION_SHARE_BUSINESS:
				CommonUtils.invokeActivityMethod(activity, "getShareBusinessData", new Class[]{List.class}, (List<User>)obj);
				break;
			case ACTION_BUSINESS_POWER:
				CommonUtils.invokeActivityMethod(activity, "getPowerData", new Class[]{List.class}, (List<JurisdictionInfo>)obj);
				break;
			case ACTION_GET_BUSINESS:
				CommonUtils.invokeActivityMethod(activity, "getBusinessData", new Class[]{List.class}, (List<BusinessInfo>)obj);
				break;
		}
	}

	@Override
	protected void setListData(Fragment fragment,
			Integer action, Object obj) {
		super.setListData(fragment, action, obj);
	}

	/**
	 * Handles only the three actions requested without a result class. For view count and collect,
	 * the code is forwarded whatever its value.
	 */
	@Override
	protected void setJsonObject(Activity activity,
			Fragment fragment, Integer action, String code, String jsonResult) {
		switch(action){
			case ACTION_ADD_SCAN:
				CommonUtils.invokeActivityMethod(activity, "addScanSuccessNoData", new Class[]{String.class}, code);
				break;
			case ACTION_COLLET:
				CommonUtils.invokeActivityMethod(activity, "colletSuccessNoData", new Class[]{String.class}, code);
				break;
			case ACTION_SHARE_BUSINESS:
				// A share with code "SUCCESS" calls shareBusinessSuccessNoData; any other code
				// does nothing in this callback.
				if("SUCCESS".equals(code))
					CommonUtils.invokeActivityMethod(activity, "shareBusinessSuccessNoData", null, null);
				break;
		}
	}

	@Override
	protected void requestResultFail(Activity activity,
			Fragment fragment, Integer action, String code, String jsonResult) {
		VLog.e(this, "processResultCode: action="+action);
		VLog.e(this, "processResultCode: code="+code);
		VLog.e(this, "processResultCode: jsonResult="+jsonResult);
		switch (action) {
			case ACTION_ADD_SCAN:
				CommonUtils.invokeActivityMethod(activity, "addScanFailed",
						new Class[]{String.class}, code);
				break;
			case ACTION_COLLET:
				CommonUtils.invokeActivityMethod(activity, "colletFailed",
						new Class[]{String.class}, code);
				break;
			case ACTION_SHARE_BUSINESS:
				// This mirrors the check in setJsonObject: a share reported here with code
				// "SUCCESS" is not treated as a failure.
				if(!"SUCCESS".equals(code)){
					CommonUtils.invokeActivityMethod(activity, "shareBusinessFailed",
							new Class[]{String.class}, code);
				}
				break;
			case ACTION_BUSINESS_POWER:
				CommonUtils.invokeActivityMethod(activity, "getPowerFailed",
						new Class[]{String.class}, code);
				break;
			case ACTION_GET_BUSINESS:
				CommonUtils.invokeActivityMethod(activity, "getBusinessFailed",
						new Class[]{String.class}, code);
				break;
		}		
	}

	@Override
	protected void onRequestException(Activity activity,
			Fragment fragment, Exception e, Integer action, Object... params) {
		super.onRequestException(activity, fragment, e, action, params);
		switch (action) {
			case ACTION_ADD_SCAN:
				CommonUtils.invokeActivityMethod(activity, "requestAddScanException", null, null);
				break;
			case ACTION_COLLET:
				CommonUtils.invokeActivityMethod(activity, "requestColletException", null, null);
				break;
			case ACTION_SHARE_BUSINESS:
				CommonUtils.invokeActivityMethod(activity, "requestShareBusinessException", null, null);
				break;
			case ACTION_BUSINESS_POWER:
				CommonUtils.invokeActivityMethod(activity, "getPowerException", null, null);
				break;
			// Each action calls its own no-argument exception method, so the activity must define
			// all five names exactly as written.
			case ACTION_GET_BUSINESS:
				CommonUtils.invokeActivityMethod(activity, "requestGetBusinessException", null, null);
				break;
		}
	}

	@Override
	protected void updateUI(Activity activity, Integer action) {
		super.updateUI(activity, action);
		// If the activity is not a MyBaseActivity, the cast fails, the error is printed, and the
		// progress indicator stays.
		try {
			((MyBaseActivity)activity).dismissProgress();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 *获取用户权限 
	 */
	public void getPower(BusinessDetailActivity mvcActivity, int id){
		User user = PreferencesUtils.getUser(mvcActivity);
		List<String> reqParams = new ArrayList<String>();
		reqParams.clear();
		if (null != user && !StringHelper.isEmpty(user.getToken())) {
			reqParams.add("token=" + user.getToken());
		}
		reqParams.add("id=" + id);
		// JurisdictionInfo.class matches the List<JurisdictionInfo> cast made for this action in
		// setListData.
		requestList(mvcActivity, ACTION_BUSINESS_POWER,"ac=news_actionAuthorization", 
				JurisdictionInfo.class, reqParams, null);
	}
	
	/**
	 *请求新经验详情 添加浏览
	 */
	public void getAddScanData(BusinessDetailActivity mvcActivity, BusinessInfo business){
		User user = PreferencesUtils.getUser(mvcActivity);
		List<String> reqParams = new ArrayList<String>();
		reqParams.clear();
		if (null != user && !StringHelper.isEmpty(user.getToken())) {
			reqParams.add("token=" + user.getToken());
		}
		// An id of -1 is treated as unset: with a null business or id -1, the view is recorded
		// without an id parameter.
		if (null != business && -1 != business.getId()) {
			reqParams.add("id=" + business.getId());
		}
		// With no result class, the reply is handled through setJsonObject with the code alone.
		requestList(mvcActivity, ACTION_ADD_SCAN,"ac=smallFunction_setPageViews", 
				null, reqParams, null);
	}
	
	/**
	 *请求生意详情 
	 */
	public void getBusinessData(BusinessDetailActivity activity, int id){
		User user = PreferencesUtils.getUser(activity);
		List<String> reqParams = new ArrayList<String>();
		reqParams.clear();
		if (null != user && !StringHelper.isEmpty(user.getToken())) {
			reqParams.add("token=" + user.getToken());
		}
		reqParams.add("id=" + id);
		// BusinessInfo.class matches the List<BusinessInfo> cast passed to getBusinessData on the
		// activity.
		requestList(activity, ACTION_GET_BUSINESS,"ac=party_getNewsDetils", 
				BusinessInfo.class, reqParams, null);
	}
	
	/**
	 * 收藏
	 */
	public void getColletData(BusinessDetailActivity mvcActivity, 
			int id, int genre, int type, int action) {
		User user = PreferencesUtils.getUser(mvcActivity);
		List<String> reqParams = new ArrayList<String>();
		reqParams.clear();
		if (null != user && !StringHelper.isEmpty(user.getToken())) {
			reqParams.add("token=" + user.getToken());
		}
		reqParams.add("id=" + id);//详情ID
		reqParams.add("genre=" + genre);
		reqParams.add("type=" + type);
		reqParams.add("action=" + action);
		// Parameter order is token, id, genre, type, action. With no result class, the outcome
		// reaches colletSuccessNoData or colletFailed as a code.
		requestList(mvcActivity, ACTION_COLLET,
				"ac=serviceApp_collectNews", null,
				reqParams, null);
	}
	
	/**
	 * 分享生意
	 */
	public void getShareBusiness(BusinessDetailActivity mvcActivity, int type,
			int id, int action) {
		User user = PreferencesUtils.getUser(mvcActivity);
		List<String> reqParams = new ArrayList<String>();
		reqParams.clear();
		if (null != user && !StringHelper.isEmpty(user.getToken())) {
			reqParams.add("token=" + user.getToken());
		}
		reqParams.add("id=" + id);//详情ID
		reqParams.add("action=" + action);//0：分享成功  |  1：请求分享
		reqParams.add("type=" + type);//类型
		// The action value tells the server whether a share finished or is being requested; both
		// outcomes report through the same share callbacks.
		requestList(mvcActivity, ACTION_SHARE_BUSINESS,"ac=serviceApp_companyMemberManage", 
				null, reqParams, null);
	}
}
