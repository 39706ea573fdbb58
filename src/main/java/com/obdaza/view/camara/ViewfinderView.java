/*
 * Draws a centered square frame three fifths of the view's shorter side, shades everything around
 * it and outlines it in green. The view holds no state, so the frame always follows the current
 * size.
 */
package com.obdaza.view.camara;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * 扫描取景框：中间透明方框，四周半透明遮罩。
 */
public class ViewfinderView extends View {
	private static final int MASK_COLOR = 0x60000000;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ViewfinderView(Context context) {
		this(context, null);
	}

	public ViewfinderView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int width = getWidth();
		int height = getHeight();
		// For a 1080x1920 view, side is 648, left is 216 and top is 636.
		int side = Math.min(width, height) * 3 / 5;
		int left = (width - side) / 2;
		int top = (height - side) / 2;
		Rect frame = new Rect(left, top, left + side, top + side);

		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setColor(MASK_COLOR);
		// The four bands cover the top, left, right and bottom without overlapping, so the frame
		// stays clear and no area is shaded twice.
		canvas.drawRect(0, 0, width, frame.top, mPaint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, mPaint);
		canvas.drawRect(frame.right, frame.top, width, frame.bottom, mPaint);
		canvas.drawRect(0, frame.bottom, width, height, mPaint);

		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setColor(Color.GREEN);
		canvas.drawRect(frame, mPaint);
	}
}
