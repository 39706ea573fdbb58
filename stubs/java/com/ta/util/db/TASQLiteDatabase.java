// Replacement (stand-in) for ThinkAndroid's TASQLiteDatabase ORM, written from this app's calls, on Android's own SQLite.
package com.ta.util.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ta.exception.TADBNotOpenException;
import com.ta.util.db.entity.TAHashMap;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class TASQLiteDatabase {

	public static class TADBParams {
		private final String dbName;
		private final int dbVersion;

		public TADBParams(String dbName, int dbVersion) {
			this.dbName = dbName;
			this.dbVersion = dbVersion;
		}
	}

	public interface TADBUpdateListener {
		void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
	}

	private final Context mContext;
	private final TADBParams mParams;
	private SQLiteOpenHelper mHelper;
	private SQLiteDatabase mDb;

	public TASQLiteDatabase(Context context, TADBParams params) {
		mContext = context;
		mParams = params;
	}

	/** Opens the file; the schema itself is created by the app's DBHelper. */
	public void openWritable(final TADBUpdateListener listener) {
		mHelper = new SQLiteOpenHelper(mContext, mParams.dbName, null, mParams.dbVersion) {
			@Override
			public void onCreate(SQLiteDatabase db) {
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				if (listener != null) {
					listener.onUpgrade(db, oldVersion, newVersion);
				}
			}
		};
		mDb = mHelper.getWritableDatabase();
	}

	public void insert(Object entity) {
		mDb.insertOrThrow(tableName(entity.getClass()), null, values(entity, false));
	}

	/** Deletes the rows whose columns equal every non-null field of the entity. */
	public void delete(Object entity) {
		StringBuilder where = new StringBuilder();
		List<Object> args = new ArrayList<Object>();
		for (Field field : fields(entity.getClass())) {
			Object value = get(field, entity);
			if (value != null) {
				where.append(where.length() == 0 ? " WHERE " : " AND ").append(field.getName()).append("=?");
				args.add(value);
			}
		}
		mDb.execSQL("DELETE FROM " + tableName(entity.getClass()) + where, args.toArray());
	}

	public void update(Object entity, String where) {
		mDb.update(tableName(entity.getClass()), values(entity, true), where, null);
	}

	public <T> List<T> query(Class<T> cls, boolean distinct, String where, String groupBy, String having,
			String orderBy, String limit) {
		return query(cls, distinct, where, groupBy, having, orderBy, limit, null);
	}

	public <T> List<T> query(Class<T> cls, boolean distinct, String where, String groupBy, String having,
			String orderBy, String limit, String offset) {
		List<T> list = new ArrayList<T>();
		Cursor cursor = mDb.query(distinct, tableName(cls), null, where, null, groupBy, having, orderBy,
				offset == null ? limit : offset + "," + limit);
		try {
			List<Field> fields = fields(cls);
			while (cursor.moveToNext()) {
				T item = cls.newInstance();
				for (Field field : fields) {
					int index = cursor.getColumnIndex(field.getName());
					if (index >= 0) {
						set(field, item, cursor, index);
					}
				}
				list.add(item);
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			cursor.close();
		}
		return list;
	}

	public ArrayList<TAHashMap<String>> query(String sql, String[] args) {
		ArrayList<TAHashMap<String>> list = new ArrayList<TAHashMap<String>>();
		Cursor cursor = mDb.rawQuery(sql, args);
		try {
			while (cursor.moveToNext()) {
				TAHashMap<String> row = new TAHashMap<String>();
				for (int i = 0; i < cursor.getColumnCount(); i++) {
					row.put(cursor.getColumnName(i), cursor.getString(i));
				}
				list.add(row);
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	public void execute(String sql, String[] args) throws TADBNotOpenException {
		if (mDb == null || !mDb.isOpen()) {
			throw new TADBNotOpenException("database is not open");
		}
		if (args == null) {
			mDb.execSQL(sql);
		} else {
			mDb.execSQL(sql, args);
		}
	}

	public void close() {
		if (mHelper != null) {
			mHelper.close();
		}
		mDb = null;
	}

	/** Message -> MessageTable; a class already named ...Table keeps its name. */
	private static String tableName(Class<?> cls) {
		String name = cls.getSimpleName();
		return name.endsWith("Table") ? name : name + "Table";
	}

	private static List<Field> fields(Class<?> cls) {
		List<Field> list = new ArrayList<Field>();
		for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				int mod = field.getModifiers();
				if (!Modifier.isStatic(mod) && !Modifier.isTransient(mod) && !field.isSynthetic()) {
					field.setAccessible(true);
					list.add(field);
				}
			}
		}
		return list;
	}

	private static Object get(Field field, Object entity) {
		try {
			return field.get(entity);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	private static ContentValues values(Object entity, boolean withNulls) {
		ContentValues values = new ContentValues();
		for (Field field : fields(entity.getClass())) {
			Object value = get(field, entity);
			String key = field.getName();
			if (value == null) {
				if (withNulls) {
					values.putNull(key);
				}
			} else if (value instanceof Integer || value instanceof Short || value instanceof Byte) {
				values.put(key, ((Number) value).intValue());
			} else if (value instanceof Long) {
				values.put(key, (Long) value);
			} else if (value instanceof Float || value instanceof Double) {
				values.put(key, ((Number) value).doubleValue());
			} else if (value instanceof Boolean) {
				values.put(key, (Boolean) value);
			} else if (value instanceof byte[]) {
				values.put(key, (byte[]) value);
			} else {
				values.put(key, value.toString());
			}
		}
		return values;
	}

	private static void set(Field field, Object item, Cursor cursor, int index) throws IllegalAccessException {
		Class<?> type = field.getType();
		if (cursor.isNull(index)) {
			if (!type.isPrimitive()) {
				field.set(item, null);
			}
		} else if (type == int.class || type == Integer.class) {
			field.set(item, cursor.getInt(index));
		} else if (type == long.class || type == Long.class) {
			field.set(item, cursor.getLong(index));
		} else if (type == short.class || type == Short.class) {
			field.set(item, cursor.getShort(index));
		} else if (type == double.class || type == Double.class) {
			field.set(item, cursor.getDouble(index));
		} else if (type == float.class || type == Float.class) {
			field.set(item, cursor.getFloat(index));
		} else if (type == boolean.class || type == Boolean.class) {
			String s = cursor.getString(index);
			field.set(item, "1".equals(s) || "true".equalsIgnoreCase(s));
		} else if (type == byte[].class) {
			field.set(item, cursor.getBlob(index));
		} else {
			field.set(item, cursor.getString(index));
		}
	}
}
