/*
 * Defines the app's SQLite schema and upgrade rule on top of TADBHelper: onCreate builds
 * FriendsInfoTable, MessageTable and IfInChatPageTable and seeds one row, and onUpgrade drops
 * those three tables and calls onCreate again, so a version increase discards their stored rows.
 * The static dbParams pairs the same name and version, and each table helper passes it to every
 * TASQLiteDatabase it opens, so they all reach this one database file.
 */
package com.obdaza.socialcontact.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.ta.util.db.TADBHelper;
import com.ta.util.db.TASQLiteDatabase;

public class DBHelper extends TADBHelper {

    final private Context mContext;

    // sqlite面向文件存储/. 数据库名称
    public final static String DATABASE_NAME = "socialContact.db";

    // 数据库版本
    public final static int DATABASE_VERSION = 8;

    // 数据库参数
    public static TASQLiteDatabase.TADBParams dbParams = new TASQLiteDatabase.TADBParams(DATABASE_NAME,
            DATABASE_VERSION);

    public DBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        mContext = context;
    }

    /**
     * Lets a caller choose another file name, cursor factory or version; dbParams is not affected
     * by these arguments.
     */
    public DBHelper(Context context, String databaseName,
                    SQLiteDatabase.CursorFactory factory, int databaseVersion) {
        super(context, databaseName, factory, databaseVersion);
        mContext = context;
    }

    /**
     * 创建表
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
        String sql2 = "CREATE TABLE FriendsInfoTable (_id INTEGER PRIMARY KEY AUTOINCREMENT, uid INTEGER, mobile TEXT, photoLarge TEXT, photoSmall TEXT, gender INTEGER, trueName TEXT, nickName TEXT, introduce TEXT, area TEXT);";
        database.execSQL(sql2);

        String sql3 = "CREATE TABLE MessageTable (_id INTEGER PRIMARY KEY AUTOINCREMENT, recordId INTEGER, uid INTEGER, content TEXT, time NUMBER, recordType INTEGER, fromUid INTEGER, fromUname " +
                "TEXT, fromAvatar TEXT, type INTEGER, state INTEGER, messageCount INTEGER, newsType INTEGER, newsId INTEGER, newsTitle TEXT, newsPicture TEXT, newsContent TEXT);";
        database.execSQL(sql3);

        String sql4 = "CREATE TABLE IfInChatPageTable (_id INTEGER PRIMARY KEY AUTOINCREMENT, uid INTEGER, if_in_chat INTEGER);";
        database.execSQL(sql4);

        // Seeds exactly one row with if_in_chat 2 and uid left NULL, so the table holds a row
        // right after creation and again after every upgrade.
        String sql5 = "INSERT INTO IfInChatPageTable (if_in_chat) VALUES (2);";
        database.execSQL(sql5);


    }

    /**
     * 更新表
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // For oldVersion >= newVersion nothing in this method runs.
        if (oldVersion < newVersion) { // 如果旧版本比新版本低，则代表需要更新。

            if (oldVersion < newVersion) {
                // IF EXISTS keeps the drops from failing when a table is absent; going from
                // version 7 to 8, for example, removes every row in all three tables.
                db.execSQL("DROP TABLE IF EXISTS MessageTable;");
                db.execSQL("DROP TABLE IF EXISTS IfInChatPageTable;");
                db.execSQL("DROP TABLE IF EXISTS FriendsInfoTable;");
            }

            // Recreating after the drops restores the schema and the seed row from onCreate, and
            // setVersion then stamps newVersion on the file.
            onCreate(db); // 创建新表
            db.setVersion(newVersion); // 更新版本
        }
    }

}
