/*
 * Serializable set of six permission values for the current user: applying for VIP, viewing the
 * VIP list, praising or stepping, leaving messages, following and joining. Each value is stored as
 * an int rather than a boolean, and the class never interprets it, so callers decide which values
 * grant the right.
 */
package com.obdaza.socialcontact.model;

import java.io.Serializable;

/**
 * 权限实体信息 
 **/
public class JurisdictionInfo  implements Serializable{
	/**申请VIP*/
    private int canApplyVIP;
    /**查看VIP列表*/
    private int canViewVIPList;
    /**点赞或踩*/
    private int canPraiseOrStep;
    /**留言*/
    private int canLeaveMsg;
    /**关注信息*/
    private int canFollowMsg;
    /**参与*/
    private int canJoin;
    
	/**
	 * Every field starts at 0 until it is set, so a newly built instance reports 0 for all six
	 * permissions.
	 */
	public int getCanApplyVIP() {
		return canApplyVIP;
	}
	
	public void setCanApplyVIP(int canApplyVIP) {
		this.canApplyVIP = canApplyVIP;
	}
	
	public int getCanViewVIPList() {
		return canViewVIPList;
	}
	
	public void setCanViewVIPList(int canViewVIPList) {
		this.canViewVIPList = canViewVIPList;
	}
	
	public int getCanLeaveMsg() {
		return canLeaveMsg;
	}
	
	public void setCanLeaveMsg(int canLeaveMsg) {
		this.canLeaveMsg = canLeaveMsg;
	}
	
	public int getCanFollowMsg() {
		return canFollowMsg;
	}
	
	public void setCanFollowMsg(int canFollowMsg) {
		this.canFollowMsg = canFollowMsg;
	}
	
	public int getCanPraiseOrStep() {
		return canPraiseOrStep;
	}
	
	public void setCanPraiseOrStep(int canPraiseOrStep) {
		this.canPraiseOrStep = canPraiseOrStep;
	}
	
	public int getCanJoin() {
		return canJoin;
	}

	public void setCanJoin(int canJoin) {
		this.canJoin = canJoin;
	}

	/**
	 * Prints all six values in declaration order.
	 */
	@Override
	public String toString() {
		return "JurisdictionInfo [canApplyVIP=" + canApplyVIP
				+ ", canViewVIPList=" + canViewVIPList + ", canPraiseOrStep="
				+ canPraiseOrStep + ", canLeaveMsg=" + canLeaveMsg
				+ ", canFollowMsg=" + canFollowMsg + ", canJoin=" + canJoin
				+ "]";
	}
    
}
