/*
 * Fetches the current user's friend list for the home page friends fragment and returns it to that
 * fragment. Unlike the activity-based services, the request owner and every callback target is a
 * Fragment. List data goes to getMyFriendsListData, failures to getMyFriendsListFailed and
 * exceptions to getMyFriendsListException, each called by name on the fragment. updateUI(Fragment)
 * closes the fragment's progress display.
 */
package com.obdaza.socialcontact.service;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.obdaza.socialcontact.fragment.base.MyBaseFragment;
import com.obdaza.socialcontact.fragment.homepage.HomePageFriendsFragment;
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
 * Service - 朋友 <br>
 */
public class FriendService extends MyBaseService {
	public static final int ACTION_GET_MY_FRIENDS_LIST = 22103; // 获取我的朋友列表

	@Override
	protected void setListData(Activity activity, Integer action, Object listData) {
		// Activity results pass straight to the base class; this service only routes fragment
		// results.
		super.setListData(activity, action, listData);
	}
	
	@Override
	@SuppressWarnings("unchecked")
	protected void setListData(Fragment fragment, Integer action, Object listData) {
		super.setListData(fragment, action, listData);
		switch (action) {
			case ACTION_GET_MY_FRIENDS_LIST:
				// The fragment itself is passed as the target, so getMyFriendsListData is looked
				// up on the fragment rather than on its activity.
				CommonUtils.invokeActivityMethod(fragment, "getMyFriendsListData", new Class[] { List.class }, (List<SocialFriendsInfo>) listData);
				break;
		}
	}
	
	@Override
	protected void requestResultFail(Activity activity, Fragment fragment, Integer action, String resultCode, String resultMsg) {
		VLog.e(this, "processResultCode: action=" + action);
		VLog.e(this, "processResultCode: code=" + resultCode);
		VLog.e(this, "processResultCode: jsonResult=" + resultMsg);
		switch (action) {
			case ACTION_GET_MY_FRIENDS_LIST:
				CommonUtils.invokeActivityMethod(fragment, "getMyFriendsListFailed", new Class[] { String.class }, resultCode);
				break;
		}
	}
	
	@Override
	protected void onRequestException(Activity activity, Fragment fragment, Exception e, Integer action, Object... extras) {
		super.onRequestException(activity, fragment, e, action, extras);
		switch (action) {
			case ACTION_GET_MY_FRIENDS_LIST:
				CommonUtils.invokeActivityMethod(fragment, "getMyFriendsListException", null, null);
				break;
		}
	}
	
	@Override
	protected void updateUI(Fragment fragment, Integer action) {
		super.updateUI(fragment, action);
		// The cast assumes MyBaseFragment; a ClassCastException is caught and printed.
		try {
			((MyBaseFragment)fragment).dismissProgress();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取我的朋友列表
	 * @param act
	 */
	public void getFriendsListData(HomePageFriendsFragment act) {
		// The stored user is read through the host activity, while the fragment itself is the
		// request owner passed to requestList.
		User user = PreferencesUtils.getUser(act.getActivity());
		List<String> reqParams = new ArrayList<String>();
		reqParams.clear();
		if (user != null && !StringHelper.isEmpty(user.getToken())) {
			reqParams.add("token=" + user.getToken());
		}	
		// No page fields are sent, so the whole list is asked for in one call.
		requestList(act, ACTION_GET_MY_FRIENDS_LIST, "ac=member_getMyMemberList", SocialFriendsInfo.class, reqParams, null);
	}
}
