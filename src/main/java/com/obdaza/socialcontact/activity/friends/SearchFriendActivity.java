/*
 * Searches the user's friends by name on the device. The service loads every friend group once,
 * getData merges the groups into one list without repeated uids, and each press of the search
 * button filters that list into hits and names. The list view shows names while hits holds the
 * User at the same index, so a tapped row opens FriendDetailActivity for the right user. getFailed
 * and getException close the progress dialog and show a toast.
 */
package com.obdaza.socialcontact.activity.friends;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.obdaza.anotation.MyMvc;
import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.activity.base.MyBaseActivity;
import com.obdaza.socialcontact.model.SocialFriendsInfo;
import com.obdaza.socialcontact.model.User;
import com.obdaza.socialcontact.service.SearchFriendService;
import com.obdaza.socialcontact.utils.AppManager;
import com.ta.annotation.TAInjectView;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 搜索好友：按姓名在我的好友中查找
 */
public class SearchFriendActivity extends MyBaseActivity implements View.OnClickListener {
	private Context mContext;
	@MyMvc
	private SearchFriendService searchFriendService;
	@TAInjectView(id = R.id.ed_search)
	private EditText ed_search;
	@TAInjectView(id = R.id.btn_search)
	private Button btn_search;
	@TAInjectView(id = R.id.listview)
	private ListView listView;
	/** 全部好友（各分组合并，同一好友只保留一次） */
	private List<User> members = new ArrayList<User>();
	/** 搜索结果及其姓名 */
	private List<User> hits = new ArrayList<User>();
	private List<String> names = new ArrayList<String>();
	private ArrayAdapter<String> mAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		AppManager.getAppManager().addActivity(this);
		setContentView(R.layout.activity_search_friend);
	}

	@Override
	protected void afterSetContentView() {
		initDatas();
		initViews();
		addListener();
	}

	private void initDatas() {
		// Without an injected service nothing is requested and the list stays empty.
		if (searchFriendService != null) {
			showProgress(mContext);
			searchFriendService.getSearchListData(this);
		}
	}

	private void initViews() {
		setTitleBar("搜索好友");
		showBackBtn(this);
		// The adapter is built over names itself, so search refills that same list and
		// notifyDataSetChanged redraws it.
		mAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_1, names);
		listView.setAdapter(mAdapter);
	}

	private void addListener() {
		btn_search.setOnClickListener(this);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(mContext, FriendDetailActivity.class);
				// The row position indexes hits because search adds to hits and names in step.
				intent.putExtra("user", hits.get(position));
				intent.putExtra("type", 1);
				startActivityForResult(intent, 2002);
			}
		});
	}

	/**
	 * 姓名包含输入内容的好友即为结果
	 */
	private void search() {
		// The key is trimmed, and an empty key matches every friend with a name, since every
		// string contains the empty string. With names "ab" and "bc", key "b" hits both and key
		// "a" only the first.
		String key = ed_search.getText().toString().trim();
		hits.clear();
		names.clear();
		for (User user : members) {
			// Matching is a case-sensitive substring test on the true name; users with a null name
			// never match.
			if (user.getTrueName() != null && user.getTrueName().contains(key)) {
				hits.add(user);
				names.add(user.getTrueName());
			}
		}
		mAdapter.notifyDataSetChanged();
		if (hits.isEmpty()) {
			// Shown on every empty result, including a search run before the friends have loaded.
			showToast(mContext, "没有找到该好友!");
		}
	}

	public void getData(List<SocialFriendsInfo> list) {
		dismissProgress();
		// Earlier members are replaced, not merged, so a second reply doesn't repeat people.
		members.clear();
		Set<Integer> uids = new HashSet<Integer>();
		for (SocialFriendsInfo info : list) {
			if (info.getMembers() == null) {
				continue;
			}
			for (User user : info.getMembers()) {
				// HashSet.add returns false for a uid already seen, so a friend in several groups
				// is kept once, at the place of the first group that lists them.
				if (uids.add(user.getUid())) {
					members.add(user);
				}
			}
		}
		// 数据返回前已输入的内容，到达后再查一次
		if (ed_search.length() > 0) {
			search();
		}
	}

	public void getFailed(String code) {
		dismissProgress();
		// Codes other than NO_DATAS and FAILED only close the progress dialog.
		if ("NO_DATAS".equals(code)) {
			showToast(mContext, "暂无好友!");
		} else if ("FAILED".equals(code)) {
			showToast(mContext, "访问失败!");
		}
	}

	public void getException() {
		dismissProgress();
		showToast(mContext, "获取好友数据异常!");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_search:
			search();
			break;
		default:
			break;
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
}
