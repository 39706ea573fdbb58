/*
 * Sends one message about a business item from BusinessForwardActivity as a POST request under a
 * single action code. The result code of the POST goes to sendMsgSuccessNoData and any exception
 * to sendMsgException, both by reflection on the activity. updateUI dismisses the activity's
 * progress indicator.
 */
package com.obdaza.socialcontact.service;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.obdaza.socialcontact.activity.base.MyBaseActivity;
import com.obdaza.socialcontact.activity.enterprise.BusinessForwardActivity;
import com.obdaza.socialcontact.model.User;
import com.obdaza.socialcontact.service.base.MyBaseService;
import com.obdaza.socialcontact.utils.PreferencesUtils;
import com.obdaza.utils.CommonUtils;
import com.obdaza.utils.StringHelper;

import java.util.ArrayList;
import java.util.List;

public class BusinessForwardService extends MyBaseService{
	/**发送消息*/
	public static final int ACTION_SEND_MSG = 25271;

	/**
	 * Every code reaching this callback for the send action is forwarded as is, so the activity
	 * decides whether it means success.
	 */
	@Override
	protected void setJsonForPost(Activity activity, Integer action,
			String code, String result) {
		switch (action) {
			case ACTION_SEND_MSG:
				CommonUtils.invokeActivityMethod(activity, "sendMsgSuccessNoData",
						new Class[]{String.class}, code);
				break;
		}
	}

	@Override
	protected void onRequestException(Activity activity, Fragment fragment,
			Exception e, Integer action, Object... params) {
		super.onRequestException(activity, fragment, e, action, params);
		switch (action) {
		case ACTION_SEND_MSG:
			CommonUtils.invokeActivityMethod(activity, "sendMsgException", null, null);
			break;
		}
	}

	@Override
	protected void updateUI(Activity activity, Integer action) {
		super.updateUI(activity, action);
		// If the activity is not a MyBaseActivity, the cast fails, the error is printed, and the
		// progress indicator remains.
		try {
			((MyBaseActivity) activity).dismissProgress();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 	发送消息
	 */
	public void getSendMsgData(BusinessForwardActivity activity, int toUid,
			int newsType, int newsId, String content) {
		User user = PreferencesUtils.getUser(activity);
		List<String> reqParams = new ArrayList<String>();
		reqParams.clear();
		if (null != user && !StringHelper.isEmpty(user.getToken())) {
			reqParams.add("token=" + user.getToken());
		}
		reqParams.add("toUid=" + toUid);
		// For example, toUid 7, newsType 2, newsId 40 and content "hi" send the token, toUid=7,
		// content=hi, newsType=2 and newsId=40, in that order.
		reqParams.add("content=" + content);
		reqParams.add("newsType=" + newsType);
		reqParams.add("newsId=" + newsId);
		// Uses requestPost rather than requestList, so the reply comes back through setJsonForPost
		// and not through setListData.
		requestPost(activity, ACTION_SEND_MSG, "ac=message_sendMessage", reqParams);
	}
}
