/*
 * Wraps a PopupWindow that shows a list of strings as a dropdown under a clicked view. The
 * constructor first builds the ListView and derives the popup height from its rows, then creates
 * the window with that list, width and height. This order matters because the window needs both
 * the list and the height. show() resizes the width to the anchor before dropping down, and
 * dismissing the popup clears the selected state of the view passed to the constructor.
 */
package com.obdaza.socialcontact.utils;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.obdaza.socialcontact.adapter.PersonTypeAdapter;

import java.util.List;

public class PopupWindowUtil {

	private PopupWindow popupWindow;
	private int popWidth;
	private int popHeight = 200;
	private ListView listview;
	private Context mContext;
	
	public PopupWindowUtil(Context mContext, final View onClickView, int popWidth, int counts,List<String> report_types){
		this.mContext = mContext;
		this.popWidth = popWidth;
		// This must run before the window is created, because it creates listview and overwrites
		// popHeight, and both feed the PopupWindow constructor.
		initListView(listview, this.mContext, counts, report_types);
		popupWindow = new PopupWindow(listview, this.popWidth, popHeight);

		popupWindow.setOutsideTouchable(true);
		// A background drawable together with outside touch lets taps outside the popup close it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setFocusable(true);
		popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				onClickView.setSelected(false);
				System.out.println("setOnDismissListener");
			}
		});
	}

	public PopupWindow getPopupWindow() {
		return popupWindow;
	}

	public int getPopWidth() {
		return popWidth;
	}

	public void setPopHeight(int popHeight) {
		this.popHeight = popHeight;
	}
	
	public int  getPopHeight(){
		return popHeight;
	}

	public ListView getListview() {
		return listview;
	}

	public void setPopWidth(int popWidth) {
		this.popWidth = popWidth;
		popupWindow.setWidth(this.popWidth);
		
	}
	public void setListview(ListView lv){
		listview=lv;
	}

	public void show(View onClickView, int xoff, int yoff) {
		// Worked example: a 300px-wide anchor with xoff 10 gives a width of 280, so the popup sits
		// inset by 10px on each side.
		setPopWidth(onClickView.getWidth() - 2 * xoff);
		popupWindow.showAsDropDown(onClickView, xoff, yoff);
	}

	public void setOnItemListener(AdapterView.OnItemClickListener onItemClickListener) {
		if (listview != null) {
			listview.setOnItemClickListener(onItemClickListener);
		}
	}

	// Builds the list and sizes the popup height to fit the given number of rows
	private void initListView(View view, Context context, int visibleLines,List<String> report_types) {
		listview = new ListView(mContext);
        listview.setVerticalScrollBarEnabled(false);
		listview.setDividerHeight(0);

	 PersonTypeAdapter tradeMarkAdapter = new PersonTypeAdapter(context,report_types);
		listview.setAdapter(tradeMarkAdapter);
		
		if(tradeMarkAdapter != null && tradeMarkAdapter.getCount() > 0){
			View listItem = tradeMarkAdapter.getView(0, null, listview);
			// measure(0, 0) passes UNSPECIFIED specs, so the row reports its natural height. For
			// example, a 40px row with 5 visible lines gives a height of 200. With an empty list,
			// popHeight stays at its default of 200.
			listItem.measure(0, 0);
			popHeight = listItem.getMeasuredHeight() * visibleLines;

		}

	}
}
