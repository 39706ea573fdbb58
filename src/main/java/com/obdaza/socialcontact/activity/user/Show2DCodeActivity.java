/*
 * Shows the user's own QR code, encoded from a string that carries their uid, plus their small
 * photo in iv_icon when one is stored. A "more" button opens a popup menu whose single entry
 * starts the scanner. afterSetContentView builds the popup in initViews before addListener
 * attaches handlers to it, so that order must stay. The QR image is built last, by
 * initImageBitmap, from the stored User.
 */
package com.obdaza.socialcontact.activity.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.activity.base.MyBaseActivity;
import com.obdaza.socialcontact.activity.camera.ScanActivity;
import com.obdaza.socialcontact.utils.AppManager;
import com.obdaza.socialcontact.utils.PopupWindowUtil;
import com.obdaza.socialcontact.utils.PreferencesUtils;
import com.obdaza.utils.ImageLoaderUtil;
import com.obdaza.utils.StringHelper;
import com.obdaza.utils.TwoDCodeUtil;
import com.ta.annotation.TAInjectView;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

/**
 *我的二维码
 */
public class Show2DCodeActivity extends MyBaseActivity {
	/**上下文**/
	private Context mContext;
	/**视图**/
	@TAInjectView(id=R.id.iv_2dcode)
	private ImageView iv_2dcode;
	/**视图**/
	@TAInjectView(id=R.id.iv_icon)
	private ImageView iv_icon;
	@TAInjectView(id=R.id.iv_avatar)
	private ImageView iv_avatar;
	
	@TAInjectView(id=R.id.tv_username)
	private TextView tv_username;
	@TAInjectView(id = R.id.lf_2dcode)
	private FrameLayout lf_2dcode;
	/**
	 * Holds the generated QR bitmap; it stays null if encoding fails.
	 */
	private Bitmap bm;

	@TAInjectView(id = R.id.btn_more)
	private ImageButton btn_more;
	
	/**PopuWindows**/
	private PopupWindowUtil menuWindow; 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		// 添加到Activity容器中
		AppManager.getAppManager().addActivity(this);
		setContentView(R.layout.activity_show_user_2dcode);
	}

	@Override
	protected void afterSetContentView() {
		initViews();
		addListener();
		initImageBitmap();
	}

	/** 
	 * 初始化界面
	 */
	private void initViews() {
		setTitleBar("我的二维码");
		showBackBtn(this);
		btn_more.setVisibility(View.VISIBLE);
		// menuWindow is created here and used by addListener right after, so initViews must run
		// first.
		initPopWindows(btn_more);
	}

	private void addListener() {
		btn_more.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The 50 dp offset is converted to pixels using the screen density; at density 2.0
				// that is 100 px.
				menuWindow.show(v, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, mContext.getResources().getDisplayMetrics()),0);
				// Marks the button as selected when the menu is shown.
				btn_more.setSelected(true);
			}
		});
		menuWindow.setOnItemListener(itemClickListener);
	}
	
	/**
	 * 显示二维码
	 */
	void initImageBitmap(){
		// The encoded text includes the uid from the stored User, so the code differs from user to
		// user only in that value.
		String codeStr="http://www.company.example/?USER_2D_CEDE[uid="+PreferencesUtils.getUser(mContext).getUid()+"]";
		try {
			bm=TwoDCodeUtil.create2DCode(codeStr);
			// If encoding throws or returns null, the code image is left unset; the avatar step
			// still runs because it has its own try.
			if (bm!=null) {
				iv_2dcode.setImageBitmap(bm);
			}
		} catch (WriterException e) {
			e.printStackTrace();
		}
		try {
			String avatar =PreferencesUtils.getUser(mContext).getPhotoSmall();
			// An empty photo path hides the icon instead of leaving a blank view.
			if (!StringHelper.isEmpty(avatar)) {
				iv_icon.setVisibility(View.VISIBLE);
				ImageLoaderUtil.displayImage(avatar, iv_icon);
			}else{
				iv_icon.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 初始化PopuWindows
	 * @param v
	 */
	private void initPopWindows(View v){
		List<String> strArrList = new ArrayList<String>();
		strArrList.add("扫一扫");
		// The popup is 200 dp wide, converted to pixels like the offset, and sized for
		// strArrList.size() rows, which is one here.
		menuWindow=new PopupWindowUtil(mContext,btn_more, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 200, mContext.getResources().getDisplayMetrics()),strArrList.size(),strArrList);
	}
	/**
	 * 条目点击
	 */
	AdapterView.OnItemClickListener itemClickListener=new AdapterView.OnItemClickListener() {
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			String name=(String)parent.getItemAtPosition(position);
			// The popup is closed first, whichever entry was tapped.
			menuWindow.getPopupWindow().dismiss();
			// The entry is matched by its label text, so this string must stay equal to the one
			// added in initPopWindows.
			if (name.equals("扫一扫")) {
				startActivity(new Intent(mContext,ScanActivity.class));
			}
		}
	};
	
	
	@Override
	protected void onResume() {
		super.onResume();
		TCAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
	}
}
