/*
 * Names the enterprise table and its columns, adding an enterprise ID, name, photo and type to the
 * BaseColumns names.
 */
package com.obdaza.socialcontact.db.table;

import android.provider.BaseColumns;

public class EnterpriseBaseTable implements BaseColumns{
    public static final String TABLE_NAME = "EnterpriseBaseTable";
	
	public static final String ENTERPRISEID = "enterpriseID";
	public static final String NAME = "name";
	public static final String PHOTO = "photo";
	public static final String TYPE = "type";
}
