package com.obdaza.socialcontact.utils;

/**
 * Intent.action
 *
 */
public class Actions 
{
	/**
	 * 联系人有新消息
	 */
	public final static String ACTION_CONTACT_NEW_MSG = "com.obdaza.socialcontact.new_msg";
	
	/**
	 * 陌生人有新消息
	 */
	public final static String ACTION_NEW_MSG_NOIN_CONTACT = "com.obdaza.socialcontact.new_msg_no";
	
	/**
	 * 收到消息推送了
	 */
	public final static String ACTION_MSG_PUSH = "com.obdaza.socialcontact.msg_been_received";
}
