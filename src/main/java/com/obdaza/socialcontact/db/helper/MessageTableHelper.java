/*
 * Stores and reads chat and enterprise-news Message rows in MessageTable through TASQLiteDatabase.
 * Each static method opens its own writable connection from DBHelper.dbParams and closes it before
 * returning. Inserts take one message or loop over a list. Reads return all rows, a page ordered
 * by time, the latest row per sender or per news item, or one page of a conversation between the
 * stored user and another uid. The three raw-SQL readers rebuild each result map as a Message
 * field by field and walk the rows from last to first, so their lists come out in reverse result
 * order.
 */
package com.obdaza.socialcontact.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.obdaza.socialcontact.db.DBHelper;
import com.obdaza.socialcontact.model.table.Message;
import com.obdaza.socialcontact.utils.PreferencesUtils;
import com.obdaza.socialcontact.utils.ToastManager;
import com.obdaza.utils.VLog;
import com.ta.exception.TADBNotOpenException;
import com.ta.util.db.TASQLiteDatabase;
import com.ta.util.db.TASQLiteDatabase.TADBUpdateListener;
import com.ta.util.db.entity.TAHashMap;

import java.util.ArrayList;
import java.util.List;

public class MessageTableHelper {
	private Context mContext;

	public MessageTableHelper() {

	}

	public MessageTableHelper(Context context) {
		mContext = context;
	}

	public static void insert(Context context, Message msg) {
		insert(context, msg, true);
	}

	/**
	 * A null message is skipped; any exception while opening or inserting is caught and logged
	 * rather than thrown.
	 */
	public static void insert(Context context, Message msg, boolean ifClose) {
		if (msg != null) {
			try {
				TASQLiteDatabase sd = new TASQLiteDatabase(context,
						DBHelper.dbParams);
				sd.openWritable(new TADBUpdateListener() {
					@Override
					public void onUpgrade(SQLiteDatabase db, int oldVersion,
							int newVersion) {
					}
				});
				sd.insert(msg);
				VLog.e("msg", "insert=" + msg.getType());
				// With ifClose false the connection is left open after a successful insert.
				if (ifClose) {
					// 关闭sd
					sd.close();
				}
			} catch (Exception e) {
				VLog.e("msg", "insert=插入错误");
				VLog.e("msg", "insert=" + e.getMessage());
				e.printStackTrace();
			}
		}
	}

	public static void insert(Context context, List<Message> msgList) {
		if (msgList != null && msgList.size() > 0) {
			for (int i = 0; i < msgList.size(); i++) {
				// Each element uses the closing insert, so every message opens and closes its own
				// connection, and a failing one is logged while the loop goes on.
				insert(context, msgList.get(i));
			}
		}
	}

	public static List<Message> query(Context context) {
		/** 定义了一个TASQLiteDatabase对象 */
		TASQLiteDatabase sd = new TASQLiteDatabase(context, DBHelper.dbParams);
		sd.openWritable(new TADBUpdateListener() {

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion,
					int newVersion) {
			}
		});
		/** 查询数据库 */
		List<Message> list = sd.query(Message.class, true, null, null, null,
				null, null);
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

	public static List<Message> queryPage(Context context, int page,
			int pageSize) {
		// Rows are ordered by time ascending, and pageSize and page*pageSize go to the query as
		// its last two string arguments; page counts from 0, so page 2 with pageSize 20 passes
		// "20" and "40".
		List<Message> list = new ArrayList<Message>();
		TASQLiteDatabase sd = new TASQLiteDatabase(context, DBHelper.dbParams);
		sd.openWritable(new TADBUpdateListener() {
			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion,
					int newVersion) {

			}
		});
		/** 加asc相反顺位 */
		list = sd.query(Message.class, true, null, null, null,
				"time" + " ASC", pageSize + "", page
						* pageSize + "");
		if (sd != null) {
			try {
				sd.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	/**
	 * Passes the message to the library's entity delete, opening and closing a connection for this
	 * one call.
	 */
	public static void deleteAll(Context context, Message msg) {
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
			// Empties MessageTable; a not-open exception is printed and swallowed so the close
			// below still runs.
			sd.execute(
					"DELETE FROM MessageTable",
					null);
		} catch (TADBNotOpenException e) {
			e.printStackTrace();
		}
		/** 最后记得关闭sd */
		sd.close();
		VLog.e("Message", "删除数据成功");
	}

	/**
	 * 查询企业圈消息
	 * 
	 * @param context
	 * @return
	 */
	public static List<Message> msgEnterpriseData(Context context) {
		TASQLiteDatabase sd = new TASQLiteDatabase(context, DBHelper.dbParams);
		sd.openWritable(new TADBUpdateListener() {
			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion,
					int newVersion) {
			}
		});
		/** 按时间排序后每个newsId取一条 */
		String sql = "select * from (select * from MessageTable"
				+ " where recordType=3 order by time"
				+ ")  as a group by newsId";
		// The inner select takes only recordType 3 rows ordered by time, and the outer one groups
		// them by newsId, giving one row per news item.
		ArrayList<TAHashMap<String>> datas = sd.query(sql, null);
		VLog.e("sql", "datas---newId" + datas);
		// The connection is closed before conversion, since the rows are already held in datas.
		sd.close();
		List<Message> msgList = new ArrayList<Message>();
		/** 转内型 *** */
		for (int i = datas.size() - 1; i >= 0; i--) {
			Message msg = new Message();
			msg.setUid(Integer.valueOf(datas.get(i).get("uid")));
			msg.setState(Integer.valueOf(datas.get(i).get("state")));
			msg.setMessageCount(Integer.valueOf(datas.get(i).get(
					"messageCount")));
			msg.setType(Integer.valueOf(datas.get(i).get("type")));
			msg.setRecordId(Integer.valueOf(datas.get(i).get("recordId")));
			msg.setContent(datas.get(i).get("content"));
			msg.setTime(Long.valueOf(datas.get(i).get("time")));
			msg.setRecordType(Integer.valueOf(datas.get(i).get("recordType")));
			msg.setFromUid(Integer.valueOf(datas.get(i).get("fromUid")));
			msg.setFromUname(datas.get(i).get("fromUname"));
			msg.setFromAvatar(datas.get(i).get("fromAvatar"));
			msg.setNewsType(Integer.valueOf(datas.get(i).get("newsType")));
			msg.setNewsId(Integer.valueOf(datas.get(i).get("newsId")));
			msg.setNewsTitle(datas.get(i).get("newsTitle"));
			msg.setNewsPicture(datas.get(i).get("newsPicture"));
			msg.setNewsContent(datas.get(i).get("newsContent"));
			msgList.add(msg);
		}
		return msgList;
	}

	/**
	 * 查询聊天消息
	 * 
	 * @param context
	 * @return
	 */
	public static List<Message> msgHistoryData(Context context) {
		TASQLiteDatabase sd = new TASQLiteDatabase(context, DBHelper.dbParams);
		sd.openWritable(new TADBUpdateListener() {
			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion,
					int newVersion) {
			}
		});
		/** 按时间排序后每个fromUid取一条 */
		String sql = "select *, max(time) from (select * from "
				+ "MessageTable" + " where recordType<>? order by "
				+ "time" + ")  as a group by "
				+ "fromUid";
		// One row per fromUid among the chat rows, the latest one (max(time) picks the row whose
		// columns are returned); enterprise news rows (recordType 3) are left out, as
		// msgEnterpriseData reads them.
		ArrayList<TAHashMap<String>> datas = sd.query(sql, new String[] { "3" });
		VLog.e("sql", "datas---msg" + datas);
		sd.close();
		List<Message> msgList = new ArrayList<Message>();
		/** 转内型 *** */
		for (int i = datas.size() - 1; i >= 0; i--) {
			Message msg = new Message();
			msg.setUid(Integer.valueOf(datas.get(i).get("uid")));
			msg.setState(Integer.valueOf(datas.get(i).get("state")));
			msg.setMessageCount(Integer.valueOf(datas.get(i).get(
					"messageCount")));
			msg.setType(Integer.valueOf(datas.get(i).get("type")));
			msg.setRecordId(Integer.valueOf(datas.get(i).get("recordId")));
			msg.setContent(datas.get(i).get("content"));
			msg.setTime(Long.valueOf(datas.get(i).get("time")));
			msg.setRecordType(Integer.valueOf(datas.get(i).get("recordType")));
			msg.setFromUid(Integer.valueOf(datas.get(i).get("fromUid")));
			msg.setFromUname(datas.get(i).get("fromUname"));
			msg.setFromAvatar(datas.get(i).get("fromAvatar"));
			msg.setNewsType(Integer.valueOf(datas.get(i).get("newsType")));
			msg.setNewsId(Integer.valueOf(datas.get(i).get("newsId")));
			msg.setNewsTitle(datas.get(i).get("newsTitle"));
			msg.setNewsPicture(datas.get(i).get("newsPicture"));
			msg.setNewsContent(datas.get(i).get("newsContent"));
			msgList.add(msg);
		}
		return msgList;
	}

	public static List<Message> pageData(Context context, int uid, int page,
			int pageSize) {
		TASQLiteDatabase sd = new TASQLiteDatabase(context, DBHelper.dbParams);
		sd.openWritable(new TADBUpdateListener() {
			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion,
					int newVersion) {
			}
		});
		/** 按_id降序分页，结果再倒序返回 */
		String sql = "select * from " + "MessageTable"
				+ " where uid=? and " + "fromUid"
				+ "=? order by _id DESC limit " + pageSize + " offset "
				+ page * pageSize;
		// The first bound value is the uid of the user stored in PreferencesUtils and the second
		// is the uid argument, matched against fromUid. Page 0 with pageSize 10 gives limit 10
		// offset 0, the ten highest _id rows, and page 1 gives offset 10.
		ArrayList<TAHashMap<String>> datas = sd.query(
				sql,
				new String[] { PreferencesUtils.getUser(context).getUid() + "",
						uid + "" });
		VLog.e("datas", "datas---msg" + datas);
		sd.close();
		List<Message> msgList = new ArrayList<Message>();
		/** 转内型 *** */
		for (int i = datas.size() - 1; i >= 0; i--) {
			Message msg = new Message();
			msg.setUid(Integer.valueOf(datas.get(i).get("uid")));
			msg.setState(Integer.valueOf(datas.get(i).get("state")));
			msg.setMessageCount(Integer.valueOf(datas.get(i).get(
					"messageCount")));
			msg.setType(Integer.valueOf(datas.get(i).get("type")));
			msg.setRecordId(Integer.valueOf(datas.get(i).get("recordId")));
			msg.setContent(datas.get(i).get("content"));
			msg.setTime(Long.valueOf(datas.get(i).get("time")));
			msg.setRecordType(Integer.valueOf(datas.get(i).get("recordType")));
			msg.setFromUid(Integer.valueOf(datas.get(i).get("fromUid")));
			msg.setFromUname(datas.get(i).get("fromUname"));
			msg.setFromAvatar(datas.get(i).get("fromAvatar"));
			msg.setNewsType(Integer.valueOf(datas.get(i).get("newsType")));
			msg.setNewsId(Integer.valueOf(datas.get(i).get("newsId")));
			msg.setNewsTitle(datas.get(i).get("newsTitle"));
			msg.setNewsPicture(datas.get(i).get("newsPicture"));
			msg.setNewsContent(datas.get(i).get("newsContent"));
			msgList.add(msg);
		}
		return msgList;
	}
}
