// Replacement (stand-in) for com.ant.liao.GifView, written from this app's calls: shows the GIF's first frame.
package com.ant.liao;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifView extends ImageView {
	public enum GifImageType {
		COVER
	}

	public GifView(Context context) {
		super(context);
	}

	public GifView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Shows a still image, whereas the library's GifView decodes and plays the GIF frames.
	 */
	public void setGifImage(int resId) {
		setImageResource(resId);
	}

	public void setGifImageType(GifImageType type) {
	}
}
