/*
 * Reads and writes News rows through TASQLiteDatabase, with each static method opening a writable
 * connection from DBHelper.dbParams and closing it before it returns. Inserts take one item or
 * loop over a list, and reads return every row. Rows leave by entity delete or by emptying
 * NewsTable. Calls share no connection or state.
 */
package com.obdaza.socialcontact.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.obdaza.socialcontact.db.DBHelper;
import com.obdaza.socialcontact.model.table.News;
import com.obdaza.socialcontact.utils.ToastManager;
import com.obdaza.utils.VLog;
import com.ta.exception.TADBNotOpenException;
import com.ta.util.db.TASQLiteDatabase;
import com.ta.util.db.TASQLiteDatabase.TADBUpdateListener;

import java.util.ArrayList;
import java.util.List;

public class NewsTableHelper {
	private Context mContext;

	public NewsTableHelper() {

	}

	public NewsTableHelper(Context context) {
		mContext = context;
	}

	public static void insert(Context context, News news) {
		insert(context, news, true);
	}

	public static void insert(Context context, News news,
			boolean ifClose) {
		// A null item is skipped; exceptions from opening or inserting are caught and logged
		// rather than thrown.
		if (news != null) {
			try {
				TASQLiteDatabase sd = new TASQLiteDatabase(context,
						DBHelper.dbParams);
				sd.openWritable(new TADBUpdateListener() {

					@Override
					public void onUpgrade(SQLiteDatabase db, int oldVersion,
							int newVersion) {

					}
				});
				sd.insert(news);
				// With ifClose false the connection stays open after the insert.
				if (ifClose) {
					sd.close();// 关闭sd
				}
			} catch (Exception e) {
				VLog.e("msg", "insert=插入错误");
				VLog.e("msg", "insert=" + e.getMessage());
				e.printStackTrace();
			}
		}
	}

	public static void insert(Context context, List<News> useList) {
		if (useList != null && useList.size() > 0) {
			for (int i = 0; i < useList.size(); i++) {
				// Each element uses the closing insert, so every item opens and closes its own
				// connection, and a failing one is logged while the loop continues.
				insert(context, useList.get(i));
			}
		}
	}

	public static List<News> query(Context context) {
		TASQLiteDatabase sd = new TASQLiteDatabase(context, DBHelper.dbParams);
		sd.openWritable(new TADBUpdateListener() {

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion,
					int newVersion) {

			}
		});
		// Returns every NewsTable row as the library maps it to News objects.
		List<News> list = sd.query(News.class, true, null, null, null, null,
				null);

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

	public static List<News> queryPage(Context context, int page,
			int pageSize) {
		List<News> list = new ArrayList<News>();
		TASQLiteDatabase sd = new TASQLiteDatabase(context, DBHelper.dbParams);
		sd.openWritable(new TADBUpdateListener() {

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion,
					int newVersion) {

			}
		});

		if (sd != null) {
			try {
				sd.close();// 最后记得关闭sd
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	/** 删除News对象 */
	public static void deleteOne(Context context, News news) {
		TASQLiteDatabase sd = new TASQLiteDatabase(context, DBHelper.dbParams);
		sd.openWritable(new TADBUpdateListener() {
			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion,
					int newVersion) {

			}
		});
		// Passes the object to the library's entity delete; the connection is closed straight
		// after.
		sd.delete(news);
		/** 最后记得关闭sd */
		sd.close();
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
			// Empties NewsTable; a not-open exception is printed and swallowed so the close below
			// still runs.
			sd.execute("DELETE FROM " + "NewsTable", null);
		} catch (TADBNotOpenException e) {
			e.printStackTrace();
		}
		/** 最后记得关闭sd */
		sd.close();
		VLog.e("Message", "删除数据成功");
	}

	public static News onlyOneData(Context context, int uid) {
		TASQLiteDatabase sd = new TASQLiteDatabase(context, DBHelper.dbParams);
		sd.openWritable(new TADBUpdateListener() {

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion,
					int newVersion) {

			}
		});
		sd.close();
		News news = new News();
		return news;
	}

	public static void updateDate(Context context, int uid) {
		TASQLiteDatabase sd = new TASQLiteDatabase(context, DBHelper.dbParams);
		sd.openWritable(new TADBUpdateListener() {

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion,
					int newVersion) {

			}
		});
		sd.close();
	}
}
