/*
 * Shows an enterprise's logo, name, culture and introduction from the "ENTERPRISE" extra. The
 * introduction is decoded from escaped markup and loaded into a WebView. Only the back button
 * reacts to taps.
 */
package com.obdaza.socialcontact.activity.enterprise;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.activity.base.MyBaseActivity;
import com.obdaza.socialcontact.model.EnterpriseInfo;
import com.obdaza.socialcontact.utils.AppManager;
import com.obdaza.utils.ImageLoaderUtil;
import com.obdaza.utils.StringHelper;
import com.ta.annotation.TAInjectView;

public class EnterpriseIntroduceActivity extends MyBaseActivity implements View.OnClickListener{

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
	@TAInjectView(id = R.id.web_introduce)
	private WebView web_introduce;
	private Context mContext;
	/**
	 * Null when the extra is missing, in which case nothing is filled in.
	 */
	private EnterpriseInfo enterprise;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		AppManager.getAppManager().addActivity(this);
		mContext = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_enterprise_introduce);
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
			if (!StringHelper.isEmpty(enterprise.getName())) {
				tv_title_center.setText(enterprise.getName());
				tv_name.setText(enterprise.getName());
			}
			if (!StringHelper.isEmpty(enterprise.getCulture())) {
				tv_culture.setText(Html.fromHtml(enterprise.getCulture()));
			}
			if (!StringHelper.isEmpty(enterprise.getIntroduce())) {
				// One decoding pass turns escaped markup into real HTML for the WebView, e.g.
				// "&lt;p&gt;Hi&lt;/p&gt;" becomes "<p>Hi</p>". Tags that were not escaped are
				// dropped in this pass.
				String introduce = Html.fromHtml(
                        enterprise.getIntroduce()).toString();
				// Null base and history URLs; the decoded string is given to the WebView as UTF-8
				// HTML.
				web_introduce.loadDataWithBaseURL(null, introduce, "text/html",
						"utf-8", null);
			}
		}
	}
	
	private void addListener(){
		btn_back.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_back:
			setResult(RESULT_OK, getIntent());
			AppManager.getAppManager().finishActivity(this);
			break;
		}
	}
}
