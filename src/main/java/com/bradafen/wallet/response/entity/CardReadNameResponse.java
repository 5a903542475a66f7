/*
 * Carries a real-name lookup result: name, ID number, phone number and a flag saying whether
 * real-name status holds.
 */
package com.bradafen.wallet.response.entity;

public class CardReadNameResponse extends ResponseBaseEntity{

	private static final long serialVersionUID = 1L;
	
	private String name;
	
	private String idNo;
	
	private String userPhone;
	
	/**
	 * This is a primitive boolean, so it reads false until setRealName is called, and a value that
	 * was never set cannot be told apart from false.
	 */
	private boolean realName;
	
	public String getIdNo() {
		return idNo;
	}

	public String getName() {
		return name;
	}

	public String getUserPhone() {
		return userPhone;
	}

	public boolean isRealName() {
		return realName;
	}
	
	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	public void setRealName(boolean realName) {
		this.realName = realName;
	}
	
	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

}
