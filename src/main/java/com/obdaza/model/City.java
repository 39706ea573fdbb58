/*
 * Holder for a city with pid, cid and cname; pid can be set but has no getter.
 */
package com.obdaza.model;

public class City {
	private int pid;
	private int cid;
	private String cname;

	public int getCid() {
		return cid;
	}

	public void setCid(int cid) {
		this.cid = cid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}
}
