/*
 * Stores and reads friend profiles in FriendsInfoTable, the table DBHelper.onCreate defines,
 * through the TA framework's TASQLiteDatabase. Each method builds a fresh TASQLiteDatabase from
 * DBHelper.dbParams, opens it writable with an empty upgrade listener, runs one operation and
 * closes it unless ifClose says otherwise, so calls share no connection. Inserts go through the
 * entity mapper, while friendsInfoData reads raw column maps with SQL and builds FriendsInfo
 * objects by hand, reading columns by the names the schema uses.
 */
package com.obdaza.socialcontact.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.obdaza.socialcontact.db.DBHelper;
import com.obdaza.socialcontact.model.table.FriendsInfo;
import com.obdaza.socialcontact.utils.ToastManager;
import com.obdaza.utils.VLog;
import com.ta.exception.TADBNotOpenException;
import com.ta.util.db.TASQLiteDatabase;
import com.ta.util.db.entity.TAHashMap;

import java.util.ArrayList;
import java.util.List;

public class FriendsInfoTableHelper {

    private Context mContext;

    /** 构造 */
    public FriendsInfoTableHelper() {
        super();
    }

    /** 构造 */
    public FriendsInfoTableHelper(Context context) {
        super();
        mContext = context;
    }

//---------------------------------------------------------------------------------------有关数据的操作--------------------------------------
	 //----------------------增---------------------
    /**
     * 插入一条好友信息并关闭数据库
     * @param friendsInfo
     */
    public static void insert(Context context, FriendsInfo friendsInfo) {
        // Passes true, so each call is its own open, insert and close cycle.
        insert(context, friendsInfo, true);
    }

    /**
     * 插入一条好友信息
     * @param friendsInfo
     * @param ifClose 插入后是否关闭数据库
     */
    public static void insert(Context context, FriendsInfo friendsInfo, boolean ifClose) {
        // A null friendsInfo does nothing; exceptions are caught and logged, so the caller gets no
        // failure signal.
        if (friendsInfo != null) {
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
                sd.insert(friendsInfo);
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
     * 逐条插入好友信息
     * @param friendsInfoList
     */
    public static void insert(Context context, List<FriendsInfo> friendsInfoList) {
        // Null or empty lists are skipped; each friend is inserted with its own connection, so one
        // failing friend is logged and the rest are still inserted.
        if (friendsInfoList != null && friendsInfoList.size() > 0) {
            for (int i = 0; i < friendsInfoList.size(); i++) {
                FriendsInfo friendsInfo = friendsInfoList.get(i);
                insert(context, friendsInfo);
            }
        }
    }

    //---------------------查---------------------------
    /**
     * 查询全部好友信息
     * @return
     */
    @SuppressWarnings("unchecked")
    public static List<FriendsInfo> query(Context context) {
        // The empty list is overwritten by the query result below, so it only matters if that line
        // is changed.
        List<FriendsInfo> list = new ArrayList<FriendsInfo>();
        TASQLiteDatabase sd = new TASQLiteDatabase(context, DBHelper.dbParams);
        sd.openWritable(new TASQLiteDatabase.TADBUpdateListener() {
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            }
        });
        // Reads every FriendsInfo row with all filter and ordering arguments null; this call is
        // outside the try, so a query failure propagates.
        list = sd.query(FriendsInfo.class, true, null, null, null, null, null);
        try {
            if (sd == null) {
                ToastManager.show(context, "TASQLiteDatabase\u5bf9\u8c61\u4e3anull");
            } else {
                sd.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Logged after close, using the list already read into memory.
        VLog.e("sql", "list=" + list);
        return list;
    }


    /**
     * 通过查询语句的条件对象进行分页查询
     *
     * @param context
     * @return
     */
    @SuppressWarnings({ "unchecked" })
    public static List<FriendsInfo> queryPage(Context context, int page, int pageSize) {
        List<FriendsInfo> list = new ArrayList<FriendsInfo>();
        TASQLiteDatabase sd = new TASQLiteDatabase(context, DBHelper.dbParams);
        sd.openWritable(new TASQLiteDatabase.TADBUpdateListener() {
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            }
        });
        // Ordered by the _id primary key ascending; the last two arguments are pageSize and page *
        // pageSize as strings, e.g. page 3 with pageSize 10 gives "10" and "30", while page 0
        // gives "0".
        list = sd.query(FriendsInfo.class, true, null, null, null, "_id ASC", pageSize + "", (page * pageSize) + "");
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
     * 删除给定的数据
     * @param object
     */
    public static void deleteAll(Context context, FriendsInfo object) {
        TASQLiteDatabase sd = new TASQLiteDatabase(context, DBHelper.dbParams);
        sd.openWritable(new TASQLiteDatabase.TADBUpdateListener() {

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion,
                                  int newVersion) {
            }

        });
        // Passes only the one given object to sd.delete; with no try block, a failure propagates
        // and skips close.
        sd.delete(object);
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
            // Deletes every row but keeps the table; a TADBNotOpenException is only printed, and
            // close and the log still run.
            sd.execute("DELETE FROM FriendsInfoTable", null);
        } catch (TADBNotOpenException e) {
            e.printStackTrace();
        }
        sd.close();
        VLog.e("Message", "\u5220\u9664\u6210\u529f");
    }

    // 读取全部好友信息，按倒序组装成对象列表
    public static List<FriendsInfo> friendsInfoData(final Context context) {
        TASQLiteDatabase sd = new TASQLiteDatabase(context, DBHelper.dbParams);
        sd.openWritable(new TASQLiteDatabase.TADBUpdateListener() {
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        });

        String sql = "select * from FriendsInfoTable";
        // No selection arguments are needed because the SQL has no placeholders; each map holds
        // one row's column values as strings keyed by column name.
        ArrayList<TAHashMap<String>> datas = sd.query(sql, null);
        VLog.e("sql---friends", "datas" + datas);

        // Closed before the loop, which only reads the in-memory maps already returned.
        sd.close();

        List<FriendsInfo> friendsInfoList = new ArrayList<FriendsInfo>();

        // Walks the rows from last to first, so the output reverses the query order, e.g. rows A,
        // B, C come back as C, B, A; with no rows the loop does not run and an empty list is
        // returned.
        for (int i = datas.size() - 1; i >= 0; i--) {
            FriendsInfo friendsInfo = new FriendsInfo();
            // uid and gender must hold numeric text: a NULL column value or non-numeric text makes
            // Integer.valueOf throw NumberFormatException, which leaves this method.
            friendsInfo.setUid(Integer.valueOf(datas.get(i).get("uid")));
            // The remaining text columns are copied as they are, so NULL columns become null
            // fields.
            friendsInfo.setMobile(datas.get(i).get("mobile"));
            friendsInfo.setPhotoLarge(datas.get(i).get("photoLarge"));
            friendsInfo.setPhotoSmall(datas.get(i).get("photoSmall"));
            friendsInfo.setGender(Integer.valueOf(datas.get(i).get("gender")));
            friendsInfo.setTrueName(datas.get(i).get("trueName"));
            friendsInfo.setNickName(datas.get(i).get("nickName"));
            friendsInfo.setIntroduce(datas.get(i).get("introduce"));
            friendsInfo.setArea(datas.get(i).get("area"));
            friendsInfoList.add(friendsInfo);
        }
        VLog.e("sql", "datas" + friendsInfoList);

        return friendsInfoList;
    }
}
