/*
 * Every field has a setter and none has a getter. The fields match User's uid, mobile, photo,
 * gender, name, introduce and area fields by name and type, so a User's values can be copied
 * across one setter call at a time. Nothing here checks the values, so the gender codes are passed
 * through unchanged.
 */
package com.obdaza.socialcontact.model.table;

/**FriendsInfoTable的一行：好友信息*/
public class FriendsInfo {
	private int uid;
	private String mobile;
	private String photoLarge;
	private String photoSmall;
	private int gender;
	private String trueName;
	private String nickName;
	private String introduce;
	private String area;

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setPhotoLarge(String photoLarge) {
		this.photoLarge = photoLarge;
	}

	public void setPhotoSmall(String photoSmall) {
		this.photoSmall = photoSmall;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public void setArea(String area) {
		this.area = area;
	}
}
