/*
 * Holds one selectable filter entry. The check flag can be flipped with toggle or forced with
 * setCheck, while id and displayName have no setters here.
 */
package com.obdaza.socialcontact.model;

import java.io.Serializable;

/**
 * 筛选列表的子项（商讯子类型）。id和displayName来自服务器，isCheck只在本地记录勾选状态。
 */
public class ActivityChildInfo implements Serializable {
	private int id;
	private String displayName;
	private boolean isCheck;

	public int getId() {
		return id;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void toggle() {
		isCheck = !isCheck;
	}

	public boolean getCheck() {
		return isCheck;
	}

	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
}
