/*
 * Holder for version data, version, content, softPath and is_force, all kept as strings, so any
 * numeric comparison is left to callers.
 */
package com.obdaza.model;

public class Version {
	private String version;
	private String content;
	private String softPath;
	private String is_force;

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getSoftPath() {
		return softPath;
	}

	public void setSoftPath(String softPath) {
		this.softPath = softPath;
	}

	public String getIs_force() {
		return is_force;
	}

	public void setIs_force(String is_force) {
		this.is_force = is_force;
	}
}
