/*
 * Holder of a contact's true_name and mobile, both strings that stay null until set.
 */
package com.obdaza.model.contact;

public class Contact {
	private String true_name;
	private String mobile;

	public String getTrue_name() {
		return true_name;
	}

	public void setTrue_name(String true_name) {
		this.true_name = true_name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
