/*
 * Holder whose aid, cname, cid and pid can be set but not read through its methods.
 */
package com.obdaza.model;

public class AreaInfo {
	private int aid;
	private String cname;
	private int cid;
	private int pid;

	public void setAid(int aid) {
		this.aid = aid;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public void setCid(int cid) {
		this.cid = cid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}
}
