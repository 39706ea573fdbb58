/*
 * Launches the web image viewer with an IMAGE_PATH extra and waits for the loading view to go
 * away. It then reads ZoomableImageView's private bitmap field by reflection to confirm that the
 * downloaded image, 64 pixels wide, reached the view. The static block makes URL content on this
 * JVM come back as a raw stream, as it does on Android.
 */
package com.obdaza.socialcontact.activity.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.ServerTestBase;
import com.obdaza.socialcontact.view.ZoomableImageView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ContentHandler;
import java.net.URLConnection;

import static org.junit.Assert.assertEquals;

public class ShowWebImageActivityTest extends ServerTestBase {

	static {
		// On Android URL.getContent() hands back the stream of an image; the JDK turns image types into AWT
		// image sources. Make this JVM answer as Android does (the factory can be set once per JVM).
		try {
			// setContentHandlerFactory throws an Error on a second call in the same JVM; catching
			// it keeps the first factory when this class loads after it was already set.
			URLConnection.setContentHandlerFactory(type -> new ContentHandler() {
				@Override
				public Object getContent(URLConnection c) throws IOException {
					return c.getInputStream();
				}
			});
		} catch (Error alreadySet) {
		}
	}

	@Test
	public void downloadsTheImageAndShowsIt() throws Exception {
		ShowWebImageActivity viewer = launch(ShowWebImageActivity.class, new Intent(RuntimeEnvironment.getApplication(),
				ShowWebImageActivity.class).putExtra("IMAGE_PATH", "http://img.upload.example/img/u1.png"));
		View loading = viewer.findViewById(R.id.view_loading);
		waitFor(() -> loading.getVisibility() == View.GONE);
		ZoomableImageView image = viewer.findViewById(R.id.show_webimage_imageview);
		assertEquals(View.VISIBLE, image.getVisibility());
		// The bitmap is reached through the field named "bitmap", so renaming that field in
		// ZoomableImageView breaks this test.
		Field shown = ZoomableImageView.class.getDeclaredField("bitmap");
		shown.setAccessible(true);
		assertEquals(64, ((Bitmap) shown.get(image)).getWidth());
	}
}
