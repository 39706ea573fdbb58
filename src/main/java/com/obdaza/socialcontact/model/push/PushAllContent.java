/*
 * A single payload shape shared by every push type. Fields that a given push does not fill keep
 * the Java defaults of 0 or null. A 0 from getAudit or getIdentify can therefore mean the field
 * was absent rather than a real code.
 */
package com.obdaza.socialcontact.model.push;

import java.io.Serializable;

/**
 * 推送内容，各类推送只填其中一部分字段。audit 1为通过；identify 1为会员；time为秒。
 */
public class PushAllContent implements Serializable {
	private int id;
	private int msgId;
	private String name;
	private String uname;
	private String logo;
	private String remark;
	private int audit;
	private int identify;
	private String newsTitle;
	private int newsType;
	private String msgContent;
	private String enterpriseName;
	private String activityTitle;
	/**
	 * This value is a long in seconds; multiply it by 1000L before building dates, as is done with
	 * Message time.
	 */
	private long time;

	public int getId() {
		return id;
	}

	public int getMsgId() {
		return msgId;
	}

	public String getName() {
		return name;
	}

	public String getUname() {
		return uname;
	}

	public String getLogo() {
		return logo;
	}

	public String getRemark() {
		return remark;
	}

	public int getAudit() {
		return audit;
	}

	public int getIdentify() {
		return identify;
	}

	public String getNewsTitle() {
		return newsTitle;
	}

	public int getNewsType() {
		return newsType;
	}

	public String getMsgContent() {
		return msgContent;
	}

	public String getEnterpriseName() {
		return enterpriseName;
	}

	public String getActivityTitle() {
		return activityTitle;
	}

	public long getTime() {
		return time;
	}
}
