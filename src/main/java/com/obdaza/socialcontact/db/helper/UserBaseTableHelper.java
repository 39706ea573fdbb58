/*
 * Stores, reads, pages through and deletes UserBase records in UserBaseTable through
 * TASQLiteDatabase, set up with DBHelper.dbParams. Each static method builds its own
 * TASQLiteDatabase, opens it writable with an upgrade listener whose onUpgrade body is empty, runs
 * one operation and then closes it. No connection is shared between calls. onlyOneData maps a raw
 * SQL row back onto a UserBase by column name.
 */
package com.obdaza.socialcontact.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.obdaza.socialcontact.db.DBHelper;
import com.obdaza.socialcontact.model.table.UserBase;
import com.obdaza.socialcontact.utils.ToastManager;
import com.obdaza.utils.VLog;
import com.ta.exception.TADBNotOpenException;
import com.ta.util.db.TASQLiteDatabase;
import com.ta.util.db.entity.TAHashMap;

import java.util.ArrayList;
import java.util.List;

public class UserBaseTableHelper {

	private Context mContext;

	public UserBaseTableHelper(){
		
	}
	
	public UserBaseTableHelper(Context context){
		mContext=context;
	}
	
	public static void insert(Context context, UserBase usb){
		insert(context, usb, true);
	}
	
	/**
	 * Any exception, including one from opening the database, is caught and logged, so the caller
	 * never learns that the insert failed. When ifClose is false, the connection stays open after
	 * the insert.
	 */
	public static void insert(Context context, UserBase usb, boolean ifClose){

		// 插入对象为空
		if (usb == null) {
			return;
		}

		try {
			// 插入
			TASQLiteDatabase sd = new TASQLiteDatabase(context, DBHelper.dbParams);
			sd.openWritable(new TASQLiteDatabase.TADBUpdateListener() {

				@Override
				public void onUpgrade(SQLiteDatabase db, int oldVersion,
						int newVersion) {
				}
			});
			sd.insert(usb);
			if (ifClose) {
				sd.close();
			}

		} catch (Exception e) {
			VLog.e("msg", "insert=插入错误");
			VLog.e("msg", "insert="+e.getMessage());
			e.printStackTrace();
		}

	}
	
	/**
	 * Rows are inserted one at a time through insert(context, usb), so each row opens and closes
	 * its own connection. A row that fails is logged and does not stop the rest. A null or empty
	 * list returns at once.
	 */
	public static void insert(Context context, List<UserBase> useList){
		
		// 插入列表为空或者为0行
		if (useList == null || useList.size() < 1) {
			return;
		}
		for (int i = 0; i < useList.size(); i++) {
			insert(context, useList.get(i));
		}
		
	}
	
	/**
	 * Returns every row of the table. Unlike insert, this method catches no exception from opening
	 * or querying, so such errors reach the caller.
	 */
	public static List<UserBase> query(Context context){
		
		TASQLiteDatabase sd = new TASQLiteDatabase(context, DBHelper.dbParams);
		sd.openWritable(new TASQLiteDatabase.TADBUpdateListener() {
			
			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		});
		
		List<UserBase> list = sd.query(UserBase.class, true, null, null, null, null, null);
		try {
			// TASQLiteDatabase对象
			if (sd == null) {
				ToastManager.show(context, "TASQLiteDatabase对象为null");
			} else {
				sd.close();
			}
		} catch (Exception e) {

			e.printStackTrace();
		}
		return list;
	}
	
	/**
	 * page counts from zero. Rows are ordered by uid ascending, and pageSize and page*pageSize are
	 * passed as strings; for example, page 2 with pageSize 10 sends "10" and "20", which skips the
	 * first 20 rows.
	 */
	public static List<UserBase> queryPage(Context context, int page, int pageSize){
		
		List<UserBase> list =null;
		list = new ArrayList<UserBase>();
		TASQLiteDatabase sd = new TASQLiteDatabase(context, DBHelper.dbParams);
		sd.openWritable(new TASQLiteDatabase.TADBUpdateListener() {
			
			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		});
		list = sd.query(UserBase.class, true, null, null, null, "uid ASC",
				pageSize + "", page * pageSize + "");
		if (sd != null) {
			try {
				sd.close();
			} catch (Exception e) {

				e.printStackTrace();
			}
		}
		return list;
	}
	
	
	
	
	public static void deleteOne(Context context, UserBase usb){
		
		TASQLiteDatabase sd=new TASQLiteDatabase(context,DBHelper.dbParams);
		sd.openWritable(new TASQLiteDatabase.TADBUpdateListener() {
			
			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		});
		sd.delete(usb);
		sd.close();
	}
	
	public static void clearTable(Context context){
		TASQLiteDatabase sd=new TASQLiteDatabase(context,DBHelper.dbParams);
		sd.openWritable(new TASQLiteDatabase.TADBUpdateListener() {
			
			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		});
		
		try {
			// The table name is written as a literal here rather than taken from
			// UserBaseTable.TABLE_NAME. Only TADBNotOpenException is caught; other exceptions
			// reach the caller.
			sd.execute("DELETE FROM UserBaseTable", null);
		} catch (TADBNotOpenException e) {
			e.printStackTrace();
		}
		
		sd.close();
		VLog.e("Message", "删除数据成功");
	}
	
	/**
	 * Runs a parameterised select on uid and builds the UserBase from the first row only. The uid
	 * must have a row, because datas.get(0) throws on an empty result.
	 */
	public static UserBase onlyOneData(Context context, int uid){
		TASQLiteDatabase sd=new TASQLiteDatabase(context,DBHelper.dbParams);
		sd.openWritable(new TASQLiteDatabase.TADBUpdateListener() {
			
			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		});
		
		String sql = "select * from UserBaseTable where uid=?";
		ArrayList<TAHashMap<String>> datas = sd.query(sql, new String[] {uid+""});
		VLog.e("datas", "datas---msg" + datas.get(0));
		sd.close();
		
		UserBase usb=new UserBase();
		// uid and gender are parsed with Integer.valueOf, so a null or non-numeric value throws
		// NumberFormatException. isFriend is read through getBoolean.
		usb.setUid(Integer.valueOf(datas.get(0).get("uid")));
		usb.setTrueName(datas.get(0).get("trueName"));
		usb.setNickName(datas.get(0).get("nickName"));
		usb.setPhotoSmall(datas.get(0).get("photoSmall"));
		usb.setPhotoLarge(datas.get(0).get("photoLarge"));
		usb.setMobile(datas.get(0).get("mobile"));
		usb.setIntroduce(datas.get(0).get("introduce"));
		usb.setArea(datas.get(0).get("area"));
		usb.setGender(Integer.valueOf(datas.get(0).get("gender")));
		usb.setFriend(datas.get(0).getBoolean("isFriend"));
		return usb;
	}
	
	
	public static void updateDate(final Context context, int uid){
		
		TASQLiteDatabase sd=new TASQLiteDatabase(context,DBHelper.dbParams);
		sd.openWritable(new TASQLiteDatabase.TADBUpdateListener() {
			
			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		});
		sd.close();
	}
	
	
}
