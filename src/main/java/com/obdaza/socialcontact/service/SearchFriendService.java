/*
 * Loads the stored user's member list for the friend search screen and reports the result to
 * SearchFriendActivity. getSearchListData starts requestList under ACTION_GET_SEARCH_FRIENDS_LIST.
 * The overridden callbacks switch on that code and call the activity's getData, getFailed or
 * getException by name through reflection. updateUI closes the progress indicator after the base
 * update.
 */
package com.obdaza.socialcontact.service;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.obdaza.socialcontact.activity.base.MyBaseActivity;
import com.obdaza.socialcontact.activity.friends.SearchFriendActivity;
import com.obdaza.socialcontact.model.SocialFriendsInfo;
import com.obdaza.socialcontact.model.User;
import com.obdaza.socialcontact.service.base.MyBaseService;
import com.obdaza.socialcontact.utils.PreferencesUtils;
import com.obdaza.utils.CommonUtils;
import com.obdaza.utils.StringHelper;
import com.obdaza.utils.VLog;

import java.util.ArrayList;
import java.util.List;

public class SearchFriendService extends MyBaseService {
    /**
     * Request code shared by the request and the three switches below. Only this one code is
     * handled.
     */
    public static final int ACTION_GET_SEARCH_FRIENDS_LIST = 0x5D0D;


    @Override
    protected void setListData(Activity mvcActivity, Integer requestCode, Object resultObject) {
        // This service does not override the Fragment form of setListData, so fragment results get
        // only the base handling.
        super.setListData(mvcActivity, requestCode, resultObject);
        switch (requestCode) {
            case ACTION_GET_SEARCH_FRIENDS_LIST:
                // resultObject is cast to List. The activity's getData must accept a List, since
                // it is looked up by name and parameter type.
                CommonUtils.invokeActivityMethod(mvcActivity, "getData", new Class[]{List.class}, (List<?>) resultObject);
                break;

        }
    }

    @Override
    protected void requestResultFail(Activity mvcActivity, Fragment mvcFragment, Integer requestCode, String code, String jsonResult) {
        VLog.e(this, "processResultCode: action=" + requestCode);
        VLog.e(this, "processResultCode: code=" + code);
        VLog.e(this, "processResultCode: jsonResult=" + jsonResult);
        // There is no SUCCESS filter, so every failure code, null included, reaches getFailed.
        switch (requestCode) {
            case ACTION_GET_SEARCH_FRIENDS_LIST:
                CommonUtils.invokeActivityMethod(mvcActivity, "getFailed", new Class[]{String.class}, code);
                break;

        }
    }

    @Override
    protected void onRequestException(Activity mvcActivity, Fragment mvcFragment, Exception e,
                                      Integer requestCode, Object... params) {
        super.onRequestException(mvcActivity, mvcFragment, e, requestCode, params);
        switch (requestCode) {
            // The activity is told only that an exception happened, because the exception is
            // passed to the base class alone.
            case ACTION_GET_SEARCH_FRIENDS_LIST:
                CommonUtils.invokeActivityMethod(mvcActivity, "getException", null, null);
                break;

        }
    }

    @Override
    protected void updateUI(Activity mvcActivity, Integer action) {
        super.updateUI(mvcActivity, action);
        // Guards the cast to MyBaseActivity and the dismissProgress call so that neither can break
        // the UI update.
        try {
            ((MyBaseActivity) mvcActivity).dismissProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getSearchListData(SearchFriendActivity activity) {
        User user = PreferencesUtils.getUser(activity);
        List<String> reqParams = new ArrayList<String>();
        reqParams.clear();
        // Without a stored user or a non-empty token, the request is sent with no parameters.
        if (user != null && !StringHelper.isEmpty(user.getToken())) {
            reqParams.add("token=" + user.getToken());
        }
        // No search term or page is sent. The whole member list is requested and parsed as
        // SocialFriendsInfo items.
        requestList(activity, ACTION_GET_SEARCH_FRIENDS_LIST, "ac=member_getMyMemberList", SocialFriendsInfo.class, reqParams, null);
    }
}
