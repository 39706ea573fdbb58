/*
 * Loads a friend's profile for FriendDetailActivity and marks or unmarks that friend, routing
 * replies by action code. getFriendDatas asks for a list of User objects, which is delivered to
 * getFriendDetailData. markDatas asks for no parsed result; its success branch is setJsonObject,
 * which passes the result code to successNoData. Failures and exceptions for both requests go to
 * separately named activity methods, and updateUI closes the progress display.
 */
package com.obdaza.socialcontact.service;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.obdaza.socialcontact.activity.base.MyBaseActivity;
import com.obdaza.socialcontact.activity.friends.FriendDetailActivity;
import com.obdaza.socialcontact.model.User;
import com.obdaza.socialcontact.service.base.MyBaseService;
import com.obdaza.socialcontact.utils.PreferencesUtils;
import com.obdaza.utils.CommonUtils;
import com.obdaza.utils.StringHelper;
import com.obdaza.utils.VLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Service - 朋友信息 <br>
 */
public class FriendInfoService extends MyBaseService {
	public static final int ACTION_MARK_FRIEND = 22465;		 // 标记和取消好友
	public static final int ACTION_GET_FRIEND_DETAIL = 25219 ;	 // 获取好友详情

	@Override
	@SuppressWarnings("unchecked")
	protected void setListData(Activity activity, Integer action, Object listData) {
		super.setListData(activity, action, listData);
		switch (action) {
			case ACTION_GET_FRIEND_DETAIL:
				// The cast relies on getFriendDatas having requested User as the result class.
				CommonUtils.invokeActivityMethod(activity, "getFriendDetailData", new Class[] { List.class }, (List<User>) listData);
				break;
		}
	}
	
	@Override
	protected void setJsonObject(Activity activity, Fragment fragment,Integer action, String resultCode, String resultMsg) {
		// Only the mark request is handled here; the detail request reports success through
		// setListData instead.
		super.setJsonObject(activity, fragment, action, resultCode, resultMsg);
		switch (action) {
			case ACTION_MARK_FRIEND:
				CommonUtils.invokeActivityMethod(activity, "successNoData", new Class[] { String.class }, resultCode);
				break;
		}
	}
	
	@Override
	protected void setListData(Fragment fragment, Integer action, Object listData) {
		super.setListData(fragment, action, listData);
	}
	
	@Override
	protected void requestResultFail(Activity activity, Fragment fragment, Integer action, String resultCode, String resultMsg) {
		// super is not called; these three log lines are the only record before the activity is
		// told.
		VLog.e(this, "processResultCode: action=" + action);
		VLog.e(this, "processResultCode: code=" + resultCode);
		VLog.e(this, "processResultCode: jsonResult=" + resultMsg);
		switch (action) {
			case ACTION_MARK_FRIEND:
				CommonUtils.invokeActivityMethod(activity, "dataFailed", new Class[] { String.class }, resultCode);
				break;
			case ACTION_GET_FRIEND_DETAIL:
				CommonUtils.invokeActivityMethod(activity, "getFriendDetailDataFailed", new Class[] { String.class }, resultCode);
				break;
		}
	}
	
	@Override
	protected void onRequestException(Activity activity, Fragment fragment, Exception e, Integer action, Object... extras) {
		super.onRequestException(activity, fragment, e, action, extras);
		switch (action) {
			case ACTION_MARK_FRIEND:
				CommonUtils.invokeActivityMethod(activity, "dataException", null, null);
				break;
			case ACTION_GET_FRIEND_DETAIL:
				CommonUtils.invokeActivityMethod(activity, "getFriendDetailDataException", null, null);
				break;
		}
	}
	
	@Override
	protected void updateUI(Activity activity, Integer action) {
		super.updateUI(activity, action);
		// A screen that is not a MyBaseActivity raises a ClassCastException, which is caught and
		// printed.
		try {
			((MyBaseActivity)activity).dismissProgress();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取好友信息
	 * @param act
	 * @param uid 用户id
	 */
	public void getFriendDatas(FriendDetailActivity act, int uid) {
		User user = PreferencesUtils.getUser(act);
		List<String> reqParams = new ArrayList<String>();
		reqParams.clear();
		// Without a stored user or token, the request carries only uid.
		if (user != null && !StringHelper.isEmpty(user.getToken())) {
			reqParams.add("token=" + user.getToken());
		}	
		reqParams.add("uid=" + uid);
		requestList(act, ACTION_GET_FRIEND_DETAIL, "ac=member_getMemberInfo", User.class, reqParams, null);
	}

	/**
	 * 标记和取消标记好友
	 * @param act
	 * @param uid
	 * @param action
	 */
	public void markDatas(FriendDetailActivity act, int uid, int action) {
		User user = PreferencesUtils.getUser(act);
		List<String> reqParams = new ArrayList<String>();
		reqParams.clear();
		if (user != null && !StringHelper.isEmpty(user.getToken())) {
			reqParams.add("token=" + user.getToken());
		}	
		reqParams.add("uid=" + uid);
		// The action value is passed through as given; this method does not check it.
		reqParams.add("action=" + action);
		// A null result class means no list is parsed; the success branch for this action is in
		// setJsonObject under ACTION_MARK_FRIEND.
		requestList(act, ACTION_MARK_FRIEND, "ac=member_markMember", null, reqParams, null);
	}

}
