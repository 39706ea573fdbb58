/*
 * Shows the detail screen of one 商讯 item. It takes the item id from the launching intent, either
 * from a push payload or from a passed ActivityInfo, and asks BusinessDetailService for the item's
 * data and for the viewer's permissions. The public methods named after each request then fill the
 * views with the results. Praise, step and collect taps go through onClick: it records the type
 * and action fields and disables the tapped row until colletFailed or requestColletException
 * enables it again. The isPraise, isStep and isChoose flags and the counts shown in the text views
 * are shared state that later taps and the back button read. On back, those counts are parsed out
 * of the text views and returned to the caller in activityInfo.
 */
package com.obdaza.socialcontact.activity.enterprise;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdaza.anotation.MyMvc;
import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.activity.base.MyBaseActivity;
import com.obdaza.socialcontact.activity.friends.AllFriendsActivity;
import com.obdaza.socialcontact.activity.leavemsg.ItemLeaveMsgActivity;
import com.obdaza.socialcontact.activity.leavemsg.LeaveMsgActivity;
import com.obdaza.socialcontact.model.ActivityInfo;
import com.obdaza.socialcontact.model.BusinessInfo;
import com.obdaza.socialcontact.model.BusinessRequirementInfo;
import com.obdaza.socialcontact.model.JurisdictionInfo;
import com.obdaza.socialcontact.model.push.PushAllContent;
import com.obdaza.socialcontact.service.BusinessDetailService;
import com.obdaza.socialcontact.utils.AppManager;
import com.obdaza.socialcontact.view.FlowLayout;
import com.obdaza.utils.ImageLoaderUtil;
import com.obdaza.utils.StringHelper;
import com.obdaza.utils.VLog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.ta.annotation.TAInjectView;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

/**
 * 商讯详情
 */
public class BusinessDetailActivity extends MyBaseActivity implements View.OnClickListener{
	// 留言页面的requestCode
	private static final int BUS_DETAIL_REQUEST_CODE = 5012;
	@MyMvc
	BusinessDetailService businessDetailService;
	
	/**
	 * Set in onCreate and used for toasts, the progress dialog, image-free views built in
	 * addTextView and dp conversion in count.
	 */
	private Context mContext;
	@TAInjectView(id = R.id.btn_back)
	private ImageButton btn_back;
	@TAInjectView(id = R.id.tv_title_center)
	private TextView tv_title_center;
	@TAInjectView(id = R.id.iv_img_logo)
	private ImageView iv_img_logo;
	@TAInjectView(id = R.id.ll_praise)
	private LinearLayout ll_praise;
	@TAInjectView(id = R.id.ll_step)
	private LinearLayout ll_step;
	@TAInjectView(id = R.id.ll_img_collet)
	private LinearLayout ll_img_collet;
	@TAInjectView(id = R.id.iv_img_collet)
	private ImageView iv_img_collet;
	@TAInjectView(id = R.id.iv_praise)
	private ImageView iv_praise;
	@TAInjectView(id = R.id.iv_step)
	private ImageView iv_step;
	@TAInjectView(id = R.id.tv_collet)
	private TextView tv_collet;
	@TAInjectView(id = R.id.tv_step)
	private TextView tv_step;
	@TAInjectView(id = R.id.tv_praise)
	private TextView tv_praise;
	@TAInjectView(id = R.id.tv_enterprise_name)
	private TextView tv_enterprise_name;
	@TAInjectView(id = R.id.tv_date)
	private TextView tv_date;
	@TAInjectView(id = R.id.tv_scan)
	private TextView tv_scan;
	@TAInjectView(id = R.id.tv_follow)
	private TextView tv_follow;
	@TAInjectView(id = R.id.wv_content)
	private WebView wv_content;
	@TAInjectView(id = R.id.tv_leave_msg)
	private TextView tv_leave_msg;
	@TAInjectView(id = R.id.line2)
	private View line2;
	
	@TAInjectView(id = R.id.iv_share)
	private ImageView iv_share;
	@TAInjectView(id = R.id.btn_more)
	private ImageButton btn_more;
	@TAInjectView(id = R.id.ll_btn)
	private LinearLayout ll_btn;
	/**
	 * Holds the item id and is sent back to the caller on back press, with the latest scan,
	 * collect, praise and step counts parsed from the screen.
	 */
	private ActivityInfo activityInfo;
	//当前商讯的id
	private int id;
	@TAInjectView(id = R.id.fl_all)
	private FlowLayout fl_all;
	
	/**
	 * The requirement list of the current item, used to build the tag views in fl_all.
	 */
	private List<BusinessRequirementInfo> mDatas;
	
	/**
	 * True means the next praise tap sends action 1 (do), and false sends action 2 (cancel);
	 * praiseOrStepState and colletFailed keep it matched to the icon.
	 */
	private boolean isPraise = true;//是否可以赞
	private boolean isStep = true;//是否可以踩
	/**
	 * Kept after the tap so that colletFailed and requestColletException can enable the right row
	 * again: 1 is ll_praise, 2 is ll_step, and any other value is ll_img_collet.
	 */
	private int type;			//1赞 2踩 3收藏
	private int action;			//1执行动作 2取消动作	
	/**
	 * Set by isColletion: true when the item is not yet collected, so a tap sends action 1.
	 */
	private boolean isChoose = true;//是否可以收藏
	//查询权限是否可以发表留言or跟进
	private int canLeaveMsg;
	private int canFollowMsg;
	/**
	 * 1 allows praise and step, 0 forbids them. The data and permission requests are sent
	 * together, so both getPowerData and getBusinessData re-apply the praise and step icons when
	 * this is 1, and whichever reply arrives second sees both values.
	 */
	private int canPraiseOrStep;
	/**
	 * Starts as an empty instance so handlers that run before the data arrives have an object;
	 * getBusinessData replaces it with the server's item.
	 */
	private BusinessInfo business;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers the screen so that AppManager.finishActivity can close it on back press.
		mContext = this;
		AppManager.getAppManager().addActivity(this);
		setContentView(R.layout.activity_business_detail);
	}

	@Override
	protected void afterSetContentView() {
		try {
			// A nested intent carried in the extras is started at once, on top of this screen.
			Intent intent = getIntent().getParcelableExtra("xiedaiIntent");
			if(intent != null){
				startActivity(intent);
			}
			// A push payload takes priority; it carries only the message id, so a fresh
			// ActivityInfo is built around it.
			PushAllContent pushContent = (PushAllContent) getIntent().getSerializableExtra("pushAllContent");
			if(pushContent != null){
				activityInfo = new ActivityInfo();
				activityInfo.setId(pushContent.getMsgId());
			}else {
				//传过来的activityInfo实体
				activityInfo = (ActivityInfo) getIntent().getSerializableExtra("activityInfo");
			}
			// id is the key sent with the permission request, while the data request reads
			// activityInfo.getId() again.
			id = activityInfo.getId();
			business = new BusinessInfo();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The requests go out before the listeners are attached; taps that arrive before the data
		// use the empty business instance.
		initDatas();
		initViews();
		addListener();
	}

	private void initViews() {
		btn_back.setVisibility(View.VISIBLE);
	}

	private void initDatas() {
		if (businessDetailService != null) {
			// One progress dialog covers both requests; each reply handler dismisses it.
			showProgress(mContext);
			businessDetailService.getBusinessData(BusinessDetailActivity.this,
					activityInfo.getId());
			businessDetailService.getPower(BusinessDetailActivity.this, id);
		}
	}

	private void addListener() {
		btn_back.setOnClickListener(this);
		ll_praise.setOnClickListener(this);
		ll_step.setOnClickListener(this);
		ll_img_collet.setOnClickListener(this);
		tv_leave_msg.setOnClickListener(this);
		iv_share.setOnClickListener(this);
	}
	/**
	 * Only the first permission entry is used, and an empty list throws IndexOutOfBoundsException.
	 * isFollowMsg runs after isLeaveMsg, so when both flags are 1 the label ends as "留言跟进".
	 */
	public void getPowerData(List<JurisdictionInfo> powerList){
		JurisdictionInfo powerInfo = powerList.get(0);
		canLeaveMsg = powerInfo.getCanLeaveMsg();
		canFollowMsg = powerInfo.getCanFollowMsg();
		canPraiseOrStep = powerInfo.getCanPraiseOrStep();
		isPraiseOrStep(canPraiseOrStep);
		isLeaveMsg(canLeaveMsg);
		isFollowMsg(canFollowMsg);
		// When all three flags are 0, the message and share views are still shown, but the text of
		// tv_leave_msg is not set here, so onClick acts only if that text already matches one of
		// its two labels.
		if (canLeaveMsg == 0 &&
				canFollowMsg == 0 &&
				canPraiseOrStep == 0) {
			showToast(mContext, "可以留言和转发!");
			iv_share.setVisibility(View.VISIBLE);//可以分享
			tv_leave_msg.setVisibility(View.VISIBLE);
			line2.setVisibility(View.VISIBLE);
			ll_praise.setEnabled(false);
			ll_step.setEnabled(false);
		}
	}

	/**
	 * Flag 1 labels the button "留言", which onClick maps to ItemLeaveMsgActivity.
	 */
	private void isLeaveMsg(int canLeaveMsg) {
		if (1 == canLeaveMsg) {
			tv_leave_msg.setVisibility(View.VISIBLE);
			tv_leave_msg.setText("留言");
			iv_share.setVisibility(View.VISIBLE);//可以分享
			line2.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Flag 1 labels the button "留言跟进", which onClick maps to LeaveMsgActivity.
	 */
	private void isFollowMsg(int canFollowMsg) {
		if (1 == canFollowMsg) {
			tv_leave_msg.setVisibility(View.VISIBLE);
			tv_leave_msg.setText("留言跟进");
			line2.setVisibility(View.VISIBLE);
			iv_share.setVisibility(View.VISIBLE);//可以分享
		}
	}

	/**
	 * 是否可以点赞踩
	 * @param canPraiseOrStep
	 */
	public void isPraiseOrStep(int canPraiseOrStep) {
		// Values other than 0 and 1 leave the praise and step views unchanged.
		if (1 == canPraiseOrStep) {//可以
			ll_praise.setVisibility(View.VISIBLE);//可以赞
			ll_step.setVisibility(View.VISIBLE);//可以踩
			iv_praise.setEnabled(true);
			iv_step.setEnabled(true);
			praiseOrStepState(business.getPraise(), business.getStep());
		}else if (0 == canPraiseOrStep) {//不可以
			iv_praise.setImageResource(R.drawable.icon_not_allow_praise);
			iv_step.setImageResource(R.drawable.icon_not_allow_step);
			iv_praise.setEnabled(false);
			iv_step.setEnabled(false);
		}
	}

	public void getPowerFailed(String result){
		dismissProgress();
		// Only NO_DATAS produces a toast; other results just close the progress dialog.
		if ("NO_DATAS".equals(result)) {
			showToast(mContext,"暂无数据!");
		}else if ("FAILED".equals(result)) {
		}
	}
	
	public void getPowerException(){
		dismissProgress();
	}
	public void getAddScanData(){
		dismissProgress();
	}
	public void addScanSuccessNoData(String result){
		// The count is raised by one locally instead of being fetched again. For example, allScan
		// 10 and leaderScan 2 end as "总浏览 11 (高管 2 )", the format that the back handler parses.
		if ("SUCCESS".equals(result)) {//成功
			if (1 == canPraiseOrStep) {
				tv_scan.setText("总浏览 " + business.getAllScan() + " (高管 " + (business.getLeaderScan() + 1)
						+ " )");
			}
			tv_scan.setText("总浏览 " + (business.getAllScan() + 1) + " (高管 " + business.getLeaderScan()
					+ " )");
		}
	}

	public void addScanFailed(String result) {
		dismissProgress();
		if ("NO_DATAS".equals(result)) {
		}else if ("FAILED".equals(result)) {
		}
	}

	public void requestAddScanException() {
		dismissProgress();
	}

	/**
	 * 获取数据成功
	 * 
	 * @param businessList
	 */
	public void getBusinessData(List<BusinessInfo> businessList) {
		// Uses only the first element, and an empty list throws. A value of -1 in a count field
		// means there is nothing to show, so the view keeps its layout text. The scan request at
		// the end is sent even when the first element is null.
		dismissProgress();
		business = businessList.get(0);
		if (business != null) {
			if (!StringHelper.isEmpty(business.getName())) {
				tv_title_center.setText(business.getName());
			} else {
				tv_title_center.setText("商讯详情");
			}
			//加载图片
			if (!StringHelper.isEmpty(business.getPicBig())) {
				DisplayImageOptions options = ImageLoaderUtil.setImageRoundedOptions(false, 0,
						R.drawable.bg_business_default, R.drawable.bg_business_default, 0);
				ImageLoaderUtil.displayImage(business.getPicBig(), iv_img_logo,
						options);
			}
			isColletion(business.getCollection());
			if (1 == canPraiseOrStep) {
				praiseOrStepState(business.getPraise(), business.getStep());
			}
			if (-1 != business.getPraiseCount()) {
				tv_praise.setText("(" + business.getPraiseCount() + ")");
			}
			if (-1 != business.getStepCount()) {
				tv_step.setText("(" + business.getStepCount() + ")");
			}
			if (!StringHelper.isEmpty(business.getEnterpriseName())) {
				tv_enterprise_name.setText(business.getEnterpriseName());
			}
			if (!StringHelper.isEmpty(business.getDate())) {
				tv_date.setText(business.getDate());
			}
			if (-1 != business.getAllScan() &&
					-1 != business.getLeaderScan()) {
				tv_scan.setText("总浏览 " + (business.getAllScan() ) + " (高管 " + business.getLeaderScan()
						+ " )");
			}
			if (-1 != business.getAllFollow() &&
					-1 != business.getLeaderFollow()) {
				tv_follow.setText("总跟进 " + business.getAllFollow() + " (高管 " + business.getLeaderFollow()
						+ " )");
			}
			if (-1 != business.getBsAllCollet()) {
				tv_collet.setText("(" + business.getBsAllCollet() + ")");
				VLog.e(this, "tv_collet="+business.getBsAllCollet());
			}
			isProductPromotion(business.getIsProductPromotion());
			//商讯内容文本和图片
			if (business.getContent() != null) {
				// Html.fromHtml().toString() strips the markup to plain text, which is then loaded
				// into the WebView as the page body.
				String text = Html.fromHtml(business.getContent()).toString();
				wv_content.loadDataWithBaseURL(null, text, "text/html", "utf-8", null);
			}else {
				wv_content.loadDataWithBaseURL(null, "暂无商讯内容描述", "text/html", "utf-8", null);
			}
		}

		//商讯添加浏览
		businessDetailService.getAddScanData(BusinessDetailActivity.this, business);
	}

	/**
	 * Tags are drawn only when the item's isProductPromotion is not 1. The loop runs one more time
	 * than the list size so that index 0 can be a header; for 2 requirements it adds 3 views, the
	 * header and then names 0 and 1.
	 */
	private void isProductPromotion(int state) {
		if (1 != business.getIsProductPromotion()) {
			//展示流布局
			if (business.getRequirements() != null && business.getRequirements().size() > 0) {
				mDatas = business.getRequirements();
				for (int i = 0; i < mDatas.size() + 1; i++) {
					if (i == 0) {
						addTextView("寻求合作投资伙伴", i);
					}else {
						addTextView(mDatas.get(i - 1).getName(), i);
					}
				}
			}
		}
		
	}

	/**
	 * 状态（1已收藏，其他未收藏）
	 * @param state
	 */
	public void isColletion(int state) {
		// Any value other than 1, such as the 2 passed by colletFailed, counts as not collected.
		if (1 == state) {//已收藏
			iv_img_collet.setImageResource(R.drawable.icon_collet);
			isChoose = false;
		}else {//未收藏
			iv_img_collet.setImageResource(R.drawable.icon_no_collet);
			isChoose = true;
		}
	}

	/**
	 * praise 1 marks the item as praised and locks step. praise 2 with step 1 marks it as stepped
	 * and locks praise. praise 2 with step 2 makes both available. Other combinations change
	 * nothing.
	 */
	public void praiseOrStepState(int praise, int step) {
		if (1 == praise) {//赞了
			iv_praise.setImageResource(R.drawable.icon_praise);
			isPraise = false;
			iv_step.setImageResource(R.drawable.icon_not_allow_step);
			ll_step.setEnabled(false);
		}else if (2 == praise) {//没赞
			if (1 == step) {//踩了
				iv_praise.setImageResource(R.drawable.icon_not_allow_praise);//不可以赞
				ll_praise.setEnabled(false);
				
				iv_step.setImageResource(R.drawable.icon_step);
				isStep = false;
			}else if (2 == step) {//没踩
				iv_praise.setImageResource(R.drawable.icon_no_praise);
				isPraise = true;
				
				iv_step.setImageResource(R.drawable.icon_no_step);
				isStep = true;
			}
		}
	}

	/**
	 * 获取数据失败
	 * 
	 * @param result
	 */
	public void getBusinessFailed(String result) {
		// Empty instances replace the old ones, so later taps and back presses still have non-null
		// objects to read.
		dismissProgress();
		activityInfo = new ActivityInfo();
		business = new BusinessInfo();
		if ("NO_DATAS".equals(result)) {
			showToast(this,"暂无数据!");
		} else if ("FAILED".equals(result)) {
			showToast(this,"访问失败!");
		}
	}

	/**
	 * 访问异常
	 */
	public void requestGetBusinessException() {
		dismissProgress();
		showToast(this,"访问异常!");
	}

	public void getColletionData() {
		dismissProgress();
	}
	/**
	 * 收藏赞踩跟状态赋值一样
	 */
	public void colletSuccessNoData(String result) {
		// SUCCESS has no handling of its own here; the visible state changes in colletFailed.
		dismissProgress();
		if ("SUCCESS".equals(result)) {//成功
		}
	}

	/**
	 * Receives every result code of the praise, step and collect request, successes included. The
	 * row tapped last is enabled first, then each code updates icons, flags and counts. Counts are
	 * read back from the text view through StringHelper.SpecStringFilter, changed by one and
	 * written as "(n)".
	 */
	public void colletFailed(String result) {
		dismissProgress();
		(1 == type ? ll_praise : 2 == type ? ll_step : ll_img_collet).setEnabled(true);
		if ("NO_DATAS".equals(result)) {
			showToast(mContext,"暂无数据!");
		}else if ("PRAISE_SUCCESS_BEING".equals(result)) {
			iv_praise.setImageResource(R.drawable.icon_praise);
			iv_step.setImageResource(R.drawable.icon_not_allow_step);
			// After a successful praise the step row stays disabled; isStep is left as it was.
			tv_praise.setText("(" + (Integer.parseInt(StringHelper.SpecStringFilter(tv_praise.getText().toString())) + 1) + ")");
			isPraise = false;
			showToast(mContext,"赞成功!");
			ll_praise.setEnabled(true);
			ll_step.setEnabled(false);
		}else if ("PRAISE_SUCCESS_CANCEL".equals(result)) {
			iv_praise.setImageResource(R.drawable.icon_no_praise);
			// The decrement is guarded, so a displayed "(0)" stays "(0)" after a cancel.
			if (Integer.parseInt(StringHelper.SpecStringFilter(tv_praise.getText().toString())) > 0) {
				tv_praise.setText("(" + (Integer.parseInt(StringHelper.SpecStringFilter(tv_praise.getText().toString())) - 1) + ")");
			}
			isPraise = true;
			// With praise cancelled, the step icon follows isStep: available, or already stepped.
			if (isStep) {//可踩
				iv_step.setImageResource(R.drawable.icon_no_step);
			}else {
				iv_step.setImageResource(R.drawable.icon_step);
			}
			showToast(mContext,"取消赞成功!");
			ll_praise.setEnabled(true);
			ll_step.setEnabled(true);
		}else if ("PRAISE_FAILED_ISSTEPED".equals(result)) {
			showToast(mContext,"请取消踩再赞,不会出现!");
		}else if ("PRAISE_STEP_NOAUTHORIZATION".equals(result)) {
			showToast(mContext,"无操作权限!");
		}else if ("STEP_SUCCESS_BEING".equals(result)) {
			iv_step.setImageResource(R.drawable.icon_step);
			iv_praise.setImageResource(R.drawable.icon_not_allow_praise);
			tv_step.setText("("+(Integer.parseInt(StringHelper.SpecStringFilter(tv_step.getText().toString()))+1)+")");
			isStep = false;
			showToast(mContext,"踩成功!");
			ll_praise.setEnabled(false);
			ll_step.setEnabled(true);
		}else if ("STEP_SUCCESS_CANCEL".equals(result)) {
			// The same guard keeps the step count from going below zero.
			if (Integer.parseInt(StringHelper.SpecStringFilter(tv_step.getText().toString())) > 0) {
				tv_step.setText("("+(Integer.parseInt(StringHelper.SpecStringFilter(tv_step.getText().toString()))-1)+")");
			}
			iv_step.setImageResource(R.drawable.icon_no_step);
			isStep = true;
			// With step cancelled, the praise icon follows isPraise.
			if (isPraise) {//可赞
				iv_praise.setImageResource(R.drawable.icon_no_praise);
			}else {
				iv_praise.setImageResource(R.drawable.icon_praise);
			}
			showToast(mContext,"取消踩成功!");
			ll_praise.setEnabled(true);
			ll_step.setEnabled(true);
		}else if ("STEP_FAILED_ISPRAISED".equals(result)) {
			showToast(mContext,"请取消赞再踩,不会出现!");
		}else if ("FAV_SUCCESS_BEING".equals(result)) {
			// The count rises by one and isColletion(1) sets isChoose to false, so the next tap
			// cancels the collect.
			tv_collet.setText("("+(Integer.parseInt(StringHelper.SpecStringFilter(tv_collet.getText().toString()))+1)+")");
			isColletion(1);
			showToast(mContext,"收藏成功!");
			ll_img_collet.setEnabled(true);
		}else if ("FAV_SUCCESS_CANCEL".equals(result)) {
			if (Integer.parseInt(StringHelper.SpecStringFilter(tv_collet.getText().toString())) > 0) {
				tv_collet.setText("("+(Integer.parseInt(StringHelper.SpecStringFilter(tv_collet.getText().toString()))-1)+")");
			}
			isColletion(2);
			showToast(mContext,"取消收藏成功!");
			ll_img_collet.setEnabled(true);
		}else if ("FAILED".equals(result)) {
			ll_img_collet.setEnabled(true);
			ll_praise.setEnabled(true);
			ll_step.setEnabled(true);
		}
	}

	public void requestColletException() {
		dismissProgress();
		(1 == type ? ll_praise : 2 == type ? ll_step : ll_img_collet).setEnabled(true);
		showToast(mContext,"网络异常!");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_praise:
			// The row stays disabled until a reply arrives, so a second tap cannot send a
			// duplicate request.
			ll_praise.setEnabled(false);
			type = 1;
			if (isPraise) {
				action = 1;
			}else {
				action = 2;
			}
			// The type is 1 for praise, 2 for step and 3 for collect; the action is 1 to apply and
			// 2 to cancel, chosen from the matching flag.
			businessDetailService.getColletData(BusinessDetailActivity.this, business.getId(), 1, type, action);
			break;
		case R.id.ll_step:
			ll_step.setEnabled(false);
			type = 2;
			if (isStep) {
				action = 1;
			}else {
				action = 2;
			}
			businessDetailService.getColletData(BusinessDetailActivity.this, business.getId(), 1, type, action);
			break;
		case R.id.ll_img_collet:
			ll_img_collet.setEnabled(false);
			type = 3;
			if (isChoose) {
				action = 1;
			}else {
				action = 2;
			}
			businessDetailService.getColletData(BusinessDetailActivity.this, business.getId(), 1, type, action);
			break;
		case R.id.tv_leave_msg:
			// The branch is chosen by the exact label text set in isLeaveMsg or isFollowMsg; any
			// other text does nothing.
			String leaveMsg = tv_leave_msg.getText().toString();
			if (leaveMsg.equals("留言")) {
				Intent intent = new Intent(BusinessDetailActivity.this,ItemLeaveMsgActivity.class);
				intent.putExtra("BUSINESS", business);
				intent.putExtra("type", 1);
				intent.putExtra("id", activityInfo.getId());
				intent.putExtra("name", business.getName());
				startActivityForResult(intent,BUS_DETAIL_REQUEST_CODE);
			}else if (leaveMsg.equals("留言跟进")) {
				Intent intent = new Intent(mContext,LeaveMsgActivity.class);
				intent.putExtra("name", business.getEnterpriseName());
				intent.putExtra("type", 1);
				intent.putExtra("id", activityInfo.getId());
				intent.putExtra("iType", 3);
				startActivityForResult(intent,BUS_DETAIL_REQUEST_CODE);
			}
			break;
		case R.id.iv_share:
			// Sharing passes the whole item to the friends list under request code 5263.
			Intent intent = new Intent(this,AllFriendsActivity.class);
			intent.putExtra("business", business);
			startActivityForResult(intent,5263);
			break;
		case R.id.btn_back:
			try {
				// The launching intent is reused as the result, with the updated activityInfo
				// added.
				Intent resultIntent = getIntent();
				String scanStr = tv_scan.getText().toString();// 商讯总次数
				if (!StringHelper.isEmpty(scanStr)) {
					// For "总浏览 11 (高管 2 )" the text from after the first space up to the character
					// before "(" is "11", so allScan is 11.
					int allScan = Integer.parseInt(
							scanStr.substring(scanStr.indexOf(" ") + 1, scanStr.indexOf("(") - 1));
					activityInfo.setAllScan(allScan);// 商讯 --- 总浏览 次数
				}

				String colletionStr = tv_collet.getText().toString();// 收藏的次数
				if (!StringHelper.isEmpty(colletionStr)) {
					// The digits between the brackets are taken, so "(12)" gives 12.
					int allCollet = Integer.parseInt(colletionStr.substring(colletionStr.indexOf("(") + 1,
							colletionStr.indexOf(")")));
					activityInfo.setBsAllCollet(allCollet);
				}

				String praiseStr = tv_praise.getText().toString();// 赞的次数
				if (!StringHelper.isEmpty(praiseStr)) {
					int praiseCount = Integer.parseInt(
							praiseStr.substring(praiseStr.indexOf("(") + 1, praiseStr.indexOf(")")));
					activityInfo.setPraiseCount(praiseCount);// 商讯 — 赞次数
				}

				String stepStr = tv_step.getText().toString();// 踩的次数
				if (!StringHelper.isEmpty(stepStr)) {
					int stepCount = Integer.parseInt(stepStr.substring(stepStr.indexOf("(") + 1, stepStr.indexOf(")")));
					activityInfo.setStepCount(stepCount);// 商讯 — 踩次数
				}
				resultIntent.putExtra("activityInfo", activityInfo);
				setResult(RESULT_OK, resultIntent);
				// A parse failure skips setResult and finishActivity; the exception is caught and
				// the screen stays open.
				AppManager.getAppManager().finishActivity(BusinessDetailActivity.this);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}

	/**
	 * dp转换为px
	 * @param dp
	 * @return
	 */
	public int count(int dp) {
		// Converts dp to pixels with the screen density and truncates the result; at density 2.0,
		// 6 dp gives 12 px.
		Resources r = mContext.getResources();
		/* 设置对所有屏幕适配的尺寸单位 */
		int px = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
		return px;
	}
	/**
	 * addChild
	 */
	private void addTextView(String text, int i) {
		// Index 0 is the header: 18 sp, no left margin. Other indexes are 12 sp white tags on a
		// background drawable with a 10 dp left margin. Both get a 6 dp bottom margin.
		TextView child = new TextView(mContext);
		if (i == 0) {
			ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			margin.setMargins(0, 0, 0, count(6));
			child.setGravity(Gravity.BOTTOM);
			child.setLayoutParams(margin);
			child.setText(text);
			child.setTextSize(18);
			child.setTextColor(getResources().getColor(R.color.text_second_title));
		}else {
			ViewGroup.MarginLayoutParams margin = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			margin.setMargins(count(10), 0, 0, count(6));
			child.setLayoutParams(margin);
			child.setText(text);
			child.setGravity(Gravity.BOTTOM);
			child.setTextSize(12);
			child.setTextColor(getResources().getColor(R.color.white));
			child.setBackgroundResource(R.drawable.icon_business_requirement1);
		}
		fl_all.addView(child);
		// Asks the flow layout to re-measure after each child so that the new tag takes its place.
		fl_all.requestLayout();
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results from the message screens arrive here, but no state on this screen is refreshed.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case BUS_DETAIL_REQUEST_CODE:
				
				break;

			}
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Reports the page resume to TCAgent; it is paired with the TCAgent.onPause call in
		// onPause.
		TCAgent.onResume(this); 
	}
	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
	}
}
