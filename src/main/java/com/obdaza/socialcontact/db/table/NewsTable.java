/*
 * Names the news table, which stores a log ID, record type, sender and receiver uids, content,
 * time, state and a hasReaded flag.
 */
package com.obdaza.socialcontact.db.table;

import android.provider.BaseColumns;

public class NewsTable implements BaseColumns{

    public static final String TABLE_NAME = "NewsTable";
	
	public static final String LOGID = "logID";
	public static final String RECORDTYPE = "recordType";
	public static final String FROMUID = "fromUid";
	public static final String TOUID = "toUid";
	public static final String CONTENT = "content";
	public static final String TIME = "time";
	public static final String STATE = "state";
	public static final String HASREADED="hasReaded";
	
}
