/*
 * Names UserBaseTable and its columns. UserBaseTableHelper writes the table name and these column
 * names as literal strings in its SQL and row mapping, so renaming a constant here does not change
 * that code.
 */
package com.obdaza.socialcontact.db.table;

import android.provider.BaseColumns;

public class UserBaseTable implements BaseColumns{
	
	public static final String TABLE_NAME = "UserBaseTable";

	public static final String UID = "uid";
	public static final String TRUENAME = "trueName";
	public static final String NICKNAME = "nickName";
	public static final String PHOTOSMALL = "photoSmall";
	public static final String PHOTOLARGE = "photoLarge";
	public static final String MOBILE = "mobile";
	public static final String INTRODUCE = "introduce";
	public static final String AREA = "area";
	public static final String GENDER = "gender";
	public static final String ISFRIEND = "isFriend";

}
