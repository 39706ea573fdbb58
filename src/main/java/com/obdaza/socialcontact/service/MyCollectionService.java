/*
 * Fetches one page of the stored user's favourites, filtered by two integer flags, and reports the
 * result to MyCollectionActivity. getAllListData builds the parameters and starts requestList
 * under ACTION_GET_MY_COLLECTION. The overridden callbacks switch on that code and call the
 * activity's getAllListData, getAllListFailed or requestGetAllListException by name through
 * reflection. updateUI closes the progress indicator after the base update.
 */
package com.obdaza.socialcontact.service;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.obdaza.socialcontact.activity.base.MyBaseActivity;
import com.obdaza.socialcontact.activity.user.MyCollectionActivity;
import com.obdaza.socialcontact.model.ActivityInfo;
import com.obdaza.socialcontact.model.User;
import com.obdaza.socialcontact.service.base.MyBaseService;
import com.obdaza.socialcontact.utils.PreferencesUtils;
import com.obdaza.utils.CommonUtils;
import com.obdaza.utils.StringHelper;
import com.obdaza.utils.VLog;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionService extends MyBaseService {
    /**
     * Request code shared by the request and the switches below. They must hold the same value, or
     * the callbacks reach no activity method.
     */
    public static final int ACTION_GET_MY_COLLECTION = 6934521;

    @Override
    protected void setListData(Activity mvcActivity, Integer requestCode, Object resultObject) {
        super.setListData(mvcActivity, requestCode, resultObject);
        switch (requestCode) {
            case ACTION_GET_MY_COLLECTION:
                // The service has a method named getAllListData too, but the string is resolved on
                // the activity, which needs its own getAllListData taking a List.
                CommonUtils.invokeActivityMethod(mvcActivity, "getAllListData", new Class[]{List.class}, (List<?>) resultObject);
                break;
        }
    }

    @Override
    protected void setListData(Fragment mvcFragment, Integer requestCode, Object resultObject) {
        // Fragment results get only the base handling, because this service reports to activities
        // only.
        super.setListData(mvcFragment, requestCode, resultObject);
    }

    @Override
    protected void requestResultFail(Activity mvcActivity, Fragment mvcFragment, Integer requestCode, String code, String jsonResult) {
        VLog.e(this, "processResultCode: action=" + requestCode);
        VLog.e(this, "processResultCode: code=" + code);
        VLog.e(this, "processResultCode: jsonResult=" + jsonResult);
        switch (requestCode) {
            // There is no SUCCESS filter here, so every failure code, null included, is forwarded
            // to getAllListFailed.
            case ACTION_GET_MY_COLLECTION:
                CommonUtils.invokeActivityMethod(mvcActivity, "getAllListFailed", new Class[]{String.class}, code);
                break;
        }
    }

    @Override
    protected void onRequestException(Activity mvcActivity, Fragment mvcFragment, Exception e,
                                      Integer requestCode, Object... params) {
        super.onRequestException(mvcActivity, mvcFragment, e, requestCode, params);
        switch (requestCode) {
            case ACTION_GET_MY_COLLECTION:
                CommonUtils.invokeActivityMethod(mvcActivity, "requestGetAllListException", null, null);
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

    public void getAllListData(MyCollectionActivity mvcActivity, int page,int hasSelectActivity,int hasSelectNews) {
        User user = PreferencesUtils.getUser(mvcActivity);
        List<String> reqParams = new ArrayList<String>();
        reqParams.clear();
        // The token is added only for a stored user with a non-empty token.
        if (user != null && !StringHelper.isEmpty(user.getToken())){
            reqParams.add("token=" + user.getToken());
        }
        reqParams.add("page=" + page);
        reqParams.add("page_size=" + 10);
        // Both flags are sent unchanged as integers. For example, page=1, hasSelectActivity=1 and
        // hasSelectNews=0 send page=1, page_size=10, hasSelectActivity=1 and hasSelectNews=0 after
        // the token.
        reqParams.add("hasSelectActivity=" + hasSelectActivity);
        reqParams.add("hasSelectNews=" + hasSelectNews);
        // The results are parsed as ActivityInfo items, even though the endpoint name refers to
        // news.
        requestList(mvcActivity, ACTION_GET_MY_COLLECTION, "ac=news_getMyFavList", ActivityInfo.class,reqParams, null);

    }
}
