/*
 * Checks that DateFormatUtil.getDate labels a time one minute before today's local midnight as
 * yesterday: only hours old, but on the previous calendar day.
 */
package com.obdaza.socialcontact.utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DateFormatUtilTest {

	@Test
	public void anEntryFromLateYesterdayIsYesterday() {
		Calendar lateYesterday = Calendar.getInstance();
		lateYesterday.setTimeInMillis(System.currentTimeMillis());
		// Truncates to today's midnight and then steps back one minute: at 09:30 this gives 23:59
		// of the day before, about 9.5 hours earlier.
		lateYesterday.set(Calendar.HOUR_OF_DAY, 0);
		lateYesterday.set(Calendar.MINUTE, 0);
		lateYesterday.set(Calendar.SECOND, 0);
		lateYesterday.set(Calendar.MILLISECOND, 0);
		lateYesterday.add(Calendar.MINUTE, -1);
		assertEquals("昨天", DateFormatUtil.getDate(lateYesterday.getTimeInMillis()));
	}
}
