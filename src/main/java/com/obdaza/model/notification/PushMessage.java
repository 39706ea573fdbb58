/*
 * Read-only message with an int type, a fromuname and content, exposed through getters only.
 */
package com.obdaza.model.notification;

public class PushMessage {
	private int type;
	private String fromuname;
	private String content;

	public int getType() {
		return type;
	}

	public String getFromuname() {
		return fromuname;
	}

	public String getContent() {
		return content;
	}
}
