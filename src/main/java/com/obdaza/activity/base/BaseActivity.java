/*
 * Base activity that stores itself as mContext in onCreate and gives subclasses shared helpers: a
 * back button wired to AppManager, a show/hide swap for two views, cancelling chat notifications
 * and Volley GET requests through HttpRequest. Request results reach a subclass only when it
 * overrides onRequestEnd. Both request helpers call onRequestEnd from their response and error
 * callbacks, passing the action code they were given. The MyOnTaskHandlerListener hooks are empty
 * here, so a subclass that does not override them ignores every result.
 */
package com.obdaza.activity.base;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import com.android.volley.VolleyError;
import com.obdaza.socialcontact.utils.AppManager;
import com.obdaza.volley.HttpRequest;
import com.obdaza.volley.MyOnTaskHandlerListener;
import com.obdaza.volley.RequestResultListeners;

import java.util.List;

/**
 * activity基类
 */
public class BaseActivity extends ConnectionActivity implements
        MyOnTaskHandlerListener {
    /**
     * Set to this activity in onCreate, so it is still null in any code that runs before
     * super.onCreate.
     */
    protected Context mContext;
    protected static final int ACTIVITY_FOR_RESULT_REQUEST_CODE = 14550;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    /**
     * 显示返回按钮并关闭当前页
     *
     * @param context
     * @param resId   返回按钮id
     */
    protected void showBackBtn(Activity context, int resId) {
        // The button is looked up in the given activity's layout, which need not be this one; if
        // the id is not found, nothing is shown or wired.
        ImageButton bt_return = (ImageButton) context.findViewById(resId);
        if (bt_return != null) {// 存在才能使用
            bt_return.setVisibility(View.VISIBLE);
            // 单击关闭
            bt_return.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppManager.getAppManager().finishActivity();
                }
            });
        }
    }

    /**
     * 在onClick中修改view显示样式的方法（本质是show2hidden）
     *
     * @param viewToShow
     * @param viewToHidden
     */
    protected void changeView(View viewToShow, View viewToHidden) {
        viewToShow.setVisibility(View.VISIBLE);
        viewToHidden.setVisibility(View.GONE);

    }

    /**
     * 用于与xml中android:onClick="refresh"属性配合进行刷新界面的操作
     *
     * @param v
     */
    public void refresh(View v) {

    }

    /**
     * The GET runs asynchronously, so the returned string never carries the response. It stays
     * empty unless starting the request throws, and then it holds getRequestExceptionMsg's
     * message. The params list is passed to onRequestEnd as a single vararg, so a subclass finds
     * it at params[0].
     */
    protected String setRequestWithParamsResult(Context context, final int action, final List<String> reqParams, String ac) {
        String result = "";
        try {
            HttpRequest.getIntance().doGetWithParams(context, reqParams, ac, new RequestResultListeners<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        onRequestEnd(action, response, reqParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        // Failures also arrive through onRequestEnd, not onRequestException, with
                        // the error's toString text as data. A handler must tell errors from
                        // responses by their content.
                        onRequestEnd(action, error.toString(), reqParams);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            result = getRequestExceptionMsg(e);
            e.printStackTrace();
        }
        return result;
    }

    protected String setRequestWithNoParamsResult(Context context, final int action, String ac) {
        String result = "";
        try {
            HttpRequest.getIntance().doGetWithNoParam(context, ac, new RequestResultListeners<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        // A bare null for the Object... parameter is taken as the array itself, so
                        // params is null in onRequestEnd rather than an array holding null.
                        onRequestEnd(action, response, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        onRequestEnd(action, error.toString(), null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            result = getRequestExceptionMsg(e);
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onRequestStart(int action, Object data, Object... params) throws Exception {

    }

    @Override
    public void onRequestEnd(int action, Object data, Object... params) throws Exception {

    }

    @Override
    public void onRequestException(int action, Object data, Object... params) {

    }

    protected void clearChatNotification(int notificationId) {
        NotificationManager notiManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        notiManager.cancel(notificationId);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
