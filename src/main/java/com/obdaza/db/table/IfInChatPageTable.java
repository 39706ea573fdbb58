/*
 * Names the IfInChatPageTable table and its if_in_chat and uid columns as string constants for
 * database code.
 */
package com.obdaza.db.table;

import android.provider.BaseColumns;

public class IfInChatPageTable  implements BaseColumns{
	public final static String TABLE_NAME = "IfInChatPageTable";
	public final static String IF_IN_CHAT = "if_in_chat";
	public final static String UID = "uid";

}
