/*
 * Serializable entry describing one invoice option: an id, a display name and an inUse flag, each
 * a String with a plain getter and setter.
 */
package com.bradafen.purchase.entity.rsp;

import java.io.Serializable;

public class GetInvoiceType implements Serializable{
	private static final long serialVersionUID = 1L;
	private String invoiceId;
	private String invoiceName;//发票类型
	/**
	 * Held as a String; values are compared as text and none are rejected here.
	 */
	private String inUse;//是否默认选择支持0 1
	
	public String getInvoiceId() {
		return invoiceId;
	}
	
	public String getInUse() {
		return inUse;
	}

	public String getInvoiceName() {
		return invoiceName;
	}
	public void setInvoiceId(String invoiceId) {
		this.invoiceId = invoiceId;
	}
	public void setInUse(String inUse) {
		this.inUse = inUse;
	}
	public void setInvoiceName(String invoiceName) {
		this.invoiceName = invoiceName;
	}
	
}
