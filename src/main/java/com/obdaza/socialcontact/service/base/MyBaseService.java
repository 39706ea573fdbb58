/*
 * Turns a raw server reply into a pass-or-fail answer for the base service and shows a toast for
 * each recognised failure. The reply is read as text and matched against a fixed series of markers
 * in order, so the first marker found decides the message. A session or token error instead clears
 * the stored user and shows a login prompt that cannot be cancelled. The three-argument override
 * ignores the code and delegates to the two-argument check.
 */
package com.obdaza.socialcontact.service.base;

import android.app.Activity;
import android.content.Context;

import com.obdaza.service.BaseService;
import com.obdaza.socialcontact.activity.base.MyBaseActivity;
import com.obdaza.socialcontact.utils.PreferencesUtils;
import com.obdaza.utils.StringHelper;
import com.obdaza.utils.VLog;
import com.obdaza.utils.VolleyErrorHelper;

public class MyBaseService extends BaseService {
    /**
     * The result must be non-null, since toString is called on it, and the activity must be a
     * MyBaseActivity, since the cast comes before any check.
     */
    protected boolean validateResponse(Activity activity, Object result) {
        boolean flag = true;
        String msg = "";
        String jsonData = result.toString();
        MyBaseActivity mvcBaseActivity = (MyBaseActivity) activity;
        // Order matters: a reply holding " Exception : " plus both -101 and 500 gets the 101
        // message because that test comes first. The 404 and 500 tests match those digits anywhere
        // in the text once " Exception : " is present.
        if (jsonData.contains("NetWorkNotConnected")) {
            flag = false;
            msg = "连接服务器失败, 请检查您的网络\n错误码100";
            MyBaseActivity.showToast(activity.getApplicationContext(), msg);
        } else if (jsonData.contains(" Exception : ")
                && jsonData.contains("-101")) {
            flag = false;
            msg = "连接服务器失败, 请检查您的网络\n错误码101";
            MyBaseActivity.showToast(activity.getApplicationContext(), msg);
        } else if (jsonData.contains(" Exception : ")
                && jsonData.contains("-102")) {
            flag = false;
            msg = "访问权限错误, 请稍候再试\n错误码102";
            MyBaseActivity.showToast(activity.getApplicationContext(), msg);
        } else if (jsonData.contains(" Exception : ")
                && jsonData.contains("-103")) {
            flag = false;
            msg = "通讯编译错误, 请稍候再试\n错误码103";
            MyBaseActivity.showToast(activity.getApplicationContext(), msg);
        } else if (jsonData.contains(" Exception : ")
                && jsonData.contains("404")) {
            msg = "访问的方法不存在, 请稍候再试\n错误码404";
            flag = false;
            MyBaseActivity.showToast(activity.getApplicationContext(), msg);
        } else if (jsonData.contains(" Exception : ")
                && jsonData.contains("500")) {
            flag = false;
            msg = "服务器错误, 请稍候再试\n错误码500";
            MyBaseActivity.showToast(activity.getApplicationContext(), msg);
        } else if (jsonData.contains("REQUEST_ERROR")) {
            flag = false;
            msg = "连接服务器失败, 请稍候再试\n错误码104";
            MyBaseActivity.showToast(activity.getApplicationContext(), msg);
        } else if (jsonData.contains("NO_LOGIN")) {
            flag = false;
            msg = "您还没有登录，请重新登录！";
            MyBaseActivity.showToast(activity.getApplicationContext(), msg);
        } else if ("NetWorkNotConnected".contains(jsonData)) {
            flag = false;
            msg = "网络连接异常！";
            MyBaseActivity.showToast(activity.getApplicationContext(), msg);
        } else if (!StringHelper.isEmpty(VolleyErrorHelper
                .getMessage(result, activity))) {
            flag = false;
            msg = VolleyErrorHelper.getMessage(result, activity);
            MyBaseActivity.showToast(activity.getApplicationContext(), msg);
        } else {
            // The session markers are checked only after the VolleyErrorHelper message came back
            // empty. Each one clears the saved user before showing the login prompt and returns at
            // once, skipping the log line and dismissProgress below.
            if (jsonData.contains("PHPSESSID ERROR")) {
                msg = "您的帐号已在其它地方登录,请重新登录";
                PreferencesUtils.clearUser(activity);
                Context mContext = activity;
                mvcBaseActivity
                        .showAlarmAndLogin(activity,
                                "您的帐号已在其它地方登录,请重新登录", mContext)
                        .setCancelable(false);
                MyBaseActivity.showToast(activity.getApplicationContext(), msg);
                return false;
            } else if (jsonData.contains("TOKEN ERROR")) {
                msg = "您的帐号已在其它地方登录,请重新登录";
                PreferencesUtils.clearUser(activity);
                Context mContext = activity;
                mvcBaseActivity
                        .showAlarmAndLogin(activity,
                                "您的帐号已在其它地方登录,请重新登录", mContext)
                        .setCancelable(false);
                MyBaseActivity.showToast(activity.getApplicationContext(), msg);
                return false;
            } else if (jsonData.contains("TOKEN NOT NULL")) {
                msg = "您的帐号已在其它地方登录,请重新登录";
                PreferencesUtils.clearUser(activity);
                Context mContext = activity;
                mvcBaseActivity.showAlarmAndLogin(activity,
                                "您的帐号已在其它地方登录,请重新登录", mContext)
                        .setCancelable(false);
                MyBaseActivity.showToast(activity.getApplicationContext(), msg);
                return false;
            }
        }
        // Every other path, pass or fail, logs the reply and closes the progress display before
        // returning the flag, which stays true only when no marker matched.
        VLog.e(this, "===MyBaseService 验证信息：" + result);
        mvcBaseActivity.dismissProgress();
        return flag;
    }

    /**
     * The code argument is not used; the decision rests on the reply text alone.
     */
    @Override
    public boolean validateResponse(Activity activity, String code, Object result) {
        return validateResponse(activity, result);
    }
}
