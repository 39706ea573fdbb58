/*
 * Names the table that records, for each uid, a value in the if_in_chat column.
 */
package com.obdaza.socialcontact.db.table;

import android.provider.BaseColumns;

public class IfInChatPageTable implements BaseColumns{
	public static final String TABLE_NAME = "IfInChatPageTable";
	
	public static final String UID = "uid";
	public static final String IF_IN_CHAT = "if_in_chat";
}
