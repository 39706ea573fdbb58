/*
 * Posts a new comment for ItemLeaveMsgActivity and reports the outcome to it. getLeaveMsg builds
 * the fields and sends them with requestPost under ACTION_COMMIT_LEAVE_MSG. A post result goes
 * through setJsonForPost to getLeaveMsgSuccessNoData with the result code, exceptions go to
 * getLeaveMsgException, and updateUI closes the progress display. There is no requestResultFail
 * override here, so failed result codes are left to the base service.
 */
package com.obdaza.socialcontact.service;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.obdaza.socialcontact.activity.base.MyBaseActivity;
import com.obdaza.socialcontact.activity.leavemsg.ItemLeaveMsgActivity;
import com.obdaza.socialcontact.model.User;
import com.obdaza.socialcontact.service.base.MyBaseService;
import com.obdaza.socialcontact.utils.PreferencesUtils;
import com.obdaza.utils.CommonUtils;
import com.obdaza.utils.StringHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Service - 提交留言 <br>
 */
public class LeaveMsgCommitService extends MyBaseService {
	public static final int ACTION_COMMIT_LEAVE_MSG = 80201;		// 提交留言接口
	
	@Override
	protected void setJsonForPost(Activity activity, Integer action, String resultCode, String resultMsg) {
		super.setJsonForPost(activity, action, resultCode, resultMsg);
		switch (action) {
			case ACTION_COMMIT_LEAVE_MSG:
				// Only the result code is passed on; resultMsg goes to super but not to the
				// activity.
				CommonUtils.invokeActivityMethod(activity, "getLeaveMsgSuccessNoData", new Class[] { String.class }, resultCode);
				break;
		}
	}

	@Override
	protected void onRequestException(Activity activity, Fragment fragment, Exception e, Integer action, Object... extras) {
		super.onRequestException(activity, fragment, e, action, extras);
		switch (action) {
			case ACTION_COMMIT_LEAVE_MSG:
				CommonUtils.invokeActivityMethod(activity, "getLeaveMsgException", null, null);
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
	 * 提交留言
	 * @param act
	 * @param type
	 * @param id （ 所查询的动态id ）
	 * @param content （ 留言的内容  ）
	 */
	public void getLeaveMsg(ItemLeaveMsgActivity act, int type, int id, String content) {
		User user = PreferencesUtils.getUser(act);
		List<String> reqParams = new ArrayList<String>();
		reqParams.clear();
		if (user != null && !StringHelper.isEmpty(user.getToken())) {
			reqParams.add("token=" + user.getToken());
		}	
		reqParams.add("type=" + type);
		// The id argument is sent under the name newsId, and content is appended after its key as
		// given, with no encoding in this method.
		reqParams.add("newsId=" + id);
		reqParams.add("content=" + content);
		requestPost(act, ACTION_COMMIT_LEAVE_MSG, "ac=social_leaveMessage",  reqParams);
	}

}
