/*
 * Adapts a list of ActivityGroupInfo groups, each holding ActivityChildInfo items, to an
 * expandable list of checkbox rows. Check state lives in the model objects of the caller's list,
 * not in the views. A group click toggles the group and copies its state to every child. A child
 * click toggles that child and recomputes the group from all its siblings. Both paths end in
 * notifyDataSetChanged, and each bind sets every checkbox from the models and attaches a listener
 * for the current positions.
 */
package com.obdaza.socialcontact.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.model.ActivityChildInfo;
import com.obdaza.socialcontact.model.ActivityGroupInfo;

import java.util.ArrayList;
import java.util.List;

public class ActivityFilterAdapter extends BaseExpandableListAdapter {

	private Context mContext;
	/**
	 * Kept as passed, not copied, so the toggles below change the caller's own models.
	 */
	private List<ActivityGroupInfo> groupList;
	SparseArray<View> groupViewMap = new SparseArray<View>();
	SparseArray<View> childViewMap = new SparseArray<View>();
	List<Boolean> booleans = new ArrayList<Boolean>();
	private boolean isExpanded; // 子列表是否展开

	public ActivityFilterAdapter(Context mContext, List<ActivityGroupInfo> groupList) {
		super();
		this.mContext = mContext;
		this.groupList = groupList;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		Object obj = null;
		if (groupList == null & groupList.size() < 1) {
			return obj;
		} else {
			List<ActivityChildInfo> childList = groupList.get(groupPosition).getItems();
			if(childList==null&&childList.size()<1){
				return obj;
			}
			obj = childList.get(childPosition);
		}
		return obj;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		if (groupList == null & groupList.size() < 1) {
			return 0;
		}
		List<ActivityChildInfo> childList = groupList.get(groupPosition).getItems();
		// A group whose items list is null counts as having no children, which also keeps
		// GroupCheckBoxClick's loop from running.
		if(childList==null ){
			return 0;
		}
		return childList.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		Object obj = null;
		if (groupList == null) {
			return obj;
		} else {
			obj = groupList.get(groupPosition);
		}
		return obj;
	}

	@Override
	public int getGroupCount() {
		return groupList == null ? 0 : groupList.size();
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are just the positions themselves.
		return childPosition;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		this.isExpanded = isExpanded;
		GroupViewHolder viewHolder = null;
		ActivityGroupInfo groupInfo = (ActivityGroupInfo) getGroup(groupPosition);
		// A row is inflated only when there is none to recycle; its holder, stored as the tag,
		// saves repeating findViewById on reuse.
		if (convertView == null) {
			viewHolder = new GroupViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_activity_group_filter, null);
			viewHolder.cb_group = (CheckBox) convertView.findViewById(R.id.cb_group);
			viewHolder.tv_group = (TextView) convertView.findViewById(R.id.tv_group);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GroupViewHolder) convertView.getTag();
		}
		if (groupInfo != null) {

			viewHolder.cb_group.setChecked(groupInfo.getCheck());
			viewHolder.tv_group.setText(groupInfo.getGroup());
		}
		// The listener is replaced on every bind because a recycled row may now show a different
		// group.
		viewHolder.cb_group.setOnClickListener(new GroupCheckBoxClick(groupPosition));
		return convertView;
	}

	@Override
	public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder holder = null;
		ActivityChildInfo childInfo = (ActivityChildInfo) getChild(groupPosition, childPosition);
		boolean isSelect = false;	
		int childCount = getChildrenCount(groupPosition);
		Integer.valueOf("" + groupPosition + childPosition);
		if (convertView == null) {
			holder = new ChildViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_activity_child_filter, null);
			holder.cb_child = (CheckBox) convertView.findViewById(R.id.cb_child);
			holder.tv_child = (TextView) convertView.findViewById(R.id.tv_child);
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}
		// A null child leaves the recycled row showing its previous text and check state.
		if (childInfo != null) {
			isSelect = childInfo.getCheck();
			if (isSelect) {
				booleans.add(true);
			}
			holder.tv_child.setText(childInfo.getDisplayName());
			holder.cb_child.setChecked(isSelect);
			holder.cb_child.setOnClickListener(new ChildCheckBoxClick(groupPosition, childPosition));
		}
		return convertView;
	}

	/**
	 * Called from ChildCheckBoxClick with positions fixed at bind time; the group's items list
	 * must be non-null here.
	 */
	public void handleClick(int childPosition, int groupPosition) {

		//选取修改子项的状态
		groupList.get(groupPosition).getItems().get(childPosition).toggle();
		
		int count = groupList.get(groupPosition).getItems().size();
		boolean isChilrenCheck = true;
		int sum =0;
		
		// 根据子项选择情况修改父项的状态
		for(int i=0; i<count; i++){
			// Example with three children checked true, false, true after the toggle: sum ends at
			// 1, and the checked children set the group checked inside the loop. A partial
			// selection therefore leaves the group checked, and only an all-unchecked group, where
			// sum equals count, is cleared.
			if (!groupList.get(groupPosition).getItems().get(i).getCheck()){
				isChilrenCheck = false;
				sum++;
			}
			else{
				groupList.get(groupPosition).setCheck(true);
			}
			
		}
		// The group is set from isChilrenCheck only when sum is 0 (every child checked, so true)
		// or every child is unchecked (false).
		if(sum==0||sum==count){
			groupList.get(groupPosition).setCheck(isChilrenCheck);
		}
		notifyDataSetChanged();
	}

	class GroupCheckBoxClick implements View.OnClickListener {

		private int groupPosition;

		GroupCheckBoxClick(int groupPosition) {
			this.groupPosition = groupPosition;
		}

		@Override
		public void onClick(View v) {
			// The group is toggled first and its new state then pushed to each child, so checking
			// a group checks all its children and unchecking clears them all.
			groupList.get(groupPosition).toggle();
			int count = getChildrenCount(groupPosition);
			boolean isCheck = groupList.get(groupPosition).getCheck();
			for(int i=0; i<count; i++){

				groupList.get(groupPosition).getItems().get(i).setCheck(isCheck);
			}
			notifyDataSetChanged();
		}
	}

	class ChildCheckBoxClick implements View.OnClickListener {

		private int groupPosition;
		private int childPosition;

		ChildCheckBoxClick(int groupPosition, int childPosition) {
			this.childPosition = childPosition;
			this.groupPosition = groupPosition;
		}

		@Override
		public void onClick(View v) {
			handleClick(childPosition, groupPosition);
		}
	}

	class GroupViewHolder {
		CheckBox cb_group;
		TextView tv_group;
		View line;
	}

	class ChildViewHolder {
		CheckBox cb_child;
		TextView tv_child;
		ImageView line;
	}

}
