/*
 * Names the CityTable table and its cname, cid and pid columns as constants; BaseColumns adds the
 * standard _ID and _COUNT names.
 */
package com.obdaza.db.table;

import android.provider.BaseColumns;

public class CityTable implements BaseColumns {

	public final static String TABLE_NAME = "CityTable";
	public final static String CNAME = "cname";
	public final static String CID = "cid";
	public final static String PID = "pid";
}
