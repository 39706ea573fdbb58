/*
 * Drives the publish form end to end in one test. Tapping the start field opens a date picker, and
 * confirming it opens a time picker. The confirmed pair then shows as text in the field. Choosing
 * a sponsor and publishing opens a confirm dialog that names that sponsor, and its sure button
 * finishes the screen.
 */
package com.obdaza.socialcontact.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import com.obdaza.socialcontact.R;
import com.obdaza.socialcontact.ServerTestBase;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PublishActivityTest extends ServerTestBase {

	@Test
	public void pickedStartTimeShowsAndConfirmingClosesTheForm() throws Exception {
		PublishActivity publish = launch(PublishActivity.class, null);
		TextView start = (TextView) publish.findViewById(R.id.tv_party_start);
		start.performClick();
		DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from zero, so month 6 here shows as 07 in the expected text.
		date.updateDate(2015, 6, 4);
		date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The time picker is opened from the date dialog's callback, so the main looper must idle
		// before getLatestDialog can return it.
		shadowOf(Looper.getMainLooper()).idle();
		TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
		time.updateTime(9, 30);
		time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("2015-07-04 09:30", start.getText().toString());
		((Spinner) publish.findViewById(R.id.sp_sponsor)).setSelection(1);
		shadowOf(Looper.getMainLooper()).idle();
		publish.findViewById(R.id.btn_publish).performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		assertEquals("是否以星河商贸发布该活动!", ((TextView) confirm.findViewById(R.id.tv_msg)).getText().toString());
		confirm.findViewById(R.id.btn_sure).performClick();
		assertTrue(publish.isFinishing());
	}
}
