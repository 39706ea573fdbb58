/*
 * Holds only the name that LeaveMsgSecondAdapter places before its follow-up suffix.
 */
package com.obdaza.socialcontact.model;

import java.io.Serializable;

/**跟进了一条留言的人*/
public class FollowPerson implements Serializable {
	private String uname;

	public String getUname() {
		return uname;
	}
}
