/*
 * Loads three kinds of paged comment history and posts follow messages for LeaveMsgActivity. Each
 * request sends the stored token, if any, plus paging fields with a fixed page size of 10, and
 * tags the call with an action code. The overrides switch on that code to send list data, failures
 * and exceptions to matching activity methods. History lists are parsed as LeaveMsgInfo and arrive
 * through setListData, while the follow post arrives through setJsonForPost. updateUI closes the
 * activity's progress display.
 */
package com.obdaza.socialcontact.service;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.obdaza.socialcontact.activity.base.MyBaseActivity;
import com.obdaza.socialcontact.activity.leavemsg.LeaveMsgActivity;
import com.obdaza.socialcontact.model.LeaveMsgInfo;
import com.obdaza.socialcontact.model.User;
import com.obdaza.socialcontact.service.base.MyBaseService;
import com.obdaza.socialcontact.utils.PreferencesUtils;
import com.obdaza.utils.CommonUtils;
import com.obdaza.utils.StringHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Service - 留言 <br>
 */
public class LeaveMsgService extends MyBaseService {
	/**
	 * Request method names and action names do not pair by wording: getFollowMsg uses
	 * ACTION_LEAVE_MSG_MYSELF and getHistoryMsgMyself uses ACTION_LEAVE_MSG_FOLLOW, so trace
	 * callbacks by action code.
	 */
	public static final int ACTION_LEAVE_MSG_HISTORY = 90101;		// 留言历史接口
	public static final int ACTION_FOLLOW = 90321;					// 关注接口
	public static final int ACTION_LEAVE_MSG_MYSELF = 90111;		// 自己留言历史接口
	public static final int ACTION_LEAVE_MSG_FOLLOW = 90221;		// 跟着留言接口

	
	@Override
	@SuppressWarnings("unchecked")
	protected void setListData(Activity activity, Integer action,  Object listData) {
		super.setListData(activity, action, listData);
		switch (action) {
			case ACTION_LEAVE_MSG_HISTORY:
				CommonUtils.invokeActivityMethod(activity, "getHistoryMsgData", new Class[] { List.class }, (List<LeaveMsgInfo>) listData);
				break;
			case ACTION_LEAVE_MSG_MYSELF:
				CommonUtils.invokeActivityMethod(activity, "getHistoryMsgMyselfData", new Class[] { List.class }, (List<LeaveMsgInfo>) listData);
				break;
			case ACTION_LEAVE_MSG_FOLLOW:
				CommonUtils.invokeActivityMethod(activity, "getFollowMsgData", new Class[] { List.class }, (List<LeaveMsgInfo>) listData);
				break;
		}
	}
	
	@Override
	protected void requestResultFail(Activity activity, Fragment fragment, Integer action, String resultCode, String resultMsg) {
		// Here super is called before routing, so the base failure handling also runs for these
		// actions.
		super.requestResultFail(activity, fragment, action, resultCode, resultMsg);
		switch (action) {
			case ACTION_LEAVE_MSG_HISTORY:
				CommonUtils.invokeActivityMethod(activity, "getHistoryMsgFailed", new Class[] { String.class }, resultCode);
				break;
			case ACTION_LEAVE_MSG_MYSELF:
				CommonUtils.invokeActivityMethod(activity, "getHistoryMsgMyselfFailed", new Class[] { String.class }, resultCode);
				break;
			// ACTION_FOLLOW has no branch here, so a failed follow result gets no activity
			// callback from this method.
			case ACTION_LEAVE_MSG_FOLLOW:
				CommonUtils.invokeActivityMethod(activity, "getFollowMsgFailed", new Class[] { String.class }, resultCode);
				break;
		}
	}
	
	@Override
	protected void setJsonForPost(Activity activity, Integer action, String resultCode, String resultMsg) {
		super.setJsonForPost(activity, action, resultCode, resultMsg);
		switch (action) {
			case ACTION_FOLLOW:
				// This calls the activity's own getFollow method with the post's result code; it
				// is not this service's getFollow.
				CommonUtils.invokeActivityMethod(activity, "getFollow", new Class[] { String.class }, resultCode);
				break;
		}
	}

	@Override
	protected void onRequestException(Activity activity, Fragment fragment, Exception e, Integer action, Object... extras) {
		super.onRequestException(activity, fragment, e, action, extras);
		// All four actions, including the follow post, have an exception branch.
		switch (action) {
			case ACTION_LEAVE_MSG_HISTORY:
				CommonUtils.invokeActivityMethod(activity, "getHistoryMsgException", null, null);
				break;
			case ACTION_LEAVE_MSG_MYSELF:
				CommonUtils.invokeActivityMethod(activity, "getHistoryMsgMyselfException", null, null);
				break;
			case ACTION_LEAVE_MSG_FOLLOW:
				CommonUtils.invokeActivityMethod(activity, "getFollowMsgException", null, null);
				break;
			case ACTION_FOLLOW:
				CommonUtils.invokeActivityMethod(activity, "getFollowException", null, null);
				break;
		}
	}
	
	@Override
	protected void updateUI(Activity activity, Integer action) {
		super.updateUI(activity, action);
		try {
			((MyBaseActivity)activity).dismissProgress();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取留言的历史记录
	 * @param act
	 * @param type
	 * @param newsId （ 所查询的动态id ）
	 * @param pages  （ 页数 ）
	 */
	public void getLeaveMsgHistory(LeaveMsgActivity act, int type, int newsId, int pages) {
		User user = PreferencesUtils.getUser(act);
		List<String> reqParams = new ArrayList<String>();
		reqParams.clear();
		if (user != null && !StringHelper.isEmpty(user.getToken())) {
			reqParams.add("token=" + user.getToken());
		}	
		reqParams.add("type=" + type);
		reqParams.add("newsId=" + newsId);
		reqParams.add("page=" + pages);
		// Example: type 1, newsId 42 and page 3 with no stored user sends type=1, newsId=42,
		// page=3, page_size=10.
		reqParams.add("page_size=" + 10);
		requestList(act, ACTION_LEAVE_MSG_HISTORY, "ac=social_leaveMessageHistory", LeaveMsgInfo.class, reqParams, null);
	}
	
	/**
	 * 获取自己留言的历史记录
	 * @param act
	 * @param pages  （ 页数 ）
	 */
	public void getFollowMsg(LeaveMsgActivity act, int pages) {
		User user = PreferencesUtils.getUser(act);
		List<String> reqParams = new ArrayList<String>();
		reqParams.clear();
		if (user != null && !StringHelper.isEmpty(user.getToken())) {
			reqParams.add("token=" + user.getToken());
		}	
		reqParams.add("page=" + pages);
		reqParams.add("page_size=" + 10);
		// This request is filtered only by the user's token, with no type or newsId; results come
		// back under ACTION_LEAVE_MSG_MYSELF and reach getHistoryMsgMyselfData.
		requestList(act, ACTION_LEAVE_MSG_MYSELF, "ac=social_myLeaveMessageHistory", LeaveMsgInfo.class, reqParams, null);
	}
	
	/**
	 * 获取跟着留言的历史记录
	 * @param act
	 * @param type
	 * @param newsId （ 所查询的动态id ）
	 * @param pages  （ 页数 ）
	 */
	public void getHistoryMsgMyself(LeaveMsgActivity act, int type, int newsId, int pages) {
		User user = PreferencesUtils.getUser(act);
		List<String> reqParams = new ArrayList<String>();
		reqParams.clear();
		if (user != null && !StringHelper.isEmpty(user.getToken())) {
			reqParams.add("token=" + user.getToken());
		}	
		reqParams.add("type=" + type);
		reqParams.add("newsId=" + newsId);
		reqParams.add("page=" + pages);
		reqParams.add("page_size=" + 10);
		// Results come back under ACTION_LEAVE_MSG_FOLLOW, so they reach getFollowMsgData,
		// getFollowMsgFailed or getFollowMsgException.
		requestList(act, ACTION_LEAVE_MSG_FOLLOW, "ac=social_followMessageHistory", LeaveMsgInfo.class, reqParams, null);
	}
	
	/**
	 * 发布跟着留言
	 * @param act
	 * @param toUid
	 * @param followType
	 * @param followId
	 */
	public void getFollow(LeaveMsgActivity act, int toUid, int followType, int followId) {
		User user = PreferencesUtils.getUser(act);
		List<String> reqParams = new ArrayList<String>();
		reqParams.clear();
		if (user != null && !StringHelper.isEmpty(user.getToken())) {
			reqParams.add("token=" + user.getToken());
		}	
		// No message text is sent; the post carries only the recipient and the follow type and id.
		reqParams.add("toUid=" + toUid);
		reqParams.add("followType=" + followType);
		reqParams.add("followId=" + followId);
		// Sent with requestPost; its success branch is in setJsonForPost, not setListData.
		requestPost(act, ACTION_FOLLOW, "ac=message_sendMessage", reqParams);
	}
}
