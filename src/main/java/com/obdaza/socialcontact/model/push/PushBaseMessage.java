/*
 * getType decides which of the PushAllContent fields are meaningful for this push.
 */
package com.obdaza.socialcontact.model.push;

import java.io.Serializable;

/**轮询得到的一条推送：type见NotificationType，content为推送内容*/
public class PushBaseMessage implements Serializable {
	private int type;
	private PushAllContent content;

	public int getType() {
		return type;
	}

	public PushAllContent getContent() {
		return content;
	}
}
