/*
 * Serializable record of one activity: its name and description, creation time as text, the
 * enterprise that created it, engagement counters and a picture path. The static constants are
 * row-type codes for a list that shows text-only rows (1) or picture-plus-text rows (2), and the
 * type field holds such a code. ITEM_COUNT is 3 while the codes start at 1, so indexes 0 to 2
 * cover both codes. Every member is a plain field with a getter and setter, and no value is
 * validated.
 */
package com.obdaza.socialcontact.model;

import java.io.Serializable;

public class ActivityInfo implements Serializable {
	/**第一种类型:纯文字*/
    public static final int ITEM_FIRST_TYPE = 1; 
    /**第二种类型:图片+文字*/
    public static final int ITEM_SECOND_TYPE = 2;
    /**显示的item的数量（类型）*/
    public static final int ITEM_COUNT = 3;

	private int id;
	/**
	 * Meant to hold ITEM_FIRST_TYPE (1) or ITEM_SECOND_TYPE (2), but any int is accepted, and it
	 * reads 0 until it is set.
	 */
	private int type;//含有图片
	private String name;//活动的名称
	private String content;//活动的描述
	/**
	 * Stored as the text received and never parsed, so no ordering or formatting is applied here.
	 */
	private String date;//活动创建时间
	private int enterpriseId;
	private String enterpriseName;
	private String enterpriseLogo;//创建该活动的企业的logo

	/**活动的推广*/
	private int allScan;//浏览总量
	/**
	 * Counters start at 0 and are only replaced through their setters; nothing here increments
	 * them or keeps them in step with each other.
	 */
	private int allFollow;//总关注量
	private int praiseCount;//点赞次数
	private int stepCount;//踩的次数
	private int bsAllCollet;
	private int allCollet;//收藏
	private int allJoin;//参与
	private int allLeaveMsg;//评论量
	private String picSmall;//活动上传的图片
	/**0:非产品推广活动  1:产品推广活动 (on image)*/
	private int isProductPromotion;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getEnterpriseName() {
		return enterpriseName;
	}
	public void setEnterpriseName(String enterpriseName) {
		this.enterpriseName = enterpriseName;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public int getAllScan() {
		return allScan;
	}
	public void setAllScan(int allScan) {
		this.allScan = allScan;
	}
	public int getAllFollow() {
		return allFollow;
	}
	public void setAllFollow(int allFollow) {
		this.allFollow = allFollow;
	}
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public int getEnterpriseId() {
		return enterpriseId;
	}
	public void setEnterpriseId(int enterpriseId) {
		this.enterpriseId = enterpriseId;
	}
	public int getPraiseCount() {
		return praiseCount;
	}
	public void setPraiseCount(int praiseCount) {
		this.praiseCount = praiseCount;
	}
	public int getStepCount() {
		return stepCount;
	}
	public void setStepCount(int stepCount) {
		this.stepCount = stepCount;
	}
	public int getBsAllCollet() {
		return bsAllCollet;
	}
	public void setBsAllCollet(int bsAllCollet) {
		this.bsAllCollet = bsAllCollet;
	}
	public int getAllCollet() {
		return allCollet;
	}
	public void setAllCollet(int allCollet) {
		this.allCollet = allCollet;
	}
	public int getAllJoin() {
		return allJoin;
	}
	public void setAllJoin(int allJoin) {
		this.allJoin = allJoin;
	}
	public int getAllLeaveMsg() {
		return allLeaveMsg;
	}
	public void setAllLeaveMsg(int allLeaveMsg) {
		this.allLeaveMsg = allLeaveMsg;
	}
	public String getEnterpriseLogo() {
		return enterpriseLogo;
	}
	public void setEnterpriseLogo(String enterpriseLogo) {
		this.enterpriseLogo = enterpriseLogo;
	}
	public String getPicSmall() {
		return picSmall;
	}
	public void setPicSmall(String picSmall) {
		this.picSmall = picSmall;
	}
	
	/**
	 * Returns the 0/1 flag described on the field. It is stored as an int, so any other value
	 * passes through unchecked.
	 */
	public int getIsProductPromotion() {
		return isProductPromotion;
	}
	public void setIsProductPromotion(int isProductPromotion) {
		this.isProductPromotion = isProductPromotion;
	}
	/**
	 * The printed label is HomePageActivityInfo, so that is the text to search for in logs. Every
	 * field is listed, so unset strings print as null and unset counters as 0.
	 */
	@Override
	public String toString() {
		return "HomePageActivityInfo [id=" + id + ", type=" + type + ", name="
				+ name + ", content=" + content + ", date=" + date
				+ ", enterpriseId=" + enterpriseId + ", enterpriseName="
				+ enterpriseName + ", enterpriseLogo=" + enterpriseLogo
				+ ", allScan=" + allScan + ", allFollow=" + allFollow
				+ ", praiseCount=" + praiseCount + ", stepCount=" + stepCount
				+ ", bsAllCollet=" + bsAllCollet + ", allCollet=" + allCollet
				+ ", allJoin=" + allJoin + ", allLeaveMsg=" + allLeaveMsg
				+ ", picSmall=" + picSmall + ", isProductPromotion=" + isProductPromotion + "]";
	}
	
	
}
