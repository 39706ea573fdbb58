/*
 * Both fields are read-only and are exposed through getters only.
 */
package com.obdaza.socialcontact.model;

import java.io.Serializable;

/**用户绑定的企业或社团：type为1是企业，其他为社团*/
public class CommonObj implements Serializable {
	private int id;
	private int type;

	public int getId() {
		return id;
	}

	public int getType() {
		return type;
	}
}
