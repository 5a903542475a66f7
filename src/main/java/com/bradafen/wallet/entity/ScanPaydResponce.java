/*
 * Holds the merchant and order fields read from a scanned code, all as plain strings with no
 * parsing or checks. Unlike most neighbouring entities, it does not implement Serializable, so it
 * cannot be placed in a Serializable container or Java serialization stream as is.
 */
package com.bradafen.wallet.entity;

//二维码返回参数
public class ScanPaydResponce {
	/**
	 * The amount is text, so callers must parse it, for example "10.00", before doing any
	 * arithmetic.
	 */
	private String amt;
	private String merDescription;
	private String merName;
	private String merNo;
	private String merOrderId;
	/**
	 * Stored verbatim; nothing here checks that it is a well-formed address.
	 */
	private String notifyUrl;
	private String recordId;
	public String getAmt() {
		return amt;
	}
	public String getMerDescription() {
		return merDescription;
	}
	public String getMerName() {
		return merName;
	}
	public String getMerNo() {
		return merNo;
	}
	public String getMerOrderId() {
		return merOrderId;
	}
	public String getNotifyUrl() {
		return notifyUrl;
	}
	public String getRecordId() {
		return recordId;
	}
	public void setAmt(String amt) {
		this.amt = amt;
	}
	public void setMerDescription(String merDescription) {
		this.merDescription = merDescription;
	}
	public void setMerName(String merName) {
		this.merName = merName;
	}
	public void setMerNo(String merNo) {
		this.merNo = merNo;
	}
	public void setMerOrderId(String merOrderId) {
		this.merOrderId = merOrderId;
	}
	public void setNotifyUrl(String notifyUrl) {
		this.notifyUrl = notifyUrl;
	}
	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

}
