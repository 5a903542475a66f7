package com.bratenix.platform.merchant.entity;

import java.io.Serializable;

public class StoreItem implements Serializable {
	private static final long serialVersionUID = 1L;
	private String storeid;
	private String storeName;
	public StoreItem() {
	}
	/**
	 * @return the storeName
	 */
	public String getStoreName() {
		return storeName;
	}
	/**
	 * @return the storeid
	 */
	public String getStoreid() {
		return storeid;
	}
	/**
	 * @param storeName the storeName to set
	 */
	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}
	/**
	 * @param storeid the storeid to set
	 */
	public void setStoreid(String storeid) {
		this.storeid = storeid;
	}
	public String toString() {
		return "StoreItem [storeid=" + storeid + ", storeName=" + storeName
				+ "]";
	}






}
