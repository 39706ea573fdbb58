/*
 * Holds the table and column names for the chat log table, plus the _ID and _COUNT names inherited
 * from BaseColumns.
 */
package com.obdaza.socialcontact.db.table;

import android.provider.BaseColumns;

/**
 * 消息记录列表数据表建立
 */
public class ChatLogTable implements BaseColumns {
	public static final String TABLE_NAME = "ChatLogTable";
	/** 消息发送时间 */
	public static final String TIME = "time";
	/** 消息类型 */
	public static final String TYPE = "type";
	/** 消息id */
	public static final String ID = "id";

}
