/*
 * Lays out a FootView 400 px wide and 50 dp high at xxhdpi. Native graphics make drawing into a
 * bitmap yield real pixels. The test then checks the first label's text size and the colour of one
 * pixel near the bottom left.
 */
package com.obdaza.view.tab;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View.MeasureSpec;

import com.obdaza.utils.DpAndPxUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FootViewTest {

	@Test
	public void labelsKeepTheirSizeAndTheSelectedTabIsMarked() {
		Context context = RuntimeEnvironment.getApplication();
		FootView tabs = new FootView(context);
		tabs.show();
		// At xxhdpi the density is 3, so if dip2px scales by it, this gives 150 px and the sampled
		// pixel is (10, 144). The 12 dp text size becomes 36 px, checked within 0.5.
		int height = DpAndPxUtil.dip2px(context, 50);
		tabs.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		tabs.layout(0, 0, 400, height);
		assertEquals(DpAndPxUtil.dip2px(context, 12), tabs.getTextViewFormPosition(0).getTextSize(), 0.5f);

		Bitmap bitmap = Bitmap.createBitmap(400, height, Bitmap.Config.ARGB_8888);
		tabs.draw(new Canvas(bitmap));
		assertEquals(0xFF1E88E5, bitmap.getPixel(10, height - 6));
	}
}
