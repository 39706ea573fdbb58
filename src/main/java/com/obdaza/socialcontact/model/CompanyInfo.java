/*
 * Extends EnterpriseInfo with fields that describe the viewer's tie to a company or person: title,
 * years of work, a relationship status code, a favourite flag, a partner record count, distance
 * text, a 0/1 flag and a registration state code. Each code is a plain int whose meaning is given
 * on its field, and nothing here checks the range. Subclass fields sit beside the inherited
 * EnterpriseInfo fields, which toString reads directly.
 */
package com.obdaza.socialcontact.model;

public class CompanyInfo extends EnterpriseInfo {
	/**个人标题*/ 
	protected String title; 
	/**工作年份*/
	protected int work_age;
	/**我和这个企业或者个人的工作状态:  0没有任何关系  1我正在它们那里工作  2我曾经在
它们那里工作  3这个企业或个人在我这工作  4这个企业或个人曾经在我这工作
5企业之间有供求关系  6我在关注这个企业或个人  7这个企业或个人在关注我*/
	protected int status;
	/**即收藏*/
	protected int is_focus;
	/**合作记录 */
	protected int partnerCount;
	/**距离*/
	protected String distance;
	/**0否 1是   存疑*/
	protected int is_hotel;
	/**个人状态:1已主页 2已邀请链接 3已注册（公司）*/
	protected int type;
	
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getWork_age() {
		return work_age;
	}
	
	public void setWork_age(int work_age) {
		this.work_age = work_age;
	}
	
	public String getDistance() {
		return distance;
	}
	
	public void setDistance(String distance) {
		this.distance = distance;
	}
	
	public int getIs_focus() {
		return is_focus;
	}

	public void setIs_focus(int is_focus) {
		this.is_focus = is_focus;
	}

	/**
	 * Returns the 0 to 7 relationship code described on the field. For example, 6 means the viewer
	 * follows this company or person, and 7 means it follows the viewer.
	 */
	public int getStatus() {
		return status;
	}
	
	public void setStatus(int status) {
		this.status = status;
	}
	
	public int getPartnerCount() {
		return partnerCount;
	}
	
	public void setPartnerCount(int partnerCount) {
		this.partnerCount = partnerCount;
	}
	
	public int getIs_hotel() {
		return is_hotel;
	}
	
	public void setIs_hotel(int is_hotel) {
		this.is_hotel = is_hotel;
	}

	/**
	 * Returns the registration state code (1, 2 or 3, per the field doc), stored unchecked.
	 */
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Prints this class's fields first, then the inherited EnterpriseInfo fields from id through
	 * messageCount. The type field is not part of the output.
	 */
	@Override
	public String toString() {
		return "----------公司实体信息CompanyInfo [title=" + title + ", work_age=" + work_age
				+ ", status=" + status + ", is_focus=" + is_focus + ", partnerCount="
				+ partnerCount + ", distance=" + distance + ", is_hotel=" + is_hotel + "]"
				+ "------------------企业实体信息EnterpriseInfo [id=" + id + ", name=" + name
				+ ", address=" + address + ", culture=" + culture + ", level=" + level
				+ ", logo=" + logo + ", industryid=" + industryid + ", industryName="
				+ industryName + ", visits=" + visits + ", fans=" + fans
				+ ", messageCount=" + messageCount + "]";
	}
	
}
