/*
 * Static data access for CityTable rows through the TASQLiteDatabase wrapper, mapped to City
 * objects. Each method opens its own connection with DBHelper.dbParams, runs one insert, query or
 * delete and closes it, so calls share no open handle. Inserts skip cities whose cid is already
 * stored, and lookups by cid or name return the first match or null. list2String turns a query
 * result into Spinner items headed by a prompt string.
 */
package com.obdaza.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import com.obdaza.db.DBHelper;
import com.obdaza.model.City;
import com.ta.util.db.TASQLiteDatabase;

import java.util.List;

public class CityTableHelper {

    private Context mContext;

    public CityTableHelper() {

    }

    public CityTableHelper(Context context) {
        mContext = context;
    }

    public static void insert(Context context, City city) {
        insert(context, city, true);
    }

    /**
     * The duplicate check calls queryByCid, which opens and closes a second connection while sd is
     * still open. The city is stored only when no row has the same cid. When ifClose is false this
     * method does not close sd.
     */
    public static void insert(Context context, City city, boolean ifClose) {
        if (city != null) {
            TASQLiteDatabase sd = new TASQLiteDatabase(context, DBHelper.dbParams);
            sd.openWritable(new TASQLiteDatabase.TADBUpdateListener() {

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

                }
            });
            City existsCity = queryByCid(context, city.getCid());
            if (existsCity == null)// 没有的数据才能存入库
                sd.insert(city);
            if (ifClose)
                sd.close();
        }
    }

    /**
     * Each city goes through the single insert with ifClose true, so every element opens and
     * closes its own connections. Null elements are skipped by that insert, and a null or empty
     * list does nothing.
     */
    public static void insert(Context context, List<City> cityList) {
        if (cityList != null && cityList.size() > 0) {
            for (int i = 0; i < cityList.size(); i++) {
                insert(context, cityList.get(i));
            }
        }
    }

    public static List<City> query(Context context) {
        TASQLiteDatabase sd = new TASQLiteDatabase(context, DBHelper.dbParams);
        sd.openWritable(new TASQLiteDatabase.TADBUpdateListener() {

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            }
        });
        // With no selection this returns every stored city.
        List<City> list = sd.query(City.class, true, null, null, null, null, null);
        try {
            if (sd == null)
                Toast.makeText(context, "TASQLiteDatabase对象为null", 3000).show();
            else
                sd.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
    /**
     * @param context
     * @param cid
     * @return 若未找到返回null
     */
    public static City queryByCid(Context context, int cid) {
        TASQLiteDatabase sd = new TASQLiteDatabase(context, DBHelper.dbParams);
        sd.openWritable(new TASQLiteDatabase.TADBUpdateListener() {

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            }
        });
        // The id is concatenated as a quoted literal, e.g. cid 42 gives the condition cid='42';
        // only the first of any matches is returned.
        List<City> list = sd.query(City.class, true, "cid='" + cid + "'", null, null, null, null);
        sd.close();
        City city = null;
        if (list == null || list.size() < 1)
            city = null;
        else
            city = list.get(0);
        return city;
    }

    /**
     * @param context
     * @param cname
     * @return 若未找到返回null
     */
    public static City queryByCName(Context context, String cname) {
        TASQLiteDatabase sd = new TASQLiteDatabase(context, DBHelper.dbParams);
        sd.openWritable(new TASQLiteDatabase.TADBUpdateListener() {

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            }
        });
        // 转义单引号，防止拼接的where条件被破坏
        String safeName = cname == null ? null : cname.replace("'", "''");
        // With the quote doubled, a name like Xi'an becomes cname='Xi''an'. A null name gives the
        // literal condition cname='null'.
        List<City> list = sd.query(City.class, true, "cname='" + safeName + "'", null, null, null, null);
        sd.close();
        City city = null;
        if (list == null || list.size() < 1)
            city = null;
        else
            city = list.get(0);
        return city;
    }

    /**
     * 根据pid查找所有该pid的下级
     *
     * @param context
     * @param pid
     * @return
     */
    public static List<City> queryByPid(Context context, int pid) {
        TASQLiteDatabase sd = new TASQLiteDatabase(context, DBHelper.dbParams);
        sd.openWritable(new TASQLiteDatabase.TADBUpdateListener() {
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            }
        });
        // The query result is returned as is, unlike the single lookups that turn no match into
        // null. Callers get every city with that pid and must handle whatever the query returns
        // when nothing matches.
        List<City> list = sd.query(City.class, true, "pid='" + pid + "'", null, null, null, null);
        sd.close();
        return list;
    }

    public static void deleteAll(Context context, City city) {
        TASQLiteDatabase sd = new TASQLiteDatabase(context, DBHelper.dbParams);
        sd.openWritable(new TASQLiteDatabase.TADBUpdateListener() {

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            }
        });
        sd.delete(city);
        sd.close();
    }

    public static void list2String(List<City> storageList, Spinner spn, String firstStr, Context context) {
        // The array has one slot more than the list so the prompt sits at index 0. For cities A
        // and B the items are firstStr, A, B, so spinner position p maps to storageList.get(p -
        // 1).
        String storageNameArr[] = new String[storageList.size() + 1];
        storageNameArr[0] = firstStr;
        for (int i = 0; i < storageList.size(); i++)
            storageNameArr[i + 1] = storageList.get(i).getCname();
        spn(storageNameArr, spn, context);
    }

    public static void spn(String[] arr, Spinner spn, Context context) {
        // 将可选内容与ArrayAdapter连接起来
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, arr);
        // 设置下拉列表的风格
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        // 将adapter 添加到spinner中
        spn.setAdapter(adapter);
        // Selecting position 0 shows the prompt item built by list2String.
        spn.setSelection(0);// 设置默认值
    }
}
