/*
 * Carries a login-password change: the old password, two new-password strings newPassWord and
 * newPassWord1, and userId. Values are stored as given. No match between the two new strings, and
 * no difference from the old password, is checked here.
 */
package com.bradafen.wallet.request.entity;

/**
 * 登录密码修改请求实体
 * @param newPassWord 新密码
 * @param password 旧密码
 * @param userId 用户ID
 */
public class UserUpdPwdInfo extends RequestBaseEntity {

	private static final long serialVersionUID = 1L;
	private String newPassWord;
	private String newPassWord1;
	private String password;
	private String userId;
	

	public UserUpdPwdInfo(String reqCode, String reqName) {
		super(reqCode, reqName);
	}


	public String getNewPassWord() {
		return newPassWord;
	}


	public String getNewPassWord1() {
		return newPassWord1;
	}


	public String getPassword() {
		return password;
	}


	public String getUserId() {
		return userId;
	}


	public void setNewPassWord(String newPassWord) {
		this.newPassWord = newPassWord;
	}


	public void setNewPassWord1(String newPassWord1) {
		this.newPassWord1 = newPassWord1;
	}


	public void setPassword(String password) {
		this.password = password;
	}


	public void setUserId(String userId) {
		this.userId = userId;
	}

}
