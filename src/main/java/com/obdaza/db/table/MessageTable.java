/*
 * Names the MessageTable table and its columns as string constants, one row per message with the
 * other party's details.
 */
package com.obdaza.db.table;

import android.provider.BaseColumns;

public class MessageTable implements BaseColumns {

	public final static String TABLE_NAME = "MessageTable";
	/**
	 * Holds "id", which is a separate column from the "_id" name inherited from BaseColumns._ID.
	 */
	public final static String ID = "id";	
	public final static String UID = "uid";	
	public final static String MOBILE = "mobile";	
	public final static String TRUENAME = "truename";
	public final static String AVATAR = "avatar";
	public final static String CONTENT = "content";
	public final static String TYPE = "type";
	public final static String ADDTIME = "addtime";
	public final static String FROM_UID = "from_uid";
	public final static String FROM_AVATAR = "from_avatar";
	
	
	
}
