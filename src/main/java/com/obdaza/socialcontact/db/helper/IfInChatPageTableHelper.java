/*
 * Reads and writes IfInChatPage rows through TASQLiteDatabase. Each static method opens its own
 * writable connection from DBHelper.dbParams, does one operation and closes it again. Writes go
 * through insert, whose list form loops over the single insert, or through update, which rewrites
 * one row from a flag and a uid. Reads return every row or only the first. No connection or state
 * is shared between calls, so they can be made in any order.
 */
package com.obdaza.socialcontact.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.obdaza.socialcontact.db.DBHelper;
import com.obdaza.socialcontact.model.table.IfInChatPage;
import com.obdaza.socialcontact.utils.ToastManager;
import com.obdaza.utils.VLog;
import com.ta.exception.TADBNotOpenException;
import com.ta.util.db.TASQLiteDatabase;
import com.ta.util.db.TASQLiteDatabase.TADBUpdateListener;

import java.util.List;

public class IfInChatPageTableHelper {
	/**
	 * Set only by the one-argument constructor; every method here is static and uses the Context
	 * passed to it.
	 */
	private Context mContext;

	public IfInChatPageTableHelper() {

	}

	public IfInChatPageTableHelper(Context context) {
		mContext = context;
	}

	public static void insert(Context context, IfInChatPage ifInChatPage) {
		// Closes the connection after the insert; use the three-argument form to keep it open.
		insert(context, ifInChatPage, true);
	}

	public static void insert(Context context, IfInChatPage ifInChatPage,
			boolean ifClose) {
		// A null entity is ignored without opening the database; errors from opening or inserting
		// are not caught here and reach the caller.
		if (ifInChatPage != null) {
			TASQLiteDatabase sd = new TASQLiteDatabase(context,
					DBHelper.dbParams);
			// The listener's onUpgrade is empty, so this helper runs no schema step of its own
			// when the connection opens.
			sd.openWritable(new TADBUpdateListener() {
				@Override
				public void onUpgrade(SQLiteDatabase db, int oldVersion,
						int newVersion) {
				}
			});
			sd.insert(ifInChatPage);
			// With ifClose false the connection made here is left open after the insert.
			if (ifClose) {
				// 关闭sd
				sd.close();
			}
		}
	}
	
	/**
	 * 更新数据
	 * 
	 * @param context
	 */
	public static void update(Context context, int ifInChatPage, int uid) {
		// Builds a fresh entity holding just the flag and uid to write.
		IfInChatPage msg = new IfInChatPage();
		msg.setIf_in_chat(ifInChatPage);
		msg.setUid(uid);
		TASQLiteDatabase sd = new TASQLiteDatabase(context, DBHelper.dbParams);
		sd.openWritable(new TADBUpdateListener() {
			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion,
					int newVersion) {
			}
		});
		// The where clause is fixed, so only the row with _id 1 is changed; if the table has no
		// such row, for example right after clearTable, no row is updated.
		sd.update(msg, "_id=1");
		sd.close();
	}

	public static void insert(Context context, List<IfInChatPage> msgList) {
		if (msgList != null && msgList.size() > 0) {
			for (int i = 0; i < msgList.size(); i++) {
				// Each element goes through the closing insert, so every row opens and closes its
				// own connection.
				insert(context, msgList.get(i));
			}
		}
	}

	public static List<IfInChatPage> query(Context context) {
		/** 定义了一个TASQLiteDatabase对象 */
		TASQLiteDatabase sd = new TASQLiteDatabase(context, DBHelper.dbParams);
		sd.openWritable(new TADBUpdateListener() {

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion,
					int newVersion) {
			}
		});
		/** 查询数据库 */
		List<IfInChatPage> list = sd.query(IfInChatPage.class, true, null, null,
				null, null, null);
		try {
			if (sd == null) {
				ToastManager.show(context, "TASQLiteDatabase对象为null");
			} else {
				/** 最后记得关闭sd */
				sd.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}

	public static IfInChatPage queryOne(Context context) {
		/** 定义了一个TASQLiteDatabase对象 */
		TASQLiteDatabase sd = new TASQLiteDatabase(context, DBHelper.dbParams);
		sd.openWritable(new TADBUpdateListener() {

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion,
					int newVersion) {
			}
		});
		/** 查询数据库 */
		List<IfInChatPage> list = sd.query(IfInChatPage.class, true, null, null,
				null, null, null);
		try {
			if (sd == null) {
				ToastManager.show(context, "TASQLiteDatabase对象为null");
			} else {
				/** 最后记得关闭sd */
				sd.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Returns the first row the query gives back, or null when the table is empty or the query
		// returns null.
		if (list != null && list.size() >= 1) {
			return list.get(0);
		} else {
			return null;
		}
	}

	public static void deleteAll(Context context, IfInChatPage msg) {
		/** 定义了一个TASQLiteDatabase对象 */
		TASQLiteDatabase sd = new TASQLiteDatabase(context, DBHelper.dbParams);
		sd.openWritable(new TADBUpdateListener() {
			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion,
					int newVersion) {
			}
		});
		/** 删除数据 */
		sd.delete(msg);
		/** 最后记得关闭sd */
		sd.close();
		VLog.e("Message", "删除成功");
	}

	public static void clearTable(Context context) {
		TASQLiteDatabase sd = new TASQLiteDatabase(context, DBHelper.dbParams);
		sd.openWritable(new TADBUpdateListener() {

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion,
					int newVersion) {

			}
		});
		try {
			// Removes every row of IfInChatPageTable; a not-open exception is printed and
			// swallowed so the close below still runs.
			sd.execute("DELETE FROM " + "IfInChatPageTable", null);
		} catch (TADBNotOpenException e) {
			e.printStackTrace();
		}
		/** 最后记得关闭sd */
		sd.close();
		VLog.e("Message", "删除成功");
	}
}
