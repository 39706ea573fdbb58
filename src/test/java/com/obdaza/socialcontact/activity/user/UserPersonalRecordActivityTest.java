/*
 * Tests the personal record screen: editing gender, real name and signature, and setting the
 * avatar from the camera or the gallery. edit clicks a row, launches UserModificationActivity with
 * the intent it started, types and confirms. It then hands that screen's result code and intent
 * back to the record screen by hand, because Robolectric does not forward results between launched
 * activities. Finally it waits for the success toast and resets toasts so the next wait cannot
 * match an old one. Each change is also checked on the server by signing in again.
 */
package com.obdaza.socialcontact.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.ServerTestBase;
import com.obdaza.socialcontact.activity.MyselfActivity;
import com.obdaza.socialcontact.model.User;
import com.obdaza.socialcontact.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UserPersonalRecordActivityTest extends ServerTestBase {

	private String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Types into the edit screen the row opened, confirms, and hands its result back to the record screen. */
	private void edit(UserPersonalRecordActivity record, int row, String value) throws Exception {
		record.findViewById(row).performClick();
		Intent open = nextStarted();
		UserModificationActivity modify = launch(UserModificationActivity.class, open);
		((EditText) modify.findViewById(R.id.et_name)).setText(value);
		modify.findViewById(R.id.btn_with_text).performClick();
		shadowOf(record).receiveResult(open, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
		waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
		ShadowToast.reset();
	}

	@Test
	public void editsGenderNameAndSignatureAndBackRefreshesTheCentre() throws Exception {
		signIn("13800000004", "123456");
		MyselfActivity myself = launch(MyselfActivity.class, null);
		myself.findViewById(R.id.tv_user_record).performClick();
		Intent open = nextStarted();
		UserPersonalRecordActivity record = launch(UserPersonalRecordActivity.class, open);
		assertEquals("未填写", text(record, R.id.tv_gender));
		record.findViewById(R.id.ll_gender).performClick();
		// sex_dialog is the dialog the gender row just opened. Choosing the male option sets the
		// label at once, before the server replies.
		record.sex_dialog.findViewById(R.id.tv_male).performClick();
		assertEquals("男", text(record, R.id.tv_gender));
		waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
		ShadowToast.reset();

		record.findViewById(R.id.ll_real_name).performClick();
		// A name made only of spaces counts as empty: a toast shows and no result intent is set,
		// so nothing reaches the record screen.
		UserModificationActivity empty = launch(UserModificationActivity.class, nextStarted());
		((EditText) empty.findViewById(R.id.et_name)).setText("  ");
		empty.findViewById(R.id.btn_with_text).performClick();
		assertEquals("您还没有输入内容", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(empty).getResultIntent());

		edit(record, R.id.ll_real_name, "刘阳");
		// The value contains & and =, and the server must store and return it unchanged.
		edit(record, R.id.ll_introduce, "咖啡&茶=都爱");
		assertEquals("刘阳", text(record, R.id.tv_real_name));
		assertEquals("咖啡&茶=都爱", text(record, R.id.tv_introduce));
		User onServer = signIn("13800000004", "123456");
		assertEquals("刘阳", onServer.getTrueName());
		assertEquals("咖啡&茶=都爱", onServer.getIntroduce());
		// Gender 1 is what the male choice stored.
		assertEquals(1, onServer.getGender());

		record.findViewById(R.id.btn_back).performClick();
		assertTrue(record.isFinishing());
		// Leaving the record screen has saved the edited user in preferences; the centre shows it
		// once it gets the result.
		assertEquals("刘阳", PreferencesUtils.getUser(record).getTrueName());
		shadowOf(myself).receiveResult(open, shadowOf(record).getResultCode(), shadowOf(record).getResultIntent());
		assertEquals("刘阳", text(myself, R.id.tv_user_name));
		assertEquals("咖啡&茶=都爱", text(myself, R.id.tv_user_introduce));
	}

	@Test
	public void aPhotoFromTheCameraIsCroppedUploadedAndShown() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		signIn("13800000002", "123456");
		MyselfActivity myself = launch(MyselfActivity.class, null);
		ImageView avatar = myself.findViewById(R.id.iv_head_portrait);
		// The centre's current avatar must load first, so the later wait can tell the uploaded one
		// apart by its 40-pixel width.
		waitFor(() -> avatar.getDrawable() != null);
		UserPersonalRecordActivity record = launch(UserPersonalRecordActivity.class, null);
		record.findViewById(R.id.ll_head_portrait).performClick();
		ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.listview);
		// Item 1 of the chooser starts the camera, as the action check below confirms; item 0 is
		// the gallery, used in the next test.
		choices.performItemClick(null, 1, 1);
		Intent camera = nextStarted();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		// A null data intent is enough for the camera result; the screen then starts a crop.
		shadowOf(record).receiveResult(camera, Activity.RESULT_OK, null);
		Intent crop = nextStarted();
		assertEquals("com.android.camera.action.CROP", crop.getAction());
		Bitmap cropped = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		// The cropped image comes back as the data extra, a 40 by 40 bitmap that is then uploaded.
		shadowOf(record).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
		waitFor(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
		String big = PreferencesUtils.getUser(record).getPhotoLarge();
		// The upload assigns a new large-photo URL, which is saved locally and returned by the
		// server at the next sign-in.
		assertTrue(big, big.startsWith("http://img.upload.example/img/up"));
		assertEquals(big, signIn("13800000002", "123456").getPhotoLarge());
		waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) avatar.getDrawable()).getBitmap().getWidth() == 40);
	}

	@Test
	public void aGalleryImageWithoutAFilePathAndAFailedUploadAreTold() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		signIn("13800000002", "123456");
		UserPersonalRecordActivity record = launch(UserPersonalRecordActivity.class, null);
		// a cloud image: its provider has no file path for it
		RoboCursor cloud = new RoboCursor();
		cloud.setColumnNames(Arrays.asList(MediaStore.Images.Media.DATA));
		// One row whose DATA column is null, which the screen must report as an unreadable image.
		cloud.setResults(new Object[][] { { null } });
		Uri picked = Uri.parse("content://cloud.photos/1");
		// The content resolver's query for the picked Uri returns this cursor.
		shadowOf(record.getContentResolver()).setCursor(picked, cloud);
		record.findViewById(R.id.ll_head_portrait).performClick();
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview)).performItemClick(null, 0, 0);
		shadowOf(record).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().setData(picked));
		assertEquals("无法读取该图片", ShadowToast.getTextOfLatestToast());
		// The cursor must be closed even when no path was found.
		assertTrue(cloud.isClosed());
		// a photo taken while the upload server can't be reached
		record.findViewById(R.id.ll_head_portrait).performClick();
		((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.listview)).performItemClick(null, 1, 1);
		shadowOf(record).receiveResult(nextStarted(), Activity.RESULT_OK, null);
		// The server stops after the crop has started but before its result arrives, so only the
		// upload fails.
		server.stop();
		shadowOf(record).receiveResult(nextStarted(), Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
		waitFor(() -> "访问异常!".equals(ShadowToast.getTextOfLatestToast()));
		// The dialog last shown must be dismissed once the failure is reported.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
