/*
 * Binds one Message per row of the home-page conversation list, taking mInflater and getItem from
 * MyBaseAdapter. Each getView call first gets or builds a ViewHolder kept in the row's tag, then
 * fills its five views from the Message. A null item leaves a recycled row showing whatever it
 * last displayed.
 */
package com.obdaza.socialcontact.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdaza.adapter.MyBaseAdapter;
import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.model.table.Message;
import com.obdaza.socialcontact.utils.DateFormatUtil;
import com.obdaza.utils.ImageLoaderUtil;

import java.util.List;

/**
 * 首页消息列表：每个联系人一行，显示头像、姓名、最后一条消息、时间和未读条数。
 */
public class HomePageMsgAdapter extends MyBaseAdapter {

	public HomePageMsgAdapter(Context mContext, List<Message> mDatas) {
		super(mContext, mDatas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Message msg = (Message) getItem(position);
		ViewHolder viewHolder;
		// A fresh holder is built only when the list offers no recycled view, so the five
		// findViewById lookups run once per row view rather than on every scroll.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.listview_homepage_msg, null);
			viewHolder.iv_head = (ImageView) convertView.findViewById(R.id.iv_head);
			viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			viewHolder.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		if (msg != null) {
			ImageLoaderUtil.displayImage(msg.getFromAvatar(), viewHolder.iv_head, ImageLoaderUtil
					.setImageRoundedOptions(false, 0, R.drawable.nophoto, R.drawable.nophoto, 0));
			viewHolder.tv_name.setText(msg.getFromUname());
			// 文字消息显示内容，分享的商讯显示标题
			viewHolder.tv_content.setText(msg.getRecordType() == 1 ? msg.getContent() : "[分享]" + msg.getNewsTitle());
			// time为秒
			viewHolder.tv_time.setText(DateFormatUtil.long2Pattern(msg.getTime() * 1000L, "MM-dd HH:mm"));
			// The badge shows only for a positive count; zero or negative hides it with GONE so it
			// takes no space. The else branch is needed because a recycled row may still carry an
			// earlier badge.
			if (msg.getMessageCount() > 0) {
				viewHolder.tv_count.setVisibility(View.VISIBLE);
				viewHolder.tv_count.setText(String.valueOf(msg.getMessageCount()));
			} else {
				viewHolder.tv_count.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	private class ViewHolder {
		ImageView iv_head;
		TextView tv_name;
		TextView tv_content;
		TextView tv_time;
		TextView tv_count;
	}
}
