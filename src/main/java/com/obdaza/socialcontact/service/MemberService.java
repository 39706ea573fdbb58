/*
 * Fetches one page of an enterprise's VIP members for EnterpriseMemberActivity and returns it as
 * User objects. getEnterpriseData sends the request under ACTION_GET_MEMBER. The overrides route
 * list data to getData, failure codes other than "SUCCESS" to getFailed and exceptions to
 * requestException, and updateUI closes the progress display.
 */
package com.obdaza.socialcontact.service;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.obdaza.socialcontact.activity.base.MyBaseActivity;
import com.obdaza.socialcontact.activity.enterprise.EnterpriseMemberActivity;
import com.obdaza.socialcontact.model.User;
import com.obdaza.socialcontact.service.base.MyBaseService;
import com.obdaza.socialcontact.utils.PreferencesUtils;
import com.obdaza.utils.CommonUtils;
import com.obdaza.utils.StringHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Service - 企业VIP会员 <br>
 */
public class MemberService extends MyBaseService {

	public static final int ACTION_GET_MEMBER = 40352; // 会员接口

	@Override
	@SuppressWarnings("unchecked")
	protected void setListData(Activity activity, Integer action, Object listData) {
		super.setListData(activity, action, listData);
		switch (action) {
			case ACTION_GET_MEMBER:
				CommonUtils.invokeActivityMethod(activity, "getData", new Class[] { List.class }, (List<User>)listData);
				break;
		}
	}
	
	@Override
	protected void requestResultFail(Activity activity, Fragment fragment, Integer action, String resultCode, String resultMsg) {
		// Neither this method nor onRequestException calls super or logs, so the activity callback
		// is the only handling here.
		switch (action) {
			case ACTION_GET_MEMBER:
				// A result code equal to "SUCCESS" produces no callback from this branch.
				if (!"SUCCESS".equals(resultCode)) {
					CommonUtils.invokeActivityMethod(activity, "getFailed", new Class[] { String.class }, resultCode);
				}
				break;
		}
	}
	
	@Override
	protected void onRequestException(Activity activity, Fragment fragment, Exception e, Integer action, Object... extras) {
		switch (action) {
			case ACTION_GET_MEMBER:
				CommonUtils.invokeActivityMethod(activity, "requestException", null, null);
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
	 * 获取用户列表
	 * @param act
	 * @param id
	 * @param page
	 */
	public void getEnterpriseData(EnterpriseMemberActivity act, int id, int page) {
		// The parameters are id then page, the reverse of
		// EnterpriseIndexService.getEnterpriseData; for example, (act, 7, 1) asks for page 1 of
		// enterprise 7 with page_size=10.
		User user = PreferencesUtils.getUser(act);
		List<String> reqParams = new ArrayList<String>();
		reqParams.clear();
		if (user != null && !StringHelper.isEmpty(user.getToken())) {
			reqParams.add("token=" + user.getToken());
		}	
		reqParams.add("id=" + id);
		reqParams.add("page=" + page);
		reqParams.add("page_size=" + 10);
		requestList(act, ACTION_GET_MEMBER, "ac=enterprise_getVIPList", User.class, reqParams, null);
	}
}
