/*
 * Extends ResponseBaseEntity with one String, mobileMac; the static tag is the same for every
 * instance and is returned by static getTag.
 */
package com.bradafen.wallet.response.entity;

public class UserGetSimpleMobileMacResponce extends ResponseBaseEntity{
	private static final long serialVersionUID = 1L;
	private static final String tag="UserGetSimpleMobileMacResponce";
	private String mobileMac;
	public static String getTag() {
		return tag;
	}
	public String getMobileMac() {
		return mobileMac;
	}
	public void setMobileMac(String mobileMac) {
		this.mobileMac = mobileMac;
	}
	
}
