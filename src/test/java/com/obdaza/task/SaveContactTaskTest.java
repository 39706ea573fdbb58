/*
 * Runs SaveContactTask against a fake contacts provider and checks what it saves. The nested
 * provider is registered under the ContactsContract authority. It answers contact-list queries
 * with every PEOPLE row, and phone queries with one row for the id in the first selection
 * argument. The task writes JSON into preferences, and the test waits until that JSON reads as an
 * array, then parses it with Gson to check filtering, order and a mobile.
 */
package com.obdaza.task;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.google.gson.Gson;
import com.obdaza.model.contact.Contact;
import com.obdaza.socialcontact.ServerTestBase;
import com.obdaza.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

public class SaveContactTaskTest extends ServerTestBase {

	/** The phone's contacts: id, name, mobile (none for 王芳, no name for 6). */
	public static class Contacts extends ContentProvider {
		/**
		 * Rows must stay in id order, because phone lookups index PEOPLE by id minus 1.
		 */
		static final String[][] PEOPLE = { { "1", "张伟", "13800000001" }, { "2", "李娜", "13800000002" }, { "3", "王芳", null },
				{ "4", "Andy", "13900000000" }, { "5", "阿强", "13700000000" }, { "6", "", "13600000000" }, { "7", "周杰", "13500000000" } };

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Any contacts path gets every row, whatever the projection, selection or order.
			// has_phone_number is 0 only where the mobile is null, so 王芳 reports no phone.
			if (uri.getPath().startsWith("/contacts")) {
				MatrixCursor people = new MatrixCursor(new String[] { "_id", "display_name", "has_phone_number" });
				for (String[] p : PEOPLE)
					people.addRow(new Object[] { p[0], p[1], p[2] == null ? 0 : 1 });
				return people;
			}
			MatrixCursor phones = new MatrixCursor(new String[] { "data1", "data2" });
			// The contact id must come as args[0]. For "2" this reads PEOPLE[1], giving one row
			// with 13800000002 in data1 and 2 in data2, which ContactsContract uses as the mobile
			// phone type.
			phones.addRow(new Object[] { PEOPLE[Integer.parseInt(args[0]) - 1][2], 2 });
			return phones;
		}

		@Override
		public boolean onCreate() { return true; }
		@Override
		public String getType(Uri uri) { return null; }
		@Override
		public Uri insert(Uri uri, ContentValues values) { return null; }
		@Override
		public int delete(Uri uri, String selection, String[] args) { return 0; }
		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
	}

	@Test
	public void contactsWithAMobileAreSavedInPinyinOrder() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		new SaveContactTask(context).execute();
		// The task finishes asynchronously, so waiting for "[" keeps the parse from reading a
		// value that has not been saved yet.
		waitFor(() -> PreferencesUtils.getContactJson(context).startsWith("["));
		Contact[] saved = new Gson().fromJson(PreferencesUtils.getContactJson(context), Contact[].class);
		StringBuilder names = new StringBuilder();
		for (Contact c : saved)
			names.append(c.getTrue_name()).append(' ');
		// 王芳 (no mobile) and id 6 (empty name) are left out, and the rest sort by pinyin. Andy
		// comes before 阿强 (aqiang) because n < q, and 张伟 comes before 周杰 because a < o.
		assertEquals("Andy 阿强 李娜 张伟 周杰 ", names.toString());
		// Index 2 is 李娜, id 2, so this mobile came through the phone lookup for that id.
		assertEquals("13800000002", saved[2].getMobile());
	}
}
