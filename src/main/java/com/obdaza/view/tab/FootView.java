/*
 * Builds a horizontal bottom tab bar with one TextView per name from a string array resource,
 * optional 1-pixel dividers between items, and a sliding indicator drawable under the selected
 * item. The constructor reads colors, text size, divider and animation settings from styled
 * attributes and loads the indicator. show() must then be called to create the item views. After
 * that, setTabSelected() recolors the items and starts a ValueAnimation that dispatchDraw()
 * follows frame by frame, and onLayout() sizes each slot as the view width divided by the number
 * of names. A click selects its tab and passes its index to the ITabClickListener.
 */
package com.obdaza.view.tab;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdaza.R;
import com.obdaza.utils.DpAndPxUtil;
import com.obdaza.utils.StringHelper;
import com.obdaza.utils.VLog;

import java.io.Serializable;
import java.util.ArrayList;

@SuppressLint("ResourceAsColor")
public class FootView extends LinearLayout implements Serializable, View.OnClickListener {
	private Context mContext = null;
	/**
	 * Holds only the tab TextViews, in index order, and never the dividers; show() fills it and
	 * cleanupAll() clears it.
	 */
	private ArrayList<TextView> mAllItemViews = new ArrayList<TextView>();
	/**
	 * Set in onLayout when the bounds change; mItemWidth is 0 until the first layout, so a
	 * selection made before that animates from 0 to 0.
	 */
	private int mItemWidth, mItemHeight;
	private Drawable mSelectDrawable;
	private ValueAnimation mValueAnimation;

	// -------------for custom
	private ITabClickListener mOnClickListener;
	private String[] names; // 条目名称;
	private int[] ids; // 条目id
	private int mSelectColor; // 字体选中颜色;
	private int mUnSelectColor; // 字体未选中颜色;
	private float textSize; // 字体大小
	private int viewHeight; // 整个View的高度
	private boolean deviderEnable;// 分割线是否使能
	private float devider_margin;// 居上居下多少距离
	private int devider_res_id; // 分割线资源id
	/**
	 * Slide time for the indicator, passed to ValueAnimation.start; the tab_duration attribute
	 * replaces this default.
	 */
	private int duration = 300;
	private int bg_res_id;

	/**
	 * Position codes for setTabItemDrable; any other value is treated as top.
	 */
	public static final int lEFT_DRABLE = 1;
	public static final int TOP_DRABLE = 2;
	public static final int RIGHT_DRABLE = 3;
	public static final int BOTTOM_DRABLE = 4;

	/**
	 * Index of the selected tab; multiplied by mItemWidth, it gives where the next slide starts.
	 */
	private int mCurrentIndex = 0;
	
	

	/**
	 * Delegates with a null attribute set, so viewHeight falls back to 50dp and every styled
	 * attribute takes its default, including the tab_left name array.
	 */
	public FootView(Context context) {
		this(context, null);
		mContext = context;
	}
	
	public  FootView(Context context,AttributeSet attributeSet){
		super(context, attributeSet);
		// Height used to place the indicator: read from the attribute set when one is given,
		// otherwise 50dp converted to pixels.
		viewHeight = attributeSet != null
				? attributeSet.getAttributeIntValue(android.R.attr.layout_height,DpAndPxUtil.dip2px(context,50))
				: DpAndPxUtil.dip2px(context,50);
		// 通过自定义属性获取ID
		TypedArray typeArr = context.obtainStyledAttributes(attributeSet, R.styleable.bottomTabView);
		// When tab_names is absent, R.array.tab_left supplies the item labels.
		names = typeArr.getResources().getStringArray(typeArr.getResourceId(R.styleable.bottomTabView_tab_names, R.array.tab_left)); // 获得第0个,属性id 名称;
		// Must run after names is set, because ids gets one entry per name.
		setIds(); // 设置他们的id
		mSelectColor = typeArr.getColor(R.styleable.bottomTabView_tab_selected_color, Color.BLUE);
		mUnSelectColor = typeArr.getColor(R.styleable.bottomTabView_tab_normal_color, Color.BLACK);
		// Stored in pixels; show() applies it with COMPLEX_UNIT_PX so it is not scaled a second
		// time.
		textSize = typeArr.getDimensionPixelOffset(R.styleable.bottomTabView_tab_text_size, DpAndPxUtil.dip2px(context, 12));
		deviderEnable = typeArr.getBoolean(R.styleable.bottomTabView_tab_devider_enable, false);
		devider_res_id = typeArr.getResourceId(R.styleable.bottomTabView_tab_devider, 0);
		devider_margin = typeArr.getDimension(R.styleable.bottomTabView_tab_devider_margin, 0);
		duration = typeArr.getInt(R.styleable.bottomTabView_tab_duration, 300);
		bg_res_id = typeArr.getResourceId(R.styleable.bottomTabView_tab_background, 0);// 背景资源
		// Recycled only after every attribute has been read, since a recycled TypedArray must not
		// be read again.
		typeArr.recycle();
		mContext = context;
		
		init();
		
	}

	/**
	 * Ids equal the indexes 0..n-1; setTabSelected, onClick and the indicator position all rely on
	 * id and index being the same number.
	 */
	private void setIds() {
		ids = new int[names.length];
		for (int i = 0; i < names.length; i++) {
			ids[i] = i;
		}
	}

	private void init() {
		setGravity(Gravity.CENTER);
		// Zero means no tab_background attribute was given, so the current background is kept.
		if (bg_res_id > 0) {
			setBackgroundResource(bg_res_id);
		}

		mValueAnimation = new ValueAnimation();
		mSelectDrawable = getDrawable(mContext.getResources(), R.drawable.xuanzhong);

	}

	private Drawable getDrawable(Resources resources, int id) {
		return resources.getDrawable(id);
	}

	public void setTabClickListener(ITabClickListener onClickListener) {
		mOnClickListener = onClickListener;
	}

	/**
	 * show the mtab train_bottom.
	 */
	public void show() {
		// Selects the first tab, id 0.
		show(ids[0]);
	}

	/**
	 * show the mtab train_bottom.
	 * 
	 * @param selectedPage
	 */
	public void show(int selectedPage) {
		// Each pass adds one TextView with weight 1, so the items share the width equally, then a
		// divider after every item but the last. Every call adds a further full set of children
		// and list entries.
		for (int idx = 0; idx < ids.length; ++idx) {
			TextView view = new TextView(mContext);
			view.setId(ids[idx]);
			view.setText(names[idx]);
			view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

			view.setGravity(Gravity.CENTER);
			view.setOnClickListener(this);
			mAllItemViews.add(view);

			LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1);
			addView(view, layoutParams);

			if (idx != ids.length - 1) {
				View item_view = new View(mContext);
				if (deviderEnable) {
					if(devider_res_id > 0){
						item_view.setBackgroundResource(devider_res_id);	
					}else{
						item_view.setBackgroundColor(getResources().getColor(R.color.gray));
					}
					
					LayoutParams layoutParams_item = new LayoutParams(1, LayoutParams.MATCH_PARENT);
					// A margin of 0 or less from the attribute falls back to 8 pixels at the top
					// and bottom.
					if (devider_margin > 0) {
						layoutParams_item.topMargin = (int) devider_margin;
						layoutParams_item.bottomMargin = (int) devider_margin;
					} else {
						layoutParams_item.topMargin = 8;
						layoutParams_item.bottomMargin = 8;
					}
					addView(item_view, layoutParams_item);
				}
			}
		}

		// Runs after all children exist, so every item gets its selected or normal color.
		setTabSelected(selectedPage);
	}
	
	
	public  void  setTabName(String tabName, int position)
	{
		// The new name is ignored when it is empty, when no items have been built yet, or when
		// position is past the last item.
		if(!( StringHelper.isEmpty(tabName)
			  || mAllItemViews == null 
			  || mAllItemViews.size() < 1
			  || position > mAllItemViews.size() - 1))
		{
			mAllItemViews.get(position).setText(tabName);
			invalidate();
			
		}
	}
	
	/**
	 * Throws IndexOutOfBoundsException if show() has not built that position.
	 */
	public  TextView getTextViewFormPosition(int position)
	{
		return  mAllItemViews.get(position);
	}

	/**
	 * Matches selectedPage against view ids, which equal indexes. Example: width 1080 with 4 names
	 * gives mItemWidth 270, so moving from tab 1 to tab 3 animates the indicator from 270 to 810.
	 */
	public void setTabSelected(int selectedPage) {
		VLog.i(this, "----------------------selectedPage during setTabSelected id: " + selectedPage);
		for (TextView view : mAllItemViews) {
			if (view.getId() == selectedPage) {
				view.setTextColor(mSelectColor);
				view.setSelected(true);
			} else {
				view.setTextColor(mUnSelectColor);
				view.setSelected(false);
			}
		}
		mValueAnimation.start(mCurrentIndex * mItemWidth, selectedPage * mItemWidth, duration);
		// Updated only after start(), so the animation begins at the old tab's position.
		mCurrentIndex = selectedPage;
		VLog.i("order", "mCurrentIndex" + mCurrentIndex);
		VLog.i("order", "id" + selectedPage);
		invalidate();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		VLog.i(this, "--------------------viewHeight: " + viewHeight);
		// Recomputed only when the bounds change. The indicator is a 4-pixel strip from
		// viewHeight-8 to viewHeight-4 and one slot wide; its horizontal place comes from the
		// translation in dispatchDraw.
		if (changed) {
			mItemWidth = getWidth() / names.length;
			mItemHeight = getHeight();
			mSelectDrawable.setBounds(0, viewHeight - 8, mItemWidth, viewHeight - 4);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		// While the animation reports it is still running, another frame is requested so the
		// indicator keeps moving.
		if (mValueAnimation.animate()) {
			invalidate();
		}
		// The indicator is drawn first on a translated canvas, then the canvas is restored so the
		// children draw at their own positions on top of it.
		canvas.save();
		canvas.translate(mValueAnimation.getValue(), 0);
		mSelectDrawable.draw(canvas);

		canvas.restore();
		long drawingTime = getDrawingTime();
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			final View child = getChildAt(i);
			drawChild(canvas, child, drawingTime);
		}
	}

	@Override
	public void onClick(View v) {
		// Selects first, then notifies. The listener must be set beforehand because it is called
		// with no null check.
		setTabSelected(v.getId());
		mOnClickListener.onClick(this, v.getId());
	}

	/**
	 * After this the view holds no items and the indicator and animation are null, so it must not
	 * be shown, selected or drawn again.
	 */
	public void cleanupAll() {
		if (mAllItemViews != null) {
			mAllItemViews.clear();
		}
		mOnClickListener = null;
		mSelectDrawable = null;
		mValueAnimation = null;
		removeAllViews();
	}

	/**
	 * 设置nav 文字 左右，下， 的图标；
	 * @param drawbales
	 * @param drawablePosType : 文字图标位置  lEFT_DRABLE = 1; TOP_DRABLE = 2; RIGHT_DRABLE = 3; BOTTOM_DRABLE = 4;
	 */
	public  void  setTabItemDrable(int[] drawbales){
		// Defaults to placing the icons above the text.
		this.setTabItemDrable(drawbales, TOP_DRABLE);
	}
	
	public  void  setTabItemDrable(int[] drawbales,int drawablePosType){
		// With fewer icons than tabs, tabs beyond the array reuse the first icon: 2 icons for 4
		// tabs gives tabs 2 and 3 icon 0. With at least as many icons, each tab gets its own and
		// the extras are ignored. An empty array changes nothing.
		if(drawbales.length > 0&&drawbales.length <mAllItemViews.size()){
			for(int i = 0; i < mAllItemViews.size(); i++)
			{
				if(i<drawbales.length){
					Drawable drable = getResources().getDrawable(drawbales[i]);
					drable.setBounds(0, 0, drable.getMinimumWidth(), drable.getMinimumHeight());
					if(drawablePosType == lEFT_DRABLE){
						// Icons are set by resource id with their intrinsic bounds.
						mAllItemViews.get(i).setCompoundDrawablesWithIntrinsicBounds(drawbales[i], 0, 0, 0);
						
					}else if(drawablePosType == RIGHT_DRABLE){
						mAllItemViews.get(i).setCompoundDrawablesWithIntrinsicBounds(0, 0, drawbales[i], 0);
					}else if(drawablePosType == BOTTOM_DRABLE){
						mAllItemViews.get(i).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, drawbales[i]);
					}else{
						mAllItemViews.get(i).setCompoundDrawablesWithIntrinsicBounds(0, drawbales[i], 0, 0);
					}
				}else{
					// 图标不够时使用第一个图标
					Drawable drable = getResources().getDrawable(drawbales[0]);
					drable.setBounds(0, 0, drable.getMinimumWidth(), drable.getMinimumHeight());
					if(drawablePosType == lEFT_DRABLE){
						mAllItemViews.get(i).setCompoundDrawablesWithIntrinsicBounds(drawbales[0], 0, 0, 0);
						
					}else if(drawablePosType == RIGHT_DRABLE){
						mAllItemViews.get(i).setCompoundDrawablesWithIntrinsicBounds(0, 0, drawbales[0], 0);
					}else if(drawablePosType == BOTTOM_DRABLE){
						mAllItemViews.get(i).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, drawbales[0]);
					}else{
						mAllItemViews.get(i).setCompoundDrawablesWithIntrinsicBounds(0, drawbales[0], 0, 0);
					}
				}
			
			}
		}else if(drawbales.length>0&&drawbales.length >=mAllItemViews.size()){
			for(int i = 0; i < mAllItemViews.size(); i++)
			{
				{
					Drawable drable = getResources().getDrawable(drawbales[i]);
					drable.setBounds(0, 0, drable.getMinimumWidth(), drable.getMinimumHeight());
					if(drawablePosType == lEFT_DRABLE){
						mAllItemViews.get(i).setCompoundDrawablesWithIntrinsicBounds(drawbales[i], 0, 0, 0);
						
					}else if(drawablePosType == RIGHT_DRABLE){
						mAllItemViews.get(i).setCompoundDrawablesWithIntrinsicBounds(0, 0, drawbales[i], 0);
					}else if(drawablePosType == BOTTOM_DRABLE){
						mAllItemViews.get(i).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, drawbales[i]);
					}else{
						mAllItemViews.get(i).setCompoundDrawablesWithIntrinsicBounds(0, drawbales[i], 0, 0);
					}
				
				}
			}
		}
		
	}
	
	/**
	 * Takes a resource id and forwards it to setBackgroundResource.
	 */
	public  void  setBackground(int res_id){
		setBackgroundResource(res_id);
	}
}
