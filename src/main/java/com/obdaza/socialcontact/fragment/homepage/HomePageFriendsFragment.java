/*
 * Shows the user's friends in an expandable list on the home page, with a search entry.
 * afterSetContentView requests the friend list from FriendService at once, and
 * getMyFriendsListData puts the result in a new adapter. The Failed and Exception methods only
 * hide the progress and show a message. A tap on a friend opens that user's detail screen, and a
 * tap on the search bar opens the search screen. asyncLoad only marks the fragment as loaded and
 * fetches nothing.
 */
package com.obdaza.socialcontact.fragment.homepage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.obdaza.anotation.MyMvc;
import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.activity.friends.FriendDetailActivity;
import com.obdaza.socialcontact.activity.friends.SearchFriendActivity;
import com.obdaza.socialcontact.adapter.SocialFriendsAdapter;
import com.obdaza.socialcontact.fragment.base.MyBaseFragment;
import com.obdaza.socialcontact.model.SocialFriendsInfo;
import com.obdaza.socialcontact.model.User;
import com.obdaza.socialcontact.service.FriendService;
import com.ta.annotation.TAInjectView;

import java.util.ArrayList;
import java.util.List;

public class HomePageFriendsFragment extends MyBaseFragment implements View.OnClickListener{

	private Context mContext;
	/** 视图view */
	private View view;
	/** 列表控件 */
	@TAInjectView(id = R.id.elist)
	private ExpandableListView eListView;
	@TAInjectView(id = R.id.ll_search)
	private LinearLayout ll_search;
	@MyMvc
	private FriendService friendService;
	/** 初始化页码 */
	private int page = 1;
	public boolean mHasLoadedOnce;
	private boolean isPrepared;
	private static HomePageFriendsFragment instance;
	private SocialFriendsAdapter adapter;
	private User user;
	@TAInjectView(id = R.id.ll_friends)
	public LinearLayout ll_friends;
	public float searchHeight;
	
	List<SocialFriendsInfo> mDatas = new ArrayList<SocialFriendsInfo>();;

	public HomePageFriendsFragment() {
	}


	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mContext = activity;
	}
	
	public static HomePageFriendsFragment getInstance() {
		return new HomePageFriendsFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		page = 1;
		view = LayoutInflater.from(mContext).inflate(
				R.layout.fragment_homepage_friends, null);
		injectView(view);

		return view;
	}

	@Override
	protected void afterSetContentView() {
		// The list is requested on every view creation, before the listeners are attached, and
		// does not wait for asyncLoad.
		initDatas();
		initViews();

		addListener();
		isPrepared = true;
		asyncLoad();
	}

	private void initDatas() {
		// Skipped when the service is not injected.
		if(friendService != null) {
			showProgress(mContext);
			friendService.getFriendsListData(this);
		}
	}

	private void initViews() {
	}

	private void addListener() {
		eListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
			
			@Override
			public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
					int childPosition, long id) {
				try {
					// Casts the child to User. If the adapter is not set yet or the child is
					// another type, the exception is printed and nothing opens.
					User user = (User) adapter.getChild(groupPosition, childPosition);
					Intent intent = new Intent(mContext, FriendDetailActivity.class);
					intent.putExtra("user", user);
					intent.putExtra("type", 1);
					// Started from the fragment, so the result for request code 2002 comes back to
					// this fragment's onActivityResult.
					startActivityForResult(intent, 2002);
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				// Returning false leaves the click reported as not handled.
				return false;
			}
		});
		ll_search.setOnClickListener(this);
	}
	
	public void getMyFriendsListData(List<SocialFriendsInfo> list){
		dismissProgress();
		
		// A new adapter for each result replaces the whole list.
		adapter = new SocialFriendsAdapter(mContext, list);
		eListView.setAdapter(adapter);
		
	}
	
	/**
	 * Any other code only hides the progress.
	 */
	public void getMyFriendsListFailed(String code){
		dismissProgress();
		if ("NO_DATAS".equals(code)) {
			showToast(mContext, "暂无数据!");
		} else if ("FAILED".equals(code)) {
			showToast(mContext, "访问失败!");
		}
	}
	
	public void getMyFriendsListException(){
		dismissProgress();
		showToast(mContext, "获取好友数据异常!");
	}

	

	@Override
	public void asyncLoad() {
		if (isPrepared && isVisible && !mHasLoadedOnce) {
			mHasLoadedOnce = true;
		}
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_search:
			// Builds the intent from the application context; the search screen is started through
			// the fragment under the same request code as the detail screen.
			Intent intent = new Intent(mContext.getApplicationContext(), SearchFriendActivity.class);
			startActivityForResult(intent, 2002);
			break;
		default:
			break;
		}
	}
}
