/*
 * Builds an activity-publishing form whose sponsor spinner offers two fixed choices: a personal
 * name and an enterprise name. initDatas fills the shared list before initViews binds it to the
 * spinner. The spinner selection stores the chosen string in sponsor. On publish, that string is
 * compared with the same literals to choose the confirmation dialog, and confirming closes the
 * dialog and finishes the screen. The two date fields each open a DateTimePickerUtil tied to their
 * own text view.
 */
package com.obdaza.socialcontact.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.activity.base.MyBaseActivity;
import com.obdaza.socialcontact.model.EnterpriseInfo;
import com.obdaza.socialcontact.model.User;
import com.obdaza.socialcontact.utils.AppManager;
import com.obdaza.socialcontact.utils.DialogUtil;
import com.obdaza.utils.DateTimePickerUtil;
import com.ta.annotation.TAInjectView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 活动发布
 */
public class PublishActivity extends MyBaseActivity implements
		OnClickListener {
	@TAInjectView(id = R.id.btn_back)
	private ImageButton btn_back;
	@TAInjectView(id = R.id.btn_publish)
	private Button btn_publish;
	@TAInjectView(id = R.id.sv_group)
	private ScrollView sv_group;
	@TAInjectView(id = R.id.iv_background)
	private ImageView iv_background;
	@TAInjectView(id = R.id.ed_party_title)
	private EditText ed_party_title;
	@TAInjectView(id = R.id.sp_sponsor)
	private Spinner sp_sponsor;
	@TAInjectView(id = R.id.tv_publicsh_date)
	private TextView tv_publicsh_date;
	@TAInjectView(id = R.id.tv_party_start)
	private TextView tv_party_start;
	@TAInjectView(id = R.id.ed_party_address)
	private EditText ed_party_address;
	@TAInjectView(id = R.id.ed_party_pay)
	private EditText ed_party_pay;

	private Context mContext;
	/**
	 * Shared by the spinner adapter and the selection listener; a spinner position is used
	 * directly as an index into it.
	 */
	private List<String> list = new ArrayList<>();
	/**
	 * Stays null until the spinner reports a selection; while null, publish shows no dialog.
	 */
	private String sponsor;
	private EnterpriseInfo enterprise;
	private User user;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		AppManager.getAppManager().addActivity(this);
		setContentView(R.layout.activity_publish);
	}

	@Override
	protected void afterSetContentView() {
		// initDatas must run before initViews so the list already holds both entries when it is
		// passed to initSpinner.
		initDatas();
		initViews();
		addListener();
	}

	private void initViews() {
		setTitleBar("活动发布");
		btn_back.setVisibility(View.VISIBLE);
		initSpinner(sp_sponsor, list);
	}

	private void initDatas() {

		enterprise = new EnterpriseInfo();
		enterprise.setName("星河商贸");
		user = new User();
		user.setCompany_type(2);
		user.setTrueName("张小明");

		// Clearing first keeps the list at exactly two entries if initDatas runs again.
		if (list != null) {
			list.clear();
		}
		// Index 0 is the personal sponsor and index 1 the enterprise, matching the spinner
		// positions.
		list.add(user.getTrueName());
		list.add(enterprise.getName());
	}

	private void addListener() {
		btn_back.setOnClickListener(this);
		btn_publish.setOnClickListener(this);

		sp_sponsor.setOnItemSelectedListener(new OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// For example, position 1 yields the enterprise name, which selects the second
				// dialog in onClick.
				sponsor = list.get(position);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		tv_publicsh_date.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The text turns black as soon as its field is tapped, before any date is picked.
				tv_publicsh_date.setTextColor(Color.BLACK);
				// A new picker is created on each tap, given the current date and the text view to
				// update.
				new DateTimePickerUtil(mContext, "-", " ", false, false,
						new Date(), tv_publicsh_date);

			}
		});
		tv_party_start.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				tv_party_start.setTextColor(Color.BLACK);
				new DateTimePickerUtil(mContext, "-", " ", false, false,
						new Date(), tv_party_start);

			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			// Back returns RESULT_OK with the original intent before finishing through AppManager.
			setResult(RESULT_OK, getIntent());
			AppManager.getAppManager().finishActivity(this);
			break;
		case R.id.btn_publish:
			String partyTitle=ed_party_title.getText().toString();
			String partyPay=ed_party_pay.getText().toString();
			// These literals must match the ones added in initDatas; if they differ, no branch
			// matches and publish does nothing.
			if ("张小明".equals(sponsor)) {
				
				final Dialog dialog = DialogUtil.getDialog(mContext,
						"是否以个人名义发布该活动!");
				TextView btn_sure = (TextView) dialog
						.findViewById(R.id.btn_sure);
				btn_sure.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
						// The dialog is dismissed before the screen is finished through
						// AppManager.
						AppManager.getAppManager().finishActivity(getActivity());
					}
				});
				dialog.show();
				
			} else if ("星河商贸".equals(sponsor)) {

				final Dialog dialog = DialogUtil.getDialog(mContext,
						"是否以星河商贸发布该活动!");
				TextView btn_sure = (TextView) dialog
						.findViewById(R.id.btn_sure);
				btn_sure.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
						AppManager.getAppManager().finishActivity(getActivity());
					}
				});
				dialog.show();
			}
			break;
		default:
			break;
		}
	}
}
