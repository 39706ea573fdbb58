/*
 * if_in_chat can be both read and written, while uid can only be set; neither setter checks its
 * value.
 */
package com.obdaza.socialcontact.model.table;

/**IfInChatPageTable的一行：用户是否在聊天页面*/
public class IfInChatPage {
	private int uid;
	private int if_in_chat;

	public void setUid(int uid) {
		this.uid = uid;
	}

	public int getIf_in_chat() {
		return if_in_chat;
	}

	public void setIf_in_chat(int if_in_chat) {
		this.if_in_chat = if_in_chat;
	}
}
