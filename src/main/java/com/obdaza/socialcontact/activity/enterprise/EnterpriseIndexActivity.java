/*
 * Shows an enterprise's home page: a list header with its name, pictures, texts, phone numbers and
 * member and follower counts, above a paged list of the enterprise's activities.
 * afterSetContentView reads the enterprise id from the launch intent and builds the header.
 * initDatas then fires three requests through EnterpriseIndexService, for permissions, enterprise
 * details and the first activity page. The service calls back into the public result methods, such
 * as getJurisdctionData, getEnterpriseInfoData and getData, and their failure and exception twins;
 * these fill views and move the shared page counter. Membership and follow requests share one
 * service call, and the type and action fields tell the shared callback which operation was asked.
 */
package com.obdaza.socialcontact.activity.enterprise;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdaza.anotation.MyMvc;
import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.activity.base.MyBaseActivity;
import com.obdaza.socialcontact.adapter.HomePageActivityAdapter;
import com.obdaza.socialcontact.model.ActivityInfo;
import com.obdaza.socialcontact.model.EnterpriseInfo;
import com.obdaza.socialcontact.model.JurisdictionInfo;
import com.obdaza.socialcontact.model.User;
import com.obdaza.socialcontact.model.push.PushAllContent;
import com.obdaza.socialcontact.service.EnterpriseIndexService;
import com.obdaza.socialcontact.utils.AppManager;
import com.obdaza.socialcontact.utils.DialogUtil;
import com.obdaza.socialcontact.utils.PreferencesUtils;
import com.obdaza.socialcontact.view.XListView;
import com.obdaza.utils.ImageLoaderUtil;
import com.obdaza.utils.RequestUtil;
import com.obdaza.utils.StringHelper;
import com.obdaza.utils.VLog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.ta.annotation.TAInjectView;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for the header controls and as the XListView listener for pull-up
 * paging.
 */
public class EnterpriseIndexActivity extends MyBaseActivity implements View.OnClickListener, XListView.IXListViewListener{

	private Context mContext;
	private ImageButton btn_back;
	private TextView tv_title_center;
	private ImageView iv_img_logo;//企业logo
	
	private LinearLayout ll_attention;
	private LinearLayout ll_member;

	private LinearLayout ll_search_more;
	@TAInjectView(id = R.id.listview)
	private XListView listview;
	
	
	/**
	 * Enterprise id taken from the push content or the "id" extra; it is sent with every service
	 * request and passed on to the member list.
	 */
	private int id;
	

	/**
	 * Operation last sent to getApplyAndAttention: 1 to apply or follow, 2 to cancel.
	 * getAttentionFailed reads it back to pick a failure message.
	 */
	private int action;
	/**
	 * Kind of request last sent: 1 for membership, 3 for follow. onClick sets it before the
	 * service call.
	 */
	private int type;
	
	private User user;
	
	@MyMvc
	EnterpriseIndexService enterpriseIndexService;
	
	private HomePageActivityAdapter mAdapter;
	/**
	 * Page number of the activity list. It starts at 1, onLoadMore raises it, and the failure
	 * callbacks lower it again so the next pull retries the same page.
	 */
	private int page = 1;
	private List<ActivityInfo> datas = new ArrayList<ActivityInfo>();
	/**
	 * True until the first non-empty page arrives; getFailed uses it to clear the list only when
	 * the very first load has no data.
	 */
	private boolean isFirst = true;
	/**
	 * True while the enterprise is not followed, so a click on ll_attention sends action 1;
	 * isAttention flips it after each state change.
	 */
	private boolean isChoose = true;
	
	private int canApplyVIP;
	private int canViewVIPList;

	private TextView tv_name;//企业名称
	private TextView tv_member;
	private TextView tv_introduce;
	private TextView tv_attention_count;
	private TextView tv_apply_member;
	private TextView tv_introduce2;
	
	private TextView tv_tel;//电话
	private TextView tv_phone;//手机

	private ImageView iv_head_logo;
	private LinearLayout ll_tel;
	private LinearLayout ll_phone;
	private LinearLayout ll_apply_member;
	private ImageView iv_member;
	private ImageView iv_apply_member;
	private LinearLayout ll_search;
	private ActivityInfo info;
	private EnterpriseInfo enterprise;
	private ImageView iv_attention;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Registered with AppManager, which the btn_back handler later uses to finish this
		// activity.
		AppManager.getAppManager().addActivity(this);
		mContext = this;
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_enterprise_index2);
	}
	@Override
	protected void afterSetContentView() {
		try {
			user = PreferencesUtils.getUser(mContext);
			// An intent carried in the "xiedaiIntent" extra is forwarded only when it resolves to
			// an activity in this app's own package. Before launch, its URI read and write grant
			// flags are cleared and the resolved component is pinned.
			Intent intent = getIntent().getParcelableExtra("xiedaiIntent");
			if (intent != null) {
				ComponentName target = intent.resolveActivity(getPackageManager());
				if (target != null && getPackageName().equals(target.getPackageName())) {
					intent.setFlags(intent.getFlags()
							& ~(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
					intent.setComponent(target);
					startActivity(intent);
				}
			}
			// A push payload takes precedence over the plain "id" extra. If neither is present,
			// getExtras() returns null and the resulting exception is caught, leaving id at 0.
			PushAllContent pushAll = (PushAllContent) getIntent().getSerializableExtra("pushAllContent");
			if (pushAll != null) {
				id = pushAll.getId();
			}else{
				id = getIntent().getExtras().getInt("id");
				VLog.e("ID", "id="+id);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Views must be found before initDatas, whose callbacks write into them, and before
		// addListener, which registers on them.
		initViews();
		initDatas();
		addListener();
	}


	/**
	 * 请求数据
	 */
	private void initDatas() {
		// Resets paging so that getData treats the answer as a first page and replaces the list.
		// The permission and list callbacks dismiss the progress shown here.
		page = 1;
		showProgress(mContext);
		enterpriseIndexService.getJurisdction(this, id);
		enterpriseIndexService.getEnterpriseInfo(this, id);
		enterpriseIndexService.getEnterpriseData(this,page, id);
		
		
	}

	private void initViews() {
		// The enterprise header is added as a list header so it scrolls with the activity rows.
		// Its controls are looked up inside this inflated view, not in the activity layout.
		View view =LayoutInflater.from(mContext).inflate(R.layout.listview_index_first, null);
		listview.addHeaderView(view);
		findViews(view);
	}

	private void findViews(View view) {
		btn_back = (ImageButton) view.findViewById(R.id.btn_back);
		tv_title_center = (TextView) view.findViewById(R.id.tv_title_center);
		iv_img_logo = (ImageView) view.findViewById(R.id.iv_img_logo);
		iv_head_logo = (ImageView) view.findViewById(R.id.iv_head_logo);
		tv_name = (TextView) view.findViewById(R.id.tv_name);
		tv_introduce = (TextView) view.findViewById(R.id.tv_introduce);
		ll_attention = (LinearLayout) view.findViewById(R.id.ll_attention);
		
		
		iv_attention = (ImageView) view.findViewById(R.id.iv_attention);
		tv_attention_count = (TextView) view.findViewById(R.id.tv_attention_count);
		
		ll_member = (LinearLayout) view.findViewById(R.id.ll_member);
		iv_member = (ImageView) view.findViewById(R.id.iv_member);
		tv_member = (TextView) view.findViewById(R.id.tv_member);
		ll_apply_member = (LinearLayout) view.findViewById(R.id.ll_apply_member);
		iv_apply_member = (ImageView) view.findViewById(R.id.iv_apply_member);
		tv_apply_member = (TextView) view.findViewById(R.id.tv_apply_member);
		
		
		tv_introduce2 = (TextView) view.findViewById(R.id.tv_introduce2);
		ll_search = (LinearLayout) view.findViewById(R.id.ll_search);
		ll_tel = (LinearLayout) view.findViewById(R.id.ll_tel);
		tv_tel = (TextView) view.findViewById(R.id.tv_tel);
		ll_phone = (LinearLayout) view.findViewById(R.id.ll_phone);
		tv_phone = (TextView) view.findViewById(R.id.tv_phone);
		ll_search_more = (LinearLayout) view.findViewById(R.id.ll_search_more);
	
		
		btn_back.setVisibility(View.VISIBLE);
	}

	private void setDatas() {
		// Runs after getEnterpriseInfoData stores the enterprise. Each field is written only when
		// present, so missing data leaves the layout's default text or image.
		if (enterprise != null) {
			
			if (!StringHelper.isEmpty(enterprise.getName())) {
				tv_title_center.setText(enterprise.getName());				
				tv_name.setText(enterprise.getName());				
			}else{
				tv_title_center.setText("企业首页");				
				tv_name.setText("暂无信息");				
			}
			if (!StringHelper.isEmpty(enterprise.getPicture())) {
				// The cover picture uses bg_enterprise_index_default as its fallback drawable.
				DisplayImageOptions displayImageOptions = ImageLoaderUtil.setImageRoundedOptions(false, 0, R.drawable.bg_enterprise_index_default, 
						R.drawable.bg_enterprise_index_default, 0);
				ImageLoaderUtil.displayImage(enterprise.getPicture(), iv_img_logo, displayImageOptions);
			}
			if (!StringHelper.isEmpty(enterprise.getLogo())) {
				ImageLoaderUtil.displayImage(enterprise.getLogo(), iv_head_logo);
			}
			
			
			if (!StringHelper.isEmpty(enterprise.getCulture())) {
				// The culture text is rendered as HTML markup.
				tv_introduce.setText(Html.fromHtml(enterprise.getCulture()));
			}
			if (!StringHelper.isEmpty(enterprise.getIntroduce())) {
				VLog.e(this, "getIntroduce = "+Html.fromHtml(enterprise.getIntroduce()));
				String introduce;
				// decoded twice: the introduce text arrives HTML-escaped
				introduce = Html.fromHtml(Html.fromHtml(enterprise.getIntroduce()).toString()).toString().trim();
				tv_introduce2.setText(introduce);
			}
			
			// A value of -1 marks a missing count. The shown numbers are later parsed and adjusted
			// in place by getAttentionFailed.
			if (-1 != enterprise.getMember()) {
				tv_member.setText(enterprise.getMember()+"");
			}
			if (!StringHelper.isEmpty(enterprise.getTel())) {
				tv_tel.setText(enterprise.getTel());
			}
			if (!StringHelper.isEmpty(enterprise.getPhone())) {
				tv_phone.setText(enterprise.getPhone());
			}
			if (-1 != enterprise.getAttentionCount()) {
				tv_attention_count.setText(enterprise.getAttentionCount()+"");
			}																
			// The label, icon and isChoose are derived from the server states here, so the next
			// click sends the matching action.
			isMember(enterprise.getMemberStatus());
			isAttention(enterprise.getAttention());
		}														
	}


	private void addListener() {
		
		btn_back.setOnClickListener(this);
		ll_member.setOnClickListener(this);
		ll_apply_member.setOnClickListener(this);
		ll_attention.setOnClickListener(this);
		ll_search.setOnClickListener(this);
		ll_tel.setOnClickListener(this);
		ll_phone.setOnClickListener(this);
		ll_search_more.setOnClickListener(this);
		
		// Only pull-up loading of further pages is enabled; pull-down refresh is switched off.
		listview.setPullLoadEnable(true);
		listview.setPullRefreshEnable(false);
		listview.setXListViewListener(this);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// two header rows precede the data rows
				info = datas.get(position-2);
				// Type 1 opens BusinessDetailActivity and type 2 opens PartyDetailActivity; any
				// other type is ignored. The list position travels with the info and comes back in
				// onActivityResult, so the edited item replaces the same entry.
				int type = info.getType();
                Intent intent;
                if (1 == type) {
					intent = new Intent(getActivity(), BusinessDetailActivity.class);
					intent.putExtra("activityInfo", info);
					intent.putExtra("position", position);
					getActivity().startActivityForResult(intent, 43504);						
				}else if (2 == type) {
					intent = new Intent(getActivity(), PartyDetailActivity.class);
					intent.putExtra("activityInfo", info);
					intent.putExtra("position", position);
					getActivity().startActivityForResult(intent, 43504);						
				}
			}
		});
		
	}

	/*************************** 返回企业信息*************************************************/
	public void getEnterpriseInfoData(List<EnterpriseInfo> enterpriseList) {
		// Only the first enterprise of the list is shown.
		this.enterprise = enterpriseList.get(0);
		setDatas();
		
	}

	/**
	 * Failure callback for enterprise details. The service reports a result code, NO_DATAS or
	 * FAILED, and each code maps to a toast.
	 */
	public void getInfoFailed(String result) {
		dismissProgress();
		if ("NO_DATAS".equals(result)) {
			showToast(mContext, "暂无数据!");
		}else if ("FAILED".equals(result)) {
			showToast(mContext, "访问失败");
		}
	}

	public void requestInfoException() {
		dismissProgress();
		showToast(mContext, "网络异常!");
	}

	
	/**
	 * For page 1 the list is replaced and a new adapter is set; later pages are appended. A page
	 * shorter than RequestUtil.PAGE_SIZE counts as the last one. For example, if PAGE_SIZE were
	 * 10, a third page of 4 items is appended, shows the last-page toast and turns pull-up off. A
	 * null or empty list only stops the loading indicators.
	 */
	public void getData(List<ActivityInfo> allList) {
		dismissProgress();
		listview.stopLoadMore();
		listview.stopRefresh();
		if (allList != null && allList.size() > 0) {
			if (this.page == 1) {
				this.datas.clear();
				this.datas.addAll(allList);
				mAdapter = new HomePageActivityAdapter(mContext,this.datas);
				listview.setAdapter(mAdapter);
			}else {
				if (RequestUtil.PAGE_SIZE > allList.size()) {
					showToast(mContext, "已经是最后一页");
				}
				this.datas.addAll(allList);
				mAdapter.notifyDataSetChanged();
			}
			listview.invalidate();
			if (RequestUtil.PAGE_SIZE > allList.size()) {
				listview.setPullLoadEnable(false);
			}else {
				listview.setPullLoadEnable(true);
			}
			// Once data has been shown, a later NO_DATAS no longer clears the list.
			isFirst = false;
			
			VLog.i(this, "企业列表："+this.datas.toString());
		}
	}
	public void getFailed(String result) {
		dismissProgress();
		listview.stopLoadMore();
		// On the first load, NO_DATAS removes the adapter; on later pages the loaded items stay.
		// Either way pull-up loading stops. FAILED steps the page back so the next pull asks for
		// the same page again.
		if ("NO_DATAS".equals(result)) {
			showToast(mContext, "暂无数据!");
			if (isFirst) {
				listview.setAdapter(null);
				listview.setPullLoadEnable(false);
			}else {
				listview.setPullLoadEnable(false);
			}
			
		}else if ("FAILED".equals(result)) {
			showToast(mContext, "访问失败");
			if (page > 1) {
				page--;
			}
		}
	}

	public void requestException() {
		dismissProgress();
		listview.stopLoadMore();
		listview.stopRefresh();
		// The page is stepped back as in getFailed. Page 1 is never lowered, so the counter stays
		// at least 1.
		if (page > 1) {
			page--;
		}
		showToast(mContext, "网络异常!");
	}
	/**
	 * Success callback of getApplyAndAttention; it only re-enables the follow control. Actual
	 * state changes arrive as result codes in getAttentionFailed.
	 */
	public void getAttentionData() {
		dismissProgress();
		ll_attention.setEnabled(true);
	}
	/**
	 * Besides failures, this receives the success codes of membership and follow requests. Counts
	 * are updated from the number on screen: a shown follower count of 7 becomes 8 on
	 * FANS_SUCCESS_BEING and 6 on FANS_SUCCESS_CANCEL, and a cancel at 0 stays 0. Non-numeric text
	 * makes parseInt throw, which is caught after any earlier toast.
	 */
	public void getAttentionFailed(String result) {
		try {
			dismissProgress();
			if ("NO_DATAS".equals(result)) {
				showToast(mContext, "暂无数据!");
				ll_attention.setEnabled(true);
			}else if ("FAILED".equals(result)) {
				showToast(mContext, "访问失败!");
				// type and action were stored by onClick before the request, so together they name
				// the operation that failed.
				if (1 == this.type) {
					if (this.action == 1) {
						showToast(mContext, "申请会员失败!");
					}else if (this.action == 2) {
						showToast(mContext, "取消会员失败!");
					}
				}else if (3 == this.type) {
					if (this.action == 1) {
						showToast(mContext, "关注失败!");
					}else if (this.action == 2) {
						showToast(mContext, "取消关注失败!");
					}
				}
				ll_attention.setEnabled(true);
			}else if ("NO_DATAS".equals(result)) {
				showToast(mContext, "无数据(理论不会出现)!");
			}else if ("VIP_NOAUTHORIZATION".equals(result)) {
				showToast(mContext, "对不起，您无权限申请!");
			}else if ("VIP_ISEMPLOYEE".equals(result)) {
				showToast(mContext, "已是员工,不可以申请为会员!");
			}else if ("VIP_SUCCESS_CANCEL".equals(result)) {
				if (Integer.parseInt(tv_member.getText().toString())>0) {
					tv_member.setText((Integer.parseInt(tv_member.getText().toString())-1)+"");
				}
				showToast(mContext, "取消会员成功!");
				// memberStatus is written back to the stored enterprise so it matches the new
				// label.
				this.enterprise.setMemberStatus(0);
				isMember(0);
				ll_member.setEnabled(false);
			}else if ("VIP_SUCCESS_BEING".equals(result)) {
				tv_member.setText((Integer.parseInt(tv_member.getText().toString())+1)+"");
				enterprise.setMemberStatus(1);
				isMember(1);
				ll_member.setEnabled(true);
				showToast(mContext, "申请会员成功!");
			}else if ("VIP_UNDERREVIEW".equals(result)) {
				showToast(mContext, "正在审核...");
			}else if ("VIP_REJECTED".equals(result)) {
				showToast(mContext, "已拒绝您的会员申请!");
			}else if ("EMPLOYEE_NOTINCONTACT".equals(result)) {
				showToast(mContext, "申请员工失败,请确认您是否在此企业!");
			}else if ("EMPLOYEE_SUCCESS_CANCEL".equals(result)) {
				showToast(mContext, "取消员工成功(理论不会出现)!");
				ll_member.setEnabled(false);
			}else if ("EMPLOYEE_SUCCESS_BEING".equals(result)) {
				showToast(mContext, "申请员工成功!");
				ll_member.setEnabled(true);
			}else if ("FANS_SUCCESS_BEING".equals(result)) {
				showToast(mContext, "关注成功!");
				tv_attention_count.setText((Integer.parseInt(tv_attention_count.getText().toString())+1)+"");
				isAttention(1);
				ll_attention.setEnabled(true);
			}else if ("FANS_SUCCESS_CANCEL".equals(result)) {
				showToast(mContext, "取消关注!");
				isAttention(2);
				if (Integer.parseInt(tv_attention_count.getText().toString())>0) {
					tv_attention_count.setText((Integer.parseInt(tv_attention_count.getText().toString())-1)+"");
				}
				ll_attention.setEnabled(true);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Re-enables the follow control that onClick disabled, so the user can retry.
	 */
	public void requestAttentionException() {
		dismissProgress();
		listview.stopLoadMore();
		listview.stopRefresh();
		ll_attention.setEnabled(true);
		showToast(mContext, "访问异常!");
	}


	/**********************************************权限************************************************************/
	public void getJurisdctionData(List<JurisdictionInfo> data) {
		// Only the first permission entry is read. Its two flags are kept in fields and applied by
		// display.
		dismissProgress();
		JurisdictionInfo info = data.get(0);
		canApplyVIP = info.getCanApplyVIP();
		canViewVIPList = info.getCanViewVIPList();
		
		display(canApplyVIP,canViewVIPList);
	}

	/**
	 * A value of 1 shows or enables the control and 0 hides or disables it; any other value leaves
	 * it as it was.
	 */
	public void display(int canApplyVIP,int canViewVIPList) {
		if (1 == canApplyVIP) {//申请
			ll_apply_member.setVisibility(View.VISIBLE);
		}else if(canApplyVIP == 0){
			ll_apply_member.setVisibility(View.GONE);
		}
		if (1 == canViewVIPList) {//查看
			ll_member.setEnabled(true);
		}else if(canViewVIPList == 0){
			ll_member.setEnabled(false);
		}
	}
	
	/**
	 * Status 1 shows the cancel label and 0 the apply label. The ll_apply_member click reads this
	 * label text to choose action 1 or 2, so the label and the action must stay in step.
	 */
	public void isMember(int memberStatus) {
		if (1 == memberStatus) {
			tv_apply_member.setText("取消会员");
			iv_apply_member.setImageResource(R.drawable.icon_apply_member);
		}else if (0 == memberStatus) {
			tv_apply_member.setText("申请会员");
			iv_apply_member.setImageResource(R.drawable.icon_no_apply_member);
		}
	}

	/**
	 * Here 1 means followed and 2 not followed, unlike membership, which uses 0. isChoose is set
	 * to the opposite so the next click toggles the state.
	 */
	public void isAttention(int attention) {
		if (1 == attention) {
			iv_attention.setImageResource(R.drawable.icon_attention);
			isChoose = false;
		}else if (2 == attention) {
			iv_attention.setImageResource(R.drawable.icon_no_attention);
			isChoose = true;
		}
	
	}
	


	public void getJurisdctionFailed(String result) {
		dismissProgress();
		if ("FAILED".equals(result)) {

		}
	}

	public void requestJurisdctionException() {
		dismissProgress();

	}

	@Override
	public void onPause() {
		super.onPause();
		// TCAgent analytics is paused and resumed together with the activity.
		TCAgent.onPause(this);
	}
	@Override
	public void onResume() {
		super.onResume();
		TCAgent.onResume(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_tel:
			try {
			final String tel = tv_tel.getText().toString();
			if (!StringHelper.isEmpty(tel)) {
				final Dialog dialog = DialogUtil.getDialog(mContext, "是否拨号",tel);
				TextView btn_sure = (TextView) dialog.findViewById(R.id.btn_sure);
				btn_sure.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						call(tel);
					}
				});
				dialog.show();		
			}else {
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
				final Dialog dialog = DialogUtil.getDialog(mContext, "是否拨号",phone);
				TextView btn_sure = (TextView) dialog.findViewById(R.id.btn_sure);
				btn_sure.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
						call(phone);
					}
				});
				dialog.show();		
			}else {
				showToast(mContext, "暂无电话号码！");
			}
			
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.btn_back:
			// Hands the launching intent back unchanged with RESULT_OK.
			setResult(Activity.RESULT_OK, getIntent());
			AppManager.getAppManager().finishActivity(this);
			break;
		case R.id.ll_search:
			Intent introduceIntent = new Intent(this,EnterpriseIntroduceActivity.class);
			introduceIntent.putExtra("ENTERPRISE", enterprise);
			startActivityForResult(introduceIntent, 43558);
			break;
		case R.id.ll_member:
			// Enablement comes from canViewVIPList in display and from membership results.
			if (ll_member.isEnabled()) {
				Intent intent = new Intent(this,EnterpriseMemberActivity.class);
				intent.putExtra("id",id);
				startActivityForResult(intent, 43550);
			}

			break;
		
		case R.id.ll_apply_member:
			
				try {
					// The shown label decides the action when confirmed: the apply label gives 1
					// and the cancel label 2. Type 1 marks a membership request.
					final String state = tv_apply_member.getText().toString();
					type = 1;
					final Dialog dialog_member = DialogUtil.getDialog(mContext, "是否"+state);
					TextView btn_sure_member = (TextView) dialog_member.findViewById(R.id.btn_sure);
					btn_sure_member.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							dialog_member.dismiss();
							if ("申请会员".equals(state)) {
								action = 1;
							}else if ("取消会员".equals(state)) {
								action = 2;
							}
							showProgress(mContext);
							enterpriseIndexService.getApplyAndAttention(EnterpriseIndexActivity.this,type, id, action);
						}
					});

					dialog_member.show();		
				} catch (Exception e) {
					e.printStackTrace();
	
			}
				break;
				
		case R.id.ll_attention:
			ll_attention.setEnabled(false);
			type = 3;
			if (isChoose) {
				action = 1;
			}else {
				action = 2;
			}
			enterpriseIndexService.getApplyAndAttention(this, type, id, action);
			break;
		case R.id.ll_search_more:
			Intent intent = new Intent(this,EnterpriseInfoActivity.class);
			intent.putExtra("ENTERPRISE", enterprise);
			startActivityForResult(intent, 43554);
			break;
		default:
			break;
		}
	}
	

	/**
	 * ACTION_CALL dials directly without showing the dialer, which needs the CALL_PHONE
	 * permission.
	 */
	public void call(String number) {
		Uri uri = Uri.parse("tel:"+number);
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_CALL);
		intent.setData(uri);
		startActivity(intent);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK returns trigger work. For 43504, the detail screen sends back the edited
        // ActivityInfo and its list position; the item replaces datas at position minus the two
        // header rows, and then all data reloads from page 1. The other request codes just reload.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
				case 43504:
					VLog.i(this, "BusinessActivity");																	
					showProgress(mContext);
					enterpriseIndexService.getJurisdction(this, enterprise.getId());
					ActivityInfo bdInfo = (ActivityInfo) data.getSerializableExtra("activityInfo");
					int position = data.getIntExtra("position", 0);
					datas.set(position-2, bdInfo);
					mAdapter.notifyDataSetChanged();
					initDatas();
					break;
				case 43550:
					initDatas();
					break;
				case 43554:
					initDatas();
					break;
				case 43558:
					initDatas();
					break;
				default:
					break;
			}
        }
	}

	/**
	 * 刷新
	 */
	@Override
	public void refresh(View view) {
		// The base refresh hook reloads only the activity list at the current page, not the header
		// data.
		super.refresh(view);
		getList();
	}



	@Override
	public void onRefresh() {
		// Restarts from page 1 so that getData replaces the list.
		this.page = 1;
		getList();
	}

	@Override
	public void onLoadMore() {
		// The page advances before the request; the failure callbacks step it back.
		this.page +=1;
		getList();
	}

	/**
	 * Shared by refresh, pull-down and pull-up. The page field already holds the page to fetch.
	 */
	public void getList() {
		showProgress(mContext);
		enterpriseIndexService.getEnterpriseData(this,this.page, id);
	}



}
