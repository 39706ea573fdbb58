/*
 * Shows a floating button over other windows for as long as the service exists. onCreate builds
 * the window parameters, inflates the btn_suspend layout, adds it through the WindowManager and
 * attaches a touch listener. As the finger drags, that listener recomputes the window position and
 * updates the layout. onDestroy removes the view again, so the button's lifetime matches the
 * service's.
 */
package com.obdaza.socialcontact.notification;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.obdaza.socialcontact.R;

public class FloatViewService extends Service {
	private static final String TAG = "FloatViewService";
	
	private LinearLayout mFloatLayout;  
	private WindowManager.LayoutParams wmParams;  
	private WindowManager mWindowManager;  
	private ImageButton mFloatView;  
	
	@Override  
	public void onCreate() {  
		super.onCreate();  
		Log.i(TAG, "onCreate");  
		createFloatView();  
	}  
	
	@SuppressLint("InflateParams")
	private void createFloatView()  
	{  
		wmParams = new WindowManager.LayoutParams();  
		// The WindowManager and layout params are kept in fields because the touch listener and
		// onDestroy both reuse them after onCreate returns.
		mWindowManager = (WindowManager)getApplication().getSystemService(getApplication().WINDOW_SERVICE);  
		//设置window type  
		wmParams.type = LayoutParams.TYPE_PHONE;   
		//设置图片格式，效果为背景透明  
		wmParams.format = PixelFormat.RGBA_8888;   
		//设置浮动窗口不可聚焦（实现操作除浮动窗口外的其他可见窗口的操作）  
		wmParams.flags = LayoutParams.FLAG_NOT_FOCUSABLE;  
		  
		//调整悬浮窗口至左上角  
		wmParams.gravity = Gravity.LEFT | Gravity.TOP;  
		//以屏幕左上角为原点，设置x、y初始值  
		wmParams.x = 0;  
		wmParams.y = 152;  
		  
		//设置悬浮窗口长宽数据    
		wmParams.width = LayoutParams.WRAP_CONTENT;  
		wmParams.height = LayoutParams.WRAP_CONTENT;  
		  
		LayoutInflater inflater = LayoutInflater.from(getApplication());  
		//获取浮动窗口视图所在布局  
		mFloatLayout = (LinearLayout) inflater.inflate(R.layout.btn_suspend, null);  
		//添加mFloatLayout  
		mWindowManager.addView(mFloatLayout, wmParams);  
		//浮动窗口按钮  
		mFloatView = (ImageButton) mFloatLayout.findViewById(R.id.ib_filter);  
		  
		// Measures with UNSPECIFIED specs so the button's measured width and height hold its
		// content size; the touch handler uses these to center the window on the finger.
		mFloatLayout.measure(View.MeasureSpec.makeMeasureSpec(0,  View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,  View.MeasureSpec.UNSPECIFIED));  
		  
		  
		//设置监听浮动窗口的触摸移动  
		mFloatView.setOnTouchListener(new OnTouchListener()  
		{  
		    // Reset to false on each press and set to true once a move arrives. Returning it from
		    // onTouch lets a drag consume the release, while a plain tap returns false and reaches
		    // the view's own click handling.
		    boolean isClick = false;
			@SuppressLint("ClickableViewAccessibility")
			@Override  
		    public boolean onTouch(View v, MotionEvent event)  
		    {  
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					isClick = false;
					break;
				case MotionEvent.ACTION_MOVE: //滑动事件
					isClick = true;
					// Centers the window on the finger. For example, rawX 500 with a
					// 100-pixel-wide button gives x = 450. The y value also subtracts 75, which
					// moves the window up by that much.
					wmParams.x = (int) event.getRawX() - mFloatView.getMeasuredWidth()/2;  
					wmParams.y = (int) event.getRawY() - mFloatView.getMeasuredHeight()/2 - 75;   
					//刷新  
					mWindowManager.updateViewLayout(mFloatLayout, wmParams);   
					break;
				case MotionEvent.ACTION_UP:
					
					break;
				default:
					// Other actions, such as cancel, return false and fall through to the view's
					// default handling.
					return false;
				}
				return isClick;
		         
		    }  
		  
		});  
		  
		mFloatView.setOnClickListener(new OnClickListener() {  
		  
		    @Override  
		    public void onClick(View v)  
		    {  
		    	
		    }  
		});  
	}  
	
	@Override  
	public void onDestroy() {  
		super.onDestroy();  
	  
		// Removes the layout only if onCreate got far enough to create it.
		if(mFloatLayout != null)  
		{  
		    //移除悬浮窗口  
		    mWindowManager.removeView(mFloatLayout);  
		}  
	}  
	
	@Override
	public IBinder onBind(Intent arg0) {
		// Not bindable; the service is only ever started.
		return null;
	}

}
