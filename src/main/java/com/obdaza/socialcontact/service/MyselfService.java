/*
 * Sends the logout request for the stored user and reports the outcome to MyselfActivity.
 * getMyselfData starts requestList under ACTION_LOGIN_OUT and passes no model class. The overrides
 * route a list result, a JSON result, a failure code or an exception to methods on the activity,
 * which they call by name through reflection. updateUI dismisses the progress indicator after the
 * base update.
 */
package com.obdaza.socialcontact.service;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.obdaza.socialcontact.activity.MyselfActivity;
import com.obdaza.socialcontact.activity.base.MyBaseActivity;
import com.obdaza.socialcontact.model.User;
import com.obdaza.socialcontact.service.base.MyBaseService;
import com.obdaza.socialcontact.utils.PreferencesUtils;
import com.obdaza.utils.CommonUtils;
import com.obdaza.utils.StringHelper;

import java.util.ArrayList;
import java.util.List;

public class MyselfService extends MyBaseService {
    /**
     * Private, because only this class starts the request and matches the callbacks with this
     * code.
     */
    private static final int ACTION_LOGIN_OUT = 60060;

    @Override
    protected void setListData(Activity mvcActivity, Integer requestCode, Object resultObject) {
        super.setListData(mvcActivity, requestCode, resultObject);
        switch (requestCode) {
            case ACTION_LOGIN_OUT:
                // No arguments are passed, so the activity's getData must take none. Any list
                // content is dropped here.
                CommonUtils.invokeActivityMethod(mvcActivity, "getData", null, null);
                break;
        }
    }

    @Override
    protected void setListData(Fragment mvcFragment, Integer requestCode, Object resultObject) {
        super.setListData(mvcFragment, requestCode, resultObject);
    }

    @Override
    protected void setJsonObject(Activity mvcActivity, Fragment mvcFragment, Integer requestCode, String code, String jsonResult) {
        // Unlike the other callbacks, this one does not call the base setJsonObject first. Only
        // the logout code is forwarded, with the server code as the argument.
        switch (requestCode) {
            case ACTION_LOGIN_OUT:
                CommonUtils.invokeActivityMethod(mvcActivity, "getSuccessNoData", new Class[]{String.class}, code);
                break;
        }
    }

    @Override
    protected void requestResultFail(Activity mvcActivity, Fragment mvcFragment, Integer requestCode, String code, String jsonResult) {
        // Nothing is logged and there is no SUCCESS filter, so every failure code, null included,
        // goes to getFailed.
        switch (requestCode) {
            case ACTION_LOGIN_OUT:
                CommonUtils.invokeActivityMethod(mvcActivity, "getFailed", new Class[]{String.class}, code);
                break;
        }
    }

    @Override
    protected void onRequestException(Activity mvcActivity, Fragment mvcFragment, Exception e,
                                      Integer requestCode, Object... params) {
        super.onRequestException(mvcActivity, mvcFragment, e, requestCode, params);
        switch (requestCode) {
            case ACTION_LOGIN_OUT:
                CommonUtils.invokeActivityMethod(mvcActivity, "requestException", null, null);
                break;
        }
    }

    @Override
    protected void updateUI(Activity mvcActivity, Integer action) {
        super.updateUI(mvcActivity, action);
        // Keeps a failed cast to MyBaseActivity, or a failure in dismissProgress, from escaping
        // the UI update.
        try {
            ((MyBaseActivity) mvcActivity).dismissProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getMyselfData(MyselfActivity mvcActivity) {
        User user = PreferencesUtils.getUser(mvcActivity);
        List<String> reqParams = new ArrayList<String>();
        reqParams.clear();
        // With no stored user or an empty token, the request carries no parameters at all.
        if (user != null && !StringHelper.isEmpty(user.getToken())) {
            reqParams.add("token=" + user.getToken());
        }
        // Despite the method name, this posts ac=user_loginout. No model class is passed, and the
        // success handlers above hand the activity no list data.
        requestList(mvcActivity, ACTION_LOGIN_OUT, "ac=user_loginout", null, reqParams, null);
    }
}
