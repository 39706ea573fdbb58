/*
 * Shows one person's profile and lets the viewer mark or unmark them or open a chat. The uid of
 * the User in the "user" extra is used to request full details from FriendInfoService.
 * getFriendDetailData fills the name, introduction, first enterprise, area and large photo from
 * the first returned user. A "type" extra of 2 hides the send and mark controls. The mark icon
 * works as a toggle through isChoose: a click disables it and sends action 1 or 0, and dataFailed
 * re-enables it and switches the icon according to the returned code.
 */
package com.obdaza.socialcontact.activity.friends;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdaza.anotation.MyMvc;
import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.activity.base.MyBaseActivity;
import com.obdaza.socialcontact.activity.contact.UserToUserChatActivity;
import com.obdaza.socialcontact.model.User;
import com.obdaza.socialcontact.service.FriendInfoService;
import com.obdaza.socialcontact.utils.AppManager;
import com.obdaza.socialcontact.utils.ToastManager;
import com.obdaza.utils.ImageLoaderUtil;
import com.obdaza.utils.StringHelper;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.ta.annotation.TAInjectView;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

/**
 * 
 *@title  FriendDetailActivity.java
 *@description //好友信息显示界面
 */
public class FriendDetailActivity extends MyBaseActivity implements View.OnClickListener{
	@TAInjectView(id = R.id.tv_name)
	private TextView tv_name;
	@TAInjectView(id = R.id.tv_area)
	private TextView tv_area;
	@TAInjectView(id = R.id.tv_enterprise)
	private TextView tv_enterprise;
	@TAInjectView(id = R.id.tv_introduce)
	private TextView tv_introduce;
	@TAInjectView(id = R.id.iv_head)
	private ImageView iv_head;
	@TAInjectView(id = R.id.iv_mark)
	private ImageView iv_mark;
	@TAInjectView(id = R.id.btn_send_msg)
	private Button btn_send_msg;
	@TAInjectView(id=R.id.btn_back)
	private ImageButton btn_back;
	/**
	 * Replaced by the "user" extra in afterSetContentView. Marking and chat use this
	 * intent-supplied user, not the one loaded by getFriendDetailData.
	 */
	private User user = new User();
	@MyMvc
	private FriendInfoService friendInfoService;
	private Context mContext;
	/**
	 * True means the next click marks (action 1), false means it cancels (action 0). It starts
	 * true because no mark state is loaded on opening.
	 */
	private boolean isChoose = true;
	private int type;
	private int action;
	private final static int SEND_MSG_TO_FRIEND = 2020;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		AppManager.getAppManager().addActivity(this);
		setContentView(R.layout.activity_friend_detail);
	}

	@Override
	protected void afterSetContentView() {
		// The extra must be present, since initDatas reads its uid right away.
		user = (User) getIntent().getSerializableExtra("user");
		type = getIntent().getExtras().getInt("type");
		initDatas();
		initViews();
		addListener();
	}

	private void initViews() {
		btn_back.setVisibility(View.VISIBLE);
		// Type 2 hides both the send button and the mark icon; any other value, including the
		// default 0, shows them.
		if(2==type){
			btn_send_msg.setVisibility(View.GONE);
			iv_mark.setVisibility(View.GONE);
		}else{
			btn_send_msg.setVisibility(View.VISIBLE);
			iv_mark.setVisibility(View.VISIBLE);
		}
	}

	private void initDatas() {
		// A uid of -1 skips the request, leaving the views as the layout defines them.
		if(-1!=user.getUid()){
			showProgress(mContext);
			friendInfoService.getFriendDatas(this,user.getUid());
		}
	}

	private void addListener() {
		btn_back.setOnClickListener(this);
		btn_send_msg.setOnClickListener(this);
		iv_mark.setOnClickListener(this);
	}
	
	public void getFriendDetailData(List<User> list) {
		dismissProgress();
		// Only the first user is read, so the reply must hold at least one entry.
		User user = list.get(0);
		if(!StringHelper.isEmpty(user.getTrueName())){
			// The title bar changes only when a true name is present; empty fields keep their
			// layout text.
			setTitleBar(user.getTrueName());
			tv_name.setText(user.getTrueName());
		}
		if(!StringHelper.isEmpty(user.getIntroduce())){
			tv_introduce.setText(user.getIntroduce());
		}
		// Reads the first enterprise, so the user's enterprise list must be non-empty.
		if(!StringHelper.isEmpty(user.getEnterpriseList().get(0).getName())){
			tv_enterprise.setText(user.getEnterpriseList().get(0).getName());
		}
		if(!StringHelper.isEmpty(user.getArea())){
			tv_area.setText(user.getArea());
		}
		DisplayImageOptions options = ImageLoaderUtil.setImageRoundedOptions(false, 0,
				R.drawable.nophoto, R.drawable.nophoto, 0);
		ImageLoaderUtil.displayImage(user.getPhotoLarge(), iv_head, options);
	}

	public void getFriendDetailDataFailed(String code) {
		dismissProgress();
		if ("NO_DATAS".equals(code)) {
			showToast(mContext, "暂无数据!");
		} else if ("FAILED".equals(code)) {
			showToast(mContext, "访问失败!");
		}
	}

	public void getFriendDetailDataException() {
		dismissProgress();
		showToast(mContext, "获取好友信息异常！");
	}
	
	/**
	 * Only SUCCESS shows a toast here. The mark icon and isChoose are left unchanged.
	 */
	public void successNoData(String code) {
		if ("SUCCESS".equals(code)) {
			ToastManager.show(mContext, "标记成功！");
		}
	}

	/**
	 * Also carries the mark results. SUCCESS_BEING shows the marked icon, so the next click sends
	 * 0, and SUCCESS_CANEL does the reverse. Each listed code re-enables the icon; an unlisted
	 * code leaves it disabled.
	 */
	public void dataFailed(String code) {
		dismissProgress();
		if ("NO_DATAS".equals(code)) {
			showToast(mContext, "暂无数据!");
			iv_mark.setEnabled(true);
		} else if ("FAILED".equals(code)) {
			showToast(mContext, "标记失败!");
			iv_mark.setEnabled(true);
		} else if ("ERROR".equals(code)) {
			showToast(mContext, "服务器出错!");
			iv_mark.setEnabled(true);
		} else if ("SUCCESS_BEING".equals(code)) {
			showToast(mContext, "标记成功！");
			isMark(1);
			iv_mark.setEnabled(true);
		}else if("SUCCESS_CANEL".equals(code)){
			showToast(mContext, "取消标记成功！");
			isMark(0);
			iv_mark.setEnabled(true);
		}
	}
	
	public void dataException() {
		dismissProgress();
		showToast(mContext, "获取好友信息异常！");
	}
	
	/**
	 * State 1 shows the marked icon and sets isChoose to false; any other value shows the unmarked
	 * icon and sets it to true.
	 */
	public void isMark(int state){
		if(1==state){
			iv_mark.setImageResource(R.drawable.icon_collet);
			isChoose = false;
		}else{
			iv_mark.setImageResource(R.drawable.icon_no_collet);
			isChoose = true;
		}
	}
	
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
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			Intent intent = getIntent();
			setResult(RESULT_OK, intent);
			AppManager.getAppManager().finishActivity(FriendDetailActivity.this);
			break;
		case R.id.iv_mark:
			// Disabled until dataFailed reports an outcome, so repeated taps cannot send a second
			// request while one is pending.
			iv_mark.setEnabled(false);
			if(isChoose){
				action = 1;
			}else{
				action = 0;
			}
			friendInfoService.markDatas(this,user.getUid(),action);
			break;
		case R.id.btn_send_msg:
			Intent chatIntent = new Intent(this, UserToUserChatActivity.class);
			// The chat screen receives type 1 and this screen's user under the key "CONTACT".
			chatIntent.putExtra("type", 1);
			chatIntent.putExtra("CONTACT", user);
			startActivityForResult(chatIntent, SEND_MSG_TO_FRIEND);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
	}
}
