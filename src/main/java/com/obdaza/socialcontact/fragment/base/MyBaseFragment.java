/*
 * Provides a shared base for the app's fragments: dialog and toast helpers, progress-dialog
 * handling, spinner setup, and the flow for network requests. A subclass starts a request through
 * request(action, params). That call builds a listener and passes it to onRequestStart, where the
 * subclass typically calls doGet or doPost. Each response goes through validateResponse, and
 * onRequestEnd receives it only if validation passes; network-level failures go to
 * onRequestException instead. Becoming visible to the user triggers the subclass's asyncLoad.
 */
package com.obdaza.socialcontact.fragment.base;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.obdaza.fragment.base.BaseFragment;
import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.activity.LoginActivity;
import com.obdaza.socialcontact.activity.base.MyBaseActivity;
import com.obdaza.socialcontact.utils.AppManager;
import com.obdaza.socialcontact.utils.DialogUtil;
import com.obdaza.socialcontact.utils.PreferencesUtils;
import com.obdaza.socialcontact.utils.ProgressDialogUtils;
import com.obdaza.socialcontact.utils.ToastManager;
import com.obdaza.utils.StringHelper;
import com.obdaza.utils.VLog;
import com.obdaza.utils.VolleyErrorHelper;
import com.obdaza.volley.HttpRequest;
import com.obdaza.volley.RequestResultListeners;

import java.util.List;

public abstract class MyBaseFragment extends BaseFragment {
    /**
     * Updated on every setUserVisibleHint call, so subclasses can check whether the fragment is
     * currently shown to the user.
     */
    protected boolean isVisible;
    private View view;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    public void setTitleBar(String mTitle){
        try {
            // Looks the title view up in the host activity rather than in this fragment's view, so
            // it only works when the activity's layout contains it. A missing activity or view
            // throws, and the exception is caught and printed instead of crashing.
            TextView tv_title_center = (TextView) getActivity().findViewById(R.id.tv_title_center);
            tv_title_center.setText(mTitle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 基础弹出框
    protected Dialog showAlarm(final Context context, String msg) {
        // Hides the cancel button and the divider between the buttons, which leaves a
        // single-button dialog with a fixed title.
        final Dialog dialog = DialogUtil.getDialog(context, "温馨提示", msg);
        dialog.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
        dialog.findViewById(R.id.line_in_btns).setVisibility(View.GONE);
        dialog.show();
        return dialog;
    }

    // 基础弹出框
    protected Dialog showAlarm(final Context context, String title, String msg) {
        final Dialog dialog = DialogUtil.getDialog(context, title, msg);
        dialog.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
        dialog.findViewById(R.id.line_in_btns).setVisibility(View.GONE);
        dialog.show();
        return dialog;
    }

    // 基础弹出框
    protected Dialog showAlarm(final Context context, String title, String msg, boolean isShowCancelBtn) {
        final Dialog dialog = DialogUtil.getDialog(context, title, msg);
        // When true, the cancel button is shown and wired to just dismiss the dialog. When false,
        // the layout matches the two overloads above.
        if (isShowCancelBtn) {
            dialog.findViewById(R.id.btn_cancel).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.findViewById(R.id.line_in_btns).setVisibility(View.VISIBLE);
        } else {
            dialog.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
            dialog.findViewById(R.id.line_in_btns).setVisibility(View.GONE);
        }
        dialog.show();
        return dialog;
    }
    @Override
    protected void showToast(Context context, String msg) {
        // getActivity() can be null once the fragment is detached, so a null context silently
        // skips the toast.
        if (context != null) {
            ToastManager.show(context, msg);
        }
    }

    protected void showToast(Context context, int res_id) {

        if (context != null) {
            ToastManager.show(context, context.getString(res_id));
        }
    }

    public void judgeToken(Fragment fragment, String result) {

        // Uses exact equality, unlike validateResponse, which uses substring checks. The login
        // screen is started before the current and other activities are finished, while the
        // fragment's activity still exists to launch it.
        if ("TOKEN ERROR".equals(result) || "TOKEN NOT NULL".equals(result)) {
            // 结束当前activity
            startActivity(new Intent(fragment.getActivity(), LoginActivity.class));
            AppManager.getAppManager().finishActivity(fragment.getActivity());
            AppManager.getAppManager().finishNotCurrentActivity(fragment.getActivity());

        }
    }

    public ArrayAdapter initSpinner(Context mContext, Spinner spinner, List<String> list) {

        // Uses the platform's standard spinner item and dropdown layouts. The adapter is returned
        // so the caller can refresh it when the list changes.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        return adapter;

    }

    @Override
    protected void changeView(View viewToShow, View viewToHidden) {
        viewToShow.setVisibility(View.VISIBLE);
        viewToHidden.setVisibility(View.GONE);

    }

    public Dialog showProgress(Context context){
        return showProgress(context,"正在加载...");
    }
    protected Dialog showProgress(Context context, String msg) {
        return showProgress(context,msg,true);
    }
    protected Dialog showProgress(Context context, String msg,boolean mCancelable) {
        // Reuses the current dialog while it is showing, so repeated calls produce one dialog
        // instead of stacking several. A new one is created only when none exists or the old one
        // was closed.
        if(mProgressDialog==null||!mProgressDialog.isShowing()){
            mProgressDialog = ProgressDialogUtils.getProgressDialog(context, "", msg,mCancelable);
            mProgressDialog.show();
        }
        return mProgressDialog;
    }

    public void dismissProgress(ProgressDialog mPDialog) {

        // Dismisses only the dialog it is given and leaves mProgressDialog untouched. The
        // no-argument overload below also clears the field so the next showProgress creates a
        // fresh dialog.
        if(mPDialog!=null&& mPDialog.isShowing() ){
            mPDialog.dismiss();
        }
    }
    public void dismissProgress(){
        if(this.mProgressDialog!=null&&this.mProgressDialog.isShowing()) {
            this.mProgressDialog.dismiss();
            this.mProgressDialog=null;
        }
    }
    public void setNoDatasTip(View view,String text){

        // Does nothing when the view is null or the text is empty, and also when the given view
        // has no tv_notice child.
        if (view != null && !StringHelper.isEmpty(text)) {
            TextView tv_notice = (TextView) view.findViewById(R.id.tv_notice);
            if(tv_notice!=null){
                tv_notice.setText(text);
            }

        }
    }
    protected boolean validateResponse(Activity context, Object jsonData) {
        // Every check below works on the string form of the response, so both plain strings and
        // error objects can be passed in.
        String result=jsonData.toString();
        boolean isValid = true;
        String msg = null;
        // The host activity must be a MyBaseActivity, otherwise this cast throws
        // ClassCastException. The activity is used to dismiss its progress dialog and to show the
        // re-login alert.
        MyBaseActivity bActivity = (MyBaseActivity) context;
        if (result.contains("NetWorkNotConnected")) {
            isValid = false;
            msg = "连接服务器失败, 请检查您的网络\n错误码100";
            MyBaseActivity.showToast(context.getApplicationContext(), msg);
        } else if (result.contains(" Exception : ") && result.contains("-101")) {
            isValid = false;
            msg = "连接服务器失败, 请检查您的网络\n错误码101";
            MyBaseActivity.showToast(context.getApplicationContext(), msg);
        } else if (result.contains(" Exception : ") && result.contains("-102")) {
            isValid = false;
            msg = "访问权限错误, 请稍候再试\n错误码102";
            MyBaseActivity.showToast(context.getApplicationContext(), msg);
        } else if (result.contains(" Exception : ") && result.contains("-103")) {
            isValid = false;
            msg = "通讯编译错误, 请稍候再试\n错误码103";
            MyBaseActivity.showToast(context.getApplicationContext(), msg);
        } else if (result.contains(" Exception : ") && result.contains("404")) {
            isValid = false;
            msg = "访问的方法不存在, 请稍候再试\n错误码404";
            MyBaseActivity.showToast(context.getApplicationContext(), msg);
        } else if (result.contains(" Exception : ") && result.contains("500")) {
            isValid = false;
            msg = "服务器错误, 请稍候再试\n错误码500";
            MyBaseActivity.showToast(context.getApplicationContext(), msg);
        } else if (result.contains("REQUEST_ERROR")) {
            isValid = false;
            msg = "连接服务器失败, 请稍候再试\n错误码104";
            MyBaseActivity.showToast(context.getApplicationContext(), msg);
        } else if (result.contains("NO_LOGIN")) {
            isValid = false;
            msg = "您还没有登录，请重新登录！";
            MyBaseActivity.showToast(context.getApplicationContext(), msg);
        } else if ("NetWorkNotConnected".contains(result)) {
            isValid = false;
            msg = "网络连接异常！";
            MyBaseActivity.showToast(context.getApplicationContext(), msg);
        }else if(!StringHelper.isEmpty(VolleyErrorHelper.getMessage(jsonData,context))){
            isValid = false;
            msg = VolleyErrorHelper.getMessage(jsonData,context);
            MyBaseActivity.showToast(context.getApplicationContext(), msg);

        }else if (result.contains("PHPSESSID ERROR")) {
            // The three session branches clear the stored user, show a non-cancelable alert that
            // leads to login, and return false at once. They therefore skip the log line and the
            // progress dismissal at the end of the method.
            msg = "您的帐号已在其它地方登录,请重新登录";
            PreferencesUtils.clearUser(context);
            bActivity.showAlarmAndLogin(context,"您的帐号已在其它地方登录,请重新登录",context).setCancelable(false);
            MyBaseActivity.showToast(context.getApplicationContext(), msg);

            return false;
        }else if (result.contains("TOKEN ERROR")) {
            msg = "您的帐号已在其它地方登录,请重新登录";
            PreferencesUtils.clearUser(context);
            bActivity.showAlarmAndLogin(context,"您的帐号已在其它地方登录,请重新登录",context).setCancelable(false);
            MyBaseActivity.showToast(context.getApplicationContext(), msg);
            return false;
        }else if (result.contains("TOKEN NOT NULL")) {
            msg = "您的帐号已在其它地方登录,请重新登录";
            PreferencesUtils.clearUser(context);
            bActivity.showAlarmAndLogin(context,"您的帐号已在其它地方登录,请重新登录",context).setCancelable(false);
            MyBaseActivity.showToast(context.getApplicationContext(), msg);
            return false;
        }

        // Reached for all non-session outcomes, valid or not. The activity's progress dialog is
        // closed whether or not the response passed.
        VLog.e(this, "===MyBaseService 验证信息：" + result);
        bActivity.dismissProgress();
        return isValid;
    }
    /**
     * The action code and params are carried through to every callback, so one subclass can tell
     * its requests apart in onRequestEnd and onRequestException.
     */
    public void request(final int action,final Object... params) {

        try {
            RequestResultListeners listeners = new RequestResultListeners() {
                @Override
                public void onResponse(Object response) {
                    try {
                        boolean isSuccess=validateResponse(getActivity(), response);
                        // A response that fails validation has already produced a toast or alert
                        // inside validateResponse, so onRequestEnd is skipped for it.
                        if(isSuccess){
                            onRequestEnd(action, response, params);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        VLog.e("测试","onResponse----"+e.getMessage());
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        // Connection, network, server, auth-failure and timeout errors all go to
                        // onRequestException, which by default runs validateResponse on the error.
                        if (error instanceof NoConnectionError || error instanceof NetworkError) {
                            VLog.e(this, "===MyBaseFragment request onErrorResponse 无法连接到服务器！");
                            onRequestException(action, error, params);
                        } else if (error instanceof ServerError || error instanceof AuthFailureError) {
                            VLog.e(this, "===MyBaseFragment request onErrorResponse 服务器异常！");
                            onRequestException(action, error, params);
                        } else if (error instanceof TimeoutError) {
                            VLog.e(this, "===MyBaseFragment request onErrorResponse 连接超时！");
                            onRequestException(action, error, params);
                        } else {
                            VLog.e(this, "===MyBaseFragment request onErrorResponse error.toString()----" + error.toString());
                            // Any other error type is delivered to onRequestEnd as its toString()
                            // text, so onRequestEnd can receive an error description instead of a
                            // response body.
                            onRequestEnd(action, error.toString(), params);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        VLog.e("测试","onErrorResponse----"+e.getMessage());
                    }

                }
            };
            // The base onRequestStart is empty, so no request is sent unless a subclass overrides
            // it and passes this listener to doGet, doPost or one of the setRequest helpers.
            onRequestStart(action, listeners, params);
        } catch (Exception e) {
            // An exception thrown while starting is reported with the plain string "Exception" as
            // data, which then goes through the default validateResponse path.
            onRequestException(action, "Exception", params);
            e.printStackTrace();
        }

    }

    public void doGet(Activity context, String ac, Object data, List<String> list) {
        // The data argument must be the RequestResultListeners built in request(). Any other type
        // fails the cast with ClassCastException.
        HttpRequest.getIntance().doGetResultString(context, ac, list, (RequestResultListeners) data);
    }

    public void doPost(Activity context, String ac, Object data, List<String> list) {
        HttpRequest.getIntance().doPostResultString(context, ac, list, (RequestResultListeners) data);
    }

    @Override
    public void onRequestStart(int action, Object data, Object... params) throws Exception {
    }

    @Override
    public void onRequestEnd(int action, Object data, Object... params) throws Exception {

    }

    @Override
    public void onRequestException(int action, Object data, Object... params) {
        // Reuses the response checks so network failures raise the same toasts and dismiss the
        // activity's progress dialog. Subclasses that override this lose that unless they call
        // super.
        validateResponse(getActivity(), data);
    }

    /**
     * Optional host override used only by the GET helpers below. The POST helpers always use
     * HttpRequest's own target.
     */
    private String hostUrl;

    public String getHostUrl() {
        return hostUrl;
    }

    public void setHostUrl(String hostUrl) {
        this.hostUrl = hostUrl;
    }

    protected void setRequestWithParamsResult(Context context, List<String> reqParams, String ac, RequestResultListeners listeners) throws Exception {

        // A null or empty hostUrl falls back to the overload without a host.
        if (!StringHelper.isEmpty(hostUrl)) {
            HttpRequest.getIntance().doGetWithParams(context, hostUrl, reqParams, ac, listeners);
        } else {
            HttpRequest.getIntance().doGetWithParams(context, reqParams, ac, listeners);
        }
    }

    protected void setRequestWithNoParamsResult(Context context, String ac, RequestResultListeners listeners) throws Exception {

        if (!StringHelper.isEmpty(hostUrl)) {
            HttpRequest.getIntance().doGetWithNoParam(context, hostUrl, ac, listeners);
        } else {
            HttpRequest.getIntance().doGetWithNoParam(context, ac, listeners);
        }
    }

    protected void setRequestPostWithParamsResult(Context context, String ac, List<String> params, RequestResultListeners listeners)
            throws Exception {
        HttpRequest.getIntance().doPostResultString(context, ac, params, listeners);
    }

    protected void setRequestPostWithParamsResult(Context context, String ac, RequestResultListeners listeners) throws Exception {
        // Sends the POST with null in place of a parameter list.
        HttpRequest.getIntance().doPostResultString(context, ac, null, listeners);
    }
    public Dialog showAlarmAndLogin(final Context context, String msg, final Activity activity) {
        final Dialog dialog = DialogUtil.getDialog(context, "温馨提示", msg);
        dialog.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
        // Hides the cancel button and the view_position element, so only the confirm button
        // remains.
        dialog.findViewById(R.id.view_position).setVisibility(View.GONE);
        TextView sureBtn = (TextView) dialog.findViewById(R.id.btn_sure);
        sureBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Confirming starts the login screen from this fragment, so the fragment must
                // still be attached. It then finishes every activity AppManager tracks, which
                // leaves login as the only screen.
                dialog.dismiss();
                Intent intent = new Intent(activity,LoginActivity.class);
                startActivity(intent);
                VLog.i(this, "activity="+activity.getClass().getName());
                VLog.i(this, "------------activityStack.size="+AppManager.getAppManager().getStacks().size());
                AppManager.getAppManager().finishAllActivity();
            }
        });
        dialog.show();
        return dialog;
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reads the hint back after super has stored it. Each change to visible calls onVisible
        // again, so asyncLoad can run many times over the fragment's life. In a pager, this can be
        // called before onCreateView, so asyncLoad should not assume the views exist.
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    protected void onVisible() {
        // Subclasses that override onVisible without calling super stop the automatic asyncLoad.
        asyncLoad();
    }

    protected void onInvisible() {
    }


    /**
     * Called on every switch to visible, so implementations must tolerate repeated calls, for
     * example by guarding against reloading.
     */
    protected abstract void asyncLoad();
}
