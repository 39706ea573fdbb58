/*
 * Adds nothing to MyTextAdapter; it only passes the context and string list through, so its rows
 * render identically.
 */
package com.obdaza.socialcontact.adapter;

import android.content.Context;

import java.util.List;

/**
 * 弹出框里的类型列表，与MyTextAdapter相同：getItem返回文字。
 */
public class PersonTypeAdapter extends MyTextAdapter {

	public PersonTypeAdapter(Context mContext, List<String> mDatas) {
		super(mContext, mDatas);
	}
}
