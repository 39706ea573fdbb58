/*
 * Chat record model that HomePageMsgAdapter renders, reading fromAvatar, fromUname, recordType,
 * content, newsTitle, time and messageCount. Most fields have getter and setter pairs, so a row
 * can be rebuilt column by column. recordId and newsType can only be set here.
 */
package com.obdaza.socialcontact.model.table;

import java.io.Serializable;

/**
 * MessageTable的一行：聊天记录。字段即表的列；time为秒。type 1为自己发的，recordType 1文字 2分享的商讯。
 */
public class Message implements Serializable {
	private int recordId;
	private int uid;
	private String content;
	private long time;
	/**
	 * The home list treats any value other than 1 as a share and shows the prefix plus newsTitle,
	 * so a new record type would display that way too.
	 */
	private int recordType;
	private int fromUid;
	private String fromUname;
	private String fromAvatar;
	private int type;
	private int state;
	/**
	 * Drives the unread badge on the home list, which appears only when this value is greater than
	 * zero.
	 */
	private int messageCount;
	private int newsType;
	/**
	 * newsId, newsTitle, newsPicture and newsContent describe a shared item. In the home list,
	 * only newsTitle is used, and only when recordType is not 1.
	 */
	private int newsId;
	private String newsTitle;
	private String newsPicture;
	private String newsContent;

	public void setRecordId(int recordId) {
		this.recordId = recordId;
	}

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public int getRecordType() {
		return recordType;
	}

	public void setRecordType(int recordType) {
		this.recordType = recordType;
	}

	public int getFromUid() {
		return fromUid;
	}

	public void setFromUid(int fromUid) {
		this.fromUid = fromUid;
	}

	public String getFromUname() {
		return fromUname;
	}

	public void setFromUname(String fromUname) {
		this.fromUname = fromUname;
	}

	public String getFromAvatar() {
		return fromAvatar;
	}

	public void setFromAvatar(String fromAvatar) {
		this.fromAvatar = fromAvatar;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getMessageCount() {
		return messageCount;
	}

	public void setMessageCount(int messageCount) {
		this.messageCount = messageCount;
	}

	public void setNewsType(int newsType) {
		this.newsType = newsType;
	}

	public int getNewsId() {
		return newsId;
	}

	public void setNewsId(int newsId) {
		this.newsId = newsId;
	}

	public String getNewsTitle() {
		return newsTitle;
	}

	public void setNewsTitle(String newsTitle) {
		this.newsTitle = newsTitle;
	}

	public String getNewsPicture() {
		return newsPicture;
	}

	public void setNewsPicture(String newsPicture) {
		this.newsPicture = newsPicture;
	}

	public String getNewsContent() {
		return newsContent;
	}

	public void setNewsContent(String newsContent) {
		this.newsContent = newsContent;
	}

	/**
	 * 表里没有头像列，自己发的消息显示的头像取自当前用户（见UserChatAdapter），这里不保存。
	 */
	public void setPhotoLarge(String photoLarge) {
	}
}
