/*
 * Shows the user-centre screen from the user stored in preferences and routes each tapped row to
 * another screen. afterSetContentView loads that user, fills the avatar, name and introduction,
 * and then attaches this activity as the click listener. Profile screens are opened for a result,
 * and on RESULT_OK the header is rebuilt from preferences. Logout asks for confirmation, shows
 * progress and hands this activity to myselfService. The public callbacks each dismiss that
 * progress, and a "SUCCESS" flag clears the stored user and sends the app back to login. The
 * avatar view is static so that setAvatar can update it without an instance.
 */
package com.obdaza.socialcontact.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obdaza.anotation.MyMvc;
import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.activity.base.MyBaseActivity;
import com.obdaza.socialcontact.activity.camera.ScanActivity;
import com.obdaza.socialcontact.activity.leavemsg.LeaveMsgActivity;
import com.obdaza.socialcontact.activity.user.MyAttentionActivity;
import com.obdaza.socialcontact.activity.user.MyCollectionActivity;
import com.obdaza.socialcontact.activity.user.Show2DCodeActivity;
import com.obdaza.socialcontact.activity.user.UserBindingActivity;
import com.obdaza.socialcontact.activity.user.UserPersonalRecordActivity;
import com.obdaza.socialcontact.activity.user.UserSettingActivity;
import com.obdaza.socialcontact.model.CompanyInfo;
import com.obdaza.socialcontact.model.User;
import com.obdaza.socialcontact.notification.HttpNotifier;
import com.obdaza.socialcontact.service.MyselfService;
import com.obdaza.socialcontact.utils.AppManager;
import com.obdaza.socialcontact.utils.DialogUtil;
import com.obdaza.socialcontact.utils.PreferencesUtils;
import com.obdaza.socialcontact.utils.ToastManager;
import com.obdaza.task.VersionUtils;
import com.obdaza.utils.ImageLoaderUtil;
import com.obdaza.utils.StringHelper;
import com.ta.annotation.TAInjectView;
import com.tendcloud.tenddata.TCAgent;

/**
 * 用户中心
 */
public class MyselfActivity extends MyBaseActivity implements OnClickListener {
	@TAInjectView(id = R.id.btn_back)
	private ImageButton btn_back;
	@TAInjectView(id = R.id.tv_title_center)
	private TextView tv_title_center;
	@TAInjectView(id = R.id.tv_user_name)
	private TextView tv_user_name;
	/**
	 * Static so that the static setAvatar can reach the header avatar; onDestroy clears it only
	 * while it still refers to this screen's own view.
	 */
	@TAInjectView(id = R.id.iv_head_portrait)
	private static
	ImageView iv_head_portrait;
	@TAInjectView(id = R.id.tv_user_record)
	private TextView tv_user_record;
	@TAInjectView(id = R.id.tv_my_2dcode)
	private TextView tv_my_2dcode;
	@TAInjectView(id = R.id.tv_my_binding)
	private TextView tv_my_binding;
	@TAInjectView(id = R.id.tv_user_rich_scan)
	private TextView tv_user_rich_scan;
	@TAInjectView(id = R.id.tv_user_collect)
	private TextView tv_user_collect;
	@TAInjectView(id = R.id.tv_user_attention)
	private TextView tv_user_attention;
	@TAInjectView(id = R.id.tv_msg_records)
	private TextView tv_msg_records;
	@TAInjectView(id = R.id.tv_user_introduce)
	private TextView tv_user_introduce;
	@TAInjectView(id = R.id.ll_user_setting)
	private LinearLayout ll_user_setting;
	@TAInjectView(id = R.id.tv_user_version)
	private TextView tv_user_version;
	@TAInjectView(id = R.id.btn_logout)
	private TextView btn_logout;
	
	@TAInjectView(id = R.id.sv_myself)
	private ScrollView sv_myself;

	private Context mContext;
	private User user;
	private CompanyInfo companyInfo;
	/**
	 * onActivityResult handles only MYSELF_PERSON_REQUEST_CODE, so results returned under this
	 * code are ignored.
	 */
	private static final int MYSELF_REQUEST_CODE = 3396;// 个人中心消息记录请求码
	private static final int MYSELF_PERSON_REQUEST_CODE = 3386;// 个人中心个人资料请求码

	@MyMvc
	MyselfService myselfService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Registering with AppManager lets finishActivity and finishAllActivity close this screen,
		// for example after logout.
		AppManager.getAppManager().addActivity(this);
		mContext = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myself);
	}

	@Override
	protected void afterSetContentView() {
		// The stored user can be null, in which case initViews leaves the header views as the
		// layout defines them.
		user = PreferencesUtils.getUser(this);
		initViews();
		initDatas();
		addListener();
	}

	private void initDatas() {
	}

	private void initViews() {
		btn_back.setVisibility(View.VISIBLE);
		tv_title_center.setText("个人中心");
		if (user != null) {
			if (!StringHelper.isEmpty(user.getPhotoLarge())) {
				ImageLoaderUtil.displayImage(user.getPhotoLarge(), iv_head_portrait);
				// A disabled view fires no click, so the upload prompt in onClick can only appear
				// while no photo is shown.
				iv_head_portrait.setEnabled(false);
			}else {
				iv_head_portrait.setImageResource(R.drawable.nophoto);
				iv_head_portrait.setEnabled(true);
			}

			if (!StringHelper.isEmpty(user.getTrueName())) {
				tv_user_name.setText(user.getTrueName());
			} else {
				tv_user_name.setText("无名氏");
			}
			
			if (!StringHelper.isEmpty(user.getIntroduce())) {
				tv_user_introduce.setText(user.getIntroduce());
			} else {
				tv_user_introduce.setText("听说拥有一个好的个性签名,可以彰显你的气质.");
			}
		}
	}

	private void addListener() {
		btn_back.setOnClickListener(this);
		iv_head_portrait.setOnClickListener(this);
		tv_user_record.setOnClickListener(this);
		tv_my_2dcode.setOnClickListener(this);
		tv_my_binding.setOnClickListener(this);
		tv_user_rich_scan.setOnClickListener(this);
		tv_user_collect.setOnClickListener(this);
		tv_user_attention.setOnClickListener(this);
		tv_msg_records.setOnClickListener(this);
		ll_user_setting.setOnClickListener(this);
		tv_user_version.setOnClickListener(this);
		btn_logout.setOnClickListener(this);
	}

	/**
	 * Only hides the progress indicator; no data is applied to the screen.
	 */
	public void getData() {
		dismissProgress();
	}

	/**
	 * Any flag other than "SUCCESS" only hides progress. On success the stored user and company
	 * binding are cleared before login opens, and finishAllActivity then closes every tracked
	 * screen, this one included.
	 */
	public void getSuccessNoData(String flag) {
		dismissProgress();
		if ("SUCCESS".equals(flag)) {
			dismissProgress();
			PreferencesUtils.clearUser(mContext);
			PreferencesUtils.clearUserBindCompany(mContext);
			Intent intent = new Intent(mContext,LoginActivity.class);
			startActivity(intent);
			overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out);
			ToastManager.show(mContext, "删除数据成功!");
			AppManager.getAppManager().finishAllActivity();
		}
	}

	/**
	 * Error types other than these two hide the progress without showing a message.
	 */
	public void getFailed(String errorType) {
		dismissProgress();
		if ("NO_DATAS".equals(errorType)) {
			showToast(mContext, "暂无数据!");
		} else if ("FAILED".equals(errorType)) {
			showToast(mContext, "访问失败!");
		}
	}

	/**
	 * Shows the network error tip over the scroll view instead of a toast.
	 */
	public void requestException() {
		dismissProgress();
		super.setNoDatasTip(sv_myself, "网络异常！");
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			// Back always returns RESULT_OK with the intent this screen was started with.
			setResult(RESULT_OK, getIntent());
			AppManager.getAppManager().finishActivity(this);
			break;
		case R.id.iv_head_portrait:
			// Any exception while building the dialog is printed and the tap has no further
			// effect.
			try {
				if (StringHelper.isEmpty(user.getPhotoLarge())) {
					final Dialog dialog = DialogUtil.getDialog(mContext, "您还没有上传头像，是否确定前往个人档案上传头像？", true);
					// Not cancelable, so the user must leave through one of the dialog's buttons.
					dialog.setCancelable(false);
					TextView btn_sure = (TextView) dialog.findViewById(R.id.btn_sure);
					btn_sure.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							dialog.dismiss();
							Intent intent = new Intent(mContext, UserPersonalRecordActivity.class);
							// Started for a result so that onActivityResult refreshes the header
							// when the profile screen returns RESULT_OK.
							startActivityForResult(intent, MYSELF_PERSON_REQUEST_CODE);
						}
					});
					dialog.show();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.tv_user_record:
			startActivityForResult(new Intent(mContext, UserPersonalRecordActivity.class), MYSELF_PERSON_REQUEST_CODE);
			break;
		case R.id.tv_my_2dcode:
			startActivity(new Intent(mContext, Show2DCodeActivity.class));
			break;
		case R.id.tv_my_binding:
			startActivity(new Intent(mContext, UserBindingActivity.class));
			break;
		case R.id.tv_user_rich_scan:
			startActivity(new Intent(mContext, ScanActivity.class));
			break;
		case R.id.tv_user_collect:
			startActivity(new Intent(mContext, MyCollectionActivity.class));
			break;
		case R.id.tv_msg_records:
			Intent intent = new Intent(mContext, LeaveMsgActivity.class);
			intent.putExtra("iType", 2);
			// The result comes back under MYSELF_REQUEST_CODE, which onActivityResult does not act
			// on.
			startActivityForResult(intent, MYSELF_REQUEST_CODE);
			break;
		case R.id.tv_user_attention:
			startActivity(new Intent(mContext, MyAttentionActivity.class));
			break;
		case R.id.ll_user_setting:
			startActivity(new Intent(mContext, UserSettingActivity.class));
			break;
		case R.id.tv_user_version:
			// Tapping the version row replaces its text with the installed version name.
			tv_user_version.setText(VersionUtils.getVersionName(getApplicationContext()));// 版本号
			break;
		case R.id.btn_logout:
			try {
				final Dialog dialogExit = DialogUtil.getDialog(mContext, "温馨提示", "是否确定要退出登录");
				TextView sureBtn = (TextView) dialogExit.findViewById(R.id.btn_sure);
				sureBtn.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialogExit.dismiss();
						// Progress is shown before the request, and each callback (getData,
						// getSuccessNoData, getFailed, requestException) dismisses it.
						showProgress(mContext);
						myselfService.getMyselfData(MyselfActivity.this);
					}
				});
				dialogExit.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed returns leave the header as it was.
		if (RESULT_OK == resultCode) {
			switch (requestCode) {
			case MYSELF_PERSON_REQUEST_CODE:// 个人中心请求码
				// Re-reads the stored user and applies the same photo, name and introduction rules
				// as initViews, so an avatar just set re-disables the upload prompt.
				user = PreferencesUtils.getUser(this);
				if (!StringHelper.isEmpty(user.getPhotoLarge())) {
					ImageLoaderUtil.displayImage(user.getPhotoLarge(), iv_head_portrait);
					iv_head_portrait.setEnabled(false);
				}else {
					iv_head_portrait.setImageResource(R.drawable.nophoto);
					iv_head_portrait.setEnabled(true);
				}
				
				if (!StringHelper.isEmpty(user.getTrueName())) {
					tv_user_name.setText(user.getTrueName());
				} else {
					tv_user_name.setText("无名氏");
				}
				
				if (!StringHelper.isEmpty(user.getIntroduce())) {
					tv_user_introduce.setText(user.getIntroduce());
				} else {
					tv_user_introduce.setText("听说拥有一个好的个性签名,可以彰显你的气质.");
				}
				break;
			}
		}
	}
	
	/**
	 * Updates the header avatar without an instance by using the static view, which points at the
	 * most recently injected one. An empty or missing photo leaves the current image unchanged.
	 */
	public static void setAvatar (String photo){
		if (!StringHelper.isEmpty(photo)) {
			ImageLoaderUtil.displayImage(photo, iv_head_portrait,ImageLoaderUtil.setImageRoundedOptions(
					false, 0, R.drawable.nophoto,
					R.drawable.nophoto, 0));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Paired with TCAgent.onPause in onPause so the analytics agent sees each period the
		// screen is in the foreground.
		TCAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
	}
	@Override
	protected void onDestroy() {
		// Cancels all notifications held by the HttpNotifier's notification manager when this
		// screen is destroyed.
		HttpNotifier notifier = new HttpNotifier(mContext);
		notifier.notificationManager.cancelAll();
		// a MyselfActivity created since then may hold the static view already
		if (iv_head_portrait == findViewById(R.id.iv_head_portrait)) {
			iv_head_portrait = null;
		}
		super.onDestroy();
	}
}
