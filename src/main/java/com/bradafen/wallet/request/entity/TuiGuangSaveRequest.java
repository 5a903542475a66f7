/*
 * Records a promotion by carrying the promoted user's ID and phone number over the shared header;
 * both stay null until set, and neither is checked.
 */
package com.bradafen.wallet.request.entity;

/**
 * 推广接口
 */
public class TuiGuangSaveRequest extends RequestBaseEntity {
	private static final long serialVersionUID = 1L;

	private String newUserId;//被推广用户ID
	private String newUserPhone;//被推广用户电话
	public TuiGuangSaveRequest(String terminalPhysicalNo,
			String application) {
		super(terminalPhysicalNo, application);
	}
	public String getNewUserId() {
		return newUserId;
	}
	public String getNewUserPhone() {
		return newUserPhone;
	}
	public void setNewUserId(String newUserId) {
		this.newUserId = newUserId;
	}
	public void setNewUserPhone(String newUserPhone) {
		this.newUserPhone = newUserPhone;
	}
}
