/*
 * Static data access for ProvinceTable through TASQLiteDatabase, following the same pattern as the
 * city helper. Each call opens its own connection with DBHelper.dbParams, does one operation and
 * closes it. Inserts skip provinces whose pid is already stored, and queryByPid returns the first
 * match or null. list2String fills a Spinner with a prompt followed by province names.
 */
package com.obdaza.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import com.obdaza.db.DBHelper;
import com.obdaza.model.Province;
import com.ta.util.db.TASQLiteDatabase;

import java.util.List;

public class ProvinceTableHelper {

    private Context mContext;

    public ProvinceTableHelper() {

    }

    public ProvinceTableHelper(Context context) {
        mContext = context;
    }

    public static void insert(Context context, Province province) {
        insert(context, province, true);
    }

    /**
     * Existence is checked through queryByPid on a separate connection before inserting on sd,
     * since pid is UNIQUE in ProvinceTable. sd is closed only when ifClose is true.
     */
    public static void insert(Context context, Province province, boolean ifClose) {
        if (province != null) {
            TASQLiteDatabase sd = new TASQLiteDatabase(context, DBHelper.dbParams);
            sd.openWritable(new TASQLiteDatabase.TADBUpdateListener() {

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

                }
            });
            Province existProvince = queryByPid(context, province.getPid());
            if (existProvince == null)// 没有的数据才能存入库
                sd.insert(province);
            if (ifClose)
                sd.close();
        }
    }

    /**
     * Each province is inserted on its own connections with ifClose true. Null elements are
     * skipped, and a null or empty list does nothing.
     */
    public static void insert(Context context, List<Province> provinceList) {
        if (provinceList != null && provinceList.size() > 0) {
            for (int i = 0; i < provinceList.size(); i++) {
                insert(context, provinceList.get(i));
            }
        }
    }

    public static List<Province> query(Context context) {
        TASQLiteDatabase sd = new TASQLiteDatabase(context, DBHelper.dbParams);
        sd.openWritable(new TASQLiteDatabase.TADBUpdateListener() {

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            }
        });
        List<Province> list = sd.query(Province.class, true, null, null, null, null, null);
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
     * @param pid
     * @return 若未找到返回null
     */
    public static Province queryByPid(Context context, int pid) {
        TASQLiteDatabase sd = new TASQLiteDatabase(context, DBHelper.dbParams);
        sd.openWritable(new TASQLiteDatabase.TADBUpdateListener() {

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            }
        });
        // The pid is concatenated as a quoted literal, e.g. pid 11 gives pid='11'. Because pid is
        // UNIQUE, at most one row can match.
        List<Province> list = sd.query(Province.class, true, "pid='" + pid + "'", null, null, null, null);
        sd.close();
        Province province = null;
        if (list == null || list.size() < 1)
            province = null;
        else
            province = list.get(0);
        return province;
    }

    public static void deleteAll(Context context, Province province) {
        TASQLiteDatabase sd = new TASQLiteDatabase(context, DBHelper.dbParams);
        sd.openWritable(new TASQLiteDatabase.TADBUpdateListener() {

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

            }
        });
        sd.delete(province);
        sd.close();
    }

    public static void list2String(List<Province> storageList, Spinner spn, String firstStr, Context context) {
        // storageList must not be null. Index 0 holds firstStr and province i goes to index i + 1,
        // so with provinces P and Q the spinner shows firstStr, P, Q, and position p refers to
        // storageList.get(p - 1).
        String storageNameArr[] = new String[storageList.size() + 1];
        storageNameArr[0] = firstStr;
        for (int i = 0; i < storageList.size(); i++)
            storageNameArr[i + 1] = storageList.get(i).getPname();
        spn(storageNameArr, spn, context);
    }

    public static void spn(String[] arr, Spinner spn, Context context) {
        // 将可选内容与ArrayAdapter连接起来
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, arr);
        // 设置下拉列表的风格
        adapter.setDropDownViewResource(android.R.layout.simple_list_item_single_choice);
        // 将adapter 添加到spinner中
        spn.setAdapter(adapter);
        // Starts on the prompt item at position 0, whose text came from firstStr.
        spn.setSelection(0);// 设置默认值
    }
}
