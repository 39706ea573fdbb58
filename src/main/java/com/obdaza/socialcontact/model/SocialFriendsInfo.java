/*
 * Groups User members under one enterprise name and logo. All four fields are read-only, and
 * getMembers returns the held list itself.
 */
package com.obdaza.socialcontact.model;

import java.io.Serializable;
import java.util.List;

/**好友分组：type 1会员 2员工 3星标好友*/
public class SocialFriendsInfo implements Serializable {
	private int type;
	private String enterpriseName;
	private String enterpriseLogo;
	private List<User> members;

	public int getType() {
		return type;
	}

	public String getEnterpriseName() {
		return enterpriseName;
	}

	public String getEnterpriseLogo() {
		return enterpriseLogo;
	}

	public List<User> getMembers() {
		return members;
	}
}
