/*
 * Account and profile model. Most fields have a getter and setter pair, so one object can be
 * filled at login and updated as the profile changes. enterpriseList, photo_s and name have
 * getters only. company_type can be set but has no getter here, so its value is never read through
 * this class.
 */
package com.obdaza.socialcontact.model;

import java.io.Serializable;
import java.util.List;

/**
 * 用户信息。gender 0未设置 1男 2女 3保密；password只在本地保存（MD5）；company_type只在本地设置；
 * photo_s和name只出现在活动的报名人列表里。
 */
public class User implements Serializable {
	private int uid;
	private String token;
	private String mobile;
	private String account;
	/**
	 * Stores exactly the string that setPassword receives; no hashing happens in this class, so
	 * callers must pass the value already hashed.
	 */
	private String password;
	private String trueName;
	private String nickName;
	private String area;
	private String introduce;
	private String photoLarge;
	private String photoSmall;
	private int gender;
	private int company_id;
	private int company_type;
	/**
	 * is_join and join_count are separate ints with no link enforced between them; setting one
	 * never updates the other.
	 */
	private int is_join;
	private int join_count;
	/**
	 * Has no setter, and the getter returns the held list, so edits made through it persist in
	 * this User.
	 */
	private List<EnterpriseInfo> enterpriseList;
	private String photo_s;
	private String name;

	public int getUid() {
		return uid;
	}

	public void setUid(int uid) {
		this.uid = uid;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getTrueName() {
		return trueName;
	}

	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getIntroduce() {
		return introduce;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public String getPhotoLarge() {
		return photoLarge;
	}

	public void setPhotoLarge(String photoLarge) {
		this.photoLarge = photoLarge;
	}

	public String getPhotoSmall() {
		return photoSmall;
	}

	public void setPhotoSmall(String photoSmall) {
		this.photoSmall = photoSmall;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public int getCompany_id() {
		return company_id;
	}

	public void setCompany_id(int company_id) {
		this.company_id = company_id;
	}

	public void setCompany_type(int company_type) {
		this.company_type = company_type;
	}

	public int getIs_join() {
		return is_join;
	}

	public void setIs_join(int is_join) {
		this.is_join = is_join;
	}

	public int getJoin_count() {
		return join_count;
	}

	public void setJoin_count(int join_count) {
		this.join_count = join_count;
	}

	public List<EnterpriseInfo> getEnterpriseList() {
		return enterpriseList;
	}

	public String getPhoto_s() {
		return photo_s;
	}

	public String getName() {
		return name;
	}
}
