/*
 * Wraps a single tag name that can only be read through its getter.
 */
package com.obdaza.socialcontact.model;

import java.io.Serializable;

/**商讯的需求标签*/
public class BusinessRequirementInfo implements Serializable {
	private String name;

	public String getName() {
		return name;
	}
}
