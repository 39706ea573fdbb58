/*
 * Names the identify table and its uid, cid and type columns, alongside the BaseColumns names.
 */
package com.obdaza.socialcontact.db.table;

import android.provider.BaseColumns;

public class IdentifyTable implements BaseColumns{
    public static final String TABLE_NAME = "IdentifyTable";
	
	public static final String UID = "uid";
	public static final String CID = "cid";
	public static final String TYPE = "type";
}
