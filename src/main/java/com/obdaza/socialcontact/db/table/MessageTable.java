/*
 * Names the message table and its columns. Each row holds a message's sender, content, time, state
 * and type, together with a message count and the fields of a linked news item: type, ID, title,
 * picture and content. These column names are plain strings, so they must match the names used by
 * any SQL that reads the table.
 */
package com.obdaza.socialcontact.db.table;

import android.provider.BaseColumns;

public class MessageTable implements BaseColumns{

	public static final String TABLE_NAME = "MessageTable";
	
	public static final String RECORDID = "recordId";
	public static final String UID = "uid";
	public static final String FROMUID = "fromUid";
	public static final String CONTENT = "content";
	public static final String TIME = "time";
	public static final String STATE = "state";
	public static final String TYPE = "type";
	public static final String MESSAGECOUNT = "messageCount";
	public static final String NEWSTYPE = "newsType";
	public static final String NEWSID = "newsId";
	public static final String NEWSCONTENT = "newsContent";
	public static final String FROMAVATAR = "fromAvatar";
	public static final String NEWSTITLE = "newsTitle";
	public static final String NEWSPICTURE = "newsPicture";
	public static final String FROMUNAME = "fromUname";
	public static final String RECORDTYPE = "recordType";
}
