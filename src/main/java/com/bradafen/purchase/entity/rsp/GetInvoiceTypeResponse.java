/*
 * Response wrapper holding an ArrayList of GetInvoiceType entries, stored and returned as the same
 * instance and null until setData is called.
 */
package com.bradafen.purchase.entity.rsp;

import com.bradafen.baselib.entity.ResponseBaseEntity;

import java.util.ArrayList;

public class GetInvoiceTypeResponse extends ResponseBaseEntity{
	private static final long serialVersionUID = 1L;
	private ArrayList<GetInvoiceType> data;
	
	public ArrayList<GetInvoiceType> getData() {
		return data;
	}
	
	public void setData(ArrayList<GetInvoiceType> data) {
		this.data = data;
	}
	
}
