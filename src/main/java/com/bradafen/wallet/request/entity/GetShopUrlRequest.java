/*
 * Holds a mall id and an int URL type alongside the base request's key and check value.
 */
package com.bradafen.wallet.request.entity;

public class GetShopUrlRequest extends RequestBaseEntity {

	private static final long serialVersionUID = 1L;
	private String mallId;
	private int urlType ;
	
	public GetShopUrlRequest(String key , String checkValue) {
		super(key , checkValue);
	}
	
	public int getType() {
		return  urlType ;
	}
	/**
	 * The user-id accessors read and write the mallId field, and getType and setType work on
	 * urlType, which reads 0 until set.
	 */
	public String getUserId() {
		return mallId;
	}
	public void setType(int type) {
		this.urlType = type;
	}
	public void setUserId(String userId) {
		this.mallId = userId;
	}
	
}
