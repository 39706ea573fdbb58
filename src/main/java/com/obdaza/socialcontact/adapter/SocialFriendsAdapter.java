/*
 * Backs an expandable friend list, with each SocialFriendsInfo as a group header and its members
 * as the child rows. The group type picks the header: types 1 and 2 show the enterprise logo and
 * name joined with a suffix, and type 3 shows a fixed label with a star-style fallback icon. Child
 * rows show a member's large photo and real name through ImageLoaderUtil. Header and child views
 * are reused through holder objects stored in each view's tag.
 */
package com.obdaza.socialcontact.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.model.SocialFriendsInfo;
import com.obdaza.socialcontact.model.User;
import com.obdaza.utils.ImageLoaderUtil;
import com.obdaza.view.imageview.RoundImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class SocialFriendsAdapter extends BaseExpandableListAdapter {

	/**
	 * Held by reference from the constructor, and read directly by every count and lookup.
	 */
	private List<SocialFriendsInfo> groupList;
	SparseArray<View> groupViewMap = new SparseArray<View>();
	SparseArray<View> childViewMap = new SparseArray<View>();
	private Context mContext;
	
	List<Boolean> booleans = new ArrayList<Boolean>();  

	public SocialFriendsAdapter(Context mContext,List<SocialFriendsInfo> groupList) {
		this.mContext = mContext;
		this.groupList = groupList;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		if (groupList == null & groupList.size() < 1)
			return null;
		// Children are the group's member list, indexed by the child position.
		List<User> userList = groupList.get(groupPosition).getMembers();
		return userList == null && userList.size() < 1 ? null : userList.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain indexes: the child index here and the group index in getGroupId.
		return childPosition;
	}
	
	@Override
	public int getChildrenCount(int groupPosition) {
		if (groupList == null & groupList.size() < 1)
			return 0;
		List<User> userList = groupList.get(groupPosition).getMembers();
		// A group whose member list is null reports no children, so expanding it shows nothing.
		return userList == null ? 0 : userList.size();
	}
	
	@Override
	public Object getGroup(int groupPosition) {
		return groupList == null ? null : groupList.get(groupPosition);
	}

	@Override
	public int getGroupCount() {
		return groupList == null ? 0 : groupList.size();
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Every child row is selectable, so the list's child click handling applies to all
		// members.
		return true;
	}
	
	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// Records the expansion state of the header drawn most recently; each group bind
		// overwrites it.
		this.isExpanded = isExpanded;  
		SocialFriendsInfo groupInfo = (SocialFriendsInfo) getGroup(groupPosition);
		
		GroupViewHolder holder; 
		// A header is inflated only without a recycled view; otherwise its holder comes from the
		// tag.
		if (convertView == null) {
			holder = new GroupViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.listview_activity_group_friend, null);			
			holder.line = convertView.findViewById(R.id.line);
			holder.tv_group = (TextView)convertView.findViewById(R.id.tv_group);
			holder.iv_head = (RoundImageView) convertView.findViewById(R.id.iv_head);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		// Types other than 1, 2 and 3 set neither text nor image on the header.
		if(groupInfo != null) {
			//会员
			if(1 == groupInfo.getType()) {
				// Types 1 and 2 differ only in the suffix after the enterprise name; an enterprise
				// named ABC with type 1 reads ABC-会员.
				String type = "会员";
				ImageLoaderUtil.displayImage(groupInfo
						.getEnterpriseLogo(), holder.iv_head, ImageLoaderUtil
						.setImageRoundedOptions(false, 0,
								R.drawable.nophoto,
								R.drawable.nophoto, 0));
				holder.tv_group.setText((groupInfo.getEnterpriseName()+"-"+type));
			}
			//员工
			else if (2 == groupInfo.getType()) {
				String type = "员工";
				ImageLoaderUtil.displayImage(groupInfo
						.getEnterpriseLogo(), holder.iv_head, ImageLoaderUtil
						.setImageRoundedOptions(false, 0,
								R.drawable.nophoto,
								R.drawable.nophoto, 0));
				holder.tv_group.setText((groupInfo.getEnterpriseName()+"-"+type));
			}
			//星标好友
			else if (3 == groupInfo.getType()) {
				// Type 3 still loads the enterprise logo but uses icon_collet as its fallback
				// drawable, and it shows only the fixed label with no enterprise name.
				String type = "星标好友";
				ImageLoaderUtil.displayImage(groupInfo
						.getEnterpriseLogo(), holder.iv_head, ImageLoaderUtil
						.setImageRoundedOptions(false, 0,
								R.drawable.icon_collet,
								R.drawable.icon_collet, 0));
				holder.tv_group.setText(type);
			}
		}
		
		
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View v, ViewGroup parent) {
		// A null child skips the binding step below, leaving the recycled row's old content.
		final User childInfo = (User) getChild(groupPosition, childPosition);
		getChildrenCount(groupPosition);
		
		Integer.valueOf(""+groupPosition+childPosition);
		ChildViewHolder holder; 
		if (v == null) {
			holder = new ChildViewHolder();
			v = LayoutInflater.from(mContext).inflate(
					R.layout.listview_activity_child_friend, null);
			holder.iv_head = (RoundImageView) v.findViewById(R.id.iv_head);
			holder.tv_name = (TextView)v.findViewById(R.id.tv_name);
			holder.line = v.findViewById(R.id.line);
			v.setTag(holder);
		} else {
			holder = (ChildViewHolder) v.getTag();
		}
		
		if(childInfo != null) {
			// The options are rebuilt on each bind, with nophoto as the fallback drawable for the
			// round head image.
			DisplayImageOptions displayImageOptions = ImageLoaderUtil
					.setImageRoundedOptions(false, 0,
							R.drawable.nophoto,
							R.drawable.nophoto, 0);
			ImageLoaderUtil.displayImage(childInfo.getPhotoLarge(),
					holder.iv_head, displayImageOptions);
			
			holder.tv_name.setText(childInfo.getTrueName());
		}
		
		return v;
	}

	/**
	 * Starts true and is set on each getGroupView call.
	 */
	private boolean isExpanded = true;  
	
	/**
	 * Caches a child row's views, stored as that row's tag.
	 */
	class ChildViewHolder {
		RoundImageView iv_head;
		TextView tv_name;
		View line;
	}

	/**
	 * Caches a group header's views, stored as that header's tag.
	 */
	class GroupViewHolder {
		RoundImageView iv_head;
		TextView  tv_group;
		View line;
	}
}
