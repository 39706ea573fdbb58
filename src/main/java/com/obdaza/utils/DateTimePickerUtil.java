package com.obdaza.utils;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * 先选日期再选时间，结果写入textView，如 "2014-07-07 09:30"（dateSeparator "-"，dateTimeSeparator " "）。
 * onlyDate 只选日期，onlyTime 只选时间。
 */
public class DateTimePickerUtil {

	public DateTimePickerUtil(Context context, final String dateSeparator, final String dateTimeSeparator,
			final boolean onlyDate, final boolean onlyTime, Date date, final TextView textView) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		final String[] datePart = { "" };
		final TimePickerDialog timeDialog = new TimePickerDialog(context, new TimePickerDialog.OnTimeSetListener() {

			@Override
			public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
				String time = String.format("%02d:%02d", hourOfDay, minute);
				textView.setText(onlyTime ? time : datePart[0] + dateTimeSeparator + time);
			}
		}, c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true);
		if (onlyTime) {
			timeDialog.show();
			return;
		}
		new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {

			@Override
			public void onDateSet(DatePicker view, int year, int month, int day) {
				datePart[0] = String.format("%04d%s%02d%s%02d", year, dateSeparator, month + 1, dateSeparator, day);
				if (onlyDate) {
					textView.setText(datePart[0]);
				} else {
					timeDialog.show();
				}
			}
		}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
	}
}
