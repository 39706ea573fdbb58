/*
 * A plain row holder with four private fields and no methods of its own.
 */
package com.obdaza.socialcontact.model.table;

/**EnterpriseBaseTable的一行：企业基本信息*/
public class EnterpriseBase {
	private int enterpriseID;
	private String name;
	private String photo;
	private int type;
}
