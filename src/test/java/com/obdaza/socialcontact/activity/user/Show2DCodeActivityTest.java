/*
 * Checks the user's QR card. The bitmap in the image view is decoded with ZXing and must carry the
 * signed-in user's uid. The more button's popup menu opens the scanner.
 */
package com.obdaza.socialcontact.activity.user;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.ServerTestBase;
import com.obdaza.socialcontact.activity.camera.ScanActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class Show2DCodeActivityTest extends ServerTestBase {

	@Test
	public void showsTheQrOfTheUsersCardAndThePopupOpensTheScanner() throws Exception {
		signIn("13800000003", "123456");
		Show2DCodeActivity card = launch(Show2DCodeActivity.class, null);
		Bitmap qr = ((BitmapDrawable) ((ImageView) card.findViewById(R.id.iv_2dcode)).getDrawable()).getBitmap();
		// getPixels writes one ARGB int per pixel, row by row, which is the layout
		// RGBLuminanceSource takes. HybridBinarizer then turns it into the black-and-white matrix
		// that QRCodeReader decodes.
		int[] pixels = new int[qr.getWidth() * qr.getHeight()];
		qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
		String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
		assertEquals("http://www.company.example/?USER_2D_CEDE[uid=3]", text);

		card.findViewById(R.id.btn_more).performClick();
		// The popup is looked up through the application shadow, which tracks the latest popup
		// window shown.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView menu = (ListView) popup.getContentView();
		assertEquals("扫一扫", menu.getItemAtPosition(0));
		menu.performItemClick(null, 0, 0);
		assertEquals(ScanActivity.class.getName(), nextStarted().getComponent().getClassName());
	}
}
