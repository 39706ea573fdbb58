/*
 * Saves edits to the stored user's profile: getMyselfData posts only the fields that were filled
 * in, and the callbacks keyed on ACTION_USER_SAVE hand the outcome to the activity. The reply text
 * goes to the activity's getCodeNoData(String) and a request exception goes to its
 * requestException(). After the base class update, updateUI closes the progress display.
 */
package com.obdaza.socialcontact.service;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.obdaza.socialcontact.activity.base.MyBaseActivity;
import com.obdaza.socialcontact.activity.user.UserPersonalRecordActivity;
import com.obdaza.socialcontact.model.User;
import com.obdaza.socialcontact.service.base.MyBaseService;
import com.obdaza.socialcontact.utils.PreferencesUtils;
import com.obdaza.utils.CommonUtils;
import com.obdaza.utils.StringHelper;

import java.util.ArrayList;
import java.util.List;

public class UserPersonalRecordService extends MyBaseService {
    /**
     * Private request code; each callback below acts only on this value.
     */
    private static final int ACTION_USER_SAVE = 66036;

    @Override
    protected void setJsonForPost(Activity mvcForActivity, Integer action,
                                  String result, String msg) {
        // The base class is not called here; the result string is passed to the activity's
        // getCodeNoData(String) whatever its value.
        switch (action) {
            case ACTION_USER_SAVE:
                CommonUtils.invokeActivityMethod(mvcForActivity,
                        "getCodeNoData", new Class[]{String.class}, result);
                break;
        }
    }

    @Override
    protected void onRequestException(Activity mvcForActivity,Fragment mvcForFragment, Exception e,
                                      Integer action, Object... params) {
        // The base class handles the exception first, then the activity's no-argument
        // requestException runs.
        super.onRequestException(mvcForActivity,mvcForFragment, e, action, params);
        switch (action) {
            case ACTION_USER_SAVE:
                CommonUtils.invokeActivityMethod(mvcForActivity, "requestException",
                        null,null);
                break;
        }
    }

    @Override
    protected void updateUI(Activity mvcForActivity, Integer action) {
        super.updateUI(mvcForActivity, action);
        // The cast sits inside the try, so a non-MyBaseActivity only prints a stack trace.
        try {
            ((MyBaseActivity) mvcForActivity).dismissProgress();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改个人资料
     *
     */
    public void getMyselfData(UserPersonalRecordActivity mvcActivity,
                              String photoLarge, String photoSmall, int gender, String trueName,
                              String nickName, String introduce, String area) {
        User user = PreferencesUtils.getUser(mvcActivity);
        List<String> reqParams = new ArrayList<String>();
        reqParams.clear();
        // With no stored user, no parameters are added at all, not even the edited fields, and the
        // post is still sent.
        if (user != null) {
            if (!StringHelper.isEmpty(user.getToken())) {
                reqParams.add("token=" + user.getToken());
            }
            // Each text field is sent only when non-empty, so a blank field is left out rather
            // than sent empty. With gender 0, nickName x and the other text fields empty, the list
            // is the token, gender=0 and nickName=x.
            if (!StringHelper.isEmpty(photoLarge)) {
                reqParams.add("photoLarge=" + photoLarge);
            }
            if (!StringHelper.isEmpty(photoSmall)) {
                reqParams.add("photoSmall=" + photoSmall);
            }
            // A gender of -1 keeps gender out of the request; any other value, 0 included, is
            // sent.
            if (-1 != gender) {
                reqParams.add("gender=" + gender);
            }
            if (!StringHelper.isEmpty(trueName)) {
                reqParams.add("trueName=" + trueName);
            }
            if (!StringHelper.isEmpty(nickName)) {
                reqParams.add("nickName=" + nickName);
            }
            if (!StringHelper.isEmpty(introduce)) {
                reqParams.add("introduce=" + introduce);
            }
            if (!StringHelper.isEmpty(area)) {
                reqParams.add("area=" + area);
            }
        }
        // Values are joined to their keys as given, with no encoding in this method; the reply
        // returns through setJsonForPost under ACTION_USER_SAVE.
        requestPost(mvcActivity, ACTION_USER_SAVE, "ac=member_saveMyInfo",
                reqParams);
    }

}
