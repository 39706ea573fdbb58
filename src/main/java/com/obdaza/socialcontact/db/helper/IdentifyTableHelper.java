/*
 * Static data-access methods for Identify entities through the TA framework's TASQLiteDatabase.
 * Each method builds a fresh TASQLiteDatabase from DBHelper.dbParams, opens it writable with an
 * empty upgrade listener, runs one operation and closes it unless ifClose says otherwise, so
 * nothing stays open between calls and no call order is required. The list insert calls the
 * single-item insert per element, which catches and logs its own errors, while query and delete
 * failures propagate to the caller.
 */
package com.obdaza.socialcontact.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.obdaza.socialcontact.db.DBHelper;
import com.obdaza.socialcontact.model.table.Identify;
import com.obdaza.socialcontact.utils.ToastManager;
import com.obdaza.utils.VLog;
import com.ta.exception.TADBNotOpenException;
import com.ta.util.db.TASQLiteDatabase;
import com.ta.util.db.entity.TAHashMap;

import java.util.ArrayList;
import java.util.List;

public class IdentifyTableHelper {

    private Context mContext;

    /** 构造 */
    public IdentifyTableHelper() {
        super();
    }

    /** 构造 */
    public IdentifyTableHelper(Context context) {
        super();
        mContext = context;
    }
//---------------------------------------------------------------------------------------有关数据的操作--------------------------------------
	 //----------------------增---------------------
    /**
     * 插入一条数据并关闭数据库
     * @param identify
     */
    public static void insert(Context context, Identify identify) {
        // Passes true, so each call opens, inserts and closes by itself.
        insert(context, identify, true);
    }

    /**
     * 插入一条数据
     * @param identify
     * @param ifClose 插入后是否关闭数据库
     */
    public static void insert(Context context, Identify identify, boolean ifClose) {
        // A null identify does nothing; exceptions are caught and logged only, so the caller
        // cannot tell whether the insert succeeded.
        if (identify != null) {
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
                sd.insert(identify);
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
     * @param useList
     */
    public static void insert(Context context, List<Identify> useList) {
        // Null or empty lists do nothing; each element gets its own connection, so a failing
        // element is logged and skipped while the rest are still inserted.
        if (useList != null && useList.size() > 0) {
            for (int i = 0; i < useList.size(); i++) {
                Identify identify = useList.get(i);
                insert(context, identify);
            }
        }
    }

    //---------------------查---------------------------
    /**
     * 查询全部数据
     * @param context
     * @return
     */
    @SuppressWarnings("unchecked")
    public static List<Identify> query(Context context) {
        TASQLiteDatabase sd = new TASQLiteDatabase(context, DBHelper.dbParams);
        sd.openWritable(new TASQLiteDatabase.TADBUpdateListener() {
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            }
        });
        // Reads all Identify rows with every filter and ordering argument null; this call is
        // outside the try, so a query failure propagates.
        List<Identify> list = sd.query(Identify.class, true, null, null, null, null, null);
        try {
            if (sd == null) {
                ToastManager.show(context, "TASQLiteDatabase\u5bf9\u8c61\u4e3anull");
            } else {
                // Close errors are caught and printed, so the list is still returned.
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
    @SuppressWarnings({ "unchecked" })
    public static List<Identify> queryPage(Context context, int page, int pageSize) {
        List<Identify> list = new ArrayList<Identify>();
        TASQLiteDatabase sd = new TASQLiteDatabase(context, DBHelper.dbParams);
        sd.openWritable(new TASQLiteDatabase.TADBUpdateListener() {
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            }
        });
        // Ordered by uid ascending; the last two arguments are pageSize and page * pageSize as
        // strings, e.g. page 1 with pageSize 50 gives "50" and "50", and page 0 gives "0" as the
        // second value.
        list = sd.query(Identify.class, true, null, null, null, "uid ASC", pageSize + "", (page * pageSize) + "");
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
     * @param identify
     */
    public static void deleteOne(Context context, Identify identify) {
        TASQLiteDatabase sd = new TASQLiteDatabase(context, DBHelper.dbParams);
        sd.openWritable(new TASQLiteDatabase.TADBUpdateListener() {

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion,
                                  int newVersion) {
            }

        });
        // There is no try block, so an exception from delete propagates and close is skipped.
        sd.delete(identify);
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
            // Empties the table while keeping it; a TADBNotOpenException is only printed, and
            // close and the log line still run.
            sd.execute("DELETE FROM IdentifyTable", null);
        } catch (TADBNotOpenException e) {
            e.printStackTrace();
        }
        sd.close();
        VLog.e("Message", "\u5220\u9664\u6570\u636e\u6210\u529f");
    }

    // 按uid查询记录并打印第一条，返回一个新的空对象
    public static Identify onlyOneData(final Context context, int uid) {
        TASQLiteDatabase sd = new TASQLiteDatabase(context, DBHelper.dbParams);
        sd.openWritable(new TASQLiteDatabase.TADBUpdateListener() {
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        });

        // uid is bound to the placeholder as text, e.g. 42 becomes "42", so it never enters the
        // SQL string.
        String sql = "select * from IdentifyTable where uid=?";
        ArrayList<TAHashMap<String>> datas = sd.query(sql, new String[]{String.valueOf(uid)});
        // Null or empty results only skip the log line.
        if (datas != null && !datas.isEmpty()) {
            VLog.e("datas", "datas---msg" + datas.get(0));
        }
        sd.close();

        Identify identify = new Identify();
        return identify;
    }

    public static void updateDate(Context context, int uid) {

        // Opens a writable connection and closes it with no statement in between; uid is not read.
        TASQLiteDatabase sd = new TASQLiteDatabase(context, DBHelper.dbParams);
        sd.openWritable(new TASQLiteDatabase.TADBUpdateListener() {
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        });
        sd.close();
    }


}
