/*
 * Read-only record of one left message; followedMember supplies the list that
 * LeaveMsgSecondAdapter renders beneath it.
 */
package com.obdaza.socialcontact.model;

import java.io.Serializable;
import java.util.List;

/**留言记录，msgDate为秒，uid为留言人*/
public class LeaveMsgInfo implements Serializable {
	private int uid;
	/**
	 * This value is a long in seconds. Multiply it by 1000L before passing it to millisecond-based
	 * formatting, as HomePageMsgAdapter does with Message time.
	 */
	private long msgDate;
	private String msgContent;
	private String newsTitle;
	private String uname;
	private List<FollowPerson> followedMember;

	public int getUid() {
		return uid;
	}

	public long getMsgDate() {
		return msgDate;
	}

	public String getMsgContent() {
		return msgContent;
	}

	public String getNewsTitle() {
		return newsTitle;
	}

	public String getUname() {
		return uname;
	}

	public List<FollowPerson> getFollowedMember() {
		return followedMember;
	}
}
