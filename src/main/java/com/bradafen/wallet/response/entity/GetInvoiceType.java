/*
 * Describes one invoice type (its id, its name and an in-use flag), all as text in a serializable
 * holder.
 */
package com.bradafen.wallet.response.entity;

import java.io.Serializable;

public class GetInvoiceType implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * A flag held as a string, so callers compare its text rather than a boolean.
	 */
	private String inUse;
	private String invoiceId;
	private String invoiceName;
	
	
	public String getInUse() {
		return inUse;
	}
	public String getInvoiceId() {
		return invoiceId;
	}
	public String getInvoiceName() {
		return invoiceName;
	}
	public void setInUse(String inUse) {
		this.inUse = inUse;
	}
	public void setInvoiceId(String invoiceId) {
		this.invoiceId = invoiceId;
	}
	public void setInvoiceName(String invoiceName) {
		this.invoiceName = invoiceName;
	}
}
