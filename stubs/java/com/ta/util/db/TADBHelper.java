// Replacement (stand-in) for ThinkAndroid's TADBHelper, written from this app's calls.
package com.ta.util.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public abstract class TADBHelper extends SQLiteOpenHelper {
	public TADBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}
}
