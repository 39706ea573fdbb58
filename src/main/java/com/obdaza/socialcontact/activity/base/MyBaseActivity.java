/*
 * Base class for the app's screens: it sets up title bars, shows progress and alert dialogs and
 * toasts, and runs a shared request pipeline. request() builds a RequestResultListeners and hands
 * it to onRequestStart, which a subclass overrides to send the call (for example through doGet or
 * doPost). Each reply passes through validateResponse, which shows any error, dismisses the
 * progress dialog and decides whether onRequestEnd runs. The progress dialog field inherited from
 * BaseActivity, exitTime, hostUrl and isAuth are per-instance state shared by these methods. Many
 * helpers finish or inspect AppManager's current activity rather than this instance.
 */
package com.obdaza.socialcontact.activity.base;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.obdaza.activity.base.BaseActivity;
import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.SocialContactApplication;
import com.obdaza.socialcontact.activity.HomePageMsgActivity;
import com.obdaza.socialcontact.activity.LoginActivity;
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

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;

/***
 * 所有业务Activity的父类
 */
public class MyBaseActivity extends BaseActivity {
	/**
	 * Set to this in onCreate; initSpinner and the back-button handlers read it, so they only work
	 * after onCreate.
	 */
	public Context mContext;
	/**
	 * Time of the last back press on the home page, in milliseconds; 0 makes the first press
	 * always show the exit tip.
	 */
	private long exitTime = 0;
	/**
	 * When non-empty, the GET helpers pass it to HttpRequest as the host; otherwise HttpRequest's
	 * own host is used.
	 */
	private String hostUrl;
	/**
	 * This instance, captured in onCreate so the anonymous request callbacks and onKeyUp can
	 * validate against it.
	 */
	private MyBaseActivity mActivity;

	/**
	 * When true, onRequestEnd still runs after validateResponse reports a failure, so a subclass
	 * receives error replies too.
	 */
	private boolean isAuth;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		mActivity = this;

	}

	public boolean isAuth() {
		return isAuth;
	}

	public void setAuth(boolean auth) {
		this.isAuth = auth;
	}
	
	@Override
	public void clearChatNotification(int notification_id) {
		// Removes the posted notification with this id from the status bar; an id with no posted
		// notification changes nothing.
		NotificationManager notiManager = (NotificationManager) this
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notiManager.cancel(notification_id);
	}
	/**
	 * 设置bar
	 * 
	 * @param background
	 *            背景
	 * @param title
	 *            标题
	 * @param groupId
	 *            组id
	 * @param leftId
	 *            左边button
	 * @param titleId
	 *            标题id
	 * @param rightId
	 *            有边的
	 * @param left_visible
	 *            左边可见
	 * @param right_visible
	 *            右边可见
	 */
	public void setTitleBarBackground(String background, String title,
			int groupId, int leftId, int titleId, int rightId,
			boolean left_visible, boolean right_visible) {
		// Any missing view, or a colour string that Color.parseColor rejects, throws and is only
		// printed, leaving the later steps undone.
		try {
			RelativeLayout group = (RelativeLayout) findViewById(groupId);
			group.setBackgroundColor(Color.parseColor(background));
			ImageButton left = (ImageButton) findViewById(leftId);
			ImageButton right = (ImageButton) findViewById(rightId);
			TextView tv_title = (TextView) findViewById(titleId);
			tv_title.setTextColor(Color.parseColor(title));
			if (left_visible)
				left.setVisibility(View.VISIBLE);
			else
				left.setVisibility(View.GONE);
			if (right_visible)
				right.setVisibility(View.VISIBLE);
			else
				right.setVisibility(View.GONE);
			// Clicking the left button finishes AppManager's current activity, not necessarily the
			// one that owns this title bar.
			if (left != null) {
				left.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						AppManager.getAppManager().finishActivity();
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 修改titlebar样式的方法
	 * 
	 * @param background
	 * @param title
	 * @param groupId
	 * @param leftId
	 * @param titleId
	 * @param rightId
	 * @param left_visible
	 * @param right_visible
	 */
	public void setTitleBarBackground(String background, String title,
			int groupId, int leftId, int titleId, int rightId,
			boolean left_visible, boolean right_visible, TitleBarStyle titleBarStyle) {
		
		// Same steps as the overload above; changeView runs last, and only if every earlier lookup
		// and colour parse succeeded.
		try {
			RelativeLayout group = (RelativeLayout) findViewById(groupId);
			group.setBackgroundColor(Color.parseColor(background));
			ImageButton left = (ImageButton) findViewById(leftId);
			ImageButton right = (ImageButton) findViewById(rightId);
			TextView tv_title = (TextView) findViewById(titleId);
			tv_title.setTextColor(Color.parseColor(title));
			if (left_visible)
				left.setVisibility(View.VISIBLE);
			else
				left.setVisibility(View.GONE);
			if (right_visible)
				right.setVisibility(View.VISIBLE);
			else
				right.setVisibility(View.GONE);
			if (left != null) {
				left.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						AppManager.getAppManager().finishActivity();
					}
				});
			}
			// Lets the caller restyle the bar after the default colours and visibility are
			// applied, so its changes are not overwritten.
			titleBarStyle.changeView();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	protected void initSpinner(Spinner spinner, List<String> list) {
		// Uses mContext, so this must be called after onCreate has set it.
		ArrayAdapter<String> adapter = new ArrayAdapter<>(mContext, android.R.layout.simple_spinner_item, list);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
	}

	public void setTitleBar(int str) {
		try {
			// Expects the layout to contain R.id.tv_title_center; if it is absent, the exception
			// is printed and no title is set.
			TextView tv_title = (TextView) findViewById(R.id.tv_title_center);
			tv_title.setText(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setTitleBar(String str) {
		try {
			TextView tv_title = (TextView) findViewById(R.id.tv_title_center);
			tv_title.setText(str);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected void showBackBtn(final Activity context) {
		// Looks the button up in the given activity, which may differ from this one; if it has no
		// btn_back, nothing happens.
		ImageButton bt_return = (ImageButton) context.findViewById(R.id.btn_back);
		if (bt_return != null) {
			bt_return.setVisibility(View.VISIBLE);
			bt_return.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Hides the soft keyboard and then finishes AppManager's current activity,
					// because isFinish is true.
					hideInputMethod(mContext, context, true);
				}
			});
		}
	}

	@Override
	protected String getRequestExceptionMsg(Exception e) {
		// A message without "Exception" becomes "REQUEST_ERROR", which validateResponse reports as
		// code 104. A null message is taken as "null".
		String msg = String.valueOf(e.getMessage());
		if (!msg.contains("Exception") || (msg.contains("-101") && msg.contains("-102") && msg.contains("-103") && msg.contains("404") && msg.contains("500"))) {
			msg = "REQUEST_ERROR";
		}
		return msg;
	}
	

	
	
	/**
	 * 显示加载数据中的dialog
	 * @return
	 */
	public Dialog showProgress(Context ctx) {
		return showProgress(ctx, "正在加载...");
	}
	/**
	 * 显示加载数据中的dialog
	 * @return
	 */
	protected Dialog showProgress(Context ctx, String msg) {
		return showProgress(ctx, msg,true);
	}
	/**
	 * 显示加载数据中的dialog
	 * @return
	 */
	
	protected Dialog showProgress(Context ctx, String msg, boolean cancelable) {
		// A new dialog is created only when none exists or the current one is hidden; while one is
		// showing it is reused and msg and cancelable are ignored.
		if (mProgressDialog == null || (mProgressDialog != null && !mProgressDialog.isShowing())) {
			mProgressDialog= ProgressDialogUtils.getProgressDialog(ctx,"",msg, cancelable);
			mProgressDialog.show();
		}
		return mProgressDialog;
	}

	/**
	 * Only dismisses the dialog passed in; unlike the no-argument version it leaves the stored
	 * field set.
	 */
	public void dismissProgress(ProgressDialog progressDialog) {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}
	

	public void dismissProgress() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
			// Clearing the field lets the next showProgress build a fresh dialog instead of
			// reusing the dismissed one.
			mProgressDialog = null;
		}
	}
	
	
	public static void showToast(Context context, int id) {
		ToastManager.show(context, context.getString(id));
	}
	public static void showToast(Context context, String msg) {
		ToastManager.show(context, msg);
	}
	public static void showToast(Context context, String msg, int showTime) {
		ToastManager.show(context, msg, showTime);
	}

	protected Dialog showAlarm(Context context, String msg) {
		// Single-button alert with the default title: the cancel button and the view_position view
		// are hidden, leaving only the confirm button.
		Dialog dialog = DialogUtil.getDialog(context, "温馨提示", msg);
		TextView cancelBtn = (TextView) dialog.findViewById(R.id.btn_cancel);
		cancelBtn.setVisibility(View.GONE);
		dialog.findViewById(R.id.view_position).setVisibility(View.GONE);
		dialog.show();
		return dialog;
	}
	protected Dialog showAlarm(Context context, String title, String msg, boolean ifShowCancelBtn) {
		final Dialog dialog = DialogUtil.getDialog(context, title, msg,ifShowCancelBtn);
		// Back press may close it; when ifShowCancelBtn is true, the cancel button also just
		// dismisses the dialog.
		dialog.setCancelable(true);
		TextView cancelBtn;
		cancelBtn = (TextView) dialog.findViewById(R.id.btn_cancel);
		if (ifShowCancelBtn) {
			cancelBtn.setVisibility(View.VISIBLE);
			cancelBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
		} else {
			cancelBtn.setVisibility(View.GONE);
		}
		// The divider between the buttons is always shown here, even when the cancel button is
		// hidden.
		dialog.findViewById(R.id.line_in_btns).setVisibility(View.VISIBLE);
		dialog.show();
		return dialog;
	}

	/**
	 * 不带取消按钮的dialog
	 * @param context
	 * @param msg
	 * @return
	 */
	
	protected Dialog showAlarmCircular(Context context, String msg) {
		// Uses the circular dialog layout and hides only the cancel button; view_position is left
		// as it is.
		Dialog dialog = DialogUtil.getDialogCircular(context, "温馨提示", msg);
		TextView cancelBtn = (TextView) dialog.findViewById(R.id.btn_cancel);
		cancelBtn.setVisibility(View.GONE);
		dialog.show();
		return dialog;
	}

	protected Dialog showAlarm(Context context, String title, String msg) {
		Dialog dialog = DialogUtil.getDialog(context, title, msg);
		TextView cancelBtn = (TextView) dialog.findViewById(R.id.btn_cancel);
		cancelBtn.setVisibility(View.GONE);
		dialog.findViewById(R.id.view_position).setVisibility(View.GONE);
		dialog.show();
		return dialog;
	}

	/**
	 * percentHeightOfScreen is passed to DialogUtil, which sizes the dialog from it.
	 */
	protected Dialog showAlarm(Context context, String title, String msg, float percentHeightOfScreen) {
		Dialog dialog = DialogUtil.getDialog(context, title, msg, percentHeightOfScreen);
		TextView cancelBtn = (TextView) dialog.findViewById(R.id.btn_cancel);
		cancelBtn.setVisibility(View.GONE);
		dialog.findViewById(R.id.view_position).setVisibility(View.GONE);
		dialog.show();
		return dialog;
	}

	/**
	 * On confirm, the dialog is dismissed and methodName is called on context by reflection.
	 * getMethod finds only public methods whose declared parameter types equal paramTypes exactly,
	 * so Integer.class will not match an int parameter. Lookup and invocation failures are only
	 * printed.
	 */
	protected Dialog showAlarmAndInvoke(final Activity context, String title, String msg, final String methodName,final Class[] paramTypes, final Object... params) {
		final Dialog dialog = DialogUtil.getDialog(context, "温馨提示", msg);
		TextView sureBtn = (TextView) dialog.findViewById(R.id.btn_sure);

		sureBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				try {
					context.getClass().getMethod(methodName, paramTypes).invoke(context, params);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				}
			}
		});
		dialog.show();
		return dialog;
	}

	/**
	 * Works like the overload above; showCancel decides whether the cancel button, which has no
	 * listener set here, and view_position are visible.
	 */
	protected Dialog showAlarmAndInvoke(final Activity context, String title, String msg, boolean showCancel, final String methodName,final Class[] paramTypes, final Object... params) {
		final Dialog dialog = DialogUtil.getDialog(context, "温馨提示", msg);
		TextView sureBtn = (TextView) dialog.findViewById(R.id.btn_sure);
		sureBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				try {
					context.getClass().getMethod(methodName, paramTypes).invoke(context, params);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				} catch (NoSuchMethodException e) {
					e.printStackTrace();
				}
			}
		});
		TextView cancelBtn = (TextView) dialog.findViewById(R.id.btn_cancel);
		if(showCancel){
			cancelBtn.setVisibility(View.VISIBLE);
		}else{
			cancelBtn.setVisibility(View.GONE);
			// view_position is hidden together with the cancel button, so the confirm button
			// stands alone.
			dialog.findViewById(R.id.view_position).setVisibility(View.GONE);
		}
		dialog.show();
		return dialog;
	}

	protected Dialog showAlarmAndFinish(Context context, String msg,final Activity activity) {
		final Dialog dialog = DialogUtil.getDialog(context, "温馨提示", msg);
		TextView cancelBtn = (TextView) dialog.findViewById(R.id.btn_cancel);
		cancelBtn.setVisibility(View.GONE);
		dialog.findViewById(R.id.view_position).setVisibility(View.GONE);
		TextView sureBtn = (TextView) dialog.findViewById(R.id.btn_sure);
		sureBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Finishes the activity passed in, which may differ from the one that showed the
				// dialog.
				AppManager.getAppManager().finishActivity(activity);
			}
		});
		dialog.show();
		return dialog;
	}
	protected Dialog showAlarmAndFinish(Context context, String msg, final Activity activity, boolean cancelable) {
		final Dialog dialog = DialogUtil.getDialog(context, "温馨提示", msg);
		// With cancelable false, back press cannot close the dialog, so confirming and finishing
		// the activity is the only way out.
		dialog.setCancelable(cancelable);
		TextView cancelBtn = (TextView) dialog.findViewById(R.id.btn_cancel);
		cancelBtn.setVisibility(View.GONE);
		dialog.findViewById(R.id.view_position).setVisibility(View.GONE);
		TextView sureBtn = (TextView) dialog.findViewById(R.id.btn_sure);
		sureBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				AppManager.getAppManager().finishActivity(activity);
			}
		});
		dialog.show();
		return dialog;
	}

	public Dialog showAlarmAndLogin(Context context, String msg, final Context activity){
		final Dialog dialog = DialogUtil.getDialog(context, "温馨提示", msg);
		TextView cancelBtn = (TextView) dialog.findViewById(R.id.btn_cancel);
		cancelBtn.setVisibility(View.GONE);
		dialog.findViewById(R.id.view_position).setVisibility(View.GONE);
		TextView sureBtn = (TextView) dialog.findViewById(R.id.btn_sure);
		sureBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// LoginActivity is started before finishAllActivity clears AppManager's stack, so
				// a screen remains once the stack is emptied.
				Intent intent = new Intent(activity, LoginActivity.class);
				startActivity(intent);
				VLog.i(this, "activity="+activity.getClass().getName());
				VLog.i(this, "------------activityStack.size="+AppManager.getAppManager().getStacks().size());
				AppManager.getAppManager().finishAllActivity();
			}
		});
		dialog.show();
		return dialog;
	}
	/**
	 * 自动登录方法
	 * @param context
	 * @param strArr
	 * @param msg
	 * @param activity
	 * @param isCancel 是否可以点击返回按钮取消提示框，true为可以取消，false为不能取消
	 * @return
	 */
	protected Dialog showAlarmAndLoginParams(Context context, final String[] strArr, String msg, final Activity activity, boolean isCancel){
		final Dialog dialog = DialogUtil.getDialog(context, "温馨提示", msg);
		// Matches the javadoc: with isCancel false, back press cannot dismiss the prompt.
		if(isCancel) dialog.setCancelable(true);
		else dialog.setCancelable(false);
		TextView sureBtn = (TextView) dialog.findViewById(R.id.btn_sure);
		TextView btn_cancel = (TextView) dialog.findViewById(R.id.btn_cancel);
		sureBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Intent intent = new Intent(activity,LoginActivity.class);
				// strArr[0] is sent as USER_MOBILE and, if present, strArr[1] as USER_PASSWORD;
				// for example, {"m","p"} sends both and {"m"} sends only the mobile.
				if(!StringHelper.isNull(strArr)&&strArr.length>0){
					intent.putExtra("USER_MOBILE",strArr[0]);
					if(strArr.length>1){
						intent.putExtra("USER_PASSWORD",strArr[1]);
					}
				}
				startActivity(intent);
				AppManager.getAppManager().finishActivity();
			}
		});
		// Cancel also goes to login and finishes the current activity, but passes only the mobile
		// and no password.
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Intent intent = new Intent(activity,LoginActivity.class);
				if(!StringHelper.isNull(strArr)&&strArr.length>0){
					intent.putExtra("USER_MOBILE",strArr[0]);
				}
				startActivity(intent);
				AppManager.getAppManager().finishActivity();
			}
		});
		dialog.show();
		return dialog;
	}
	/**
	 * 接口请求结果验证，如果成功返回true，如果失败清空提示
	 * @param context
	 * @param jsonData
	 * @return
	 */
	protected boolean validateResponse(Activity context, Object jsonData){
		// The checks run in order and the first match wins. For example, a text that contains "
		// Exception : " along with both "-101" and "500" reports code 101. Only a text that
		// matches none of them counts as success.
		String result = jsonData.toString();
		String exceptionMsg = result;
		// Precondition: context must be a MyBaseActivity, or this cast throws ClassCastException.
		MyBaseActivity mBaseActivity=(MyBaseActivity) context;
		boolean isSuccess = true;
		if (exceptionMsg.contains("NetWorkNotConnected")) {//网络异常
			isSuccess = false;
			exceptionMsg = "连接服务器失败, 请检查您的网络\n"+"错误码100";
			showToast(context.getApplicationContext(), exceptionMsg);
		} else if (exceptionMsg.contains(" Exception : ") && exceptionMsg.contains("-101")) {//网络异常
			isSuccess = false;
			exceptionMsg = "连接服务器失败, 请检查您的网络\n"+"错误码101";
			showToast(context.getApplicationContext(), exceptionMsg);
		} else if (exceptionMsg.contains(" Exception : ") && exceptionMsg.contains("-102")) {
			isSuccess = false;
			exceptionMsg = "访问权限错误, 请稍候再试\n"+"错误码102";
			showToast(context.getApplicationContext(), exceptionMsg);
		} else if (exceptionMsg.contains(" Exception : ") && exceptionMsg.contains("-103")) {
			isSuccess = false;
			exceptionMsg = "通讯编译错误, 请稍候再试\n"+"错误码103";
			showToast(context.getApplicationContext(), exceptionMsg);
		} else if (exceptionMsg.contains(" Exception : ") && exceptionMsg.contains("404")) {
			isSuccess = false;
			exceptionMsg = "访问的方法不存在, 请稍候再试\n"+"错误码404";
			showToast(context.getApplicationContext(), exceptionMsg);
		} else if (exceptionMsg.contains(" Exception : ") && exceptionMsg.contains("500")) {
			isSuccess = false;
			exceptionMsg = "服务器错误, 请稍候再试\n"+"错误码500";
			showToast(context.getApplicationContext(), exceptionMsg);
		} else if (exceptionMsg.contains("REQUEST_ERROR")) {//网络异常
			isSuccess = false;
			exceptionMsg = "连接服务器失败, 请稍候再试\n"+"错误码104";
			showToast(context.getApplicationContext(), exceptionMsg);
		} else if (exceptionMsg.contains("NO_LOGIN")) {
			isSuccess = false;
			exceptionMsg = "您还没有登录，请重新登录！";
			showToast(context.getApplicationContext(), exceptionMsg);
		} else if ("NetWorkNotConnected".contains(exceptionMsg)) {
			isSuccess = false;
			exceptionMsg = "网络连接异常！";
			showToast(context.getApplicationContext(), exceptionMsg);
		} else if(!StringHelper.isEmpty(VolleyErrorHelper.getMessage(jsonData, context))){
			isSuccess = false;
			exceptionMsg = VolleyErrorHelper.getMessage(jsonData, context);
			showToast(context.getApplicationContext(), exceptionMsg);
		} else if (exceptionMsg.contains("PHPSESSID ERROR")) {
			exceptionMsg = "您的帐号已在其它地方登录,请重新登录";
			// The three session errors clear the stored user and show a login prompt that cannot
			// be cancelled, then return early. That skips the log line and dismissProgress below.
			PreferencesUtils.clearUser(context);
			mBaseActivity.showAlarmAndLogin(context, "您的帐号已在其它地方登录,请重新登录", context).setCancelable(false);
			showToast(context.getApplicationContext(), exceptionMsg);
			return false;
		} else if (exceptionMsg.contains("TOKEN ERROR")) {
			exceptionMsg = "您的帐号已在其它地方登录,请重新登录";
			PreferencesUtils.clearUser(context);
			mBaseActivity.showAlarmAndLogin(context, "您的帐号已在其它地方登录,请重新登录", context).setCancelable(false);
			showToast(context.getApplicationContext(), exceptionMsg);
			return false;
		} else if (exceptionMsg.contains("TOKEN NOT NULL")) {
			exceptionMsg = "您的帐号已在其它地方登录,请重新登录";
			PreferencesUtils.clearUser(context);
			mBaseActivity.showAlarmAndLogin(context, "您的帐号已在其它地方登录,请重新登录", context).setCancelable(false);
			showToast(context.getApplicationContext(), exceptionMsg);
			return false;
		} else {
			isSuccess = true;
		}
		VLog.e(this, "===MyBaseService 验证信息："+result);
		// Dismisses the progress dialog of the activity passed in, whether or not validation
		// succeeded.
		mBaseActivity.dismissProgress();
		return isSuccess;
	}


	/**
	 * 请求接口前会调用的方法，可用来显示ProgressDialog
	 * @param action
	 * @param data
	 * @param params
	 * @throws Exception
	 */
	@Override
	public void onRequestStart(int action, Object data, Object... params) throws Exception {

	}

	/**
	 * 	接口请求结果响应处理
	 * @param action
	 * @param data
	 * @param params
	 * @throws Exception
	 */
	@Override
	public void onRequestEnd(int action, Object data, Object... params) throws Exception {
		// data must not be null; subclasses override this to parse the reply for the given action.
		VLog.i(this, "===MyBaseActivity onRequestEnd---jsonData="+data.toString());
	}
	/**
	 * 接口请求结果异常处理
	 * @param action
	 * @param data
	 * @param params
	 */
	@Override
	public void onRequestException(int action, Object data, Object... params) {
		// Error objects are validated like normal replies, but onRequestEnd receives their
		// toString() text rather than the error object.
		boolean isSuccess = validateResponse(mActivity,data);
		if(isSuccess || isAuth){
			try {
				onRequestEnd(action, data.toString(),params);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 接口请求，统一解析返回数据
	 * @param action
	 * @param params
	 */
	public void request(final int action,final Object... params) {
		try {
			// The listener captures action and params, so each reply is routed back to the
			// onRequestEnd call for the request that produced it.
			RequestResultListeners requestListener = new RequestResultListeners() {
				@Override
				public void onResponse(Object response) {
					try {
						boolean isSuccess = validateResponse(mActivity,response);
						if(isSuccess || isAuth){
							onRequestEnd(action, response,params);
						}
					} catch (Exception e) {
						e.printStackTrace();
						VLog.e("测试","onResponse----"+e.getMessage());
					}
				}

				@Override
				public void onErrorResponse(VolleyError error) {
					try {
						// Connection, server, auth and timeout errors go through
						// onRequestException and validation; any other VolleyError skips
						// validation and reaches onRequestEnd directly as text.
						if (error instanceof NoConnectionError || error instanceof NetworkError) {
							VLog.e(this, "===MyBaseActivity request onErrorResponse 无法连接到服务器！");
							onRequestException(action, error,params);
						} else if (error instanceof ServerError || error instanceof AuthFailureError) {
							VLog.e(this,"===MyBaseActivity request onErrorResponse 服务器异常！");
							onRequestException(action, error,params);
						} else if (error instanceof TimeoutError) {
							VLog.e(this,"===MyBaseActivity request onErrorResponse 连接超时！");
							onRequestException(action, error,params);
						} else {
							VLog.e(this,"===MyBaseActivity request onErrorResponse error.toString()----"+ error.toString());
							onRequestEnd(action,error.toString(),params);
						}
					} catch (Exception e) {
						e.printStackTrace();
						VLog.e("测试","onErrorResponse----"+e.getMessage());
					}
				}
			};
			// The listener is passed as the data argument; doGet and doPost cast that Object back
			// to RequestResultListeners.
			onRequestStart(action,requestListener,params);

		} catch (Exception e) {
			// If building the listener or onRequestStart throws, the literal "Exception" is run
			// through the error path instead.
			onRequestException(action, "Exception",params);
			e.printStackTrace();
		}
	}
	/**
	 * 接口请求
	 *
	 * @param reqParams
	 *            接口请求参数
	 * @param ac
	 *            接口
	 * @param requestResultListener
	 *            请求执行listener/
	 */
	public void doGet(Activity context, String ac, Object requestResultListener, List<String> reqParams) {
		// requestResultListener must be a RequestResultListeners, or the cast throws
		// ClassCastException.
		HttpRequest.getIntance().doGetResultString(context, ac, reqParams,(RequestResultListeners) requestResultListener);
	}

	/**
	 * 接口请求
	 * @param reqParams
	 *            接口请求参数
	 * @param ac
	 *            接口
	 * @param requestResultListener
	 *            请求执行listener/
	 */
	public void doPost(Activity context, String ac, Object requestResultListener, List<String> reqParams) {
		HttpRequest.getIntance().doPostResultString(context, ac, reqParams,(RequestResultListeners) requestResultListener);
	}

	public String getHostUrl() {
		return hostUrl;
	}

	public void setHostUrl(String hostUrl) {
		this.hostUrl = hostUrl;
	}

	/**
	 * 接口请求
	 *
	 * @param reqParams
	 *            接口请求参数
	 * @param ac
	 *            接口
	 * @param listeners
	 *            请求执行listener
	 */
	protected void setRequestWithParamsResult(Context context, List<String> reqParams, String ac, RequestResultListeners listeners) throws Exception {
		// With hostUrl set, the overload that takes an explicit host is used; otherwise
		// HttpRequest chooses its own.
		if (!StringHelper.isEmpty(hostUrl)) {
			HttpRequest.getIntance().doGetWithParams(context, hostUrl,
					reqParams, ac, listeners);
		} else {
			HttpRequest.getIntance().doGetWithParams(context, reqParams, ac,
					listeners);
		}
	}

	/**
	 * 接口请求
	 *
	 * @param ac
	 *            接口
	 * @param listeners
	 *            请求执行listener
	 */
	protected void setRequestWithNoParamsResult(Context context, String ac, RequestResultListeners listeners) throws Exception {
		if (!StringHelper.isEmpty(hostUrl)) {
			HttpRequest.getIntance().doGetWithNoParam(context,hostUrl,ac,listeners);
		} else {
			HttpRequest.getIntance().doGetWithNoParam(context,ac,listeners);
		}
	}

	/**
	 * 接口请求Post
	 *
	 * @param reqParams
	 *            接口请求参数
	 * @param ac
	 *            接口
	 * @param listeners
	 *            请求执行listener
	 */
	protected void setRequestPostWithParamsResult(Context context, String ac, List<String> reqParams, RequestResultListeners listeners) throws Exception {
		HttpRequest.getIntance().doPostResultString(
				context,ac, reqParams, listeners);
	}

	/**
	 * 接口请求Post
	 *
	 * @param ac
	 *            接口
	 * @param listeners
	 *            请求执行listener
	 */
	protected void setRequestPostWithParamsResult(Context context, String ac, RequestResultListeners listeners) throws Exception {
		// POST without parameters, done by passing a null parameter list.
		HttpRequest.getIntance().doPostResultString(context, ac, null, listeners);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		try {
			// Back is handled only on key up and is always consumed; other keys return false so
			// the system handles them.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				VLog.i(this, "Activity Statcks size="+ AppManager.getAppManager().getStacks().size());
				Class cl = AppManager.getAppManager().currentActivity().getClass();
				// Compares AppManager's current activity, not this instance, with the home page.
				if(cl.equals(HomePageMsgActivity.class)){
					// Double press to exit: a press at t=10000 shows the tip and stores
					// exitTime=10000. A second press at 11500 is 1500 ms later, within 2000, so
					// the app exits; at 12500 the gap is 2500, so the tip shows again.
					if ((System.currentTimeMillis() - exitTime) > 2000) {
						ToastManager.show(mActivity, getString(R.string.exit_to_login_tips));
						exitTime = System.currentTimeMillis();
					} else {
						AppManager.getAppManager().AppExit(mActivity);
					}
				}else{
					AppManager.getAppManager().finishActivity();
				}
				return true;
			} else {
				// 其余按键，不处理
				return false;

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Reached only when an exception is caught; the key is then reported as handled.
		return true;

	}
	/**
	 * 隐藏键盘
	 *
	 * @param mContext
	 * @param activity
	 */
	@Override
	protected void hideInputMethod(Context mContext, final Activity activity, boolean isFinish) {
		InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		try {
			// The soft keyboard is hidden only when the configuration reports the hardware
			// keyboard as hidden.
			if (mContext.getResources().getConfiguration().hardKeyboardHidden == Configuration.KEYBOARDHIDDEN_YES) {
				if (activity == null) {
					// A null activity returns here, before the isFinish step, so nothing is
					// finished.
					return;
				}
				// getCurrentFocus() returns null when no view has focus; the resulting exception
				// falls into the catch below.
				IBinder ibinder = activity.getCurrentFocus().getWindowToken();
				if (ibinder != null && imm != null) {
					imm.hideSoftInputFromWindow(ibinder, InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		} catch (Exception e) {
			// Fallback: when this window's soft input mode is unspecified, the keyboard is hidden
			// using the decor view's token, which needs no focused view.
			if (getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_UNSPECIFIED) {
				if (imm != null) {
					imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
			e.printStackTrace();
		}
		if(isFinish){
			AppManager.getAppManager().finishActivity();
		}
	}
	/**
	 * 判断是否登录
	 *
	 * @return true：已经登录
	 */
	public boolean iSLogined() {
		// Logged in means the stored user has a non-empty token.
		return !StringHelper.isEmpty(PreferencesUtils.getUser(this).getToken());
	}
	protected void suggessToLogin(Context context,Integer action){
		// Confirming calls a public goToLogin(Context, Integer) on this activity's runtime class
		// by reflection, passing mContext and action.
		showAlarmAndInvoke(this, "登录提示", "该功能需要登录后才能使用", "goToLogin", new Class[]{Context.class, Integer.class}, mContext,action);
	}

	public void suggessToLogin(Context context, Integer action, String key, Serializable value){
		// Needs a public goToLogin(Context, Integer, String, Serializable) on the runtime class;
		// if there is none, the lookup fails and is only printed.
		showAlarmAndInvoke(this, "登录提示", "该功能需要登录后才能使用", "goToLogin", new Class[]{Context.class, Integer.class, String.class, Serializable.class}, mContext, action, key, value);
	}

	public void suggessToLogin(Context context, Integer action, HashMap<String, Serializable> obj){
		// The declared type is HashMap, so the target goToLogin must take a HashMap parameter, not
		// a Map.
		showAlarmAndInvoke(this, "登录提示", "该功能需要登录后才能使用", "goToLogin", new Class[]{Context.class, Integer.class, HashMap.class}, mContext, action, obj);
	}

	public void setNoDatasTip(View view, String str) {
		// Does nothing when there is no view or the text is empty; a view without tv_notice is
		// also ignored.
		if(view == null || StringHelper.isEmpty(str)) return;
		TextView tv_notice = (TextView) view.findViewById(R.id.tv_notice);
		if(tv_notice != null){
			tv_notice.setText(str);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// Cancels pending requests for AppManager's current activity, which is not necessarily
			// this instance; any failure, such as an empty stack, is printed.
			SocialContactApplication.cancelPendingRequests(AppManager.getAppManager().currentActivity());
			VLog.e(this, "最后一个压入的Activity:"+ AppManager.getAppManager().currentActivity().getClass().getSimpleName());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 更新titlebar样式
	public interface TitleBarStyle {
		/**
		 * Called by the nine-argument setTitleBarBackground after the default styling, to apply
		 * caller-specific changes to the bar.
		 */
		void changeView();
	}

}
