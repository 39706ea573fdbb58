/*
 * Renders a list of left messages. Each row shows a date, an indented content text, a title, and a
 * nested list of follow-up people backed by its own LeaveMsgSecondAdapter. The type field, set
 * through setType, chooses the row title and which follow controls appear: types 1 and 2 use the
 * news title, and type 3 uses the sender name. Row views are recycled through a ViewHolder kept in
 * the view's tag. Taps on nested entries and on the follow label go to the FollowCallBack given to
 * the constructor.
 */
package com.obdaza.socialcontact.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.model.FollowPerson;
import com.obdaza.socialcontact.model.LeaveMsgInfo;
import com.obdaza.utils.VLog;
import com.obdaza.utils.ViewUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LeaveMsgAdapter extends BaseAdapter {

	/**
	 * The constructor replaces this with the caller's list reference, which may be null; getCount
	 * and getItem treat null as empty.
	 */
	private List<LeaveMsgInfo> mDatas = new ArrayList<LeaveMsgInfo>();
	private Context mContext;
	
	private FollowCallBack followCallBack;
	/**
	 * Stays 0 until setType is called, and with 0 none of the type branches in getView run.
	 */
	private int type;

	public LeaveMsgAdapter(Context mContext, List<LeaveMsgInfo> mDatas, FollowCallBack followCallBack) {
		this.mContext = mContext;
		this.mDatas = mDatas;
		this.followCallBack = followCallBack;
	}

	@Override
	public int getCount() {
		return mDatas == null ? 0 : mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		// A null list gives null, but a position out of range still throws from List.get.
		return mDatas == null ? null : mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final LeaveMsgInfo msgInfo = (LeaveMsgInfo) getItem(position);
		ViewHolder viewHolder;
		// A row is inflated only when no recycled view is offered; otherwise the holder in the tag
		// supplies the child views without new lookups.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.listview_msg_record, null);
			viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			viewHolder.tv_msg_date = (TextView) convertView.findViewById(R.id.tv_msg_date);
			viewHolder.tv_msg_comment = (TextView) convertView.findViewById(R.id.tv_msg_comment);
			viewHolder.listview_second = (ListView) convertView.findViewById(R.id.listview_second);
			viewHolder.line2 = convertView.findViewById(R.id.line2);
			viewHolder.ll_btn = (LinearLayout) convertView.findViewById(R.id.ll_btn);
			viewHolder.tv_follow = (TextView) convertView.findViewById(R.id.tv_follow);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		if (msgInfo != null) {
			// message date is in seconds
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			// The long multiplier keeps the product from overflowing int; for example, 1500000000
			// seconds becomes 1500000000000 ms before formatting as year-month-day.
			String strDate = formatter.format(new Date(msgInfo.getMsgDate()*1000L));
			viewHolder.tv_msg_date.setText(strDate);
			// Two full-width spaces give the content a first-line indent.
			viewHolder.tv_msg_comment.setText("　　"+msgInfo.getMsgContent());
			
			// A missing follower list becomes an empty one, so the nested adapter and the talk
			// callback never get null.
			final List<FollowPerson> datas = msgInfo.getFollowedMember() == null ? new ArrayList<FollowPerson>() : msgInfo.getFollowedMember();
			if (datas != null) {
				LeaveMsgSecondAdapter mAdapter = new LeaveMsgSecondAdapter(mContext, datas);
				viewHolder.listview_second.setAdapter(mAdapter);
				// A new nested adapter is made on each bind, and the nested ListView's height is
				// then set from its children so all entries fit inside the outer row.
				ViewUtil.setListViewHeightBasedOnChildren(viewHolder.listview_second);
				
				VLog.e(mContext, "type = "+type);
				// Type 1 hides the button bar, follow label and divider, and falls back to a fixed
				// title text when there is no news title.
				if (1 == type) {
					viewHolder.ll_btn.setVisibility(View.GONE);
					viewHolder.tv_follow.setVisibility(View.GONE);
					viewHolder.line2.setVisibility(View.GONE);
					if (null != msgInfo.getNewsTitle()) {
						viewHolder.tv_title.setText(msgInfo.getNewsTitle());
					}
					else {
						viewHolder.tv_title.setText("项目名称");
					}
					
				}
				else if (2 == type) {	
					if (null != msgInfo.getNewsTitle()) {
						viewHolder.tv_title.setText(msgInfo.getNewsTitle());
					}
					else {
						viewHolder.tv_title.setText("项目名称");
					}
					
				}
				//发送人
				else if (3 == type) {
					if (null != msgInfo.getUname()) {
						viewHolder.tv_title.setText(msgInfo.getUname());
					}
					else {
						viewHolder.tv_title.setText("发送人");
					}
					
					// These controls are made visible here because a recycled row may have had
					// them hidden by a type 1 bind.
					viewHolder.ll_btn.setVisibility(View.VISIBLE);
					viewHolder.tv_follow.setVisibility(View.VISIBLE);
					viewHolder.line2.setVisibility(View.VISIBLE);
					
					// With no followers, the bar height is 60dp converted for screen density; at
					// density 2.0 that is 120 px. Nothing resets it when followers exist.
					if (datas == null || datas.size() < 1) {
						LinearLayout.LayoutParams  lp=(LinearLayout.LayoutParams )viewHolder.ll_btn.getLayoutParams();  
						lp.height=(int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, mContext.getResources().getDisplayMetrics());
						viewHolder.ll_btn.setLayoutParams(lp); 
					}
					
				}
				
				viewHolder.listview_second.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// Here position is the index inside the nested list, not the outer row,
						// and datas is the list the nested adapter shows.
						followCallBack.talk(position, datas);
					}
				});
				
			}
			
			// Follow taps report the outer row position and its message. The listener is attached
			// only for types 1 and 3.
			if (1 == type || 3 == type) {
				viewHolder.tv_follow.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						followCallBack.follow(position, msgInfo);
					}
				});
			}
		}
		
		return convertView;
	}
	
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	private class ViewHolder {
		TextView tv_title;
		TextView tv_msg_date;
		TextView tv_msg_comment;
		ListView listview_second;
		View line2;
		LinearLayout ll_btn;
		TextView tv_follow;
	}
	
	/**
	 * Implemented by the host: follow handles the follow label, and talk handles a tap on a nested
	 * follower entry.
	 */
	public interface FollowCallBack {
		void follow(int position, LeaveMsgInfo msgInfo);
		void talk(int position, List<FollowPerson> datas);
	}

}
