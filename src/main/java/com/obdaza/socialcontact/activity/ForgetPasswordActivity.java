/*
 * Lets a user reset a password by phone: one button asks for an SMS verification code, and another
 * submits the phone, code and new password. Both buttons check the input, show progress and call
 * request with an action constant. The onRequestStart and onRequestEnd callbacks switch on the
 * same constants: the first builds the ac value and key=value parameters for doGet, and the second
 * maps the returned code string to toasts or alerts. A successful code request starts a 60-second
 * countdown on the button, with MyThread and the handler posting to each other once per second. An
 * SMS broadcast receiver lives from onCreate to onDestroy.
 */
package com.obdaza.socialcontact.activity;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.activity.base.MyBaseActivity;
import com.obdaza.socialcontact.receiver.SmsReciver;
import com.obdaza.socialcontact.utils.AppManager;
import com.obdaza.utils.JsonUtils;
import com.obdaza.utils.MD5;
import com.obdaza.utils.StringHelper;
import com.ta.annotation.TAInjectView;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ForgetPasswordActivity extends MyBaseActivity {

	/**
	 * 获取验证码
	 */
	private static final int ACTION_GET_CODE = 52354552;
	/**
	 * 找回密码
	 */
	private static final int ACTION_BACK_PASSWORD = 13425154;
	/**
	 * Created and registered in onCreate and unregistered in onDestroy.
	 */
	private static SmsReciver smsReciver;

	@TAInjectView(id = R.id.et_phone)
	private EditText et_phone;

	@TAInjectView(id = R.id.et_auth_code)
	private EditText et_auth_code;

	@TAInjectView(id = R.id.et_password_new)
	private EditText et_password_new;

	@TAInjectView(id = R.id.btn_code_auth)
	private Button btn_code_auth;

	@TAInjectView(id = R.id.btn_sure)
	private Button btn_sure;

	/**
	 * One shared Runnable, so removeCallbacks can cancel a pending tick before a new countdown
	 * starts.
	 */
	private MyThread mThread = new MyThread();
	/**
	 * Seconds left on the resend countdown. It is reset to 60 each time a code is sent
	 * successfully.
	 */
	private int timeCount = 60;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		AppManager.getAppManager().addActivity(this);
		setContentView(R.layout.activity_forget_password);
		registeSmsReceiver();
	}

	@Override
	protected void afterSetContentView() {
		initViews();
		initDatas();
		addListener();
	}

	private void initViews() {
		setTitleBar("找回密码");
		showBackBtn(this);
		// Prefills the phone field when the caller passed a non-empty USER_MOBILE extra.
		if (!StringHelper.isEmpty(getIntent().getStringExtra("USER_MOBILE"))) {
			et_phone.setText(getIntent().getStringExtra("USER_MOBILE"));
		}
	}

	private void initDatas() {
	}

	/**
	 * Message 1 comes from MyThread after it has decremented timeCount. Example: starting from 60,
	 * the button shows 59 down to 1, once a second. When the count reaches 0, the label goes back
	 * to the request text and no further tick is posted, about 60 seconds after sending.
	 */
	final Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				if (timeCount < 1) {
					btn_code_auth.setText("获取验证码");
				} else {
					btn_code_auth.setText(timeCount + "秒后重新获取");
					handler.postDelayed(mThread, 1000);
				}
				break;
			}
			super.handleMessage(msg);
		}

	};

	private void addListener() {
		// Checks run in order and stop at the first failure: phone present, phone format, code
		// present, new password present. Only then is the reset request sent.
		btn_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (StringHelper.isEmpty(et_phone.getText().toString().trim())) {
					showToast(mContext, "请输入绑定的手机号码");
				} else if (!StringHelper.isMobileNO(et_phone.getText()
						.toString())) {
					showAlarm(mContext, "找回密码提示", "只能通过绑定的手机号才能找回密码, 请输入正确的11位数手机号");
				} else if (StringHelper.isEmpty(et_auth_code.getText()
						.toString().trim())) {
					showToast(mContext, "请输入验证码");
				} else if (StringHelper.isEmpty(et_password_new.getText()
						.toString().trim())) {
					showToast(mContext, "请输入新密码");
				} else {
					showProgress(mContext, "请稍等...");
					request(ACTION_BACK_PASSWORD);
				}
			}
		});
		// Only the phone number is needed to ask for a code.
		btn_code_auth.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (StringHelper.isEmpty(et_phone.getText().toString().trim())) {
					showToast(mContext, "请输入绑定的手机号码");
				} else if (!StringHelper.isMobileNO(et_phone.getText()
						.toString())) {
					showAlarm(mContext, "找回密码提示", "只能通过绑定的手机号才能找回密码, 请输入正确的11位数手机号");
				} else {
					showProgress(mContext);
					request(ACTION_GET_CODE);
				}
			}
		});
	}

	/**
	 * 动态注册短信广播
	 */
	private void registeSmsReceiver() {
		IntentFilter filter = new IntentFilter(
				"android.provider.Telephony.SMS_RECEIVED");
		smsReciver = new SmsReciver();
		this.registerReceiver(smsReciver, filter);
	}

	@Override
	public void onRequestStart(int action, Object data, Object... params)
			throws Exception {

		List<String> reqParams = new ArrayList<String>();
		String ac = "";
		MD5 md5;
		switch (action) {
		case ACTION_BACK_PASSWORD:
			// Parameters are plain key=value strings. The phone and code are trimmed, but the new
			// password is hashed with MD5 exactly as typed.
			reqParams.clear();
			ac = "ac=user_blackPwd";
			reqParams.add("mobile=" + et_phone.getText().toString().trim());
			md5 = new MD5();
			reqParams.add("password="
					+ md5.getMD5ofStr(et_password_new.getText().toString()));
			reqParams.add("validate_code="
					+ et_auth_code.getText().toString().trim());
			break;
		case ACTION_GET_CODE:
			ac = "ac=user_getCode";
			reqParams.clear();
			reqParams.add("mobile=" + et_phone.getText().toString().trim());
			reqParams.add("type=2");
			break;
		default:
			break;
		}
		// Any action other than the two constants reaches doGet with an empty ac and no
		// parameters.
		try {
			doGet(this, ac, data, reqParams);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onRequestEnd(int action, Object data, Object... params)
			throws Exception {
		// The progress shown by either button is dismissed before the response code is examined.
		String jsonData = data.toString();
		dismissProgress();
		switch (action) {
		case ACTION_BACK_PASSWORD:
			try {
				String code = JsonUtils.getCode(jsonData);
				// SUCCESS shows an alert that finishes the activity. Every unrecognised code gets
				// the verification-code alert.
				if ("SUCCESS".equals(code)) {
					showAlarmAndFinish(mContext, "找回密码成功，马上登陆吧！", this);
				} else if ("ON_REG".equals(code)) {
					showAlarm(mContext, "该手机号还没有注册，快快注册一个吧！");
				} else if ("CODEERROR".equals(code)) {
					showAlarm(mContext, "验证码错误，请重新填写！");
				} else {
					showAlarm(mContext, "验证码错误,请确认验证码！");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case ACTION_GET_CODE:
			try {
				// On SUCCESS the countdown restarts. Removing any pending tick first stops two
				// chains from decrementing timeCount at once.
				String code = JsonUtils.getCode(jsonData);
				if (code.equals("SUCCESS")) {
					showToast(mContext, "验证码已经发送到你手机上,请注意查收");
					timeCount = 60;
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
				// A response that cannot be parsed gets the same alert as an unknown code.
				e.printStackTrace();
				showAlarm(mContext, "发送失败,请稍候重试");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Only ever posted to handler, so it runs on the thread that created the handler. It
	 * decrements timeCount and then asks the handler to refresh the button.
	 */
	public class MyThread implements Runnable {
		@Override
		public void run() {
			Message message = new Message();
			message.what = 1;
			timeCount--;
			handler.sendMessage(message);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// TCAgent session tracking is paired across onResume and onPause.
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
		// Pairs with the receiver registration in onCreate.
		unregisterReceiver(smsReciver);
	}
}
