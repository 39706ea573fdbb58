/*
 * Decodes, once, the resource named by the layout's android:src attribute into a Movie. It then
 * plays it centered by redrawing every frame, looping on elapsed uptime.
 */
package com.obdaza.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Movie;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * 播放 android:src 指定的GIF；没有GIF时画“加载中...”。
 */
@SuppressWarnings("deprecation")
public class CustomGifView extends View {
	private Movie mMovie;
	private long mMovieStart;
	private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CustomGifView(Context context) {
		this(context, null);
	}

	public CustomGifView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A view built from code has no attributes, so resId stays 0 and only the text is drawn.
		int resId = attrs == null ? 0
				: attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", 0);
		if (resId != 0) {
			mMovie = Movie.decodeStream(getResources().openRawResource(resId));
		}
		mPaint.setColor(Color.GRAY);
		mPaint.setTextAlign(Paint.Align.CENTER);
		// The size is 14 scaled pixels, so the text follows the user's font size setting.
		mPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mMovie == null) {
			canvas.drawText("加载中...", getWidth() / 2f, getHeight() / 2f, mPaint);
			return;
		}
		long now = SystemClock.uptimeMillis();
		// Zero marks "not started yet", so the first frame drawn fixes the start time.
		if (mMovieStart == 0) {
			mMovieStart = now;
		}
		// A GIF that reports no duration gets 1000 ms, so the modulo below never divides by zero.
		int duration = mMovie.duration() > 0 ? mMovie.duration() : 1000;
		// Playback loops: 2300 ms after the start, a 1000 ms GIF is shown at frame time 300.
		mMovie.setTime((int) ((now - mMovieStart) % duration));
		mMovie.draw(canvas, (getWidth() - mMovie.width()) / 2f, (getHeight() - mMovie.height()) / 2f);
		// Asks for another draw at once, so the animation keeps running for as long as the view is
		// drawn.
		invalidate();
	}
}
