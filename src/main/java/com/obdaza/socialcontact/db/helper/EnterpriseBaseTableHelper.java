/*
 * Static data-access methods for EnterpriseBase entities through the TA framework's
 * TASQLiteDatabase. Each method builds a fresh TASQLiteDatabase from DBHelper.dbParams, opens it
 * writable with an empty upgrade listener, does one thing and closes it unless ifClose says
 * otherwise, so no connection is shared between calls and no call order is required. The list
 * insert reuses the single-item insert, which swallows and logs its errors, while query and delete
 * let framework exceptions propagate.
 */
package com.obdaza.socialcontact.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.obdaza.socialcontact.db.DBHelper;
import com.obdaza.socialcontact.model.table.EnterpriseBase;
import com.obdaza.socialcontact.utils.ToastManager;
import com.obdaza.utils.VLog;
import com.ta.exception.TADBNotOpenException;
import com.ta.util.db.TASQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public class EnterpriseBaseTableHelper {

    private Context mContext;

    /** 构造 */
    public EnterpriseBaseTableHelper() {
        super();
    }

    /** 构造 */
    public EnterpriseBaseTableHelper(Context context) {
        super();
        mContext = context;
    }
//---------------------------------------------------------------------------------------有关数据的操作--------------------------------------
	 //----------------------增---------------------
    /**
     * 插入一条数据并关闭数据库
     * @param enterpriseBase
     */
    public static void insert(Context context, EnterpriseBase enterpriseBase) {
        // Passes true, so every call opens, inserts and closes on its own.
        insert(context, enterpriseBase, true);
    }

    /**
     * 插入一条数据
     * @param enterpriseBase
     * @param ifClose 插入后是否关闭数据库
     */
    public static void insert(Context context, EnterpriseBase enterpriseBase, boolean ifClose) {
        // A null entity is ignored; exceptions from opening or inserting are caught and logged, so
        // the caller cannot tell whether the row was written.
        if (enterpriseBase != null) {
            try {
                TASQLiteDatabase sd = new TASQLiteDatabase(context, DBHelper.dbParams);
                // The listener's onUpgrade is empty, so this open contributes no upgrade steps.
                sd.openWritable(new TASQLiteDatabase.TADBUpdateListener() {

                    @Override
                    public void onUpgrade(SQLiteDatabase db, int oldVersion,
                                          int newVersion) {
                    }

                });
                sd.insert(enterpriseBase);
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
    public static void insert(Context context, List<EnterpriseBase> useList) {
        // Null or empty lists are a no-op; each element is inserted through its own
        // open-insert-close cycle, so one failing element is logged and the loop carries on with
        // the rest.
        if (useList != null && useList.size() > 0) {
            for (int i = 0; i < useList.size(); i++) {
                EnterpriseBase enterpriseBase = useList.get(i);
                insert(context, enterpriseBase);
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
    public static List<EnterpriseBase> query(Context context) {
        TASQLiteDatabase sd = new TASQLiteDatabase(context, DBHelper.dbParams);
        sd.openWritable(new TASQLiteDatabase.TADBUpdateListener() {
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            }
        });
        // Reads all EnterpriseBase rows with every filter and ordering argument null, so order is
        // whatever SQLite returns; this call is outside the try, so a failure here propagates.
        List<EnterpriseBase> list = sd.query(EnterpriseBase.class, true, null, null, null, null, null);
        try {
            if (sd == null) {
                ToastManager.show(context, "TASQLiteDatabase\u5bf9\u8c61\u4e3anull");
            } else {
                // Close errors are caught and printed, and the list read before it is still
                // returned.
                sd.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }


    /**
     * 分页查询，目前始终返回空列表
     *
     * @param context
     * @return
     */
    public static List<EnterpriseBase> queryPage(Context context, int page, int pageSize) {
        // This list is returned unchanged, since nothing between open and close fills it; page and
        // pageSize are not read.
        List<EnterpriseBase> list = new ArrayList<EnterpriseBase>();
        TASQLiteDatabase sd = new TASQLiteDatabase(context, DBHelper.dbParams);
        sd.openWritable(new TASQLiteDatabase.TADBUpdateListener() {
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            }
        });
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
     * @param enterpriseBase
     */
    public static void deleteOne(Context context, EnterpriseBase enterpriseBase) {
        TASQLiteDatabase sd = new TASQLiteDatabase(context, DBHelper.dbParams);
        sd.openWritable(new TASQLiteDatabase.TADBUpdateListener() {

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion,
                                  int newVersion) {
            }

        });
        // No try block: an exception from delete propagates and the close below is skipped.
        sd.delete(enterpriseBase);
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
            // Empties the table without dropping it; a TADBNotOpenException is only printed, after
            // which close and the log line still run.
            sd.execute("DELETE FROM EnterpriseBaseTable", null);
        } catch (TADBNotOpenException e) {
            e.printStackTrace();
        }
        sd.close();
        VLog.e("Message", "\u5220\u9664\u6570\u636e\u6210\u529f");
    }

    // 目前不查询数据库，只返回一个新的空对象
    public static EnterpriseBase onlyOneData(final Context context, int uid) {
        TASQLiteDatabase sd = new TASQLiteDatabase(context, DBHelper.dbParams);
        sd.openWritable(new TASQLiteDatabase.TADBUpdateListener() {
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        });
        sd.close();

        // The uid argument is not read, and no field of the returned object is set here.
        EnterpriseBase enterpriseBase = new EnterpriseBase();
        return enterpriseBase;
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
