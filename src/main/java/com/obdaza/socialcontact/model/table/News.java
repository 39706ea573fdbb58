/*
 * Eight private fields and no methods; hasReaded is a primitive boolean, so it starts out false.
 */
package com.obdaza.socialcontact.model.table;

/**NewsTable的一行：消息，hasReaded表示是否已读*/
public class News {
	private int logID;
	private int recordType;
	private int fromUid;
	private int toUid;
	private String content;
	private long time;
	private int state;
	private boolean hasReaded;
}
