/*
 * Fills the inner list of people who followed up on one message, one FollowPerson per row. Its
 * single TextView is held in a ViewHolder so recycled rows skip the lookup.
 */
package com.obdaza.socialcontact.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdaza.adapter.MyBaseAdapter;
import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.model.FollowPerson;

import java.util.List;

/**
 * 留言下的跟进列表（嵌在LeaveMsgAdapter的每一行里）：跟进了这条留言的人。
 */
public class LeaveMsgSecondAdapter extends MyBaseAdapter {

	public LeaveMsgSecondAdapter(Context mContext, List<FollowPerson> mDatas) {
		super(mContext, mDatas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FollowPerson person = (FollowPerson) getItem(position);
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.listview_msg_second, null);
			viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		if (person != null) {
			// The label is the name plus a fixed suffix. Because Java string concatenation renders
			// null as the text "null", a null uname shows as "null" followed by the suffix.
			viewHolder.tv_name.setText(person.getUname() + " 已跟进");
		}
		return convertView;
	}

	private class ViewHolder {
		TextView tv_name;
	}
}
