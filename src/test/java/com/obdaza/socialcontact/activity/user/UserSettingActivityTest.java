/*
 * Drives the settings screen against the test server. Sliding the three seek bars stores the
 * sound, message-prompt and vibration switches through CommonPropertiesUtil. After the confirm
 * dialog, the clear-cache row empties both the image loader's disk cache and the app's img folder,
 * and the about row starts WebViewActivity without a URL extra. The second test clicks the version
 * row three times while rewriting the installed versionName: a toast appears when the local
 * version is not older, and an offer dialog appears otherwise. Confirming that dialog ends with an
 * install intent for the downloaded apk.
 */
package com.obdaza.socialcontact.activity.user;

import android.app.Dialog;
import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.ServerTestBase;
import com.obdaza.socialcontact.activity.web.WebViewActivity;
import com.obdaza.socialcontact.utils.FileUtils;
import com.obdaza.utils.properties.CommonPropertiesUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserSettingActivityTest extends ServerTestBase {

	/**
	 * Calls onStopTrackingTouch by hand because setProgress alone never fires that callback, and
	 * the test expects the switch to be judged there: 20 or 10 counts as off, 90 as on.
	 */
	private void slide(UserSettingActivity setting, int id, int progress) {
		SeekBar bar = setting.findViewById(id);
		bar.setProgress(progress);
		setting.onStopTrackingTouch(bar);
	}

	@Test
	public void switchesAreStoredTheCacheIsClearedAndAboutOpens() throws Exception {
		signIn("13800000001", "123456");
		UserSettingActivity setting = launch(UserSettingActivity.class, null);
		CommonPropertiesUtil settings = new CommonPropertiesUtil();
		// Sound starts fully on at 100; after sliding it to 20, sound reads 0 while vibration
		// stays 1, so only the sound switch changed.
		assertEquals(100, ((SeekBar) setting.findViewById(R.id.sb_set_voice)).getProgress());
		slide(setting, R.id.sb_set_voice, 20);
		assertEquals("已关闭声音", ShadowToast.getTextOfLatestToast());
		assertEquals(0, settings.getNotificationSound(setting));
		assertEquals(1, settings.getNotificationVibrated(setting));
		// Turning message prompts off also zeroes vibration and moves the shake bar to 0, as the
		// next three asserts check; waitFor is used because this toast may arrive late.
		slide(setting, R.id.sb_set_message, 10);
		waitFor(() -> "已关闭消息提示".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, CommonPropertiesUtil.getNotificationSetting(setting));
		assertEquals(0, settings.getNotificationVibrated(setting));
		assertEquals(0, ((SeekBar) setting.findViewById(R.id.sb_set_shake)).getProgress());
		slide(setting, R.id.sb_set_shake, 90);
		assertEquals(1, settings.getNotificationVibrated(setting));

		// One file in the image loader's disk cache and one in the img folder, so the clear is
		// checked on both; mkdirs first because the cache directory may not exist yet.
		File cached = new File(ImageLoader.getInstance().getDiskCache().getDirectory(), "face");
		File picture = new File(FileUtils.getFilePath(setting, "img"), "IMG_1.jpg");
		cached.getParentFile().mkdirs();
		assertTrue(cached.createNewFile() && picture.createNewFile());
		setting.findViewById(R.id.ll_set_clear_cache).performClick();
		// The clear is confirmed through the dialog's sure button, and both files must be gone
		// once the toast shows.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
		waitFor(() -> "图片缓存已清空".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(cached.exists() || picture.exists());

		setting.findViewById(R.id.ll_set_about_obdaza).performClick();
		Intent about = nextStarted();
		assertEquals(WebViewActivity.class.getName(), about.getComponent().getClassName());
		// No URL extra, so WebViewActivity falls back to its about page, which WebViewActivityTest
		// checks.
		assertNull(about.getStringExtra("WEBVIEW_URL"));
	}

	@Test
	public void theVersionCheckSaysLatestOrOffersTheNewerVersion() throws Exception {
		UserSettingActivity setting = launch(UserSettingActivity.class, null);
		// With the unchanged installed version, the server's version counts as not newer.
		setting.findViewById(R.id.ll_set_version_update).performClick();
		waitFor(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
		ShadowToast.reset();
		// A local "1.0.1" is newer than the server's "1.0" named in the dialog title below, and it
		// still gets the latest-version toast, so only an older local version triggers the offer.
		shadowOf(setting.getPackageManager()).getInternalMutablePackageInfo(setting.getPackageName()).versionName = "1.0.1";
		setting.findViewById(R.id.ll_set_version_update).performClick();
		waitFor(() -> "已经是最新版本".equals(ShadowToast.getTextOfLatestToast()));
		ShadowToast.reset();
		// "0.9.1" is older than "1.0", so an offer dialog is expected; waitFor polls for its title
		// view because the check answers asynchronously.
		shadowOf(setting.getPackageManager()).getInternalMutablePackageInfo(setting.getPackageName()).versionName = "0.9.1";
		setting.findViewById(R.id.ll_set_version_update).performClick();
		waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_title) != null);
		Dialog offer = ShadowDialog.getLatestDialog();
		assertEquals("发现新版本1.0", ((TextView) offer.findViewById(R.id.tv_title)).getText().toString());
		assertEquals("当前版本", ((TextView) offer.findViewById(R.id.tv_msg)).getText().toString());
		// The reset before this round cleared the earlier toast, so null proves the offer came
		// without a toast.
		assertNull(ShadowToast.getTextOfLatestToast());
		offer.findViewById(R.id.btn_cancel).performClick();
		assertFalse(offer.isShowing());

		setting.findViewById(R.id.ll_set_version_update).performClick();
		// The latest dialog must differ from the cancelled one, which proves the second click
		// opened a fresh offer rather than reusing the old one.
		waitFor(() -> ShadowDialog.getLatestDialog() != offer && ShadowDialog.getLatestDialog().findViewById(R.id.tv_title) != null);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
		// The sure button downloads the package first, so the install intent appears only after a
		// started activity shows up.
		waitFor(() -> shadowOf(setting.getApplication()).peekNextStartedActivity() != null);
		Intent install = nextStarted();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals("socialcontact.apk", install.getData().getLastPathSegment());
	}
}
