/*
 * Shows one web image full screen in a zoomable view. afterSetContentView reads the IMAGE_PATH
 * extra, trims a doubled "jpg" ending, shows progress and starts async(0, path). onConnection
 * downloads the URL into a Drawable, falling back to a bundled no-data picture on any exception.
 * onProcessData then hides the progress, swaps the views and hands the bitmap to the zoom view.
 * Horizontal drags are only logged.
 */
package com.obdaza.socialcontact.activity.web;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.obdaza.socialcontact.utils.AppManager;
import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.activity.base.MyBaseActivity;
import com.obdaza.socialcontact.view.ZoomableImageView;
import com.obdaza.utils.StringHelper;
import com.obdaza.utils.VLog;
import com.obdaza.view.CustomGifView;
import com.ta.annotation.TAInjectView;
import com.tendcloud.tenddata.TCAgent;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class ShowWebImageActivity extends MyBaseActivity {
	@TAInjectView(id = R.id.show_webimage_imageview)
	private ZoomableImageView imageView;
	private Context mContext;
	private TextView imageTextView = null;
	private String imagePath = null;						// 图片路径

	@TAInjectView(id=R.id.view_loading)
	CustomGifView view_loading;
	
	/**
	 * X of the last ACTION_DOWN, the origin that onTouchEvent measures drags from.
	 */
	private float downX;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this;
		AppManager.getAppManager().addActivity(this);
		setContentView(R.layout.activity_show_webimage);
	}

	@Override
	protected void afterSetContentView() {
		try {
			imagePath = getIntent().getStringExtra("IMAGE_PATH");
			// When the path ends in "jpg" and StringHelper.strContainsTotal gives 2 for it,
			// everything after the first "jpg" is dropped; e.g. "a.jpg_s.jpg" has its first "jpg"
			// at index 2, giving "a." + "jpg" = "a.jpg".
			if (imagePath.endsWith("jpg") && StringHelper.strContainsTotal("jpg", imagePath)==2) {
				imagePath = imagePath.substring(0, imagePath.indexOf("jpg")) + "jpg";
			}
			// Called with the two views in the opposite order from onProcessData, which runs once
			// the image has arrived.
			changeView(view_loading,imageView);
			if (!StringHelper.isEmpty(imagePath)) {
				showProgress(mContext);
				async(0, imagePath);
				// A size-0 UNSPECIFIED spec lets the view measure at its natural size with no
				// parent limit; that height becomes the zoom view's default height.
				int w = View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED);
				int h = View.MeasureSpec.makeMeasureSpec(0,
						View.MeasureSpec.UNSPECIFIED);
				imageView.measure(w, h);
				int height = imageView.getMeasuredHeight();
				int width = imageView.getMeasuredWidth();
				VLog.i(this, "宽和高："+width+"---"+height);
				imageView.setDefaultHeight(height);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public Object onConnection(int action, Object... params) throws Exception {
		Drawable drawable = null;
		try {
			// params[0] must be the URL string; the URL's content is cast to InputStream and
			// decoded by Drawable.createFromStream.
			URL imageUrl = new URL((String) params[0]);
			InputStream in = (InputStream) imageUrl.getContent();
			drawable= Drawable.createFromStream(in,"src");
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure here, such as a bad URL, a network error or the cast, yields the no-data
			// drawable instead of an exception.
			drawable=getResources().getDrawable(R.drawable.icon_showimage_nodata);
		}
		return drawable;
	}

	@Override
	public void onProcessData(int action, Object data, Object... params) {
		try {
			dismissProgress();
			changeView(imageView,view_loading);
			
			Drawable drawable = (Drawable) data;
			// A null result from decoding is skipped, so the view keeps whatever it showed before.
			if (drawable!=null) {
				imageView.setImageBitmap(((BitmapDrawable) drawable).getBitmap(),mContext);
				VLog.i(this, "大小："+((BitmapDrawable) drawable).getBitmap().getHeight()+"--"+((BitmapDrawable) drawable).getBitmap().getWidth());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downX = event.getX();
            break;
        case MotionEvent.ACTION_MOVE:
             // Only the horizontal offset from downX counts, with a 10-pixel dead zone. A move of
             // +15 logs the first message, -15 the second, and anything within ±10 logs nothing;
             // the event always reaches super.
             if (event.getX() - downX > 10) {
            	VLog.i(this, "================right to left");
            	
            } else if (event.getX() - downX < -10) {
            	VLog.i(this, "================left to right");
            	
            }
            break;
    }
		return super.onTouchEvent(event);
	}

	/**
	 * Static, blocking form of onConnection's download without the fallback, so an IOException
	 * from the URL or stream reaches the caller.
	 */
	public static Drawable loadImageFromUrl(String url) throws IOException {
		URL imageUrl = new URL(url);
		InputStream in = (InputStream) imageUrl.getContent();
		Drawable drawable = Drawable.createFromStream(in, "src");
		in.close();
		return drawable;

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each TCAgent.onResume here is matched by TCAgent.onPause in onPause.
		TCAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPause(this);
	}

}
