package com.obdaza.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class ViewUtil {

	/** 按所有子项高度设置ListView的高度（ListView嵌套在其他滚动视图中时用） */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			item.measure(0, 0);
			totalHeight += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + listView.getDividerHeight() * (adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}

	/** 设置文字图标，position：0左 1上 2右 3下 */
	public static void setTextDrawable(Context context, TextView textView, int drawableRes, int position) {
		Drawable d = context.getResources().getDrawable(drawableRes);
		d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
		textView.setCompoundDrawables(position == 0 ? d : null, position == 1 ? d : null,
				position == 2 ? d : null, position == 3 ? d : null);
	}
}
