/*
 * Holder pairing a province id, pid, with its name, pname.
 */
package com.obdaza.model;

public class Province {
	private int pid;
	private String pname;

	public int getPid() {
		return pid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}

	public String getPname() {
		return pname;
	}

	public void setPname(String pname) {
		this.pname = pname;
	}
}
