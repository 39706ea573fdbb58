/*
 * Builds, but never shows, app-styled Dialogs, and the caller calls show() on the result. The
 * short getDialog overloads all pass into the four- or five-argument builders, supplying no title
 * and a visible cancel button. Each builder picks a layout by whether a title is given, sizes the
 * content from the display, and finds buttons and text views by id, wiring every button only to
 * dismiss. Where the size comes from the display, the context must be an Activity, because it is
 * read through a cast.
 */
package com.obdaza.socialcontact.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.obdaza.socialcontact.R;
import com.obdaza.utils.StringHelper;

/**
 * 自定义dialog
 */
public class DialogUtil {

	/**
	 * 无标题，带取消按钮的dialog
	 * @param context
	 * @param msg
	 * @return
	 */
	public static Dialog getDialog(Context context,String msg){
		// A null title selects the no-title layout, and the cancel button is shown.
		return getDialog(context, null, msg, true);
	}
	
	public static Dialog getDialog(Context context,String msg,boolean ifShowCancelBtn){
		return getDialog(context, null, msg, ifShowCancelBtn);
	}
	
	public static Dialog getDialog(Context context,String title,String msg){
		return getDialog(context, title, msg, true);
	}
	
	
	/**
	 * Rounded variant, with the cancel button shown.
	 */
	public static Dialog getDialogCircular(Context context,String title,String msg){
		return getDialogCircular(context, title, msg, true);
	}
	/**
	 * Same steps as the four-argument getDialog but with the circular layouts. When
	 * ifShowCancelBtn is false nothing is hidden, so btn_cancel and line_in_btns keep the
	 * visibility the layout gives them.
	 */
	public static Dialog getDialogCircular(Context context,String title,String msg,boolean ifShowCancelBtn){
		final Dialog dialog = new Dialog(context,R.style.Translucent_NoTitle);
		View view = null;
		// An empty title picks the layout without tv_title. The title block further down runs only
		// in the opposite case, so the lookup of tv_title always happens in a layout that was
		// chosen with a title.
		if(StringHelper.isEmpty(title)){
			 view = LayoutInflater.from(context).inflate(R.layout.dialog_normal_notitle_circular, null);
		}else{
			 view = LayoutInflater.from(context).inflate(R.layout.dialog_normal_circular, null);
		}
		// Width is 80% of the display width in pixels and height wraps the content; for example, a
		// 1080-pixel-wide display gives (int)(1080 * 0.8) = 864. The cast throws
		// ClassCastException when the context is not an Activity.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int)(((Activity) context).getWindowManager().getDefaultDisplay().getWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.setContentView(view, params);
		Window window=dialog.getWindow(); 
		WindowManager.LayoutParams wlp = window.getAttributes();
		wlp.gravity = Gravity.CENTER;
		window.setAttributes(wlp);
		
		// Views are found through the dialog only after setContentView; an earlier lookup would
		// have nothing to search and would return null.
		Button btnshare = (Button) dialog.findViewById(R.id.btn_sure);
		btnshare.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				if(dialog != null){
					dialog.dismiss();
				}
			}
		});
		if(ifShowCancelBtn){
			Button cancelBtn = (Button) dialog.findViewById(R.id.btn_cancel);
			cancelBtn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View view) {
					if(dialog != null){
						dialog.dismiss();
					}
				}
			});
			cancelBtn.setVisibility(View.VISIBLE);
			dialog.findViewById(R.id.line_in_btns).setVisibility(View.GONE);
		}
		
		/**
		 * 判断是否有标题
		 */
		if(!StringHelper.isEmpty(title)){
			TextView titleTv = (TextView) dialog.findViewById(R.id.tv_title);
			if(!StringHelper.isEmpty(title)){
				titleTv.setText(title);
			}
		}
		
		TextView msgTv = (TextView) dialog.findViewById(R.id.tv_msg);
		// An empty msg leaves tv_msg with whatever text the layout defines.
		if(!StringHelper.isEmpty(msg)){
			msgTv.setText(msg);
		}
	    return dialog;
	}
	
	/**
	 * 除了有按钮dialog,标题和内容都可以直接设置
	 * @param context
	 * @param title
	 * @param msg
	 * @param percentHeightOfScreen
	 * @return
	 */
	public static Dialog getDialog(Context context,String title,String msg,float percentHeightOfScreen){
		// Keeps the cancel button and passes the height fraction through to the five-argument
		// builder.
		return getDialog(context, title, msg, true, percentHeightOfScreen);
	}
	
	/**
	 * Full-screen dialog that shows content in a scrolling text view. Tapping the text or the
	 * surrounding relativeLayout dismisses it, and because it is cancelable the back key does too.
	 */
	public static Dialog getPreViewDialog(Context context,String content){
		final Dialog dialog = new Dialog(context,R.style.Translucent_NoTitle);
		ViewGroup view = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.dialog_preview_message, null);
		TextView textview = (TextView) view.findViewById(R.id.textview);
		RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.relativeLayout);
		ScrollView view2 = (ScrollView) view.findViewById(R.id.scrollview);
		
		// No LayoutParams are passed here; the MATCH_PARENT width and height set on the window
		// below decide the size.
		dialog.setContentView(view);
		dialog.setCancelable(true);
		Window window=dialog.getWindow(); 
		WindowManager.LayoutParams wlp = window.getAttributes();
		wlp.width = ViewGroup.LayoutParams.MATCH_PARENT;
		wlp.height = ViewGroup.LayoutParams.MATCH_PARENT;
		wlp.gravity = Gravity.CENTER;
		window.setAttributes(wlp);
		
		relativeLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(dialog != null){
					dialog.dismiss();
				}
				
			}
		});
		
		textview.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(dialog != null){
					dialog.dismiss();
				}
				
			}
		});
		textview.setText(content);
		
		return dialog;
	}
	/**
	 * 筛选dialog,显示在屏幕顶部
	 * @return
	 */
	public static Dialog getActivityFilter(Context context){
		final Dialog dialog = new Dialog(context, R.style.Translucent_NoTitle);
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_filter_notitle, null);
		dialog.setCancelable(false);
		// Android's setCanceledOnTouchOutside(true) also marks the dialog cancelable, so in this
		// order both the back key and an outside touch cancel it. Swapping the two calls would
		// leave it non-cancelable.
		dialog.setCanceledOnTouchOutside(true);
		
		// Uses the full display width with no 0.8 factor, for example 1080 pixels on a 1080-wide
		// display.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(((Activity) context).getWindowManager().getDefaultDisplay().getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.setContentView(view, params);
		Window window=dialog.getWindow(); 
		WindowManager.LayoutParams wlp = window.getAttributes();
		wlp.gravity = Gravity.TOP;
		window.setAttributes(wlp);
		return dialog;
	}
	
	/**
	 * Dialog (含有edittext编辑输入的dialog，有按钮确定，没有取消)
	 * @param context
	 * @return
	 */
	public static Dialog getDialogEditText(Context context,String title,String edtHintText){
		final Dialog dialog = new Dialog(context,R.style.Translucent_NoTitle);
		View view = null;
		if(StringHelper.isEmpty(title)){
			 view = LayoutInflater.from(context).inflate(R.layout.dialog_normal_notitle, null);
		}else{
			 view = LayoutInflater.from(context).inflate(R.layout.dialog_normal, null);
		}
		dialog.setCancelable(false);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int)(((Activity) context).getWindowManager().getDefaultDisplay().getWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.setContentView(view, params);
		Window window=dialog.getWindow(); 
		WindowManager.LayoutParams wlp = window.getAttributes();
		wlp.gravity = Gravity.CENTER;
		window.setAttributes(wlp);
		
		EditText et_content = (EditText) dialog.findViewById(R.id.et_content);
		et_content.setVisibility(View.VISIBLE);
		et_content.setHint(edtHintText);
		
		// btn_sure is cast to TextView here, while getDialogCircular casts it to Button; this cast
		// only needs the view to be a TextView, which Button extends.
		TextView btnshare = (TextView) dialog.findViewById(R.id.btn_sure);
		btnshare.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.findViewById(R.id.btn_cancel).setVisibility(View.GONE);
		dialog.findViewById(R.id.line_in_btns).setVisibility(View.GONE);
		dialog.findViewById(R.id.sl_content_top).setVisibility(View.GONE);
		if(!StringHelper.isEmpty(title)){
			TextView titleTv = (TextView) dialog.findViewById(R.id.tv_title);
			if(!StringHelper.isEmpty(title)){
				titleTv.setText(title);
			}
		}
	    return dialog;
	}
	
	
	
	/**
	 * 
	* 除了有按钮dialog,标题和内容都可以直接设置
	* @param context
	* @param title
	* @param msg
	* @param ifShowCancelBtn
	* @return
	 */
	public static Dialog getDialog(Context context,String title,String msg,boolean ifShowCancelBtn){
		final Dialog dialog = new Dialog(context,R.style.Translucent_NoTitle);
		View view = null;
		if(StringHelper.isEmpty(title)){
			 view = LayoutInflater.from(context).inflate(R.layout.dialog_normal_notitle, null);
		}else{
			 view = LayoutInflater.from(context).inflate(R.layout.dialog_normal, null);
		}
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int)(((Activity) context).getWindowManager().getDefaultDisplay().getWidth() * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.setContentView(view, params);
		Window window=dialog.getWindow(); 
		WindowManager.LayoutParams wlp = window.getAttributes();
		wlp.gravity = Gravity.CENTER;
		window.setAttributes(wlp);
		TextView btn_sure = (TextView) dialog.findViewById(R.id.btn_sure);
		btn_sure.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				if(dialog != null){
					dialog.dismiss();
				}
			}
		});
		// cancelBtn is looked up before the branch because both paths use it, the else path to
		// hide it.
		TextView cancelBtn = (TextView) dialog.findViewById(R.id.btn_cancel);
		if(ifShowCancelBtn){
			cancelBtn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View view) {
					if(dialog != null){
						dialog.dismiss();
					}
				}
			});
			cancelBtn.setVisibility(View.VISIBLE);
			dialog.findViewById(R.id.line_in_btns).setVisibility(View.GONE);
		}else{
			dialog.findViewById(R.id.view_position).setVisibility(View.GONE);
			cancelBtn.setVisibility(View.GONE);
		}
		if(!StringHelper.isEmpty(title)){
			TextView titleTv = (TextView) dialog.findViewById(R.id.tv_title);
			if(!StringHelper.isEmpty(title)){
				titleTv.setText(title);
			}
		}
		
		TextView msgTv = (TextView) dialog.findViewById(R.id.tv_msg);
		if(!StringHelper.isEmpty(msg)){
			msgTv.setText(msg);
		}
	    return dialog;
	}
	
	/**
	 * 
	* @Title: getDialog
	* @Description: 参考上一个方法，区别是可以自定义Dialog的高度
	* @param @param context
	* @param @param title
	* @param @param msg
	* @param @param ifShowCancelBtn
	* @param @param percentHeightOfScreen 占屏幕高度的百分比，不要超过1.0
	* @param @return dialog
	 */
	public static Dialog getDialog(Context context,String title,String msg,boolean ifShowCancelBtn,float percentHeightOfScreen){
		final Dialog dialog = new Dialog(context,R.style.Translucent_NoTitle);
		View view = null;
		if(StringHelper.isEmpty(title)){
			view = LayoutInflater.from(context).inflate(R.layout.dialog_normal_notitle, null);
		}else{
			view = LayoutInflater.from(context).inflate(R.layout.dialog_normal, null);
		}
		// Height is the display height times percentHeightOfScreen, truncated; for example, a
		// 1920-pixel-high display with 0.5 gives 960.
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams((int)(((Activity) context).getWindowManager().getDefaultDisplay().getWidth() * 0.8), (int)(((Activity) context).getWindowManager().getDefaultDisplay().getHeight() * percentHeightOfScreen));
		dialog.setContentView(view, params);
		Window window=dialog.getWindow(); 
		WindowManager.LayoutParams wlp = window.getAttributes();
		wlp.gravity = Gravity.CENTER;
		window.setAttributes(wlp);
		
		TextView btnshare = (TextView) dialog.findViewById(R.id.btn_sure);
		btnshare.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View view) {
				if(dialog != null){
					dialog.dismiss();
				}
			}
		});
		if(ifShowCancelBtn){
			TextView cancelBtn = (TextView) dialog.findViewById(R.id.btn_cancel);
			cancelBtn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View view) {
					if(dialog != null){
						dialog.dismiss();
					}
				}
			});
			cancelBtn.setVisibility(View.VISIBLE);
			dialog.findViewById(R.id.line_in_btns).setVisibility(View.GONE);
		}else{
			dialog.findViewById(R.id.view_position).setVisibility(View.GONE);
		}
		
		if(!StringHelper.isEmpty(title)){
			TextView titleTv = (TextView) dialog.findViewById(R.id.tv_title);
			if(!StringHelper.isEmpty(title)){
				titleTv.setText(title);
			}
		}
		
		TextView msgTv = (TextView) dialog.findViewById(R.id.tv_msg);
		if(!StringHelper.isEmpty(msg)){
			msgTv.setText(msg);
		}
	    return dialog;
	}
}
