/*
 * Every field has a setter and none has a getter. The profile fields match User's by name and
 * type, so values can be copied over one setter call at a time. The isFriend flag is written
 * through setFriend.
 */
package com.obdaza.socialcontact.model.table;

/**UserBaseTable的一行：用户基本信息，isFriend表示是否好友*/
public class UserBase {
	private int uid;
	private String trueName;
	private String nickName;
	private String photoSmall;
	private String photoLarge;
	private String mobile;
	private String introduce;
	private String area;
	private int gender;
	private boolean isFriend;

	public void setUid(int uid) {
		this.uid = uid;
	}

	public void setTrueName(String trueName) {
		this.trueName = trueName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setPhotoSmall(String photoSmall) {
		this.photoSmall = photoSmall;
	}

	public void setPhotoLarge(String photoLarge) {
		this.photoLarge = photoLarge;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public void setFriend(boolean isFriend) {
		this.isFriend = isFriend;
	}
}
