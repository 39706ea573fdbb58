/*
 * Hosts the home screen's four pages (messages, friend circle, social circle and activities) in a
 * ViewPager, with a radio group above that mirrors the current page. onCreate sets the layout and
 * starts two notification services. afterSetContentView reads launch extras, then sets up the
 * views, the listeners and the pager, in that order. Checking a radio button and swiping a page
 * both write selectedPage, and changeTextColor then re-marks the buttons, so the two controls stay
 * in step. Results coming back from the profile screen (1001) reload the message page, and results
 * under 4004 replace one entry in the activities list.
 */
package com.obdaza.socialcontact.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.obdaza.fragment.base.MyFragmentPagerAdapter;
import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.activity.base.MyBaseActivity;
import com.obdaza.socialcontact.activity.friends.SearchFriendActivity;
import com.obdaza.socialcontact.fragment.homepage.HomePageActivitiesFragment;
import com.obdaza.socialcontact.fragment.homepage.HomePageFriendsFragment;
import com.obdaza.socialcontact.fragment.homepage.HomePageMsgsFragment;
import com.obdaza.socialcontact.fragment.homepage.HomePageSocialFragment;
import com.obdaza.socialcontact.model.ActivityInfo;
import com.obdaza.socialcontact.notification.ChatMsgNotificationService;
import com.obdaza.socialcontact.notification.HttpNotificationService;
import com.obdaza.socialcontact.utils.AppManager;
import com.obdaza.socialcontact.utils.DialogUtil;
import com.ta.annotation.TAInjectView;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class HomePageMsgActivity extends MyBaseActivity implements View.OnClickListener,
		RadioGroup.OnCheckedChangeListener, ViewPager.OnPageChangeListener{
	@TAInjectView(id = R.id.btn_help)
	private ImageButton btn_help;
	@TAInjectView(id = R.id.iv_add)
	private ImageView   iv_add;// 发布
	@TAInjectView(id = R.id.iv_person)
	private ImageButton iv_person;// 个人信息
	@TAInjectView(id = R.id.iv_add_friend)
	private ImageView   iv_add_friend;// 添加朋友
	@TAInjectView(id = R.id.rg_msg)
	private RadioGroup  rg_msg;
	@TAInjectView(id = R.id.rb_msg)
	private RadioButton rb_msg;
	@TAInjectView(id = R.id.rb_friend_encircle)
	private RadioButton rb_friend_encircle;
	@TAInjectView(id = R.id.rb_social_encircle)
	private RadioButton rb_social_encircle;
	@TAInjectView(id = R.id.rb_activities)
	private RadioButton rb_activities;
	
	@TAInjectView(id = R.id.viewpager)
	public ViewPager	viewpager;

	/**
	 * Buttons in page order. changeTextColor matches each index here against a pager position, so
	 * this list and fragments must be filled in the same order.
	 */
	List<RadioButton> reLisButtons = new ArrayList<RadioButton>();
	public MyFragmentPagerAdapter pagerAdapter;
	private Context mContext;
	/**
	 * Index of the current page, 0 to 3. The radio, pager and help handlers all share it, and it
	 * starts from the "position" launch extra.
	 */
	private int selectedPage;	
	private HomePageMsgsFragment     homePageMsgFragment;	//消息
	private HomePageFriendsFragment  homePageFriendsFragment;//朋友圈
	private HomePageSocialFragment   homePageSocialFragment;//社圈
	private HomePageActivitiesFragment homePageActivitiesFragment;//活动
	
	/**
	 * Pages handed to the adapter, in the order messages, friends, social, activities.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			AppManager.getAppManager().addActivity(this);
			mContext                           = this;
			setContentView(R.layout.activity_homepage_msg);
			// The flag is set before the services start, so HttpNotificationService sees it as
			// soon as it runs.
			HttpNotificationService.isRemoveCallbacks=true;
			startService(new Intent(mContext,ChatMsgNotificationService.class));
			startService(new Intent(mContext,HttpNotificationService.class));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void afterSetContentView() {
		try {
			// When the launching Intent carries a nested Intent under "xiedaiIntent", that screen
			// is started at once and opens on top of this one.
			Intent xiedaiIntent  =(Intent) getIntent().getParcelableExtra("xiedaiIntent");
			if(xiedaiIntent!=null){
				startActivity(xiedaiIntent);
			}
			// Falls back to 0, the message page, when no "position" is given; initDatas later
			// hands it to setCurrentItem.
			selectedPage         =getIntent().getIntExtra("position", 0);
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		// initViews checks rb_msg before any listener is attached, so onCheckedChanged does not
		// run while the fragment fields are still null. Listeners go on before initDatas, so the
		// pager's first setCurrentItem can report through onPageSelected.
		initViews();
		addListener();
		initDatas();
	}

	private void initViews() {
		setTitleBar("信息");
		initHead();
		rb_msg.setSelected(true);
		rb_msg.setChecked(true);
		setTitleBar("信息");
	}

	private void initHead() {
		iv_person.setVisibility(View.VISIBLE);
	}

	private void initDatas() {
		homePageMsgFragment = new HomePageMsgsFragment();	
		homePageFriendsFragment = new HomePageFriendsFragment();
		homePageSocialFragment = new HomePageSocialFragment();
		homePageActivitiesFragment=new HomePageActivitiesFragment();
		fragments.add(homePageMsgFragment);
		fragments.add(homePageFriendsFragment);
		fragments.add(homePageSocialFragment);	
		fragments.add(homePageActivitiesFragment);
		
		reLisButtons.add(rb_msg);
		reLisButtons.add(rb_friend_encircle);
		reLisButtons.add(rb_social_encircle);
		reLisButtons.add(rb_activities);
		
		
		pagerAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments);
		viewpager.setAdapter(pagerAdapter);
		// Keeps one page on each side of the current one alive, so neighbouring fragments keep
		// their views while the user swipes.
		viewpager.setOffscreenPageLimit(1);
		viewpager.setCurrentItem(selectedPage);
	}

	private void addListener() {
		rg_msg.setOnCheckedChangeListener(this);
		viewpager.setOnPageChangeListener(this);
		iv_person.setOnClickListener(this);
		iv_add.setOnClickListener(this);
		iv_add_friend.setOnClickListener(this);
		btn_help.setOnClickListener(this);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	
	}

	@Override
	public void onPageSelected(int position) {
		// Swipe path: the pager tells us the new page, and the radio buttons are brought in line
		// to match.
		selectedPage = position;
		changeTextColor(selectedPage);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Tap path: each case sets the page index and title bar, shows only the person button, and
		// clears mHasLoadedOnce on the chosen fragment.
		switch (checkedId) {
		case R.id.rb_msg:// 信息
			selectedPage = 0;
			setTitleBar("信息");
			iv_add_friend.setVisibility(View.GONE);
			iv_person.setVisibility(View.VISIBLE);
			iv_add.setVisibility(View.GONE);
			homePageMsgFragment.mHasLoadedOnce =false;
			break;
		case R.id.rb_friend_encircle:// 圈友
			selectedPage = 1;
			setTitleBar("圈友");
			iv_add_friend.setVisibility(View.GONE);
			iv_add.setVisibility(View.GONE);
			iv_person.setVisibility(View.VISIBLE);
			homePageFriendsFragment.mHasLoadedOnce=false;
			break;
		case R.id.rb_social_encircle:// 社圈
			selectedPage = 2;
			setTitleBar("社圈");
			iv_add_friend.setVisibility(View.GONE);
			iv_person.setVisibility(View.VISIBLE);
			iv_add.setVisibility(View.GONE);
			homePageSocialFragment.mHasLoadedOnce=false;
			break;
		case R.id.rb_activities:// 活动
			selectedPage = 3;
			setTitleBar("商圈");
			iv_add_friend.setVisibility(View.GONE);
			iv_person.setVisibility(View.VISIBLE);
			iv_add.setVisibility(View.GONE);
			homePageActivitiesFragment.mHasLoadedOnce=false;
		default:
			break;
		}
		// 改变textView的文字颜色
		changeTextColor(selectedPage);
		// Jumps without animation. The page index set above is what the pager receives.
		viewpager.setCurrentItem(selectedPage, false);
	}

	/**
	 * Works on list indexes only. For example, position 2 leaves rb_social_encircle checked and
	 * selected and clears the other three buttons.
	 */
	private void changeTextColor(int position) {
		for (int i = 0; i < reLisButtons.size(); i++) {
			RadioButton button = reLisButtons.get(i);
			if (position == i) {
				button.setSelected(true);
				button.setChecked(true);
			} else {
				button.setChecked(false);
				button.setSelected(false);
			}
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(resultCode==RESULT_OK){
			switch (requestCode) {
			// Comes back from MyselfActivity, which was started with this code. It marks the
			// message page as loaded, starts asyncLoad and refreshes the shared static adapter.
			case 1001:
				homePageMsgFragment.mHasLoadedOnce=true;
				homePageMsgFragment.asyncLoad();
				HomePageMsgsFragment.mAdapter.notifyDataSetChanged();
				
				break;
			case 4004:
				// The result Intent supplies the edited ActivityInfo and its position.
				ActivityInfo activityInfo=(ActivityInfo) data.getSerializableExtra("activityInfo");
				int position=data.getIntExtra("position",0);
				
				// The list index is position minus one; for example, position 3 replaces element 2
				// of datas.
				homePageActivitiesFragment.datas.set(position-1, activityInfo);
				homePageActivitiesFragment.mAdapter.notifyDataSetChanged();
			}
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// The analytics agent is told of every resume, paired with the pause call below.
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
		case R.id.btn_help:
			try {
				String msg = "";
				if (selectedPage == 0) {
				}else if (1 == selectedPage) {
				} else if (2 == selectedPage) {
				}
				// The dialog's layout is expected to contain btn_sure, whose click only dismisses
				// the dialog.
				final Dialog dialog = DialogUtil.getDialog(mContext, "帮助", msg, false);
				TextView btn_sure = (TextView) dialog.findViewById(R.id.btn_sure);
				btn_sure.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
				dialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			break;
		case R.id.iv_person: {
			// Request code 1001 leads to the onActivityResult branch that reloads the message
			// page.
			startActivityForResult(new Intent(this, MyselfActivity.class),1001);
		}
			break;
		case R.id.iv_add:// 发布
		{
			startActivity(new Intent(this, PublishActivity.class));
		}
			break;
		case R.id.iv_add_friend:// 添加朋友
		{
			// Opens friend search with request code 2002.
			startActivityForResult(new Intent(this, SearchFriendActivity.class),2002);
		}
		default:
			break;
		}
	}

	/**
	 * Adds nothing to the base Handler; messages go straight to super.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
}
