/*
 * Collects a phone number, SMS code, real name and password, checks them on the device, and sends
 * either a code request or a registration request. onClick validates the form, copies the values
 * into fields, then calls request. onRequestStart reads those fields to build the GET or POST
 * parameters, and onRequestEnd turns the server's code string into a message. A successful code
 * request starts a 60-second countdown on the code button, driven by the Handler and MyThread. An
 * SMS receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.obdaza.socialcontact.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.activity.base.MyBaseActivity;
import com.obdaza.socialcontact.activity.web.WebViewActivity;
import com.obdaza.socialcontact.receiver.SmsReciver;
import com.obdaza.socialcontact.utils.AppManager;
import com.obdaza.utils.JsonUtils;
import com.obdaza.utils.MD5;
import com.obdaza.utils.StringHelper;
import com.obdaza.utils.VLog;
import com.obdaza.view.ClearEditText;
import com.ta.annotation.TAInjectView;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class RegisterActivity extends MyBaseActivity implements View.OnClickListener {
	private Context mContext;
	/**
	 * Distinct action tags that onRequestStart and onRequestEnd switch on to tell the two requests
	 * apart.
	 */
	private static final int ACTION_REGISTER = 232333;
	private static final int ACTION_GET_CODE = 323232;
	/**
	 * Form values copied by onClick; the request callbacks read these fields rather than the
	 * views, so they must be set before request is called.
	 */
	private String pwd;
	private String pwdSecond;
	private String mobile;
	private String regCode;
	private String truename;
	/**
	 * The views are static so the static setValidateCode can reach the code field; each injection
	 * overwrites them with the views of the newest instance.
	 */
	@TAInjectView(id = R.id.tv_title_center)
	private static TextView tv_title_center;
	@TAInjectView(id = R.id.btn_back)
	private static ImageButton btn_back;
	@TAInjectView(id = R.id.et_phone)
	private static ClearEditText et_phone;
	@TAInjectView(id = R.id.et_real_name)
	private static ClearEditText et_real_name;
	@TAInjectView(id = R.id.et_auth_code)
	private static EditText et_auth_code;
	@TAInjectView(id = R.id.et_password)
	private static ClearEditText et_password;
	@TAInjectView(id = R.id.et_password_second)
	private static ClearEditText et_password_second;
	@TAInjectView(id = R.id.btn_register)
	private Button btn_register;
	/**
	 * Static, and replaced with a new receiver each time an instance is created; onDestroy
	 * unregisters whatever this field holds.
	 */
	private static SmsReciver smsReciver;
	@TAInjectView(id = R.id.btn_get_auth_code)
	private Button btn_get_auth_code;
	@TAInjectView(id = R.id.chb_remember_password)
	private CheckBox chb_remember_password;
	@TAInjectView(id = R.id.tv_remember_password)
	private TextView tv_remember_password;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppManager.getAppManager().addActivity(this);
		mContext = this;
		setContentView(R.layout.activity_register);
		// Listens for incoming SMS broadcasts for the whole life of the activity; paired with
		// unregisterReceiver in onDestroy.
		registeSmsReceiver();
	}

	@Override
	protected void afterSetContentView() {
		initViews();
		addListener();
	}

	private void initViews() {
		tv_title_center.setText("注册");
	}

	private void addListener() {
		btn_back.setOnClickListener(this);
		btn_register.setOnClickListener(this);
		btn_get_auth_code.setOnClickListener(this);
		tv_remember_password.setOnClickListener(this);
	}

	private void registeSmsReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("android.provider.Telephony.SMS_RECEIVED");
		smsReciver = new SmsReciver();
		registerReceiver(smsReciver, filter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			Intent backIntent = new Intent(this, LoginActivity.class);
			startActivity(backIntent);
			AppManager.getAppManager().finishActivity(this);
			break;
		case R.id.btn_register:
			// Length is checked on the raw text, so spaces count: "138 0000 0000" is 13 characters
			// and is rejected here, even though the request strips spaces later.
			mobile = et_phone.getText().toString();
			if (StringHelper.isEmpty(mobile)) {
				showToast(mContext, "请输入手机号码");
				return;
			}
			if (mobile.length() != 11) {
				showToast(mContext, "请输入11位数的手机号码");
				return;
			}
			regCode = et_auth_code.getText().toString();
			if (StringHelper.isEmpty(regCode) && !StringHelper.isEmpty(mobile)) {
				showToast(mContext, "请先输入验证码");
				return;
			}
			truename = et_real_name.getText().toString();
			if (StringHelper.isEmpty(truename)) {
				showToast(mContext, "请输入真实姓名");
				return;
			}
			pwd = et_password.getText().toString();
			if (StringHelper.isEmpty(pwd)) {
				showToast(mContext, "请输入不少于6位数的密码");
				return;
			}
			if (pwd.length() < 6) {
				showToast(mContext, "请输入不少于6位数的密码");
				return;
			}
			pwdSecond = et_password_second.getText().toString();
			if (!pwd.equals(pwdSecond)) {
				showToast(mContext, "两次输入密码不一致");
				return;
			}
			// Registration is blocked until the agreement checkbox is ticked; the label next to it
			// opens the agreement page instead of toggling it.
			if (!chb_remember_password.isChecked()) {
				showAlarm(mContext, "亲~~~，您还没有同意我们的用户协议哦！");
				return;
			}
			// The progress dialog stays up until onRequestEnd dismisses it.
			showProgress(mContext);
			request(ACTION_REGISTER);
			break;
		case R.id.btn_get_auth_code:
			mobile = et_phone.getText().toString();
			if (StringHelper.isEmpty(mobile)) {
				showToast(mContext, "请输入手机号码");
				return;
			}
			if (mobile.length() != 11) {
				showToast(mContext, "请输入11位数的手机号码");
				return;
			}
			showProgress(mContext);
			// Only the phone number is checked before a code is requested; the other fields may
			// still be empty.
			request(ACTION_GET_CODE);
			break;
		case R.id.tv_remember_password:
			Intent intent = new Intent(mContext, WebViewActivity.class);
			intent.putExtra("WEBVIEW_URL",
					"http://www.company.example/index.php?ac=describe_describes"); // 写死的参数
			startActivity(intent);

			break;
		default:
			break;
		}
	}

	@Override
	public void onRequestStart(int action, Object queue, Object... params)
			throws Exception {
		// Parameters are passed as ready-made "key=value" strings; the server action goes in ac.
		String ac;
		List<String> reqParams = new ArrayList<String>();
		switch (action) {
		case ACTION_GET_CODE:
			ac = "ac=user_getCode";
			reqParams.clear();
			reqParams.add("type=1");
			reqParams.add("mobile=" + mobile.replace(" ", ""));
			doGet(this, ac, queue, reqParams);
			break;
		case ACTION_REGISTER:
			ac = "ac=user_reg";
			reqParams.clear();
			if (!StringHelper.isEmpty(mobile)) {
				reqParams.add("mobile=" + mobile.replace(" ", ""));
				reqParams.add("validate_code=" + regCode);
			}
			// pwd is overwritten with its MD5 digest, so from here on the field no longer holds
			// the typed password, and onRequestEnd passes this digest on as the login password.
			pwd = new MD5().getMD5ofStr(pwd);
			reqParams.add("password=" + pwd.replace(" ", ""));
			reqParams.add("trueName=" + truename);
			try {
				doPost(this, ac, queue, reqParams);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
		// Logs the name for both actions, including code requests, where it may still be null.
		VLog.e(this, "trueName=" + truename);
	}

	/**
	 * Seconds left on the code-button countdown; reset to 60 on each successful code request and
	 * decremented once per tick by MyThread.
	 */
	private int timeCount = 60;

	@Override
	public void onRequestEnd(int action, Object queue, Object... params)
			throws Exception {
		String result = queue.toString();
		VLog.e(this, "result=" + result);
		dismissProgress();
		VLog.i(this, result);
		switch (action) {
		case ACTION_REGISTER:
			try {
				String code = JsonUtils.getCode(result);
				if (code.equals("SUCCESS")) {
					// The mobile and the hashed password are handed to the dialog, which can log
					// straight in; only the phone, name and first password fields are cleared, so
					// the code and confirmation fields keep their text.
					String[] loginParams = new String[2];
					if (!StringHelper.isEmpty(mobile))
						loginParams[0] = mobile;
					if (!StringHelper.isEmpty(pwd))
						loginParams[1] = pwd;
					showAlarmAndLoginParams(mContext, loginParams,
							"注册成功,是否确定跳转直接登录？", this,
							false);
					et_phone.setText("");
					et_real_name.setText("");
					et_password.setText("");
				} else if (code.equals("HAVEREG")) {
					showAlarm(mContext, "该手机已注册");
				} else if (code.equals("CODEERROR")) {
					showAlarm(mContext, "验证码不正确");
				} else if (code.equals("MOBILEEMPTY")) {
					showAlarm(mContext, "手机号码不能为空");
				} else if (code.equals("UNVALIDATEMOBILE")) {
					showAlarm(mContext, "该手机号码不合法");
				} else {
					showAlarm(mContext, "注册失败,请稍候重试");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				showAlarm(mContext, "注册失败,请稍候重试");
			}
			break;
		case ACTION_GET_CODE:
			try {
				String code = JsonUtils.getCode(result);
				if (code.equals("SUCCESS")) {
					showToast(mContext, "验证码已经发送到你手机上,请注意查收");
					timeCount = 60;
					// Removing any pending tick first keeps a single countdown running if a second
					// success arrives before the first one finishes.
					handler.removeCallbacks(mThread);
					handler.postDelayed(mThread, 1000);
				} else if (code.equals("HAVEREG")) {
					showAlarm(mContext, "该手机已注册");
				} else if (code.equals("UNVALIDATEMOBILE")) {
					showAlarm(mContext, "该手机号码不合法");
				} else if (code.equals("TOFASTSEND")) {
					showAlarm(mContext, "一分钟内只能发送一条");
				} else if (code.equals("SENDTOOMUCH")) {
					showAlarm(mContext, "发送次数过多,服务器拒绝请求");
				} else {
					showAlarm(mContext, "发送失败,请稍候重试");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				showAlarm(mContext, "发送失败,请稍候重试");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Static, so it can be called without a reference to the activity; it writes into whichever
	 * code field was injected last.
	 */
	public static void setValidateCode(String code) {
		et_auth_code.setText(code);
	}

	/**
	 * One countdown tick: decrements timeCount and asks the handler to refresh the button on the
	 * main thread.
	 */
	public class MyThread implements Runnable {
		@Override
		public void run() {
			Message msg = new Message();
			msg.what = 1;
			timeCount--;
			handler.sendMessage(msg);
		}
	}

	private MyThread mThread = new MyThread();
	/**
	 * Redraws the button and schedules the next tick while time remains: starting at 60, the first
	 * tick shows "59", and so on down to "1"; the next tick brings the count to 0, which restores
	 * the original label and posts no further tick, about 60 seconds after the start.
	 */
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (timeCount < 1) {
					btn_get_auth_code.setText("获取验证码");
				} else {
					btn_get_auth_code.setText(timeCount + "秒后重新获取");
					handler.postDelayed(mThread, 1000);
				}
				break;
			}
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Must match the registerReceiver call in onCreate, or the receiver would outlive the
		// activity.
		unregisterReceiver(smsReciver);
	}
}
