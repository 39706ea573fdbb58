/*
 * Shared model for enterprise rows and detail screens: HomePageSocialAdapter reads logo, name and
 * address, and IdentityAdapter reads name and identify. Only id, name, identify and memberStatus
 * have setters, so these are the only values code can change through methods. The protected fields
 * are also directly visible within the package and to subclasses.
 */
package com.obdaza.socialcontact.model;

import java.io.Serializable;

/**
 * 企业实体信息。字段为protected，CompanyInfo.toString直接读取。identify 1会员 2员工；state 0/1为绑定状态；
 * member、attentionCount为-1时不显示；attention 1已关注 2未关注；memberStatus 1已是会员 0未申请。
 */
public class EnterpriseInfo implements Serializable {
	protected int id;
	protected String name;
	/**
	 * IdentityAdapter turns this code into a label, and any value other than 1 or 2 shows as blank
	 * there.
	 */
	protected int identify;
	protected int state;
	protected String address;
	protected String culture;
	protected String introduce;
	protected String logo;
	protected String picture;
	protected String tel;
	protected String phone;
	protected String fax;
	protected String email;
	protected int member;
	protected int attentionCount;
	protected int attention;
	protected int memberStatus;
	/**
	 * level, industryid, industryName, visits, fans and messageCount have no accessors; they can
	 * only be read through protected or package access.
	 */
	protected int level;
	protected int industryid;
	protected String industryName;
	protected int visits;
	protected int fans;
	protected int messageCount;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getIdentify() {
		return identify;
	}

	public void setIdentify(int identify) {
		this.identify = identify;
	}

	public int getState() {
		return state;
	}

	public String getAddress() {
		return address;
	}

	public String getCulture() {
		return culture;
	}

	public String getIntroduce() {
		return introduce;
	}

	public String getLogo() {
		return logo;
	}

	public String getPicture() {
		return picture;
	}

	public String getTel() {
		return tel;
	}

	public String getPhone() {
		return phone;
	}

	public String getFax() {
		return fax;
	}

	public String getEmail() {
		return email;
	}

	public int getMember() {
		return member;
	}

	public int getAttentionCount() {
		return attentionCount;
	}

	public int getAttention() {
		return attention;
	}

	public int getMemberStatus() {
		return memberStatus;
	}

	public void setMemberStatus(int memberStatus) {
		this.memberStatus = memberStatus;
	}
}
