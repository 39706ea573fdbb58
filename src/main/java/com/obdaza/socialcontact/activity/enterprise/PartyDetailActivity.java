/*
 * Shows one party or event: it loads the event's details and the user's permissions through
 * PartyDetailService, which reports back by calling this activity's public callback methods. The
 * two first-load responses arrive in getPowerData and getPartyData. Join and collect requests
 * report back through getJoinFailed and colletFailed, which also carry the success statuses.
 * Button labels, the isChoose flag and joinAction hold the current join and collect state between
 * a tap and its callback. When leaving through the back button, the activity returns the updated
 * collect count and applicant count to its caller in the result intent.
 */
package com.obdaza.socialcontact.activity.enterprise;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdaza.anotation.MyMvc;
import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.activity.base.MyBaseActivity;
import com.obdaza.socialcontact.activity.leavemsg.ItemLeaveMsgActivity;
import com.obdaza.socialcontact.activity.leavemsg.LeaveMsgActivity;
import com.obdaza.socialcontact.model.ActivityInfo;
import com.obdaza.socialcontact.model.JurisdictionInfo;
import com.obdaza.socialcontact.model.PartyInfo;
import com.obdaza.socialcontact.model.User;
import com.obdaza.socialcontact.model.push.PushAllContent;
import com.obdaza.socialcontact.service.PartyDetailService;
import com.obdaza.socialcontact.utils.AppManager;
import com.obdaza.utils.ImageLoaderUtil;
import com.obdaza.utils.StringHelper;
import com.obdaza.utils.VLog;
import com.obdaza.view.imageview.RoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.ta.annotation.TAInjectView;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class PartyDetailActivity extends MyBaseActivity implements
		View.OnClickListener {
	@TAInjectView(id = R.id.btn_back)
	private ImageButton btn_back;
	@TAInjectView(id = R.id.iv_img_collet)
	private ImageView iv_img_collet;
	@TAInjectView(id = R.id.tv_title_center)
	private TextView tv_title_center;
	@TAInjectView(id = R.id.btn_more)
	private ImageButton btn_more;
	@TAInjectView(id = R.id.tv_had_join)
	private TextView tv_had_join;
	@TAInjectView(id = R.id.tv_party_title)
	private TextView tv_party_title;
	@TAInjectView(id = R.id.tv_enterprise)
	private TextView tv_enterprise;
	@TAInjectView(id = R.id.tv_publicsh_date)
	private TextView tv_publicsh_date;
	@TAInjectView(id = R.id.tv_collet)
	private TextView tv_collet;
	@TAInjectView(id = R.id.tv_sponsor)
	private TextView tv_sponsor;
	@TAInjectView(id = R.id.tv_party_date)
	private TextView tv_party_date;
	@TAInjectView(id = R.id.tv_party_price)
	private TextView tv_party_price;
	@TAInjectView(id = R.id.tv_party_address)
	private TextView tv_party_address;
	@TAInjectView(id = R.id.tv_activity_address)
	private TextView tv_activity_address;
	@TAInjectView(id = R.id.wv_party_description)
	private WebView wv_party_description;
	@TAInjectView(id = R.id.iv_background)
	private ImageView iv_background;
	@TAInjectView(id = R.id.tv_join)
	private TextView tv_join;
	@TAInjectView(id = R.id.ll_collet)
	private LinearLayout ll_collet;
	@TAInjectView(id = R.id.h_listview)
	private HorizontalScrollView h_listview;
	@TAInjectView(id = R.id.ll_gallery)
	private LinearLayout ll_gallery;
	@TAInjectView(id = R.id.tv_leave_msg)
	private TextView tv_leave_msg;
	@TAInjectView(id = R.id.ll_btn)
	private LinearLayout ll_btn;
	/**
	 * Always this activity; used for toasts, progress and inflation.
	 */
	private Context mContext;
	@MyMvc
	PartyDetailService partyDetailService;
	
	/**
	 * These flags are copied from the first JurisdictionInfo; 1 shows the matching button.
	 */
	private int canLeaveMsg;
	private int canFollowMsg;
	private int canJoin;
	
	/**
	 * Read from activityInfo in afterSetContentView; stays 0 if neither extra was supplied, and
	 * both load requests still go out with it.
	 */
	private int id;
	private int type;
	/**
	 * action is 1 when isChoose is true and 2 otherwise; joinAction is 1 to join and 0 to cancel.
	 * Both are sent to the service.
	 */
	private int action;
	private int joinAction;
	private ActivityInfo activityInfo;

	/**
	 * True means the event is not collected, so the next tap sends action 1; isCollet keeps it in
	 * step with the icon.
	 */
	private boolean isChoose = true;
	private PartyInfo partyInfo = new PartyInfo();
	/**
	 * Applicants shown in ll_gallery; its size is returned to the caller on back.
	 */
	List<User> mDatas = new ArrayList<User>();
	
	/**
	 * Used for both leave-message screens; onActivityResult ignores their results.
	 */
	private static final int PARTY_DETAIL_REQUEST_CODE=7012;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		AppManager.getAppManager().addActivity(this);
		setContentView(R.layout.activity_party_detail);
	}

	@Override
	protected void afterSetContentView() {
		try{
			// If present, the carried intent is started at once, on top of this screen.
			Intent xiedaiIntent=getIntent().getParcelableExtra("xiedaiIntent");
			if(xiedaiIntent!=null){
				this.startActivity(xiedaiIntent);
			}
			// A push payload takes precedence, and only its msgId is copied into a fresh
			// ActivityInfo.
			PushAllContent pushAll=(PushAllContent) getIntent().getSerializableExtra("pushAllContent");
			if(pushAll!=null){
				activityInfo=new ActivityInfo();
				activityInfo.setId(pushAll.getMsgId());
			}else{
				activityInfo = (ActivityInfo) getIntent().getSerializableExtra(
						"activityInfo");
			}
			// With no extras activityInfo is null, so this throws; the catch leaves id at 0.
			id = activityInfo.getId();
		}catch (Exception e) {
			e.printStackTrace();
		}
		// initDatas sends the detail request before initViews sends the permission request, and
		// each request shows progress. Listeners are attached only after both requests are sent.
		initDatas();
		initViews();
		addListener();
	}

	private void initViews() {
		// This null check does not protect initDatas, which has already used the service.
		if (partyDetailService != null) {
			showProgress(mContext);
			//加载权限
			partyDetailService.getPower(this, id);
		}

		btn_back.setVisibility(View.VISIBLE);
		// The title stays hidden even though getPartyData later sets its text.
		tv_title_center.setVisibility(View.GONE);
	}

	private void initDatas() {
		showProgress(mContext);
		partyDetailService.getPartyDetailData(this, id);
	}

	private void addListener() {
		// btn_more gets no listener, so taps on it do nothing.
		btn_back.setOnClickListener(this);

		ll_collet.setOnClickListener(this);
		tv_join.setOnClickListener(this);
		tv_leave_msg.setOnClickListener(this);
	}
	
	/**
	 * 加载权限
	 */
	public void getPowerData(List<JurisdictionInfo> list) {
		// Only the first entry is read, so an empty list throws. isFollowMsg runs after
		// isLeaveMsg, so when both flags are 1 the label ends as "留言跟进", and onClick routes on
		// that label.
		dismissProgress();
		JurisdictionInfo gInfo = list.get(0);
		canLeaveMsg=gInfo.getCanLeaveMsg();
		canFollowMsg=gInfo.getCanFollowMsg();
		canJoin=gInfo.getCanJoin();
		//是否能够留言或跟进
		isLeaveMsg(canLeaveMsg);
		isFollowMsg(canFollowMsg);
		isJoin(canJoin);
		// When all three flags are 0 the whole bar is hidden; otherwise only isJoin hides a view,
		// for a 0.
		if(canLeaveMsg==0&&canFollowMsg==0&&canJoin==0){
			ll_btn.setVisibility(View.GONE);
			tv_join.setVisibility(View.GONE);
			tv_leave_msg.setVisibility(View.GONE);
		}
	}
	/**
	 * 能否进行留言
	 * @param canLeaveMsg
	 */
	public void isLeaveMsg(int canLeaveMsg){
		// Only shows the button; a 0 leaves the layout's default visibility.
		if(1==canLeaveMsg){
			tv_leave_msg.setText("留言");
			ll_btn.setVisibility(View.VISIBLE);
			tv_leave_msg.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * 能否进行跟进
	 * @param canFollowMsg
	 */
	public void isFollowMsg(int canFollowMsg){
		if(1==canFollowMsg){
			tv_leave_msg.setText("留言跟进");
			ll_btn.setVisibility(View.VISIBLE);
			tv_leave_msg.setVisibility(View.VISIBLE);
		}
	}
	/**
	 * 是否能够参加活动
	 * @param canJoin
	 */
	public void isJoin(int canJoin){
		// Values other than 0 and 1 leave tv_join as it is.
		if(0==canJoin){
			tv_join.setVisibility(View.GONE);
		}else if(1==canJoin){
			ll_btn.setVisibility(View.VISIBLE);
			tv_join.setVisibility(View.VISIBLE);
		}
	}
	
	/**
	 * Both statuses are handled the same way: the buttons stay at their layout defaults.
	 */
	public void getPowerFailed(String status) {
		dismissProgress();
		if ("NO_DATAS".equals(status)) {
		} else if ("FAILED".equals(status)) {
		}
	}

	public void getPowerException() {
		dismissProgress();
	}

	/**
	 * 加载详细信息
	 */
	public void getPartyData(List<PartyInfo> list) {
		// An empty list throws here before the null check is reached.
		dismissProgress();
		partyInfo = list.get(0);
		if (partyInfo != null) {

			if (!StringHelper.isEmpty(partyInfo.getName())) {
				tv_title_center.setText(partyInfo.getName());
			} else {
				// Fallback title when the name is empty.
				tv_title_center.setText("活动详情");
			}

			if (!StringHelper.isEmpty(partyInfo.getName())) {
				tv_party_title.setText(partyInfo.getName());
			}
			if (!StringHelper.isEmpty(partyInfo.getEnterpriseName())) {
				tv_enterprise.setText(partyInfo.getEnterpriseName());
			}
			if (!StringHelper.isEmpty(partyInfo.getPicBig())) {
				// bg_party_default is used both while loading and on failure.
				DisplayImageOptions options = ImageLoaderUtil
						.setImageRoundedOptions(false, 0,
								R.drawable.bg_party_default,
								R.drawable.bg_party_default, 0);
				ImageLoaderUtil.displayImage(partyInfo.getPicBig(),
						iv_background, options);
			}
			isCollet(partyInfo.getCollet());
			// -1 means no count; tv_collet then keeps its layout text, which onClick and
			// colletFailed later parse.
			if (-1 != partyInfo.getAllCollet()) {
				tv_collet.setText("("+partyInfo.getAllCollet()+")");
			}

			if (!StringHelper.isEmpty(partyInfo.getDate())) {
				tv_publicsh_date.setText(partyInfo.getDate());
			}
			if (!StringHelper.isEmpty(partyInfo.getSponsor())) {
				tv_sponsor.setText(partyInfo.getSponsor());
			}
			if (!StringHelper.isEmpty(partyInfo.getTime())) {
				tv_party_date.setText(partyInfo.getTime());
			}
			if (!StringHelper.isEmpty(partyInfo.getFee())) {
				tv_party_price.setText(partyInfo.getFee());
			}
			if (!StringHelper.isEmpty(partyInfo.getAddress())) {
				tv_party_address.setText(partyInfo.getAddress());
			}
			if (!StringHelper.isEmpty(partyInfo.getName())
					&& !StringHelper.isEmpty(partyInfo.getSponsor())) {
				// Shown only when both name and sponsor are present, e.g. a name plus "地点 (" plus
				// the sponsor plus ")".
				tv_activity_address.setText(partyInfo.getName() + "地点" + " ("
						+ partyInfo.getSponsor() + ")");
			} else {
				tv_activity_address.setText("地点");
			}

			if (!StringHelper.isEmpty(partyInfo.getContent())) {
				// Html.fromHtml(...).toString() strips the markup to plain text before the WebView
				// loads it as HTML, so the original tags never reach the WebView.
				String content=Html.fromHtml(partyInfo.getContent()).toString();
				wv_party_description.loadDataWithBaseURL(null, content,
						"text/html", "utf-8", null);				
			} else {
				wv_party_description.loadDataWithBaseURL(null, "暂无数据",
						"text/html", "utf-8", null);
			}
			isJoinState(partyInfo.getApplyState());
			// With no applicants, mDatas keeps its earlier value, initially an empty list.
			if(partyInfo.getApplyPersons()!=null){
				mDatas=partyInfo.getApplyPersons();
				tv_had_join.setText("已有" + mDatas.size() + "人报名参加了");
				// Appends rows for the applicants to ll_gallery without clearing it first.
				showListView();
			}else{
				tv_had_join.setText("暂时无人参加");
			}
			
		}
	}

	/**
	 * The label set here is what the tv_join branch of onClick compares against.
	 */
	public void isJoinState(int applyState) {
		if (applyState == 0) {//未参加
			tv_join.setText("我要参加");
		} else if (1 == applyState) {//参加
			tv_join.setText("取消参加");
		}
	}

	public void showListView() {
		// 显示报名参与人的listview数据
		for (int i = 0; i < mDatas.size(); i++) {
			// The row is inflated with attachToRoot false and then added explicitly below.
			View view = LayoutInflater.from(mContext).inflate(
					R.layout.listview_party_detail, ll_gallery, false);
			RoundImageView img = (RoundImageView) view
					.findViewById(R.id.iv_head);
			TextView text = (TextView) view.findViewById(R.id.tv_name);
			ImageLoaderUtil.displayImage(mDatas.get(i).getPhoto_s(), img,
					ImageLoaderUtil.setImageRoundedOptions(false, 0,
							R.drawable.nophoto, R.drawable.nophoto, 0));
			text.setText(mDatas.get(i).getName());

			ll_gallery.addView(view);
		}
	}

	/**
	 * For 1 (collected), isChoose becomes false so the next tap sends action 2; for 2, isChoose
	 * becomes true and the next tap sends action 1.
	 */
	public void isCollet(int collet) {
		if (1 == collet) {// 收藏
			iv_img_collet.setImageResource(R.drawable.icon_collet);
			isChoose = false;
		} else if (2 == collet) {// 取消收藏
			iv_img_collet.setImageResource(R.drawable.icon_no_collet);
			isChoose = true;
		}
	}

	public void getPartyFailed(String status) {
		dismissProgress();
		if ("NO_DATAS".equals(status)) {
			showToast(mContext, "暂无数据!");
		} else if ("FAILED".equals(status)) {
			showToast(mContext, "访问失败!");
		}

	}

	public void requestGetPartyException() {
		dismissProgress();
		showToast(mContext, "访问异常!");
	}

	/**
	 * Only dismisses progress; join outcomes arrive in getJoinFailed.
	 */
	public void getJoinListData() {
		dismissProgress();
	}

	public void getJoinNoSuccess(String status) {
		dismissProgress();
		if ("SUCCESS".equals(status)) {

		}
	}

	/**
	 * Success statuses also arrive here. UNDER_REVIEW and SUCCESS_BEING switch the label to
	 * "取消参加", and SUCCESS_CANEL switches it back. mDatas and tv_had_join are not changed, so the
	 * count returned on back stays the loaded one.
	 */
	public void getJoinFailed(String status) {
		dismissProgress();
		if ("NO_DATAS".equals(status)) {
			showToast(mContext, "暂无数据!");
		} else if ("FAILED".equals(status)) {
			showToast(mContext, "访问失败!");
		} else if ("UNDER_REVIEW".equals(status)) {
			showToast(mContext, "待审核...");
			isJoinState(1);
		} else if ("NO_JURISDICTION".equals(status)) {
			showToast(mContext, "您没有参加该活动的权限，理论不会出现！");
		} else if ("REPEAT_APPLY".equals(status)) {
			showToast(mContext, "重复报名!");
		} else if("ISFOLLOWER".equals(status)){
			showToast(mContext, "跟进人不可以参加活动");
		} 
		 else if ("SUCCESS_BEING".equals(status)) {
			showToast(mContext, "参加成功!");
			isJoinState(1);
		} else if ("SUCCESS_CANEL".equals(status)) {
			showToast(mContext, "取消参加成功!");
			isJoinState(0);
		}
	}

	public void requestJoinException() {
		dismissProgress();
		showToast(mContext, "访问异常!");
	}

	public void getColletData() {
		dismissProgress();
	}

	public void colletSuccessNoData(String status) {
		dismissProgress();
		if ("SUCCESS".equals(status)) {

		}
	}

	/**
	 * Collect outcomes arrive here. Only the two FAV_SUCCESS statuses re-enable ll_collet after
	 * onClick disabled it.
	 */
	public void colletFailed(String status) {
		dismissProgress();
		if ("NO_DATAS".equals(status)) {
			showToast(mContext, "暂无数据!");
		} else if ("FAILED".equals(status)) {
			showToast(mContext, "访问失败!");
		} else if ("FAV_SUCCESS_BEING".equals(status)) {
			// Relies on StringHelper.SpecStringFilter reducing the label to digits. For example,
			// if it yields "5" from "(5)", the label becomes "(6)". Text that does not parse
			// throws NumberFormatException.
			tv_collet
					.setText("("
                            + (Integer.parseInt(StringHelper
                            .SpecStringFilter(tv_collet
                                    .getText().toString())) + 1)+")");

			isCollet(1);
			showToast(mContext, "收藏成功!");
			ll_collet.setEnabled(true);
		} else if ("FAV_SUCCESS_CANCEL".equals(status)) {
			// Decrements only above zero, so the shown count never goes negative.
			if (Integer.parseInt(StringHelper.SpecStringFilter(tv_collet
					.getText().toString())) > 0) {
				tv_collet
						.setText("("
                                + (Integer.parseInt(StringHelper
                                .SpecStringFilter(tv_collet
                                        .getText().toString())) - 1)+")");
			}

			isCollet(2);
			showToast(mContext, "取消收藏成功!");
			ll_collet.setEnabled(true);
		}
	}

	public void requestColletException() {
		dismissProgress();
		showToast(mContext, "网络异常!");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			/**********将收藏数和报名人数传回上一页**************/
			try {
				Intent intent = this.getIntent();
				String num = tv_collet.getText().toString();
				if (!StringHelper.isEmpty(num)) {
					// Takes the text between the parentheses, e.g. "(12)" gives 12. A label
					// without them throws; the catch then skips setResult and finish.
					int collet=Integer.parseInt(num.substring(num.indexOf("(")+1, num.indexOf(")")));
					activityInfo.setAllCollet(collet);
				}
				if (mDatas!=null) {
					activityInfo.setAllJoin(mDatas.size());
				}else{
					activityInfo.setAllJoin(0);
				}
				activityInfo.setAllLeaveMsg(activityInfo.getAllLeaveMsg());
				// The activity's own launching intent is reused as the result carrier.
				intent.putExtra("activityInfo", activityInfo);
				this.setResult(RESULT_OK, intent);
				AppManager.getAppManager().finishActivity(this);
			} catch (Exception e) {
				e.printStackTrace();
			}

			break;
		case R.id.ll_collet:

			// Stays disabled until colletFailed receives a success status, which blocks repeated
			// requests meanwhile.
			ll_collet.setEnabled(false);
			type = 3;
			if (isChoose) {
				action = 1;
			} else {
				action = 2;
			}
			partyDetailService.getCollet(this, partyInfo.getId(), 2, type,
					action);
			break;
		case R.id.tv_leave_msg:
			String leaveMsg=tv_leave_msg.getText().toString();
			// Routes on the label text set by isLeaveMsg or isFollowMsg; any other label opens
			// nothing.
			if (leaveMsg.equals("留言")) {
				Intent intent = new Intent(PartyDetailActivity.this,
						ItemLeaveMsgActivity.class);
				intent.putExtra("partyInfo", partyInfo);
				intent.putExtra("type", 2);
				intent.putExtra("id", activityInfo.getId());
				intent.putExtra("name", partyInfo.getName());
				startActivityForResult(intent, PARTY_DETAIL_REQUEST_CODE);
			}else if(leaveMsg.equals("留言跟进")){
				Intent intent = new Intent(mContext,LeaveMsgActivity.class);
				intent.putExtra("name", partyInfo.getEnterpriseName());
				intent.putExtra("type", 2);
				intent.putExtra("id", activityInfo.getId());
				intent.putExtra("iType", 3);
				VLog.e(this, "id");
				startActivityForResult(intent, PARTY_DETAIL_REQUEST_CODE);
			}
			
			break;
		case R.id.tv_join:
			String str = "";
			// If the label matches neither string, str stays empty and joinAction keeps its
			// previous value.
			if ("我要参加".equals(tv_join.getText().toString())) {
				str = "参加";
				joinAction = 1;
			} else if ("取消参加".equals(tv_join.getText().toString())) {
				str = "取消参加";
				joinAction = 0;
			}
			Dialog dialog = showAlarm(mContext, "是否要" + str + "该活动?");
			// A final copy is needed so the anonymous listeners can dismiss the dialog.
			final Dialog dialogs = dialog;
			TextView btn_sure = (TextView) dialog.findViewById(R.id.btn_sure);
			TextView btn_cancle = (TextView) dialog
					.findViewById(R.id.btn_cancel);
			btn_sure.setVisibility(View.VISIBLE);
			btn_cancle.setVisibility(View.VISIBLE);
			btn_sure.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialogs.dismiss();
					showProgress(mContext);
					// joinAction is read when the user confirms, so it holds the value chosen by
					// the latest tap.
					partyDetailService.getJoinListData(PartyDetailActivity.this,
							partyInfo.getId(), joinAction);
				}
			});

			btn_cancle.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialogs.dismiss();
				}
			});
			break;
		default:
			break;
		}
	}
	/**
	 * Results from both leave-message screens are received here and ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
	 @Override
		public void onPause() {
			super.onPause();
			// Paired with TCAgent.onResume below, so each pause matches a resume.
			TCAgent.onPause(this);
		}
		
		@Override
		public void onResume() { 
			super.onResume();
			TCAgent.onResume(this);
			
		}
}
