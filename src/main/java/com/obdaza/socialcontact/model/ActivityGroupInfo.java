/*
 * Holds one group header for a grouped list: its caption text, a checked state that can be
 * toggled, and the child entries shown under it. Implements Serializable, but the item list
 * serializes only if its element type does.
 */
package com.obdaza.socialcontact.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ActivityGroupInfo implements Serializable {
	/** 用来显示分组数据的*/
	private String group;//组的描述文字信息
	private boolean isCheck;//是否组头的描述点击状态
	private List<ActivityChildInfo> items = new ArrayList<ActivityChildInfo>();//配合使用下面的childinfo里的数据
	
	public String getGroup() {
		return group;
	}
	
	/**
	 * Flips the checked state, so two calls bring it back to where it started.
	 */
	public void toggle() {
		isCheck = !isCheck;
	}
	
	public void setGroup(String group) {
		this.group = group;
	}
	
	public boolean getCheck() {
		return isCheck;
	}
	
	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
	
	public List<ActivityChildInfo> getItems() {
		return items;
	}
	
	public void setItems(List<ActivityChildInfo> items) {
		this.items = items;
	}

	@Override
	public String toString() {
		return "ActivityGroupInfo [group=" + group + ", isCheck=" + isCheck
				+ ", items=" + items + "]";
	}
	
}
