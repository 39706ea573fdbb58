/*
 * Read-only record of id, pid and name, with getters only.
 */
package com.obdaza.model;

public class AreaOriginal {
	private int id;
	private int pid;
	private String name;

	public int getId() {
		return id;
	}

	public int getPid() {
		return pid;
	}

	public String getName() {
		return name;
	}
}
