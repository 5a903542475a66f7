/*
 * Wraps a list of customer service phone entries.
 */
package com.bradafen.wallet.response.entity;

import com.bradafen.wallet.entity.CustomerServiceTel;

import java.util.ArrayList;

public class GetAllOfficeList extends ResponseBaseEntity{


	private static final long serialVersionUID = 1L;
	private ArrayList<CustomerServiceTel> list;
	/**
	 * These accessor names make the bean property getAllOfficeLists, not list, so mappers that go
	 * by accessors use that key.
	 */
	public ArrayList<CustomerServiceTel> getGetAllOfficeLists() {
		return list;
	}

	public void setGetAllOfficeLists(ArrayList<CustomerServiceTel> list) {
		this.list = list;
	}

	
}
