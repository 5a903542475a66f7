/*
 * Response wrapper holding an ArrayList of GetDeliverAddress entries; the list is stored and
 * returned as the same instance, and stays null until setData is called.
 */
package com.bradafen.purchase.entity.rsp;

import com.bradafen.baselib.entity.ResponseBaseEntity;

import java.util.ArrayList;

public class GetDeliverAddressResponse extends ResponseBaseEntity{
	private static final long serialVersionUID = 1L;
	private ArrayList<GetDeliverAddress> data;
	
	public ArrayList<GetDeliverAddress> getData() {
		return data;
	}
	
	public void setData(ArrayList<GetDeliverAddress> data) {
		this.data = data;
	}
}
