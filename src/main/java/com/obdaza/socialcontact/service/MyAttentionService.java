/*
 * Fetches one page of the followed-enterprise list for the stored user and reports the outcome to
 * the activity that asked. getEnterpriseData builds the query and starts requestList under
 * ACTION_GET_MY_ATTENTION. The overridden callbacks switch on that same code and pass the parsed
 * list, the failure code or an exception notice to methods on the activity, which they call by
 * name through reflection. updateUI then closes the activity's progress indicator.
 */
package com.obdaza.socialcontact.service;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.obdaza.socialcontact.activity.base.MyBaseActivity;
import com.obdaza.socialcontact.activity.user.MyAttentionActivity;
import com.obdaza.socialcontact.model.EnterpriseInfo;
import com.obdaza.socialcontact.model.User;
import com.obdaza.socialcontact.service.base.MyBaseService;
import com.obdaza.socialcontact.utils.PreferencesUtils;
import com.obdaza.utils.CommonUtils;
import com.obdaza.utils.StringHelper;
import com.obdaza.utils.VLog;

import java.util.ArrayList;
import java.util.List;

public class MyAttentionService extends MyBaseService {
    /**
     * Request code given to requestList and matched in every switch below. If the request and the
     * switches disagree, no activity method is called for the result.
     */
    public static final int ACTION_GET_MY_ATTENTION = 0xA8D0;

    @Override
    protected void setListData(Activity mvcActivity, Integer requestCode, Object resultObject) {
        super.setListData(mvcActivity, requestCode, resultObject);
        switch (requestCode) {
            case ACTION_GET_MY_ATTENTION:
                // The activity method is named only by a string, so renaming getData in the
                // activity is not caught at compile time. resultObject is cast to List to match
                // the declared List parameter type.
                CommonUtils.invokeActivityMethod(mvcActivity, "getData", new Class[]{List.class}, (List<?>) resultObject);
                break;
        }
    }

    @Override
    protected void setListData(Fragment mvcFragment, Integer requestCode, Object resultObject) {
        super.setListData(mvcFragment, requestCode, resultObject);
    }

    @Override
    protected void requestResultFail(Activity mvcActivity, Fragment mvcFragment, Integer requestCode, String code, String jsonResult) {
        VLog.e(this, "processResultCode: action=" + requestCode);
        VLog.e(this, "processResultCode: code=" + code);
        VLog.e(this, "processResultCode: jsonResult=" + jsonResult);
        switch (requestCode) {
            case ACTION_GET_MY_ATTENTION:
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
            case ACTION_GET_MY_ATTENTION:
                CommonUtils.invokeActivityMethod(mvcActivity, "requestException", null, null);
                break;
        }
    }

    @Override
    protected void updateUI(Activity mvcActivity, Integer action) {
        super.updateUI(mvcActivity, action);
        // The cast fails for activities that do not extend MyBaseActivity. Catching here keeps
        // that failure, or one from dismissProgress, from escaping the UI update.
        try {
            ((MyBaseActivity) mvcActivity).dismissProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getEnterpriseData(MyAttentionActivity mvcActivity, int page) {
        User user = PreferencesUtils.getUser(mvcActivity);
        List<String> reqParams = new ArrayList<String>();
        reqParams.clear();
        // The token is sent only when a user is stored and the token is non-empty. Otherwise the
        // request goes out with just the paging parameters.
        if (user != null && !StringHelper.isEmpty(user.getToken())) {
            reqParams.add("token=" + user.getToken());
        }
        reqParams.add("page=" + page);
        // Page size is fixed at 10. For example, page 3 sends token=…, page=3 and page_size=10.
        reqParams.add("page_size=" + 10);
        // The result is parsed as EnterpriseInfo items, and that list later reaches getData
        // through setListData.
        requestList(mvcActivity, ACTION_GET_MY_ATTENTION, "ac=enterprise_getMyFocusList", EnterpriseInfo.class, reqParams, null);
    }
}
