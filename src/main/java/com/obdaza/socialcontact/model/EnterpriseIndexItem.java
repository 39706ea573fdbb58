/*
 * Wraps one row of an enterprise home-page list, carrying either an EnterpriseInfo or an
 * ActivityInfo, with itemType saying which one applies. The row codes are 0 and 1, and ITEM_COUNT
 * is 2, so each code can serve directly as an index.
 */
package com.obdaza.socialcontact.model;

import java.io.Serializable;

/**企业主页item项实体信息*/
public class EnterpriseIndexItem implements Serializable{
	
	/**普通item*/
	public static final int ITEM_FIRST_TYPE = 0;
	/**活动item*/
	public static final int ITEM_SECOND_TYPE = 1;
    /**显示的item的数量*/
	public static final int ITEM_COUNT = 2;
	
	/**
	 * Meant for rows of type 0. Setting itemType does not clear either payload, so readers should
	 * branch on itemType rather than on which field is non-null.
	 */
	private EnterpriseInfo enterpriseInfo;//ITEM_FIRST_TYPE = 0
	private ActivityInfo homePageActivityInfo;//ITEM_SECOND_TYPE = 1
	/**
	 * Defaults to 0, so an item whose type was never set reads as an ordinary enterprise row.
	 */
	private int itemType;
	
	public EnterpriseInfo getEnterpriseInfo() {
		return enterpriseInfo;
	}
	
	public void setEnterpriseInfo(EnterpriseInfo enterpriseInfo) {
		this.enterpriseInfo = enterpriseInfo;
	}
	
	public ActivityInfo getHomePageActivityInfo() {
		return homePageActivityInfo;
	}
	
	public void setHomePageActivityInfo(ActivityInfo homePageActivityInfo) {
		this.homePageActivityInfo = homePageActivityInfo;
	}
	
	public int getItemType() {
		return itemType;
	}
	
	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	@Override
	public String toString() {
		return "EnterpriseIndexInfo [enterpriseInfo=" + enterpriseInfo
				+ ", homePageActivityInfo=" + homePageActivityInfo
				+ ", itemType=" + itemType + "]";
	}
	

}
