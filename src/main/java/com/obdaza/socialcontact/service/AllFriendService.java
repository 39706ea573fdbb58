/*
 * Loads the signed-in user's friend list for AllFriendsActivity and reports the outcome to it.
 * Each outcome is keyed by a single action code: the parsed list, a failure code or an exception
 * is forwarded by reflection to a named method on the activity. updateUI then dismisses the
 * activity's progress indicator.
 */
package com.obdaza.socialcontact.service;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.obdaza.socialcontact.activity.base.MyBaseActivity;
import com.obdaza.socialcontact.activity.friends.AllFriendsActivity;
import com.obdaza.socialcontact.model.SocialFriendsInfo;
import com.obdaza.socialcontact.model.User;
import com.obdaza.socialcontact.service.base.MyBaseService;
import com.obdaza.socialcontact.utils.PreferencesUtils;
import com.obdaza.utils.CommonUtils;
import com.obdaza.utils.StringHelper;
import com.obdaza.utils.VLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的好友管理
 */
public class AllFriendService extends MyBaseService {
	
	/**我的好友列表*/
	public static final int ACTION_GET_ALL_FRIENDS_LIST = 22321;

	/**
	 * Only the activity variant is overridden, since this service is called with an activity
	 * rather than a fragment.
	 */
	@Override
	protected void setListData(Activity activity, Integer action, Object obj) {
		super.setListData(activity, action, obj);
		switch (action) {
		case ACTION_GET_ALL_FRIENDS_LIST:
			CommonUtils.invokeActivityMethod(activity,
					"getAllFriendsListData", new Class[] { List.class },
					(List<SocialFriendsInfo>) obj);
			break;
		}
	}

	@Override
	protected void requestResultFail(Activity activity, Fragment fragment,
			Integer action, String code, String jsonResult) {
		VLog.e(this, "processResultCode: action=" + action);
		VLog.e(this, "processResultCode: code=" + code);
		// After logging, only the result code reaches getAllFriendsListFailed; the raw JSON stays
		// in the log.
		VLog.e(this, "processResultCode: jsonResult=" + jsonResult);
		switch (action) {
			case ACTION_GET_ALL_FRIENDS_LIST:
				CommonUtils.invokeActivityMethod(activity, "getAllFriendsListFailed",
						new Class[] { String.class }, code);
				break;
		}
	}

	@Override
	protected void onRequestException(Activity activity, Fragment fragment,
			Exception e, Integer action, Object... params) {
		super.onRequestException(activity, fragment, e, action, params);
		switch (action) {
			case ACTION_GET_ALL_FRIENDS_LIST:
				CommonUtils.invokeActivityMethod(activity, "getAllFriendsListException", null, null);
				break;
		}
	}

	@Override
	protected void updateUI(Activity activity, Integer action) {
		super.updateUI(activity, action);
		// A caller that is not a MyBaseActivity makes this cast fail; the failure is printed and
		// the progress indicator is left showing.
		try {
			((MyBaseActivity) activity).dismissProgress();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 好友管理
	 */
	public void getAllListData(AllFriendsActivity activity) {
		User user = PreferencesUtils.getUser(activity);
		List<String> reqParams = new ArrayList<String>();
		reqParams.clear();

		// The token is the only parameter and is sent only for a saved user with a non-empty
		// token.
		if (null != user && !StringHelper.isEmpty(user.getToken())) {
			reqParams.add("token=" + user.getToken());
		}
		// SocialFriendsInfo.class matches the List<SocialFriendsInfo> cast in setListData.
		requestList(activity, ACTION_GET_ALL_FRIENDS_LIST,
				"ac=member_getMyMemberList",
				SocialFriendsInfo.class, reqParams, null);
	}
}
