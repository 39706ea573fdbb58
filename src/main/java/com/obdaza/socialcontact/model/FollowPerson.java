package com.obdaza.socialcontact.model;

import java.io.Serializable;

/**留言下的一条跟进：跟进人和跟进内容*/
public class FollowPerson implements Serializable {
	private String uname;
	private String content;

	public String getUname() {
		return uname;
	}

	public String getContent() {
		return content;
	}
}
