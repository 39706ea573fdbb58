/*
 * Feeds a home page ListView from a list of ActivityInfo, drawing each item with one of two row
 * layouts chosen by its getType value. Type 1 rows show a business or promotion entry with
 * collect, scan, praise and step counts. Type 2 rows show a party entry with collect, join and
 * message counts. Both kinds strip HTML from the content and load a small picture through
 * ImageLoaderUtil with a default image per kind. Rows are recycled through a ViewHolder kept in
 * each view's tag.
 */
package com.obdaza.socialcontact.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.model.ActivityInfo;
import com.obdaza.utils.ImageLoaderUtil;
import com.obdaza.utils.StringHelper;
import com.obdaza.utils.ViewUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页列表adapter
 */
public class HomePageActivityAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * The initial empty list is replaced by the constructor argument, so the adapter reads the
	 * caller's list directly.
	 */
	private List<ActivityInfo> mDatas = new ArrayList<ActivityInfo>();

	public HomePageActivityAdapter(Context mContext, List<ActivityInfo> mDatas) {
		this.mContext = mContext;
		this.mDatas = mDatas;
	}

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getViewTypeCount() {
		// ListView needs every getItemViewType result to lie between 0 and getViewTypeCount minus
		// one, so getType must return 0, 1 or 2; type 0 reaches only the default branch.
		return 3;
	}

	@Override
	public int getItemViewType(int position) {
		// Separate types make ListView hand getView only a convertView built for the same type, so
		// the tag cast below finds a holder with that type's fields filled in.
		return mDatas.get(position).getType();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		ActivityInfo activityInfo = mDatas.get(position);
		int type = getItemViewType(position);

		switch (type) {
		case 1:
			// Inflated only when no recycled type-1 row is passed in; the holder caches the view
			// lookups.
			if (convertView == null) {
				viewHolder = new ViewHolder();

				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.listview_business, null);
				viewHolder.iv_logo = (ImageView) convertView
						.findViewById(R.id.iv_logo);
				viewHolder.tv_title = (TextView) convertView
						.findViewById(R.id.tv_title);
				viewHolder.tv_content = (TextView) convertView
						.findViewById(R.id.tv_content);
				viewHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);

				viewHolder.tv_collet = (TextView) convertView
						.findViewById(R.id.tv_collet);
				viewHolder.tv_scan = (TextView) convertView.findViewById(R.id.tv_scan);
				viewHolder.tv_prasie = (TextView) convertView.findViewById(R.id.tv_prasie);
				viewHolder.tv_step = (TextView) convertView
						.findViewById(R.id.tv_step);
				viewHolder.line = convertView.findViewById(R.id.line);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			if (activityInfo != null) {
				viewHolder.tv_title.setText(activityInfo.getName());
				String content = "";
				if (!StringHelper.isEmpty(activityInfo.getContent())) {
					// Html.fromHtml turns the markup into plain text. The replaceAll calls then
					// strip literal "<p>" and "</p>" that were escaped in the source, e.g.
					// "&lt;p&gt;".
					content = Html.fromHtml(activityInfo.getContent())
							.toString().replaceAll("<p>", "")
							.replaceAll("</p>", "");
				}
				viewHolder.tv_content.setText(content);
				viewHolder.tv_date.setText(activityInfo.getDate());

				// 0 marks a business item and 1 a promotion, and each picks its own title icon and
				// default picture. Any other value sets neither, so a recycled row keeps its
				// previous ones.
				if (activityInfo.getIsProductPromotion() == 0) {

					ViewUtil.setTextDrawable(mContext, viewHolder.tv_title,
							R.drawable.icon_business, 2);
					DisplayImageOptions imageOptions = ImageLoaderUtil
							.setImageRoundedOptions(false, 0,
									R.drawable.bg_activity_business_default,
									R.drawable.bg_activity_business_default, 0);
					ImageLoaderUtil.displayImage(activityInfo.getPicSmall(),
							viewHolder.iv_logo, imageOptions);
				} else if (1 == activityInfo.getIsProductPromotion()) {

					ViewUtil.setTextDrawable(mContext, viewHolder.tv_title,
							R.drawable.icon_push, 2);

					DisplayImageOptions imageOptions = ImageLoaderUtil
							.setImageRoundedOptions(false, 0,
									R.drawable.bg_activity_push_default,
									R.drawable.bg_activity_push_default, 0);
					ImageLoaderUtil.displayImage(activityInfo.getPicSmall(),
							viewHolder.iv_logo, imageOptions);
				}

				// Each count is shown as a label plus the value in parentheses; e.g. a
				// getBsAllCollet of 12 gives "收藏 ( 12 )". Type 1 uses getBsAllCollet, while type 2
				// uses getAllCollet.
				viewHolder.tv_collet.setText("收藏 ( "
						+ activityInfo.getBsAllCollet() + " )");
				viewHolder.tv_scan.setText("浏览 ( " + activityInfo.getAllScan()
						+ " )");
				viewHolder.tv_prasie.setText("看好 ( " + activityInfo.getPraiseCount()
						+ " )");
				viewHolder.tv_step.setText("不看好 ( "
						+ activityInfo.getStepCount() + " )");


			}
			break;
		case 2:
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.listview_party, null);
				viewHolder.iv_logo = (ImageView) convertView
						.findViewById(R.id.iv_logo);
				viewHolder.tv_title = (TextView) convertView
						.findViewById(R.id.tv_title);
				viewHolder.tv_content = (TextView) convertView
						.findViewById(R.id.tv_content);
				viewHolder.tv_date = (TextView) convertView.findViewById(R.id.tv_date);

				viewHolder.tv_collet = (TextView) convertView
						.findViewById(R.id.tv_collet);
				viewHolder.tv_join = (TextView) convertView
						.findViewById(R.id.tv_join);
				viewHolder.tv_msg = (TextView) convertView
						.findViewById(R.id.tv_msg);
				viewHolder.line = convertView.findViewById(R.id.line);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			if (activityInfo != null) {

				// Party rows always use the party default picture and title icon, with no check of
				// the promotion flag.
				DisplayImageOptions imageOptions = ImageLoaderUtil
						.setImageRoundedOptions(false, 0,
								R.drawable.bg_activity_party_default,
								R.drawable.bg_activity_party_default, 0);
				ImageLoaderUtil.displayImage(activityInfo.getPicSmall(),
						viewHolder.iv_logo, imageOptions);
				viewHolder.tv_title.setText(activityInfo.getName());

				String content = "";
				if (!StringHelper.isEmpty(activityInfo.getContent())) {
					content = Html.fromHtml(activityInfo.getContent())
							.toString().replaceAll("<p>", "")
							.replaceAll("</p>", "");
				}
				viewHolder.tv_content.setText(content);
				viewHolder.tv_date.setText(activityInfo.getDate());
				ViewUtil.setTextDrawable(mContext, viewHolder.tv_title,
						R.drawable.icon_party, 2);
				viewHolder.tv_collet.setText("收藏 ( " + activityInfo.getAllCollet()
						+ " )");
				viewHolder.tv_join
						.setText("参加 ( " + activityInfo.getAllJoin() + " )");
				viewHolder.tv_msg.setText("留言 ( "
						+ activityInfo.getAllLeaveMsg() + " )");


			}
			break;

		// Any other type, such as 0, binds nothing and returns convertView as it was received.
		default:
			break;
		}

		return convertView;
	}

	/**
	 * Shared by both layouts, and each layout fills only its own fields: tv_join and tv_msg only
	 * for type 2, and tv_scan, tv_prasie and tv_step only for type 1.
	 */
	public class ViewHolder {
		ImageView iv_logo;
		TextView tv_title;
		TextView tv_collet;
		TextView tv_content;
		TextView tv_prasie;
		TextView tv_scan;
		TextView tv_date;
		TextView tv_msg;
		TextView tv_step;
		TextView tv_join;
		View line;

	}
}
