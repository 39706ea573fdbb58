/*
 * Static data-access methods for ChatLogTable rows through the TA framework's TASQLiteDatabase.
 * Each method builds a fresh TASQLiteDatabase from DBHelper.dbParams, opens it writable with an
 * empty upgrade listener, runs one operation and then closes it unless ifClose says otherwise, so
 * calls share no open connection and need no set-up order. List insertion loops over the
 * single-item insert, which catches and logs its own failures, while the query and delete paths
 * let exceptions from the framework reach the caller.
 */
package com.obdaza.socialcontact.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.obdaza.socialcontact.db.DBHelper;
import com.obdaza.socialcontact.db.table.ChatLogTable;
import com.obdaza.socialcontact.model.table.ChatLog;
import com.obdaza.socialcontact.utils.ToastManager;
import com.obdaza.utils.VLog;
import com.ta.exception.TADBNotOpenException;
import com.ta.util.db.TASQLiteDatabase;
import com.ta.util.db.entity.TAHashMap;

import java.util.ArrayList;
import java.util.List;

public class ChatLogTableHelper {

    private Context mContext;

    /**
     * 构造
     */
    public ChatLogTableHelper() {
        super();
    }

    /**
     * 构造
     */
    public ChatLogTableHelper(Context context) {
        super();
        mContext = context;
    }

    //---------------------------------------------------------------------------------------有关数据的操作--------------------------------------
	 //----------------------增---------------------
    /**
     * 插入一条数据并关闭数据库
     *
     * @param chatLog
     */
    public static void insert(Context context, ChatLogTable chatLog) {
        // Passes true, so each call is a complete open, insert and close cycle.
        insert(context, chatLog, true);
    }

    /**
     * 插入一条数据
     *
     * @param chatLog
     * @param ifClose 插入后是否关闭数据库
     */
    public static void insert(Context context, ChatLogTable chatLog, boolean ifClose) {
        // A null chatLog does nothing; any exception from opening or inserting is caught and
        // logged, so the caller gets no signal that the row was not written.
        if (chatLog != null) {
            try {
                TASQLiteDatabase sd = new TASQLiteDatabase(context, DBHelper.dbParams);
                // The listener's onUpgrade is empty, so this open adds no upgrade steps of its
                // own.
                sd.openWritable(new TASQLiteDatabase.TADBUpdateListener() {

                    @Override
                    public void onUpgrade(SQLiteDatabase db, int oldVersion,
                                          int newVersion) {
                    }

                });
                sd.insert(chatLog);
                if (ifClose) {
                    sd.close();
                }
            } catch (Exception e) {
                VLog.e("msg", "insert=\u63d2\u5165\u9519\u8bef");
                VLog.e("msg", "insert=" + e.getMessage());
                e.printStackTrace();
            }
        }
    }

    /**
     * 逐条插入列表中的数据
     *
     * @param useList
     */
    public static void insert(Context context, List<ChatLogTable> useList) {
        // Null or empty lists do nothing; each element goes through the closing insert, so every
        // item opens and closes its own connection, and a failing item is logged and skipped while
        // later items are still inserted.
        if (useList != null && useList.size() > 0) {
            for (int i = 0; i < useList.size(); i++) {
                ChatLogTable chatLog = useList.get(i);
                insert(context, chatLog);
            }
        }
    }

    //---------------------查---------------------------
    /**
     * 查询全部数据
     *
     * @param context
     * @return
     */
    @SuppressWarnings("unchecked")
    public static List<ChatLogTable> query(Context context) {
        TASQLiteDatabase sd = new TASQLiteDatabase(context, DBHelper.dbParams);
        sd.openWritable(new TASQLiteDatabase.TADBUpdateListener() {
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            }
        });
        // Reads every row mapped to ChatLogTable with all filter and ordering arguments null, so
        // row order is whatever SQLite returns; the call sits outside the try, so a query failure
        // propagates.
        List<ChatLogTable> list = sd.query(ChatLogTable.class, true, null, null, null, null, null);
        try {
            if (sd == null) {
                ToastManager.show(context, "TASQLiteDatabase\u5bf9\u8c61\u4e3anull");
            } else {
                // Close failures are caught and printed, so the already-read list is still
                // returned.
                sd.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * 通过查询语句的条件对象进行分页查询
     *
     * @param context
     * @return
     */
    @SuppressWarnings({"unchecked"})
    public static List<ChatLogTable> queryPage(Context context, int page, int pageSize) {
        List<ChatLogTable> list = new ArrayList<ChatLogTable>();
        TASQLiteDatabase sd = new TASQLiteDatabase(context, DBHelper.dbParams);
        sd.openWritable(new TASQLiteDatabase.TADBUpdateListener() {
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            }
        });
        // Sorted by id ascending; the last two arguments are pageSize and page * pageSize as
        // strings, e.g. page 2 with pageSize 20 passes "20" and "40", and page 0 passes "0" as the
        // second value.
        list = sd.query(ChatLogTable.class, true, null, null, null,
                "id ASC", pageSize + "", (page * pageSize) + "");
        if (sd != null) {
            try {
                sd.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    //-------------------------------删除------------------
    /**
     * 删除一条数据
     *
     * @param chatLog
     */
    public static void deleteOne(Context context, ChatLog chatLog) {
        TASQLiteDatabase sd = new TASQLiteDatabase(context, DBHelper.dbParams);
        sd.openWritable(new TASQLiteDatabase.TADBUpdateListener() {

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion,
                                  int newVersion) {
            }

        });
        // There is no try block here, so an exception from delete propagates and close is not
        // reached.
        sd.delete(chatLog);
        sd.close();
    }

    //删除数据
    public static void clearTable(Context context) {
        TASQLiteDatabase sd = new TASQLiteDatabase(context, DBHelper.dbParams);
        sd.openWritable(new TASQLiteDatabase.TADBUpdateListener() {
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        });
        try {
            // Removes every row while keeping the table; a TADBNotOpenException is only printed,
            // and close and the log line still run after it.
            sd.execute("DELETE FROM ChatLogTable", null);
        } catch (TADBNotOpenException e) {
            e.printStackTrace();
        }
        sd.close();
        VLog.e("Message", "\u5220\u9664\u6570\u636e\u6210\u529f");
    }

    // 按id查询记录并打印第一条，返回一个新的空对象
    public static ChatLog onlyOneData(final Context context, int uid) {
        TASQLiteDatabase sd = new TASQLiteDatabase(context, DBHelper.dbParams);
        sd.openWritable(new TASQLiteDatabase.TADBUpdateListener() {
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        });

        // The uid argument is bound to the id placeholder as text, e.g. uid 15 becomes "15", so
        // the value never enters the SQL string.
        String sql = "select * from ChatLogTable where id=?";
        ArrayList<TAHashMap<String>> datas = sd.query(sql, new String[]{String.valueOf(uid)});
        // A null or empty result only skips the log line.
        if (datas != null && !datas.isEmpty()) {
            VLog.e("datas", "datas---msg" + datas.get(0));
        }
        sd.close();

        ChatLog chatLog = new ChatLog();
        return chatLog;
    }

    public static void updateDate(final Context context, int uid) {

        TASQLiteDatabase sd = new TASQLiteDatabase(context, DBHelper.dbParams);
        sd.openWritable(new TASQLiteDatabase.TADBUpdateListener() {
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        });
        sd.close();
    }



}
