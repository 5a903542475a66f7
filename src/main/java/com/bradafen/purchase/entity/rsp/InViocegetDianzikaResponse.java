/*
 * Response holder with seven invoice-related Strings: title, number, address, opening bank,
 * content, remark and email. Each has a plain getter and setter that store and return the value
 * unchanged; nothing here checks the email format, trims text or requires any field, so blanks and
 * nulls pass through.
 */
package com.bradafen.purchase.entity.rsp;

import com.bradafen.baselib.entity.ResponseBaseEntity;

public class InViocegetDianzikaResponse extends ResponseBaseEntity{
	private static final long serialVersionUID = 1L;
	
	private String invoiceTitle;
	/**
	 * Held as a String, so leading zeros or letters in the number are kept exactly as set.
	 */
	private String invoiceNumber;
	private String invoiceAddress;
	private String invoiceOpenBank;
	private String invoiceContent;
	private String invoiceRemark;
	/**
	 * No format check; any String, including null or empty, is stored.
	 */
	private String invoiceEmail;
	 
	public String getInvoiceAddress() {
		return invoiceAddress;
	}
	
	public String getInvoiceContent() {
		return invoiceContent;
	}
	
	public String getInvoiceEmail() {
		return invoiceEmail;
	}
	
	public String getInvoiceNumber() {
		return invoiceNumber;
	}
	
	public String getInvoiceOpenBank() {
		return invoiceOpenBank;
	}
	
	public String getInvoiceRemark() {
		return invoiceRemark;
	}
	
	public String getInvoiceTitle() {
		return invoiceTitle;
	}
	
	public void setInvoiceAddress(String invoiceAddress) {
		this.invoiceAddress = invoiceAddress;
	}
	public void setInvoiceContent(String invoiceContent) {
		this.invoiceContent = invoiceContent;
	}
	
	public void setInvoiceEmail(String invoiceEmail) {
		this.invoiceEmail = invoiceEmail;
	}
	
	public void setInvoiceNumber(String invoiceNumber) {
		this.invoiceNumber = invoiceNumber;
	}
	
	public void setInvoiceOpenBank(String invoiceOpenBank) {
		this.invoiceOpenBank = invoiceOpenBank;
	}
	
	public void setInvoiceRemark(String invoiceRemark) {
		this.invoiceRemark = invoiceRemark;
	}
	
	public void setInvoiceTitle(String invoiceTitle) {
		this.invoiceTitle = invoiceTitle;
	}
}
