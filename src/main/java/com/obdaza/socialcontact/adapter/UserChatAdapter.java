/*
 * Renders a chat conversation from a list of Message records, using the inflater, context and item
 * click listener inherited from MyBaseAdapter. Each message picks one of four layouts: record type
 * 1 means plain text and anything else a forwarded news card, and type 1 means the current user's
 * message on the right. Views are cached per position in a SparseArray rather than taken from
 * convertView. Content and card taps call named methods on the host activity through
 * CommonUtils.invokeActivityMethod, passing the method name and the Message.
 */
package com.obdaza.socialcontact.adapter;

import android.content.Context;
import android.text.Html;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdaza.adapter.MyBaseAdapter;
import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.model.User;
import com.obdaza.socialcontact.model.table.Message;
import com.obdaza.socialcontact.utils.PreferencesUtils;
import com.obdaza.utils.CommonUtils;
import com.obdaza.utils.DateTimeUtil;
import com.obdaza.utils.ImageLoaderUtil;
import com.obdaza.utils.StringHelper;

import java.util.List;

/**
 * 聊天界面的Adapter
 * 
 */
public class UserChatAdapter extends MyBaseAdapter {

	/**
	 * The same list given to the superclass, kept here typed as messages.
	 */
	public List<Message> msgList;
	/**
	 * Null when the adapter is built with the two-argument constructor.
	 */
	public User mContact;

	/**
	 * Keyed by adapter position, so a position keeps the layout chosen for the message first drawn
	 * there; no entry is ever removed.
	 */
	private SparseArray<View> viewsMap = new SparseArray<View>();
	
	/**
	 * Shared by the content click listeners of all rows: clicks counted since firstClick.
	 */
	private int count;
	
	private long firstClick;
	
	/**
	 * Time of the second click, compared against firstClick.
	 */
	private long lastClick;

	public UserChatAdapter(Context context, List datas) {
		super(context, datas);
		this.msgList = datas;
	}

	public UserChatAdapter(Context context, List datas, User contact) {
		super(context, datas);
		this.msgList = datas;
		this.mContact = contact;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Message msg = (Message) getItem(position);

		ViewHolder viewHolder;

		// The list's convertView is ignored; a position inflates its view once and later reuses it
		// from viewsMap.
		if (viewsMap.get(position) == null) {
			viewHolder = new ViewHolder();
			// Record type 1 with type 1 gives the right text bubble, and any other type gives the
			// left one; other record types use the transpond layouts. Only right layouts look up
			// tv_send_status.
			if (msg.getRecordType() == 1) {
				if (msg.getType() != 1) {
					convertView = mInflater
							.inflate(R.layout.user_chat_left, null);
				} else {
					convertView = mInflater
							.inflate(R.layout.user_chat_right, null);
					viewHolder.tv_send_status = (TextView) convertView.findViewById(R.id.tv_send_status);
				}
				viewHolder.tvContent = (TextView) convertView
						.findViewById(R.id.tv_chatcontent);
			} else {
				if (msg.getType() != 1) {
					convertView = mInflater
							.inflate(R.layout.user_chat_left_transpond, null);
				} else {
					convertView = mInflater
							.inflate(R.layout.user_chat_right_transpond, null);
					viewHolder.tv_send_status = (TextView) convertView.findViewById(R.id.tv_send_status);
				}
				
				// Forwarded layouts fill the card fields, so tvContent stays null for them and is
				// used only when record type is 1.
				viewHolder.rl_detail = (RelativeLayout) convertView.findViewById(R.id.rl_detail);
				viewHolder.iv_share_activity = (ImageView) convertView
						.findViewById(R.id.iv_share_activity);
				viewHolder.tv_title = (TextView) convertView
						.findViewById(R.id.tv_title);
				viewHolder.tv_content = (TextView) convertView
						.findViewById(R.id.tv_content);
			}

			viewHolder.tvSendTime = (TextView) convertView
					.findViewById(R.id.tv_sendtime);
			viewHolder.iv_userhead = (ImageView) convertView
					.findViewById(R.id.iv_userhead);

			convertView.setTag(viewHolder);
			viewsMap.put(position, convertView);
		} else {
			convertView = viewsMap.get(position);
			viewHolder = (ViewHolder) convertView.getTag();
		}
		final View view = convertView;

		// Only incoming messages get a clickable avatar, which passes the row view and position to
		// the inherited item listener.
		if (msg.getType() != 1) {
			viewHolder.iv_userhead
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							myItemClickListener.onMyItemClick(
									UserChatAdapter.this, view, position);
						}
					});
		}

		if (msg.getRecordType() == 1) {
			// two clicks within 300 ms count as a double click
			viewHolder.tvContent.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// For example, clicks at t and t+250 ms give count 2 and call previewText. A
					// click at t+400 ms resets and starts again at 1, and a third click within 300
					// ms reaches count 3 and does nothing.
					if (firstClick != 0 && System.currentTimeMillis() - firstClick > 300) {
						count = 0;
					}
					
					count++;
					if (count == 1) {
						firstClick = System.currentTimeMillis();
					} else if (count == 2) {
						lastClick = System.currentTimeMillis();
						if (lastClick - firstClick < 300) {
							CommonUtils.invokeActivityMethod(mContext,
									"previewText", new Class[] { Message.class }, msg);
						}
					}
				}
			});
			// Returning true consumes the long press after contentOperation is called on the
			// activity.
			viewHolder.tvContent.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					CommonUtils.invokeActivityMethod(mContext,
							"contentOperation", new Class[] { Message.class }, msg);
					return true;
				}
			});
		}

		if (msg != null) {
			// Only state 1 hides the send-status label, and no branch shows it again. The view
			// cached for this position keeps it hidden. Incoming layouts have no such label.
			if (msg.getState() == 1 && viewHolder.tv_send_status != null) {
				viewHolder.tv_send_status.setVisibility(View.GONE);
			}
			viewHolder.tvSendTime.setText(DateTimeUtil.second2String(
					msg.getTime(), "yyyy-MM-dd HH:mm:ss"));

			if (msg.getRecordType() == 1) {
				viewHolder.tvContent.setText(msg.getContent());
			} else {
				// Forwarded cards load the news picture, with bg_intro_default as the fallback
				// drawable.
				ImageLoaderUtil.displayImage(msg.getNewsPicture(),
						viewHolder.iv_share_activity, ImageLoaderUtil
								.setImageRoundedOptions(false, 0,
										R.drawable.bg_intro_default, R.drawable.bg_intro_default,
										0));
				viewHolder.tv_title.setText(msg.getNewsTitle());
				// Decoded twice: the first pass turns escaped text into markup, the second renders
				// it. For example "&lt;b&gt;hi&lt;/b&gt;" becomes "<b>hi</b>", then a bold "hi".
				viewHolder.tv_content.setText(Html.fromHtml(Html
						.fromHtml(msg.getNewsContent()).toString()));
				// Tapping the card calls contentToDetail on the activity with this message.
				viewHolder.rl_detail
						.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								CommonUtils.invokeActivityMethod(mContext,
										"contentToDetail", new Class[] { Message.class }, msg);
							}
						});
			}

			// Incoming rows use the sender's avatar, and outgoing rows use the logged-in user's
			// photo from preferences. An empty URL skips loading and keeps the cached view's
			// current image.
			if (msg.getType() != 1) {
				if (!StringHelper.isEmpty(msg.getFromAvatar()))
					ImageLoaderUtil.displayImage(msg.getFromAvatar(), viewHolder.iv_userhead, ImageLoaderUtil
							.setImageRoundedOptions(false, 0,
									R.drawable.nophoto, R.drawable.nophoto, 0));
			} else {
				if (!StringHelper.isEmpty(PreferencesUtils.getUser(mContext).getPhotoLarge()))
					ImageLoaderUtil.displayImage(PreferencesUtils.getUser(mContext).getPhotoLarge(), viewHolder.iv_userhead, ImageLoaderUtil
							.setImageRoundedOptions(false, 0,
									R.drawable.nophoto, R.drawable.nophoto, 0));
			}
		}

		return convertView;
	}

	/**
	 * Holds the views of one cached row. Fields absent from the chosen layout stay null.
	 */
	private class ViewHolder {
		public TextView tvSendTime;
		public TextView tvContent;
		public TextView tv_title;
		public TextView tv_content;
		public ImageView iv_userhead;
		public RelativeLayout rl_detail;
		public ImageView iv_share_activity;
		public TextView tv_send_status;
	}

}
