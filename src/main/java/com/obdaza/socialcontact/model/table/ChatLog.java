/*
 * A plain holder of three private fields; it declares no methods of its own.
 */
package com.obdaza.socialcontact.model.table;

/**ChatLogTable的一行：消息记录（id为消息id，不是_id）*/
public class ChatLog {
	private int id;
	private int type;
	private long time;
}
