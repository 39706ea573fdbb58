/*
 * Sends the two user-binding requests (loading the enterprises linked to the stored user, and
 * changing one membership) and routes each reply back to the calling activity by naming one of its
 * methods. Each public method builds a list of "key=value" strings from the saved user's token and
 * its own arguments. It passes that list to the base class with a request code. The overridden
 * callbacks then switch on that code to pick the activity method for data, failure or exception,
 * and updateUI closes the progress display.
 */
package com.obdaza.socialcontact.service;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.obdaza.socialcontact.activity.base.MyBaseActivity;
import com.obdaza.socialcontact.activity.user.UserBindingActivity;
import com.obdaza.socialcontact.model.EnterpriseInfo;
import com.obdaza.socialcontact.model.User;
import com.obdaza.socialcontact.service.base.MyBaseService;
import com.obdaza.socialcontact.utils.PreferencesUtils;
import com.obdaza.utils.CommonUtils;
import com.obdaza.utils.StringHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户绑定
 */
public class UserBindingService extends MyBaseService {
    /**
     * Request codes that tag each call so the shared callbacks below can tell the two requests
     * apart; the switches rely on the two values being different.
     */
    public static final int ACTION_GET_USER_BINDING = 666213;
    public static final int ACTION_CANCLE_ENTERPRISE = 664213;//取消关联企业

    @Override
    protected void setListData(Activity mvcForActivity, Integer action,
                               Object listData) {
        super.setListData(mvcForActivity, action, listData);
        // Only list results under ACTION_GET_USER_BINDING are forwarded; any other code passes
        // through after the base class has handled it.
        switch (action) {
            case ACTION_GET_USER_BINDING:
                // Hands the parsed list to the activity method found by the name getData and a
                // single List parameter, so the activity needs that exact signature.
                CommonUtils.invokeActivityMethod(mvcForActivity, "getData",
                        new Class[]{List.class}, listData);
                break;
        }
    }

    @Override
    protected void setJsonObject(Activity mvcForActivity, Fragment mvcForFragment, Integer action,
                                 String result, String msg) {
        super.setJsonObject(mvcForActivity,mvcForFragment, action, result, msg);
        switch (action) {
            case ACTION_CANCLE_ENTERPRISE:
                // Any result other than the literal "SUCCESS", null included, makes the activity's
                // no-argument getData1 run; a "SUCCESS" result triggers nothing here.
                if (!"SUCCESS".equals(result)) {
                    CommonUtils.invokeActivityMethod(mvcForActivity, "getData1",
                            null, null);
                }
                break;
        }

    }

    @Override
    protected void requestResultFail(Activity mvcActivity,Fragment mvcForFragment, Integer action,
                                     String msg,String originalMsg) {
        switch (action) {
            case ACTION_GET_USER_BINDING:
                // For the enterprise list, getFailed(String) gets the message only when it is not
                // "SUCCESS"; the cancel request always forwards the message to getFailed1.
                if (!"SUCCESS".equals(msg)) {
                    CommonUtils.invokeActivityMethod(mvcActivity, "getFailed",
                            new Class[]{String.class}, msg);
                }
                break;
            case ACTION_CANCLE_ENTERPRISE:
                CommonUtils.invokeActivityMethod(mvcActivity, "getFailed1",
                        new Class[]{String.class}, msg);
                break;
        }
    }

    @Override
    protected void onRequestException(Activity mvcForActivity,Fragment mvcForFragment, Exception e,
                                      Integer action, Object... params) {
        // Each request code has its own no-argument exception handler on the activity,
        // requestException or requestException1; other codes are ignored.
        switch (action) {
            case ACTION_GET_USER_BINDING:
                CommonUtils.invokeActivityMethod(mvcForActivity,
                        "requestException", null,null);
                break;
            case ACTION_CANCLE_ENTERPRISE:
                CommonUtils.invokeActivityMethod(mvcForActivity, "requestException1",
                        null,null);
                break;
        }

    }

    @Override
    protected void updateUI(Activity mvcForActivity, Integer action) {
        super.updateUI(mvcForActivity, action);
        // The cast sits inside the try, so an activity that is not a MyBaseActivity only prints a
        // stack trace instead of breaking the update.
        try {
            ((MyBaseActivity) mvcForActivity).dismissProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取用户关联企业
     *
     */
    public void getEnterpriseData(UserBindingActivity mvcActivity) {
        User user = PreferencesUtils.getUser(mvcActivity);
        List<String> reqParams = new ArrayList<String>();
        reqParams.clear();
        // The token is sent only when a user is stored and its token is non-empty; otherwise the
        // request goes out with an empty parameter list.
        if (user != null && !StringHelper.isEmpty(user.getToken())) {
            reqParams.add("token=" + user.getToken());
        }
        // EnterpriseInfo is the element class used for the reply list, which comes back through
        // setListData under ACTION_GET_USER_BINDING.
        requestList(mvcActivity, ACTION_GET_USER_BINDING,
                "ac=serviceApp_getUserCompanyInfo", EnterpriseInfo.class,
                reqParams, null);
    }

    /**
     * 取消关联
     *
     */
    public void cancleEnterprise(UserBindingActivity mvcActivity, int id,
                                 int type, int action){
        User user = PreferencesUtils.getUser(mvcActivity);
        List<String> reqParams = new ArrayList<String>();
        reqParams.clear();
        if (user != null && !StringHelper.isEmpty(user.getToken())) {
            reqParams.add("token=" + user.getToken());
        }
        // The id, type and action parameters are always sent, after the token when there is one.
        // For token abc, id 5, type 1 and action 2 the list is token=abc, id=5, type=1, action=2.
        // The action argument is a server parameter, separate from the ACTION_CANCLE_ENTERPRISE
        // request code.
        reqParams.add("id=" + id);
        reqParams.add("type=" + type);
        reqParams.add("action=" + action);
        // No element class is given; the outcome is acted on in setJsonObject, requestResultFail
        // and onRequestException under ACTION_CANCLE_ENTERPRISE.
        requestList(mvcActivity, ACTION_CANCLE_ENTERPRISE,
                "ac=serviceApp_companyMemberManage", null, reqParams, null);
    }
}
