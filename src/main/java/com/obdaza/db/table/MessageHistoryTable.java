/*
 * Names the MessageHistoryTable table and its columns as string constants, pairing sender and
 * receiver fields for each stored message.
 */
package com.obdaza.db.table;

import android.provider.BaseColumns;

public class MessageHistoryTable implements BaseColumns {
	public final static String TABLE_NAME = "MessageHistoryTable";
	/**
	 * Holds "id", which is a separate column from the "_id" name inherited from BaseColumns._ID.
	 */
	public final static String ID = "id";
	public final static String FROM_UID = "from_uid";
	public final static String TO_UID = "to_uid";
	public final static String CONTENT = "content";
	public final static String TYPE = "type";
	public final static String ADDTIME = "addtime";
	public final static String TO_TRUENAME="to_truename";
	public final static String FROM_AVATAR="from_avatar";
	public final static String TO_AVATAR="to_avatar";
	public final static String TO_MOBILE = "to_mobile";

}
