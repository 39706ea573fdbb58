/*
 * SQLite helper that defines a local schema of five tables and rebuilds all of them on a version
 * change. dbParams carries the same name and version, so the table helpers' TASQLiteDatabase
 * instances open this same database file.
 */
package com.obdaza.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ta.util.db.TADBHelper;
import com.ta.util.db.TASQLiteDatabase;

public class DBHelper extends TADBHelper {

	public static final String DATABASE_NAME = "insharezone.db";

	/**
	 * Raising this number makes onUpgrade drop and recreate every table, so all stored rows are
	 * lost.
	 */
	public static final int DATABASE_VERSION = 8;
	public static TASQLiteDatabase.TADBParams dbParams = new TASQLiteDatabase.TADBParams(DATABASE_NAME, DATABASE_VERSION);
	private final Context mContext;

	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		mContext = context;
	}

	public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
		mContext = context;
	}


	@Override
	public void onCreate(SQLiteDatabase db) {
		// pid is UNIQUE here and cid is UNIQUE in CityTable, so SQLite rejects a row with an id
		// already stored. The table helpers look the id up before inserting.
		String sql = "CREATE TABLE ProvinceTable (_id INTEGER PRIMARY KEY AUTOINCREMENT, pid INTEGER NOT NULL UNIQUE, pname INTEGER);";
		db.execSQL(sql);

		sql = "CREATE TABLE CityTable (_id INTEGER PRIMARY KEY AUTOINCREMENT, pid INTEGER, cid INTEGER NOT NULL UNIQUE, cname INTEGER);";
		db.execSQL(sql);

        sql = "CREATE TABLE MessageHistoryTable (_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER, from_uid INTEGER, from_avatar TEXT, to_uid INTEGER, to_truename TEXT, to_avatar TEXT, to_mobile TEXT, content TEXT, addtime NUMBER, type INTEGER);";
        db.execSQL(sql);
        sql = "CREATE TABLE MessageTable (_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER, uid INTEGER, from_uid INTEGER, avatar TEXT, from_avatar TEXT, truename TEXT, mobile TEXT, content TEXT, addtime NUMBER, type INTEGER);";
        db.execSQL(sql);

        sql = "CREATE TABLE IfInChatPageTable (_id INTEGER PRIMARY KEY AUTOINCREMENT, uid INTEGER, if_in_chat INTEGER);";
        db.execSQL(sql);
        // Seeds a single row whose uid is left NULL and whose if_in_chat is 2.
        sql = "INSERT INTO IfInChatPageTable (if_in_chat) VALUES (2);";
        db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (oldVersion < newVersion) {
			if (oldVersion < newVersion) {
				db.execSQL("DROP TABLE IF EXISTS " + "ProvinceTable;");
				db.execSQL("DROP TABLE IF EXISTS " + "CityTable;");
                db.execSQL("DROP TABLE IF EXISTS " + "MessageHistoryTable;");
                db.execSQL("DROP TABLE IF EXISTS " + "MessageTable;");
                db.execSQL("DROP TABLE IF EXISTS " + "IfInChatPageTable;");
			}
			// Recreates the tables dropped above and seeds the IfInChatPageTable row again.
			onCreate(db);
			db.setVersion(newVersion);
		}
	}


}
