/*
 * Carries a payment-password change: the current payPassWord, two new-password strings
 * newPayPassWord and newPayPassWord1, and userId. The class only stores them. Whether the two new
 * values match, or differ from the current one, is not checked here.
 */
package com.bradafen.wallet.request.entity;

/**
 * 支付密码修改请求实体
 * @param newPayPassWord 新密码
 * @param payPassWord 当前密码
 * @param userId 用户ID
 */
public class UserUpdPayPwd extends RequestBaseEntity {

	private static final long serialVersionUID = 1L;
	private String newPayPassWord;
	private String newPayPassWord1;
	private String payPassWord;
	private String userId;
	
	public UserUpdPayPwd(String reqCode, String reqName) {
		super(reqCode, reqName);
	}

	public String getNewPayPassWord() {
		return newPayPassWord;
	}

	public String getNewPayPassWord1() {
		return newPayPassWord1;
	}

	public String getPayPassWord() {
		return payPassWord;
	}

	public String getUserId() {
		return userId;
	}

	public void setNewPayPassWord(String newPayPassWord) {
		this.newPayPassWord = newPayPassWord;
	}

	public void setNewPayPassWord1(String newPayPassWord1) {
		this.newPayPassWord1 = newPayPassWord1;
	}

	public void setPayPassWord(String payPassWord) {
		this.payPassWord = payPassWord;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
	
	

}
