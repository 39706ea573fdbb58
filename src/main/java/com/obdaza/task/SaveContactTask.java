/*
 * Reads all device contacts, keeps those with a name and a phone number, orders them with
 * PinyinComparator on the true_name field, and stores the list as JSON in preferences.
 * doInBackground calls queryContacts first, which fills the contactArray field from the contacts
 * provider, and then filters and sorts that array. Any exception is caught and printed, so nothing
 * is saved when a step fails.
 */
package com.obdaza.task;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;

import com.google.gson.Gson;
import com.obdaza.model.contact.Contact;
import com.obdaza.utils.PreferencesUtils;
import com.obdaza.utils.StringHelper;
import com.obdaza.utils.shortpinyin.PinyinComparator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public class SaveContactTask extends AsyncTask<Object, Object, Object> {

	Context mContext;
	private Contact[] contactArray;

	public SaveContactTask(Context context) {
		this.mContext = context;
	}

	@Override
	protected Object doInBackground(Object... params) {
		try {
			queryContacts();
			if (contactArray != null && contactArray.length > 0) {
				for (int i = 0; i < contactArray.length; i++) {
					// Removing an entry shifts the later ones left and trims the last slot; i--
					// rechecks the same index, so with names [A, empty, B] the pass moves B into
					// slot 1, shrinks to length 2 and then tests B.
					if (StringHelper.isEmpty(contactArray[i].getTrue_name())) {
						for (int j = i + 1; j < contactArray.length; j++) {
							contactArray[j - 1] = contactArray[j];
						}
						contactArray = Arrays.copyOf(contactArray, contactArray.length - 1);
						i--;
					}
				}
				Arrays.sort(contactArray, new PinyinComparator(
						Contact.class, "true_name"));
			}
			ArrayList<Contact> list = new ArrayList<Contact>();
			for (Contact c : contactArray) {
				list.add(c);
			}
			
			// Contacts with an empty number are dropped after sorting, and the rest keep their
			// sorted order.
			Iterator<Contact> iterator = list.iterator();
			while (iterator.hasNext()) {
				Contact c = iterator.next();
				if (StringHelper.isEmpty(c.getMobile())) {
					iterator.remove();
				}
			}

			PreferencesUtils.saveContactJson(mContext, new Gson().toJson(list));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	public void queryContacts() throws Exception {
		Cursor cur = mContext.getContentResolver().query(
				ContactsContract.Contacts.CONTENT_URI, null, null, null,
				"display_name COLLATE LOCALIZED ASC");
		// The array is sized from the cursor count, so each row fills one slot in display-name
		// order.
		contactArray = new Contact[cur.getCount()];
		int i = 0;
		if (cur.moveToFirst()) {
			int idColumn = cur.getColumnIndex(ContactsContract.Contacts._ID);
			int displayNameColumn = cur
					.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
			do {
				Contact contact = new Contact();
				String contactId = cur.getString(idColumn);
				String disPlayName = cur.getString(displayNameColumn);
				contact.setTrue_name(disPlayName);
				int phoneCount = cur
						.getInt(cur
								.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
				if (phoneCount > 0) {
					Cursor phones = mContext
							.getContentResolver()
							.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
									null,
									ContactsContract.CommonDataKinds.Phone.CONTACT_ID
											+ " = ?", new String[] { contactId }, null);
					if (phones.moveToFirst()) {
						do {
							String phoneNumber = phones
									.getString(phones
											.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
							// Each phone row overwrites the mobile, so a contact with several
							// numbers keeps the last one the phone cursor returns.
							contact.setMobile(phoneNumber);
							phones.getString(phones
									.getColumnIndex(ContactsContract.CommonDataKinds.Phone.TYPE));
						} while (phones.moveToNext());
					}
					phones.close();
				}
				contactArray[i++] = contact;
			} while (cur.moveToNext());
			cur.close();
		}
	}
}
