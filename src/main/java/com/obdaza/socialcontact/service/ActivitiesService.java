/*
 * Requests the home page's combined news-and-activity list and its news sub-types, and sends each
 * outcome back to the calling fragment. The action code given to requestList is the key the
 * callbacks below switch on. Success lists, failure codes and exceptions are each forwarded by
 * reflection to a named fragment method, and updateUI dismisses the fragment's progress indicator.
 */
package com.obdaza.socialcontact.service;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.obdaza.socialcontact.fragment.base.MyBaseFragment;
import com.obdaza.socialcontact.fragment.homepage.HomePageActivitiesFragment;
import com.obdaza.socialcontact.model.ActivityChildInfo;
import com.obdaza.socialcontact.model.ActivityInfo;
import com.obdaza.socialcontact.model.User;
import com.obdaza.socialcontact.service.base.MyBaseService;
import com.obdaza.socialcontact.utils.PreferencesUtils;
import com.obdaza.utils.CommonUtils;
import com.obdaza.utils.StringHelper;
import com.obdaza.utils.VLog;

import java.util.ArrayList;
import java.util.List;

public class ActivitiesService extends MyBaseService {
	
	/**请求获取全部的附近的发布的活动*/
	public static final int ACTION_GET_ALL_LIST = 60101;
	
	/**请求获取新闻类别*/
	public static final int ACTION_GET_NEWS_TYPE = 64181;

	/**
	 * Results for these actions are only routed to fragments, so the activity variant just defers
	 * to the base class.
	 */
	@Override
	protected void setListData(Activity activity, Integer action, Object obj) {
		super.setListData(activity, action, obj);
	}

	@Override
	protected void setListData(Fragment fragment, Integer action, Object obj) {
		super.setListData(fragment, action, obj);
		// The Integer action is unboxed for the switch, so a null action would throw a
		// NullPointerException here.
		switch (action) {
		case ACTION_GET_ALL_LIST:
			// The fragment must declare a method with this exact name taking a List; the element
			// type is fixed by the class passed to requestList.
			CommonUtils.invokeActivityMethod(fragment,
					"getAllListData", new Class[] { List.class },
					(List<ActivityInfo>) obj);
			break;
		case ACTION_GET_NEWS_TYPE:
			CommonUtils.invokeActivityMethod(fragment,
					"getNewTypeData", new Class[] { List.class },
					(List<ActivityChildInfo>) obj);
			break;
		}
	}

	/**
	 * Logs the action, the code and the raw JSON, then passes only the code to the fragment.
	 */
	@Override
	protected void requestResultFail(Activity activity, Fragment fragment,
			Integer action, String code, String jsonResult) {
		VLog.e(this, "processResultCode: action=" + action);
		VLog.e(this, "processResultCode: code=" + code);
		VLog.e(this, "processResultCode: jsonResult=" + jsonResult);
		switch (action) {
		case ACTION_GET_ALL_LIST:
			CommonUtils.invokeActivityMethod(fragment, "getAllListFailed",
					new Class[] { String.class }, code);
			break;
		case ACTION_GET_NEWS_TYPE:
			CommonUtils.invokeActivityMethod(fragment, "getNewsTypeFailed",
					new Class[] { String.class }, code);
			break;
		}
	}

	@Override
	protected void onRequestException(Activity activity, Fragment fragment,
			Exception e, Integer action, Object... params) {
		super.onRequestException(activity, fragment, e, action, params);
		switch (action) {
		case ACTION_GET_ALL_LIST:
			// Exception handlers on the fragment take no arguments, so the parameter types and
			// arguments are both null.
			CommonUtils.invokeActivityMethod(fragment,
					"requestGetAllListException", null, null);
			break;
			case ACTION_GET_NEWS_TYPE:
				CommonUtils.invokeActivityMethod(fragment,
						"requestGetNewsTypeException", null, null);
				break;
		}
	}

	@Override
	protected void updateUI(Fragment fragment, Integer action) {
		super.updateUI(fragment, action);
		// If the fragment is not a MyBaseFragment, the failed cast is printed and the progress
		// indicator stays visible.
		try {
			((MyBaseFragment) fragment).dismissProgress();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 
	 * 获取他人的活动列表
	 */
	public void getAllListData(HomePageActivitiesFragment fragment, int page,
			int hasSelectActivity, int hasSelectNews,
			String newsSubTypes) {
		User user = PreferencesUtils.getUser(fragment.getActivity());
		List<String> reqParams = new ArrayList<String>();
		reqParams.clear();
		// The token is added only when a user is saved and has a non-empty token; otherwise the
		// request goes out without it.
		if (null != user && !StringHelper.isEmpty(user.getToken())) {
			reqParams.add("token=" + user.getToken());
		}
		reqParams.add("page=" + page);
		// Page size is fixed at 10. For example, page 2 with both flags 1 and sub-types "3,5"
		// sends the token, page=2, page_size=10, hasSelectActivity=1, hasSelectNews=1 and
		// newsSubTypes=3,5.
		reqParams.add("page_size=10");
		reqParams.add("hasSelectActivity=" + hasSelectActivity);
		reqParams.add("hasSelectNews=" + hasSelectNews);
		// Sub-types are sent only when hasSelectNews is exactly 1 and the string is non-empty.
		if (1 == hasSelectNews && !StringHelper.isEmpty(newsSubTypes))
			reqParams.add("newsSubTypes=" + newsSubTypes);
		// ActivityInfo.class matches the List<ActivityInfo> cast made in setListData.
		requestList(fragment, ACTION_GET_ALL_LIST,
				"ac=generalized_getNewsAndAction", ActivityInfo.class,
				reqParams, null);
	}
	
	public void getNewsTypeData(HomePageActivitiesFragment fragment) {
		User user = PreferencesUtils.getUser(fragment.getActivity());
		List<String> reqParams = new ArrayList<String>();
		reqParams.clear();
		if (null != user && !StringHelper.isEmpty(user.getToken())) {
			reqParams.add("token=" + user.getToken());
		}
		// ActivityChildInfo.class matches the List<ActivityChildInfo> cast in setListData; the
		// only parameter is the optional token.
		requestList(fragment, ACTION_GET_NEWS_TYPE, "ac=news_getNewsSubType",
				ActivityChildInfo.class, reqParams, null);
	}
}
