/*
 * Tests what the scan screen does with each kind of decoded text. scanFrameOf launches the screen
 * and uses reflection to reach the camera held in CaptureActivity's private field. It paints a QR
 * code of the text into one grey NV21 frame of the camera's preview size, hands that frame to the
 * preview callback, and returns the latest dialog. Each test then checks the toast, the dialog
 * message or the started intent for one kind of text.
 */
package com.obdaza.socialcontact.activity.camera;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.ServerTestBase;
import com.obdaza.socialcontact.activity.HomePageMsgActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScanActivityTest extends ServerTestBase {
	/**
	 * Kept in a field so a test can check, after pressing its dialog's button, that the screen
	 * finished.
	 */
	private ScanActivity scan;

	/** Opens the scan screen and hands its camera one preview frame (NV21) holding a QR code of the text; returns the dialog shown. */
	private Dialog scanFrameOf(String text) throws Exception {
		scan = launch(ScanActivity.class, new Intent());
		// The camera is private to the CaptureActivity superclass, so the field is looked up on
		// that class, not on ScanActivity.
		Field field = CaptureActivity.class.getDeclaredField("camera");
		field.setAccessible(true);
		Camera camera = (Camera) field.get(scan);
		Camera.Size size = camera.getParameters().getPreviewSize();
		// The character-set hint encodes non-ASCII text as UTF-8, so the decoder reads back
		// exactly the text given.
		BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240, java.util.Map.of(EncodeHintType.CHARACTER_SET, "UTF-8"));
		// NV21 holds one luma byte per pixel followed by interleaved chroma at half that count: a
		// 320x240 preview, for example, gives 76800 + 38400 = 115200 bytes.
		byte[] nv21 = new byte[size.width * size.height * 3 / 2];
		for (int i = 0; i < nv21.length; i++) {
			// x and y centre the 240-pixel code in the frame: with a 320x240 preview it starts at
			// column 40 and row 0, and negative or too-large values fall outside it.
			int x = i % size.width - (size.width - 240) / 2, y = i / size.width - (size.height - 240) / 2;
			// Only luma bytes can be dark, so the chroma part past width*height is excluded before
			// x and y are used.
			boolean dark = i < size.width * size.height && x >= 0 && x < 240 && y >= 0 && y < 240 && qr.get(x, y);
			// A chroma of 128 means no colour, so the frame is pure grey; code modules get luma 0
			// and everything else 255.
			nv21[i] = (byte) (i >= size.width * size.height ? 128 : dark ? 0 : 255);
		}
		// The tests read results straight after this call, so they rely on decoding having run by
		// the time it returns.
		shadowOf(camera).invokePreviewCallback(nv21);
		return ShadowDialog.getLatestDialog();
	}

	private static String msgOf(Dialog dialog) {
		return ((TextView) dialog.findViewById(R.id.tv_msg)).getText().toString();
	}

	@Test
	public void aWebLinkIsToldAPlainUrl() throws Exception {
		scanFrameOf("http://www.company.example/news.html");
		assertEquals("您扫到的是一般的URL", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aLightenLinkIsToldSo() throws Exception {
		scanFrameOf("http://www.company.example/index.php?ac=index_lighten");
		assertEquals("你扫描的是亮灯界面", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aUserCardAsksToAddTheFriendOnTheFriendsTab() throws Exception {
		Dialog ask = scanFrameOf("http://www.company.example/?USER_2D_CEDE[uid=3]");
		assertEquals("是否添加好友", msgOf(ask));
		ask.findViewById(R.id.btn_sure).performClick();
		Intent home = nextStarted();
		assertEquals(HomePageMsgActivity.class.getName(), home.getComponent().getClassName());
		// Position 1 is the friends tab that the test name refers to.
		assertEquals(1, home.getIntExtra("position", 0));
		assertTrue(scan.isFinishing());
	}

	@Test
	public void plainTextIsShown() throws Exception {
		assertEquals("你好，社交通", msgOf(scanFrameOf("你好，社交通")));
	}

	@Test
	public void anApkLinkAsksDownloadsAndStartsTheInstaller() throws Exception {
		Dialog ask = scanFrameOf("http://www.app-server.example/download/socialcontact.apk");
		assertEquals("您扫描的是一个程序安装包,请确定是否下载", msgOf(ask));
		ask.findViewById(R.id.btn_sure).performClick();
		// The download finishes later, so the test polls until the installer intent has been
		// started.
		waitFor(() -> shadowOf(scan.getApplication()).peekNextStartedActivity() != null);
		Intent install = nextStarted();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals("socialcontact.apk", install.getData().getLastPathSegment());
		byte[] apk = Files.readAllBytes(new File(install.getData().getPath()).toPath());
		// An APK is a zip archive, so the downloaded file must start with the bytes P and K.
		assertEquals('P', apk[0]);
		assertEquals('K', apk[1]);
	}
}
