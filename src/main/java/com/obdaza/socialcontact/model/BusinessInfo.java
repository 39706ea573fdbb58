/*
 * Read-only holder for a business-news item: every field has a getter and none has a setter, so
 * nothing in this class changes a value once it is filled.
 */
package com.obdaza.socialcontact.model;

import java.io.Serializable;
import java.util.List;

/**
 * 商讯详情。collection 1为已收藏；praise、step 1为已赞/已踩，2为没有；bsAllCollet为-1时不显示；
 * isProductPromotion不为1时显示需求标签。
 */
public class BusinessInfo implements Serializable {
	private int id;
	private String name;
	private String content;
	private String date;
	private String enterpriseName;
	private String picBig;
	private String picSmall;
	private String picture;
	private int allScan;//浏览总量
	private int leaderScan;
	private int allFollow;//总关注量
	private int leaderFollow;
	private int bsAllCollet;
	private int collection;
	/**
	 * The per-user flags praise and step are kept apart from praiseCount and stepCount, and
	 * nothing here links them, so code that changes a flag must also update the matching count.
	 */
	private int praise;
	private int step;
	private int praiseCount;
	private int stepCount;
	private int isProductPromotion;
	/**
	 * The getter returns the held list itself, not a copy, so a caller that adds or removes
	 * requirements changes this object.
	 */
	private List<BusinessRequirementInfo> requirements;

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getContent() {
		return content;
	}

	public String getDate() {
		return date;
	}

	public String getEnterpriseName() {
		return enterpriseName;
	}

	public String getPicBig() {
		return picBig;
	}

	public String getPicSmall() {
		return picSmall;
	}

	public String getPicture() {
		return picture;
	}

	public int getAllScan() {
		return allScan;
	}

	public int getLeaderScan() {
		return leaderScan;
	}

	public int getAllFollow() {
		return allFollow;
	}

	public int getLeaderFollow() {
		return leaderFollow;
	}

	public int getBsAllCollet() {
		return bsAllCollet;
	}

	public int getCollection() {
		return collection;
	}

	public int getPraise() {
		return praise;
	}

	public int getStep() {
		return step;
	}

	public int getPraiseCount() {
		return praiseCount;
	}

	public int getStepCount() {
		return stepCount;
	}

	public int getIsProductPromotion() {
		return isProductPromotion;
	}

	public List<BusinessRequirementInfo> getRequirements() {
		return requirements;
	}
}
