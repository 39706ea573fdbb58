/*
 * Builds two kinds of loading dialog. getProgressDialog returns a custom Dialog with an animated
 * GIF and an optional message, sized from the screen, without showing it. show() creates a
 * standard ProgressDialog, displays it and returns it.
 */
package com.obdaza.socialcontact.utils;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ant.liao.GifView;
import com.obdaza.socialcontact.R;
import com.obdaza.utils.CommonUtils;
import com.obdaza.utils.StringHelper;
import com.obdaza.utils.VLog;

public class ProgressDialogUtils {

	public static Dialog getProgressDialog(Context context, String title,
			String message, boolean cancelable) {
		Dialog dialog = new Dialog(context, R.style.loading_dialog);

		try {
			View view = LayoutInflater.from(context).inflate(
					R.layout.dialog_loading, null);
			
			GifView iv_loading = (GifView) view.findViewById(R.id.iv_loading);
			iv_loading.setGifImage(R.drawable.loading33);
			iv_loading.setGifImageType(GifView.GifImageType.COVER);
			// An empty or null message leaves the text the layout already defines.
			if (!StringHelper.isEmpty(message)) {
				TextView tv = (TextView) view.findViewById(R.id.tv);
				tv.setText(message);
			}
			// The size is a fraction of the screen. For example, a 1080x1920 screen gives 378 x
			// 345, since the casts truncate 345.6.
			dialog.setContentView(view,
					new LinearLayout.LayoutParams(
							(int) (CommonUtils.getScreenWidth(context) * 0.35),
							(int) (CommonUtils.getScreenHeight(context) * 0.18)));
		
			dialog.setCancelable(cancelable);
		} catch (Exception e) {
			VLog.i("ProgressDialogUtils", "Exception:" + e.getMessage());
			e.printStackTrace();
		}

		return dialog;
	}

	public static ProgressDialog show(Context context, String title,
			String message) {
		ProgressDialog pd = new ProgressDialog(context);
		pd.setTitle(title);
		pd.setMessage(message);
		pd.setIndeterminate(false);
		// The dialog cannot be dismissed with back, so the caller must dismiss the returned
		// ProgressDialog.
		pd.setCancelable(false);
		pd.show();
		return pd;
	}

}
