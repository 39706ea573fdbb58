/*
 * Requests enterprise news, enterprise details, click permissions and apply/follow actions for
 * EnterpriseIndexActivity, and sends each outcome back to that activity. Each public method builds
 * "key=value" strings, adding the stored user's token only when one exists, and passes them to the
 * base requestList under one of four action constants. The overrides switch on the same constant.
 * List data, failures and exceptions each go to a differently named activity method, called by
 * name with the given parameter types. updateUI closes the activity's progress display.
 */
package com.obdaza.socialcontact.service;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.obdaza.socialcontact.activity.base.MyBaseActivity;
import com.obdaza.socialcontact.activity.enterprise.EnterpriseIndexActivity;
import com.obdaza.socialcontact.model.ActivityInfo;
import com.obdaza.socialcontact.model.EnterpriseInfo;
import com.obdaza.socialcontact.model.JurisdictionInfo;
import com.obdaza.socialcontact.model.User;
import com.obdaza.socialcontact.service.base.MyBaseService;
import com.obdaza.socialcontact.utils.PreferencesUtils;
import com.obdaza.utils.CommonUtils;
import com.obdaza.utils.StringHelper;
import com.obdaza.utils.VLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Service - 企业动态 <br>
 */
public class EnterpriseIndexService extends MyBaseService {

	/**
	 * Action codes tag each request and pick the branch in every switch below; Java rejects
	 * duplicate case labels, so the four values must stay distinct within this class.
	 */
	public static final int ACTION_ENTERPRISE_BUSINESS = 4020; // 企业动态接口
	public static final int ACTION_JURISDICTION = 40262; // 企业点击权限接口
	public static final int ACTION_APPLY_AND_ATTENTION = 4022; // 企业申请和关注接口
	public static final int ACTION_ENTERPRISE_INFO = 40928; // 企业信息

	@Override
	@SuppressWarnings("unchecked")
	protected void setListData(Activity activity, Integer action, Object listData) {
		super.setListData(activity, action, listData);
		// The switch unboxes the Integer action, so a null action would throw a
		// NullPointerException here; unknown codes get no callback.
		switch (action) {
			case ACTION_ENTERPRISE_BUSINESS:
				CommonUtils.invokeActivityMethod(activity, "getData", new Class[] { List.class }, (List<ActivityInfo>)listData);
				break;
			case ACTION_APPLY_AND_ATTENTION:
				// The apply/follow request is made with a null result class, and this callback
				// takes no arguments, so no list is handed to the activity.
				CommonUtils.invokeActivityMethod(activity, "getAttentionData", null, null);
				break;
			case ACTION_JURISDICTION:
				CommonUtils.invokeActivityMethod(activity, "getJurisdctionData", new Class[] { List.class }, (List<JurisdictionInfo>)listData);
				break;
			case ACTION_ENTERPRISE_INFO:
				CommonUtils.invokeActivityMethod(activity, "getEnterpriseInfoData", new Class[] { List.class }, (List<EnterpriseInfo>)listData);
				break;
		}
	}
	
	@Override
	protected void setListData(Fragment fragment, Integer action, Object listData) {
		super.setListData(fragment, action, listData);
	}
	
	@Override
	protected void requestResultFail(Activity activity, Fragment fragment, Integer action, String resultCode, String resultMsg) {
		// super is not called here; the action, code and raw message are only logged before
		// routing.
		VLog.e(this, "processResultCode: action=" + action);
		VLog.e(this, "processResultCode: code=" + resultCode);
		VLog.e(this, "processResultCode: jsonResult=" + resultMsg);
		switch (action) {
			case ACTION_ENTERPRISE_BUSINESS:
				// News and detail failures are passed on only when the code is not the string
				// "SUCCESS"; the apply/follow and permission branches pass on every code they
				// receive.
				if (!"SUCCESS".equals(resultCode)) {
					CommonUtils.invokeActivityMethod(activity, "getFailed", new Class[] { String.class }, resultCode);
				}
				break;
			case ACTION_APPLY_AND_ATTENTION:
				CommonUtils.invokeActivityMethod(activity, "getAttentionFailed", new Class[] { String.class }, resultCode);
				break;	
			case ACTION_JURISDICTION:
				CommonUtils.invokeActivityMethod(activity, "getJurisdctionFailed", new Class[] { String.class }, resultCode);
				break;
			case ACTION_ENTERPRISE_INFO:
				if (!"SUCCESS".equals(resultCode)) {
					CommonUtils.invokeActivityMethod(activity, "getInfoFailed", new Class[] { String.class }, resultCode);
				}
				break;	
		}
	}
	
	@Override
	protected void onRequestException(Activity activity, Fragment fragment, Exception e, Integer action, Object... extras) {
		// The base handler runs first, then the matching no-argument exception method on the
		// activity is called.
		super.onRequestException(activity, fragment, e, action, extras);
		switch (action) {
			case ACTION_ENTERPRISE_BUSINESS:
				CommonUtils.invokeActivityMethod(activity, "requestException", null, null);
				break;
			case ACTION_APPLY_AND_ATTENTION:
				CommonUtils.invokeActivityMethod(activity, "requestAttentionException", null, null);
				break;
			case ACTION_JURISDICTION:
				CommonUtils.invokeActivityMethod(activity, "requestJurisdctionException", null, null);
				break;
			case ACTION_ENTERPRISE_INFO:
				CommonUtils.invokeActivityMethod(activity, "requestInfoException", null, null);
				break;
		}
	}
	
	@Override
	protected void updateUI(Activity activity, Integer action) {
		super.updateUI(activity, action);
		// The cast assumes the screen extends MyBaseActivity; a ClassCastException or a null
		// activity is caught and printed, so result handling goes on.
		try {
			((MyBaseActivity)activity).dismissProgress();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取企业基本信息 
	 * @param act
	 * @param id
	 */
	public void getEnterpriseInfo(EnterpriseIndexActivity act, int id) {
		User user = PreferencesUtils.getUser(act);
		List<String> reqParams = new ArrayList<String>();
		reqParams.clear();
		// The token is added only for a stored user with a non-empty token, so without a login the
		// request carries just the id.
		if (user != null && !StringHelper.isEmpty(user.getToken())) {
			reqParams.add("token=" + user.getToken());
		}
		reqParams.add("id=" + id);
		// Details are parsed as EnterpriseInfo and come back under ACTION_ENTERPRISE_INFO to
		// getEnterpriseInfoData.
		requestList(act, ACTION_ENTERPRISE_INFO, "ac=enterprise_getDetail", EnterpriseInfo.class, reqParams, null);
	}
	
	/**
	 * 获取获取点击整个企业时的权限 
	 * @param act
	 * @param id
	 */
	public void getJurisdction(EnterpriseIndexActivity act, int id) {
		User user = PreferencesUtils.getUser(act);
		List<String> reqParams = new ArrayList<String>();
		reqParams.clear();
		if (user != null && !StringHelper.isEmpty(user.getToken())) {
			reqParams.add("token=" + user.getToken());
		}
		reqParams.add("id=" + id);
		requestList(act, ACTION_JURISDICTION, "ac=enterprise_actionAuthorization", JurisdictionInfo.class, reqParams, null);
	}
	
	/**
	 * 获取企业动态列表
	 * @param act
	 * @param page
	 * @param id
	 */
	public void getEnterpriseData(EnterpriseIndexActivity act, int page, int id) {
		User user = PreferencesUtils.getUser(act);
		List<String> reqParams = new ArrayList<String>();
		reqParams.clear();
		if (user != null && !StringHelper.isEmpty(user.getToken())) {
			reqParams.add("token=" + user.getToken());
		}	
		reqParams.add("id=" + id);
		reqParams.add("page=" + page);
		// Page size is fixed at 10. For example, page 2 of enterprise 15 with a token sends token,
		// id=15, page=2 and page_size=10, in that order.
		reqParams.add("page_size=" + 10);
		requestList(act, ACTION_ENTERPRISE_BUSINESS, "ac=serviceApp_getCompanyNews", ActivityInfo.class, reqParams, null);
	}
	
	/**
	 * 申请和关注
	 * @param act
	 * @param type
	 * @param id  
	 * @param action
	 */
	public void getApplyAndAttention(EnterpriseIndexActivity act, int type, int id, int action) {
		User user = PreferencesUtils.getUser(act);
		List<String> reqParams = new ArrayList<String>();
		reqParams.clear();
		if (user != null && !StringHelper.isEmpty(user.getToken())) {
			reqParams.add("token=" + user.getToken());
		}	
		reqParams.add("id=" + id);
		// The action argument is sent as a request field and is separate from the ACTION_
		// constants that route the reply.
		reqParams.add("action=" + action);
		reqParams.add("type=" + type);
		// No result class is given, so on success only the no-argument getAttentionData reaches
		// the activity.
		requestList(act, ACTION_APPLY_AND_ATTENTION, "ac=serviceApp_companyMemberManage", null, reqParams, null);
	}
}
