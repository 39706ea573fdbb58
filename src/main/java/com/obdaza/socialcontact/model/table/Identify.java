/*
 * A row holder with three int fields and no methods of its own.
 */
package com.obdaza.socialcontact.model.table;

/**IdentifyTable的一行：用户在企业中的身份*/
public class Identify {
	private int uid;
	private int cid;
	private int type;
}
