/*
 * Expandable list of users grouped by the first letter of their name. The constructor builds an
 * Assort, which buckets users by letter in a TreeMap and copies the sorted buckets into a HashList
 * of parallel key and value lists. Group positions index that HashList, child positions index one
 * group's users, and getPositionForData maps a group and child back to the user's index in the
 * original list. Groups are computed once in the constructor, so they reflect the list as it was
 * then.
 */
package com.obdaza.socialcontact.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.model.User;
import com.obdaza.utils.ImageLoaderUtil;

import com.obdaza.utils.shortpinyin.PinyinComparator;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * 会员列表：按姓名（trueName）拼音首字母分组，组按A到Z排列，不是字母开头的放在最后的#组。
 */
public class HomePageFriendsAdapter extends BaseExpandableListAdapter {

	private Context mContext;
	private List<User> mDatas;
	private Assort assort;

	public HomePageFriendsAdapter(Context mContext, List<User> mDatas) {
		this.mContext = mContext;
		this.mDatas = mDatas;
		this.assort = new Assort(mDatas);
	}

	public Assort getAssort() {
		return assort;
	}

	/**
	 * 组中的一项在原数据集中的位置
	 */
	public int getPositionForData(int groupPosition, int childPosition) {
		// indexOf compares with equals, so a user present twice gives the first index, and a user
		// no longer in the list gives -1.
		return mDatas.indexOf(getUserForData(groupPosition, childPosition));
	}

	public User getUserForData(int groupPosition, int childPosition) {
		// Both positions must be in range, the group below getGroupCount and the child below that
		// group's size, or the list lookup throws.
		return assort.getHashList().getValueList(groupPosition).get(childPosition);
	}

	@Override
	public int getGroupCount() {
		return assort.getHashList().size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return assort.getHashList().getValueList(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return assort.getHashList().getKey(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getUserForData(groupPosition, childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions within the groups built at construction.
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		TextView tv_group;
		// Rows are reused: a new row keeps its TextView in the tag, and a recycled row reads it
		// back instead of searching the layout.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.list_group_item, null);
			tv_group = (TextView) convertView.findViewById(R.id.tv_group);
			convertView.setTag(tv_group);
		} else {
			tv_group = (TextView) convertView.getTag();
		}
		// The group title is the key, a single capital letter or "#".
		tv_group.setText((String) getGroup(groupPosition));
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		User user = getUserForData(groupPosition, childPosition);
		ChildViewHolder holder;
		if (convertView == null) {
			holder = new ChildViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_homepage_friend, null);
			holder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}
		ImageLoaderUtil.displayImage(user.getPhotoLarge(), holder.iv_head, ImageLoaderUtil
				.setImageRoundedOptions(false, 0, R.drawable.nophoto, R.drawable.nophoto, 0));
		holder.tv_name.setText(user.getTrueName());
		return convertView;
	}

	class ChildViewHolder {
		ImageView iv_head;
		TextView tv_name;
	}

	/**
	 * 按拼音首字母分组
	 */
	public static class Assort {
		private HashList hashList = new HashList();

		Assort(List<User> users) {
			// A TreeMap keeps its keys in String order, which is what puts the groups A to Z.
			TreeMap<String, List<User>> groups = new TreeMap<String, List<User>>();
			if (users != null) {
				for (User user : users) {
					String letter = getFirstLetter(user.getTrueName());
					if (!groups.containsKey(letter)) {
						groups.put(letter, new ArrayList<User>());
					}
					// Users are appended, so within a group they keep their order from the input
					// list.
					groups.get(letter).add(user);
				}
			}
			// "#"排在字母前面，取出来放到最后
			List<User> others = groups.remove("#");
			// keys and values are filled from the same map in the same iteration order, so index i
			// in each belongs to the same group.
			hashList.keys.addAll(groups.keySet());
			hashList.values.addAll(groups.values());
			// Users lettered B, #, A give keys A, B, # in that order.
			if (others != null) {
				hashList.keys.add("#");
				hashList.values.add(others);
			}
		}

		public HashList getHashList() {
			return hashList;
		}

		/**
		 * 姓名第一个字的拼音首字母（大写），汉字取拼音，英文字母取本身，其他为"#"
		 */
		private static String getFirstLetter(String name) {
			String pinyin = PinyinComparator.toPinyin(name);
			// An empty pinyin string gives '#'; otherwise the first character is upper-cased, so a
			// lower-case a counts as A.
			char c = pinyin.length() == 0 ? '#' : Character.toUpperCase(pinyin.charAt(0));
			// Anything outside A to Z after upper-casing, such as a digit, goes to "#".
			return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
		}
	}

	/**
	 * 有序的分组：第i组的字母和该组的用户
	 */
	public static class HashList {
		private List<String> keys = new ArrayList<String>();
		private List<List<User>> values = new ArrayList<List<User>>();

		/**
		 * 字母所在组的位置，没有这一组时返回-1
		 */
		public int indexOfKey(String key) {
			// Linear search over at most 27 keys, A to Z plus "#".
			return keys.indexOf(key);
		}

		public int size() {
			return keys.size();
		}

		public String getKey(int index) {
			return keys.get(index);
		}

		public List<User> getValueList(int index) {
			return values.get(index);
		}
	}
}
