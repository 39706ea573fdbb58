/*
 * Drives the login screen: the typed account and password go to the user_login request, and a
 * SUCCESS reply is stored as the current user before a second request fetches the companies bound
 * to that user. Each request is keyed by an action constant; onRequestStart builds the query for
 * that constant, and onRequestEnd parses the reply, whose text it reads from caller. The login
 * reply sets the user field that the company request then reads its token from, so the company
 * request is only issued after a successful login. Depending on how many companies come back, the
 * screen opens HomePageMsgActivity directly or first shows a picker dialog.
 */
package com.obdaza.socialcontact.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.activity.base.MyBaseActivity;
import com.obdaza.socialcontact.adapter.IdentityAdapter;
import com.obdaza.socialcontact.db.helper.FriendsInfoTableHelper;
import com.obdaza.socialcontact.db.helper.IfInChatPageTableHelper;
import com.obdaza.socialcontact.db.helper.MessageTableHelper;
import com.obdaza.socialcontact.model.CompanyInfo;
import com.obdaza.socialcontact.model.EnterpriseInfo;
import com.obdaza.socialcontact.model.User;
import com.obdaza.socialcontact.model.table.IfInChatPage;
import com.obdaza.socialcontact.utils.AppManager;
import com.obdaza.socialcontact.utils.DialogUtil;
import com.obdaza.socialcontact.utils.PreferencesUtils;
import com.obdaza.utils.JsonUtils;
import com.obdaza.utils.MD5;
import com.obdaza.utils.StringHelper;
import com.obdaza.utils.VLog;
import com.obdaza.utils.takingdata.EventsUtil;
import com.obdaza.view.ClearEditText;
import com.ta.annotation.TAInjectView;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * 登录页面
 * 
 */
public class LoginActivity extends MyBaseActivity implements View.OnClickListener {

	/**
	 * Action codes shared by request, onRequestStart and onRequestEnd; each switch must handle the
	 * same values.
	 */
	private static final int ACTION_LOGIN = 10002;
	private static final int ACTION_GET_BIND = 10003;

	@TAInjectView(id = R.id.et_phone)
	private ClearEditText et_phone;
	@TAInjectView(id = R.id.et_password)
	private ClearEditText et_password;
	@TAInjectView(id = R.id.btn_login)
	private Button btn_login;
	@TAInjectView(id = R.id.btn_register)
	private Button btn_register;
	@TAInjectView(id = R.id.tv_login_problem)
	private TextView tv_login_problem;

	/**
	 * mMobile and mPwd hold the credentials of the current attempt and are read back when the
	 * reply arrives; isNum is true only when doLogin accepted the input as a mobile number.
	 */
	private Context mContext;
	private String mMobile;
	private String mPwd;
	private User user;
	private boolean isNum;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Registered with AppManager so that the later finishActivity(this) calls can close this
		// screen.
		AppManager.getAppManager().addActivity(this);
		mContext = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
	}

	@Override
	protected void afterSetContentView() {
		initDatas();
		initViews();
		addListener();
	}

	private void initDatas() {
		// A caller can pass a password and mobile in the intent; when both are present, login
		// starts at once without a button press, and isNum keeps its default of false.
		mPwd = this.getIntent().getStringExtra("USER_PASSWORD");
		mMobile = this.getIntent().getStringExtra("USER_MOBILE");
		User user = PreferencesUtils.getUser(mContext);

		// The last saved user's mobile pre-fills the phone field, and is then overwritten if the
		// intent supplied one.
		if (!StringHelper.isEmpty(user.getMobile())) {
			et_phone.setText(user.getMobile());
		}
		if (!StringHelper.isEmpty(mMobile) && !StringHelper.isEmpty(mPwd)) {
			et_phone.setText(mMobile);
			et_password.setText(mPwd);
			request(ACTION_LOGIN);
		}
	}

	private void initViews() {
	}

	private void addListener() {
		btn_login.setOnClickListener(this);
		btn_register.setOnClickListener(this);
		tv_login_problem.setOnClickListener(this);
	}

	@Override
	public void onRequestStart(int action, Object caller, Object... params)
			throws Exception {
		String jsonData = "";
		List<String> reqParams = new ArrayList<String>();
		reqParams.clear();
		switch (action) {
		case ACTION_LOGIN: // 登陆
			// Spaces are stripped from both values only in the query, so mMobile itself keeps any
			// spaces the user typed.
			reqParams.add("mobile=" + mMobile.replace(" ", "")); // 用户名
			reqParams.add("password=" + mPwd.replace(" ", ""));
			try {
				// If doGet throws, the message is only logged here and no reply handling runs for
				// this attempt.
				doGet(this, "ac=user_login", caller, reqParams);
			} catch (Exception e) {
				jsonData = getRequestExceptionMsg(e);
				e.printStackTrace();
			}
			VLog.i(this, "-----------jsonData:" + jsonData.toString());
			break;
		case ACTION_GET_BIND:// 获取用户关联的公司
			try {
				// user is only assigned by a SUCCESS login reply, so this action depends on having
				// been requested from that branch.
				reqParams.add("token=" + user.getToken());
				doGet(this, "ac=serviceApp_getUserCompanyInfo",
						caller, reqParams);
			} catch (Exception e) {
				jsonData = getRequestExceptionMsg(e);
				e.printStackTrace();
			}
			break;
		}
	}

	@Override
	public void onRequestEnd(int action, Object caller, Object... params)
			throws Exception {
		String result = caller.toString();
		switch (action) {
		case ACTION_LOGIN:
			VLog.i(this, "------------login json result: " + result);
			String code;
			try {
				code = JsonUtils.getCode(result);
				if (code.equals("SUCCESS")) {
					user = JsonUtils.parseJsonData2Obj(result, User.class);
					if (user != null) {
						if (PreferencesUtils.getUser(mContext) != null) {
							// A login as a different uid than the saved user empties the local
							// message, chat-page and friends tables, then a background thread
							// inserts one IfInChatPage row with if_in_chat 2 and uid -1.
							if (!(PreferencesUtils.getUser(mContext).getUid() == user
									.getUid())) {
								MessageTableHelper.clearTable(mContext);
								IfInChatPageTableHelper.clearTable(mContext);
								FriendsInfoTableHelper.clearTable(mContext);
								new Thread(new Runnable() {

									@Override
									public void run() {
										IfInChatPage ifIn = new IfInChatPage();
										ifIn.setIf_in_chat(2);
										ifIn.setUid(-1);
										IfInChatPageTableHelper.insert(mContext,
												ifIn);
									}
								}).start();
							}
						}
						// For a mobile login the typed number becomes both mobile and account; the
						// stored password is the value held in mPwd, which for a button login is
						// the getMD5ofStr result.
						if (isNum) {
							user.setMobile(mMobile);
							user.setAccount(mMobile);
						}
						user.setPassword(mPwd);
						VLog.i(this, "用户信息User：" + user.toString());
					}

					User lastUser = PreferencesUtils.getUser(mContext);
					// Switching to a different phone number also clears the saved bind type, bound
					// company and user, so stale company choices are not carried over before the
					// new user is saved.
					if (isNum // 手机号登录才选择判断
							&& lastUser != null
							&& !lastUser.getMobile().equals(
									mMobile.replace(" ", ""))) {
						PreferencesUtils.clearUserBindType(mContext);
						PreferencesUtils.clearUserBindCompany(mContext);
						PreferencesUtils.clearUser(mContext);
					}
					if (user != null) {
						VLog.i(this, "-----------地区之前：" + user.getArea());
						// When strContainsTotal reports 2 for the area's first two characters
						// within the whole area, those two characters are cut off; for example, an
						// eight-character area that passes the check is saved as its last six
						// characters.
						if (!StringHelper.isEmpty(user.getArea())
								&& StringHelper.strContainsTotal(user.getArea()
										.substring(0, 2), user.getArea()) == 2) {
							user.setArea(user.getArea().substring(2,
									user.getArea().length()));
						}
						VLog.i(this, "-----------地区之后：" + user.getArea());
					}
					PreferencesUtils.saveUser(mContext, user);
					// The company lookup is chained only after the user, and so its token, has
					// been saved.
					request(ACTION_GET_BIND);
				} else if (code.equals("PASSWORD_ERROR")) {
					EventsUtil.onLiginEvent(mContext, mMobile, false, "登录页面",
							"密码错误");
					showToast(mContext, "密码错误");

				} else if (code.equals("USER_NOT_EXISTS")) {
					dismissProgress();
					EventsUtil.onLiginEvent(mContext, mMobile, false, "登录页面",
							"该手机号还没有注册");
					showToast(mContext, "该手机号还没有注册,请先注册");
				}
			} catch (JSONException e) {
				EventsUtil.onLiginEvent(mContext, mMobile, false, "登录页面",
						"解析登录结果异常");
				showToast(mContext, "登录失败");
				e.printStackTrace();
			}
			dismissProgress();
			break;
		case ACTION_GET_BIND:// 获取用户关联的公司
			dismissProgress();
			try {
				code = JsonUtils.getCode(result);
				if (code.equals("SUCCESS")) {
					List<EnterpriseInfo> list = JsonUtils.parseJsonData2List(
							result, EnterpriseInfo.class);
					// The whole list is saved before it is examined, so the saved list is replaced
					// even when the dialog is shown.
					PreferencesUtils.saveUserBindeds(mContext, list);
					if (list != null) {
						VLog.i(this,
								"--------------user enterprise: "
										+ list.toString());
						if (list.size() > 0) {
							// One company is bound automatically; more than one opens the picker
							// and returns, leaving navigation to the dialog's click handler; an
							// empty list goes straight to the home page.
							if (list.size() == 1) {
								EnterpriseInfo enterpriseObj = list.get(0);
								// Only id, name and identify are copied into the saved object,
								// with the id passed through Integer.valueOf.
								EnterpriseInfo companyInfo = new EnterpriseInfo();
								companyInfo.setId(Integer.valueOf(enterpriseObj
										.getId()));
								companyInfo.setName(enterpriseObj.getName());
								companyInfo.setIdentify(enterpriseObj
										.getIdentify());
								PreferencesUtils.saveUserBindCompany(mContext,
										companyInfo);
								VLog.i(this, "登陆保存用户绑定公司以及公司身份类型："
										+ companyInfo.toString());
							} else {
								showDialog(result);
								return;
							}
							Intent intent = new Intent(this,
									HomePageMsgActivity.class);
							startActivity(intent);
							AppManager.getAppManager().finishActivity(this);
						} else {
							VLog.i("this", "无关联企业数据列表" + list.toString());
							Intent intent = new Intent(this,
									HomePageMsgActivity.class);
							startActivity(intent);
							AppManager.getAppManager().finishActivity(this);
						}
					}
				} else if (code.equals("NO_DATAS")) {
					VLog.i("this", "无关联企业数据列表");
					Intent intent = new Intent(this, HomePageMsgActivity.class);
					startActivity(intent);
					AppManager.getAppManager().finishActivity(this);
				} else {
					showAlarm(mContext, "登录失败,请稍候重试");
				}
			} catch (JSONException e) {
				showToast(mContext, "解释登录结果异常,请稍候重试");
				e.printStackTrace();
			}
			break;

		}
	}

	/**
	 * Builds a non-cancellable dialog that hides the default message and button areas and shows
	 * only a list of the companies parsed again from the raw reply.
	 */
	private void showDialog(String jsonData) {
		final Dialog dialog = DialogUtil.getDialog(mContext, "请选择要关联的企业", "");
		dialog.setCancelable(false);
		dialog.findViewById(R.id.ll_group_bottom).setVisibility(View.GONE);
		dialog.findViewById(R.id.sl_content_top).setVisibility(View.GONE);
		dialog.findViewById(R.id.tv_msg).setVisibility(View.GONE);
		dialog.findViewById(R.id.line_top).setVisibility(View.GONE);
		ListView listview = (ListView) dialog.findViewById(R.id.listview);
		listview.setVisibility(View.VISIBLE);
		dialog.setCancelable(false);
		List<EnterpriseInfo> lists = new ArrayList<EnterpriseInfo>();
		try {
			lists = JsonUtils.parseJsonData2List(jsonData,
					EnterpriseInfo.class);
			IdentityAdapter adapter = new IdentityAdapter(mContext, lists);
			listview.setAdapter(adapter);
			listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Picking a row saves that company as the bound one, closes the dialog and
					// opens the home page; until a row is picked, the screen stays on login.
					EnterpriseInfo com = (EnterpriseInfo) parent
							.getItemAtPosition(position);
					if (com != null) {
						EnterpriseInfo company = new CompanyInfo();
						company.setId(Integer.valueOf(com.getId()));
						company.setName(com.getName());
						company.setIdentify(com.getIdentify());
						PreferencesUtils.saveUserBindCompany(mContext,
								company);
						VLog.i(this, "保存用户绑定的公司以及类型：" + company.toString());
						if (dialog != null && dialog.isShowing()) {
							dialog.dismiss();
						}
						Intent intent = new Intent(LoginActivity.this,
								HomePageMsgActivity.class);
						startActivity(intent);
						AppManager.getAppManager().finishActivity(
								LoginActivity.this);
					}
				}
			});
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_login_problem:
			// 有登录问题
			Intent forgetIntent = new Intent(mContext,
					ForgetPasswordActivity.class);
			// The typed phone is forwarded so the password-recovery screen can start with it.
			forgetIntent.putExtra("USER_MOBILE", et_phone.getText()
					.toString().trim());
			startActivity(forgetIntent);
			break;

		case R.id.btn_login:
			doLogin();
			break;

		case R.id.btn_register:
			// 跳转到注册页面
			Intent registerIntent = new Intent(mContext, RegisterActivity.class);
			startActivity(registerIntent);
			break;
		default:
			break;
		}
	}

	/**
	 * Validates input before any request: empty input gets a toast; input that isMobileNO accepts
	 * sets isNum and must be exactly 11 characters; any other non-empty text is treated as an
	 * account name with isNum false.
	 */
	private void doLogin() {
		mMobile = et_phone.getText().toString();
		if (!StringHelper.isEmpty(mMobile)) {
			if (StringHelper.isMobileNO(mMobile)) {
				isNum = true;
				if (mMobile.length() != 11) {
					showAlarm(mContext, "请输入11位数的手机号码！");
					return;
				}
			} else {
				isNum = false;
			}
			mPwd = et_password.getText().toString();
			if (StringHelper.isEmpty(mPwd)) {
				showToast(mContext, "请输入密码");
			} else {
				MD5 md5 = new MD5();
				// The password in mPwd is replaced by the getMD5ofStr result, so that value, not
				// the typed text, is sent and later saved with the user.
				mPwd = md5.getMD5ofStr(mPwd);
				// The progress dialog shown here is closed in onRequestEnd.
				showProgress(mContext, "正在登录...", false);
				request(ACTION_LOGIN);
			}
		} else {
			showToast(mContext, "请输入手机号或账号");
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The base class still handles the key, but false is always returned to the caller.
		super.onKeyUp(keyCode, event);
		return false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// TCAgent is told when this screen resumes and pauses, paired with onPause below.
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
	}
}
