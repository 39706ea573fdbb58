/*
 * Fetches one page of enterprises of a given type and reports the result to SocialActivity.
 * getEnterpriseData builds the query and starts requestList under ACTION_ENTERPRISE. The
 * overridden callbacks switch on that code and pass the parsed list, the failure code or an
 * exception notice to methods on the activity, which they call by name through reflection.
 * updateUI closes the progress indicator after the base update.
 */
package com.obdaza.socialcontact.service;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.obdaza.socialcontact.activity.base.MyBaseActivity;
import com.obdaza.socialcontact.activity.enterprise.SocialActivity;
import com.obdaza.socialcontact.model.EnterpriseInfo;
import com.obdaza.socialcontact.model.User;
import com.obdaza.socialcontact.service.base.MyBaseService;
import com.obdaza.socialcontact.utils.PreferencesUtils;
import com.obdaza.utils.CommonUtils;
import com.obdaza.utils.StringHelper;
import com.obdaza.utils.VLog;

import java.util.ArrayList;
import java.util.List;

public class SocialService extends MyBaseService {
    /**
     * Request code shared by the request and the switches below. They must hold the same value, or
     * the callbacks reach no activity method.
     */
    public static final int ACTION_ENTERPRISE = 40016;

    @Override
    protected void setListData(Activity mvcActivity, Integer requestCode, Object resultObject) {
        super.setListData(mvcActivity, requestCode, resultObject);
        switch (requestCode) {
            case ACTION_ENTERPRISE:
                // The method name is only a string, so renaming getData in the activity is not
                // caught at compile time. The result is cast to List to match the declared List
                // parameter.
                CommonUtils.invokeActivityMethod(mvcActivity, "getData", new Class[]{List.class}, (List<?>) resultObject);
                break;
        }
    }

    @Override
    protected void setListData(Fragment mvcFragment, Integer requestCode, Object resultObject) {
        // Fragment results get only the base handling, because this service reports to
        // SocialActivity alone.
        super.setListData(mvcFragment, requestCode, resultObject);
    }

    @Override
    protected void requestResultFail(Activity mvcActivity, Fragment mvcFragment, Integer requestCode, String code, String jsonResult) {
        VLog.e(this, "processResultCode: action=" + requestCode);
        VLog.e(this, "processResultCode: code=" + code);
        VLog.e(this, "processResultCode: jsonResult=" + jsonResult);
        switch (requestCode) {
            case ACTION_ENTERPRISE:
                // A failure that carries the code SUCCESS is not passed on. Any other code, null
                // included, reaches getFailes.
                if (!"SUCCESS".equals(code)) {
                    CommonUtils.invokeActivityMethod(mvcActivity, "getFailes", new Class[]{String.class}, code);
                }
                break;
        }
    }

    @Override
    protected void onRequestException(Activity mvcActivity, Fragment mvcFragment, Exception e,
                                      Integer requestCode, Object... params) {
        super.onRequestException(mvcActivity, mvcFragment, e, requestCode, params);
        switch (requestCode) {
            case ACTION_ENTERPRISE:
                // The activity gets no details, because the exception goes only to the base class
                // above.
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

    public void getEnterpriseData(SocialActivity mvcActivity, int type, int page) {
        User user = PreferencesUtils.getUser(mvcActivity);
        List<String> reqParams = new ArrayList<String>();
        reqParams.clear();
        // The token is included only when a user is stored and the token is non-empty.
        if (user != null && !StringHelper.isEmpty(user.getToken())) {
            reqParams.add("token=" + user.getToken());
        }
        reqParams.add("type=" + type);
        reqParams.add("page=" + page);
        // type and page are sent unchanged, with the page size fixed at 10. For example, type=2
        // and page=1 send type=2, page=1 and page_size=10.
        reqParams.add("page_size=" + 10);
        // The results are parsed as EnterpriseInfo items from ac=serviceApp_getCompany.
        requestList(mvcActivity, ACTION_ENTERPRISE, "ac=serviceApp_getCompany", EnterpriseInfo.class, reqParams, null);
    }
}
