/*
 * Shows an enterprise profile taken from the "ENTERPRISE" extra: logo, name, culture and contact
 * fields. Each text field is rendered as HTML and set only when non-empty. Tapping the landline or
 * mobile row opens a confirm dialog for the number shown and, on confirm, starts a direct call.
 * Fax, email and address rows get the click listener, but onClick has no case for them, so tapping
 * them does nothing.
 */
package com.obdaza.socialcontact.activity.enterprise;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.activity.base.MyBaseActivity;
import com.obdaza.socialcontact.model.EnterpriseInfo;
import com.obdaza.socialcontact.utils.AppManager;
import com.obdaza.socialcontact.utils.DialogUtil;
import com.obdaza.utils.ImageLoaderUtil;
import com.obdaza.utils.StringHelper;
import com.ta.annotation.TAInjectView;
import com.tendcloud.tenddata.TCAgent;

public class EnterpriseInfoActivity extends MyBaseActivity implements View.OnClickListener{

	@TAInjectView(id = R.id.btn_back)
	private ImageButton btn_back;
	@TAInjectView(id = R.id.tv_title_center)
	private TextView tv_title_center;
	@TAInjectView(id = R.id.iv_logo)
	private ImageView iv_logo;
	@TAInjectView(id = R.id.tv_name)
	private TextView tv_name;
	@TAInjectView(id = R.id.tv_culture)
	private TextView tv_culture;
	@TAInjectView(id = R.id.tv_tel)
	private TextView tv_tel;
	@TAInjectView(id = R.id.tv_phone)
	private TextView tv_phone;
	@TAInjectView(id = R.id.tv_fax)
	private TextView tv_fax;
	@TAInjectView(id = R.id.tv_email)
	private TextView tv_email;
	@TAInjectView(id = R.id.tv_address)
	private TextView tv_address;
	@TAInjectView(id = R.id.ll_tel)
	private LinearLayout ll_tel;
	@TAInjectView(id = R.id.ll_phone)
	private LinearLayout ll_phone;
	@TAInjectView(id = R.id.ll_fax)
	private LinearLayout ll_fax;
	@TAInjectView(id = R.id.ll_email)
	private LinearLayout ll_email;
	@TAInjectView(id = R.id.ll_address)
	private LinearLayout ll_address;
	private Context mContext;
	/**
	 * May be null when the extra is missing; initDatas then leaves every view as laid out.
	 */
	private EnterpriseInfo enterprise;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		AppManager.getAppManager().addActivity(this);
		mContext = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_enterprise_info);
	}

	@Override
	protected void afterSetContentView() {
		enterprise = (EnterpriseInfo) getIntent().getSerializableExtra("ENTERPRISE");
		initViews();
		initDatas();
		addListener();
	}
	
	private void initViews() {
		btn_back.setVisibility(View.VISIBLE);
		tv_title_center.setVisibility(View.VISIBLE);
	}

	private void initDatas(){
		if (enterprise!=null) {
			ImageLoaderUtil.displayImage(enterprise.getLogo(), iv_logo, ImageLoaderUtil.setImageRoundedOptions(false, 0, 
					R.drawable.bg_intro_default, R.drawable.bg_intro_default, 0));
			// Empty values are skipped so the layout's own text stays in place.
			if (!StringHelper.isEmpty(enterprise.getName())) {
				tv_title_center.setText(enterprise.getName());
				tv_name.setText(enterprise.getName());
			}
			if (!StringHelper.isEmpty(enterprise.getCulture())) {
				// Html.fromHtml lets markup in server text render as styled text instead of raw
				// tags.
				tv_culture.setText(Html.fromHtml(enterprise.getCulture()));
			}
			if (!StringHelper.isEmpty(enterprise.getTel())) {
				tv_tel.setText(Html.fromHtml(enterprise.getTel()));
			}
			if (!StringHelper.isEmpty(enterprise.getPhone())) {
				tv_phone.setText(Html.fromHtml(enterprise.getPhone()));
			}
			if (!StringHelper.isEmpty(enterprise.getFax())) {
				tv_fax.setText(Html.fromHtml(enterprise.getFax()));
			}
			if (!StringHelper.isEmpty(enterprise.getEmail())) {
				tv_email.setText(Html.fromHtml(enterprise.getEmail()));
			}
			if (!StringHelper.isEmpty(enterprise.getAddress())) {
				tv_address.setText(Html.fromHtml(enterprise.getAddress()));
			}
		}
	}
	
	private void addListener(){
		btn_back.setOnClickListener(this);
		ll_tel.setOnClickListener(this);
		ll_phone.setOnClickListener(this);
		ll_fax.setOnClickListener(this);
		ll_email.setOnClickListener(this);
		ll_address.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_tel:
			try {
				// The number is read back from the TextView, so it is the rendered text the user
				// sees, not the raw HTML field.
				final String tel = tv_tel.getText().toString();
				if (!StringHelper.isEmpty(tel)) {
					// The dialog comes from DialogUtil with a title and the number; only its
					// btn_sure view gets a listener here.
					final Dialog dialog = DialogUtil.getDialog(mContext, "是否拨号", tel);
					TextView btn_sure = (TextView) dialog.findViewById(R.id.btn_sure);
					btn_sure.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							// The dialog is dismissed before the call intent starts, so it is not
							// left over the activity.
							call(tel);
						}
					});
					dialog.show();
				} else {
					showToast(mContext, "暂无电话号码！");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.ll_phone:
			try {
				final String phone = tv_phone.getText().toString();
				if (!StringHelper.isEmpty(phone)) {
					final Dialog dialog = DialogUtil.getDialog(mContext, "是否拨号", phone);
					TextView btn_sure = (TextView) dialog.findViewById(R.id.btn_sure);
					btn_sure.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog.dismiss();
							call(phone);
						}
					});
					dialog.show();
				} else {
					showToast(mContext, "暂无电话号码！");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.btn_back:
			setResult(RESULT_OK, getIntent());
			AppManager.getAppManager().finishActivity(this);
			break;
		}
	}
	
	/**
	 * ACTION_CALL places the call directly without showing the dialer, which on Android needs the
	 * CALL_PHONE permission; "12345" becomes the URI "tel:12345".
	 */
	public void call(String phone) {
		Uri uri = Uri.parse("tel:" + phone);
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_CALL);
		intent.setData(uri);
		startActivity(intent);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		TCAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		TCAgent.onResume(this);
	}
	
	
}
