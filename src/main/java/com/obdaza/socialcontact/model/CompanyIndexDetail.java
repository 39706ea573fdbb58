/*
 * Serializable holder for five counters on an enterprise home page: visits, fans, related count,
 * alliance count and members. It offers only plain getters and setters with no checks, so every
 * counter reads 0 until it is set.
 */
package com.obdaza.socialcontact.model;

import java.io.Serializable;

/**企业主页详细信息*/
public class CompanyIndexDetail implements Serializable{
	private int visits;
	private int fans;
	private int relativeNum;
	private int allianceNum;
	private int members;

	public int getVisits() {
		return visits;
	}
	
	public void setVisits(int visits) {
		this.visits = visits;
	}
	
	public int getFans() {
		return fans;
	}
	
	public void setFans(int fans) {
		this.fans = fans;
	}
	
	public int getRelativeNum() {
		return relativeNum;
	}
	
	public void setRelativeNum(int relativeNum) {
		this.relativeNum = relativeNum;
	}
	
	public int getAllianceNum() {
		return allianceNum;
	}
	
	public void setAllianceNum(int allianceNum) {
		this.allianceNum = allianceNum;
	}
	
	public int getMembers() {
		return members;
	}
	
	public void setMembers(int members) {
		this.members = members;
	}

	/**
	 * Prints all five counters in the order they are declared.
	 */
	@Override
	public String toString() {
		return "CompanyIndexDetail [visits=" + visits + ", fans=" + fans
				+ ", relativeNum=" + relativeNum + ", allianceNum="
				+ allianceNum + ", members=" + members + "]";
	}

}
