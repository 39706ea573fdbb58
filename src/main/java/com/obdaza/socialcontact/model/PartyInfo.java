/*
 * Read-only event detail with getters only. Date, time and fee are held as strings, so this class
 * does no parsing or formatting of them.
 */
package com.obdaza.socialcontact.model;

import java.io.Serializable;
import java.util.List;

/**
 * 活动详情。collet 1为已收藏；allCollet为-1时不显示；applyState 1为已报名；applyPersons为null时无人参加。
 */
public class PartyInfo implements Serializable {
	private int id;
	private String name;
	private String enterpriseName;
	private String picBig;
	private String date;
	private String sponsor;//主办方
	private String time;
	private String fee;
	private String address;
	private String content;
	private int collet;
	private int allCollet;
	private int applyState;
	/**
	 * The entries are User objects, and the getter returns the held list rather than a copy, so
	 * changes to it persist in this PartyInfo.
	 */
	private List<User> applyPersons;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getEnterpriseName() {
		return enterpriseName;
	}

	public String getPicBig() {
		return picBig;
	}

	public String getDate() {
		return date;
	}

	public String getSponsor() {
		return sponsor;
	}

	public String getTime() {
		return time;
	}

	public String getFee() {
		return fee;
	}

	public String getAddress() {
		return address;
	}

	public String getContent() {
		return content;
	}

	public int getCollet() {
		return collet;
	}

	public int getAllCollet() {
		return allCollet;
	}

	public int getApplyState() {
		return applyState;
	}

	public List<User> getApplyPersons() {
		return applyPersons;
	}
}
