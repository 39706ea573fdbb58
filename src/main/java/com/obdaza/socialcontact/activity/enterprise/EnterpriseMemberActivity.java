/*
 * Lists the members of one enterprise, identified by the "id" extra, in an expandable list grouped
 * by index letter, with a side letter bar. initDatas asks MemberService for the data, and the
 * service calls back getData, getFailed or requestException. Tapping a member opens
 * FriendDetailActivity with type 2 for the signed-in user and 1 for anyone else. Touching the
 * letter bar jumps to that letter's group and shows the letter in a centred popup until the finger
 * lifts.
 */
package com.obdaza.socialcontact.activity.enterprise;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obdaza.anotation.MyMvc;
import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.activity.base.MyBaseActivity;
import com.obdaza.socialcontact.activity.friends.FriendDetailActivity;
import com.obdaza.socialcontact.adapter.HomePageFriendsAdapter;
import com.obdaza.socialcontact.model.User;
import com.obdaza.socialcontact.service.MemberService;
import com.obdaza.socialcontact.utils.AppManager;
import com.obdaza.socialcontact.utils.PreferencesUtils;
import com.obdaza.socialcontact.view.AssortView;
import com.ta.annotation.TAInjectView;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseMemberActivity extends MyBaseActivity implements
		View.OnClickListener {

	@MyMvc
	private MemberService memberService;
	@TAInjectView(id = R.id.btn_back)
	private ImageButton btn_back;
	@TAInjectView(id = R.id.tv_title_center)
	private TextView tv_title_center;
	@TAInjectView(id = R.id.assort)
	private AssortView assortView;
	@TAInjectView(id = R.id.elist)
	private ExpandableListView eListView;

	private Context mContext;
	/**
	 * Enterprise id sent with each member request.
	 */
	private int id;
	/**
	 * Never changed in this class, so every request asks for page 1.
	 */
	private int page = 1;
	private HomePageFriendsAdapter adapter;
	/**
	 * Replaced, not appended to, on every successful load.
	 */
	List<User> mDatas = new ArrayList<User>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		AppManager.getAppManager().addActivity(this);
		setContentView(R.layout.activity_enterprise_member);
	}

	@Override
	protected void afterSetContentView() {
		// getInt gives 0 when the "id" key is absent.
		id = getIntent().getExtras().getInt("id");

		initViews();
		initDatas();
		addListener();
	}

	private void initViews() {
		btn_back.setVisibility(View.VISIBLE);
		tv_title_center.setVisibility(View.VISIBLE);
		tv_title_center.setText("会员列表");
	}

	private void initDatas() {
		// If the injected service is missing, no request is made and no progress dialog is shown.
		if (memberService != null) {
			showProgress(mContext);
			memberService.getEnterpriseData(this, id, page);
		}
	}

	private void addListener() {
		btn_back.setOnClickListener(this);
		eListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				try {
					Intent intent = new Intent(mContext,
							FriendDetailActivity.class);

					// 根据组开始位置和组中item位置 获取数据集中user数据
					adapter.getPositionForData(groupPosition,
							childPosition);
					// Maps the group and child indexes to the member shown in that row.
					User user = adapter.getUserForData(groupPosition,
							childPosition);
					int type = 1;
					// 如果当前item 是当前用户显示修改资料/自己的好友 1：好友 2：自己
					if (user.getUid() == PreferencesUtils.getUser(mContext)
							.getUid()) {
						type = 2;
					}
					intent.putExtra("user", user);
					intent.putExtra("type", type);
					// Started with request code 38242.
					startActivityForResult(intent, 38242);
				} catch (Exception e) {
					e.printStackTrace();
				}

				// Returning false reports the click as not consumed.
				return false;
			}
		});
	}

	private void setListView(List<User> alist) {
		assortView.setVisibility(View.VISIBLE);
		mDatas = alist;
		// A new adapter is built per load, so the letter index always matches the latest list.
		adapter = new HomePageFriendsAdapter(mContext, alist);

		eListView.setAdapter(adapter);

		int groupCount = adapter.getGroupCount();
		// Every group is expanded so all members show without tapping headers.
		for (int i = 0; i < groupCount; i++) {
			eListView.expandGroup(i);
		}

		assortView.setOnTouchAssortListener(new AssortView.OnTouchAssortListener() {

			// Inflated once per listener and reused by each popup this listener creates.
			View layoutView = LayoutInflater.from(mContext).inflate(
					R.layout.alert_dialog_menu_layout, null);

			TextView text = (TextView) layoutView.findViewById(R.id.content);
			PopupWindow popupWindow;

			public void onTouchAssortListener(String str) {
				// Group index for the touched letter, or -1 when no member falls under it, in
				// which case the list does not move.
				int position = adapter.getAssort().getHashList()
						.indexOfKey(str);
				if (position != -1) {
					eListView.setSelectedGroup(position);
				}

				// The popup is created on the first touch of a gesture; later moves only update
				// its text.
				if (popupWindow != null) {
					text.setText(str);
				} else {
					// 80 dp converted to pixels; at density 2.0 this gives 160 px.
					int width = (int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 80, mContext
									.getResources().getDisplayMetrics());

					int height = (int) TypedValue.applyDimension(
							TypedValue.COMPLEX_UNIT_DIP, 80, mContext
									.getResources().getDisplayMetrics());

					popupWindow = new PopupWindow(layoutView, width, height,
							false);

					// 显示在指定位置
					popupWindow.showAtLocation(getActivity().getWindow()
							.getDecorView(), Gravity.CENTER, 0, 0);
				}

				text.setText(str);

			}

			public void onTouchAssortUP() {
				if (popupWindow != null && popupWindow.isShowing())
					popupWindow.dismiss();
				// Cleared on release, so the next touch builds a fresh popup.
				popupWindow = null;
			}
		});
	}

	public void getData(List<User> alist) {
		dismissProgress();
		setListView(alist);

	}

	public void getFailed(String resultState) {
		dismissProgress();
		if ("NO_DATAS".equals(resultState)) {
			showToast(mContext, "暂无数据!");
		} else if ("FAILED".equals(resultState)) {
			showToast(mContext, "访问失败!");
		} else if ("NOAUTHORIZATION".equals(resultState)) {
			showToast(mContext, "无查看企业会员权限");
		} else {
			// Any state other than the three named ones is reported as a server error.
			showToast(mContext, "服务器出错!");
		}
	}

	public void requestException() {
		dismissProgress();
		showToast(mContext, "访问异常!");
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

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Any key release, including back, first sets RESULT_OK so the caller gets the same result
		// as from the back button.
		setResult(RESULT_OK, getIntent());
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Reloads the list only when the returned result code equals 38242; other results are
		// ignored.
		switch (resultCode) {
		case 38242:
			initDatas();
			break;
		}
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
