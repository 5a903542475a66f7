/*
 * Carries four String fields (address, belongTo, loginMobile and type) beside the base request's
 * key and check value, each written and read only through its own setter and getter.
 */
package com.bradafen.wallet.request.entity;

public class HomeImgRequest extends RequestBaseEntity {

	private static final long serialVersionUID = 1L;
	
	private String address ;
	private String belongTo ;
	private String loginMobile ;
	private String type ;
	
	
	/**
	 * The constructor sets no field here, so all four stay null until their setters run.
	 */
	public HomeImgRequest(String key, String checkValue) {
		super(key, checkValue);
	}

	public String getAddress() {
		return address;
	}

	public String getBelongTo() {
		return belongTo;
	}

	public String getLoginMobile() {
		return loginMobile;
	}

	public String getType() {
		return type;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setBelongTo(String belongTo) {
		this.belongTo = belongTo;
	}

	public void setLoginMobile(String loginMobile) {
		this.loginMobile = loginMobile;
	}

	public void setType(String type) {
		this.type = type;
	}

}
