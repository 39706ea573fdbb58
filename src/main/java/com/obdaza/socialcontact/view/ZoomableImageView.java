package com.obdaza.socialcontact.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 显示一张图片：按View的宽度等比缩放，垂直居中；View还没有高度时按defaultHeight居中。
 */
public class ZoomableImageView extends View {

	private Bitmap bitmap;
	private int defaultHeight;
	private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final RectF dst = new RectF();

	public ZoomableImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDefaultHeight(int defaultHeight) {
		this.defaultHeight = defaultHeight;
	}

	public void setImageBitmap(Bitmap bitmap, Context context) {
		this.bitmap = bitmap;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap == null || bitmap.getWidth() == 0) {
			return;
		}
		float width = getWidth();
		float height = width * bitmap.getHeight() / bitmap.getWidth();
		float top = ((getHeight() > 0 ? getHeight() : defaultHeight) - height) / 2;
		dst.set(0, top, width, top + height);
		canvas.drawBitmap(bitmap, null, dst, paint);
	}
}
