/*
 * Paged sales listing: a total page count and a list of ListBean entries.
 */
package com.bradafen.wallet.response.entity;

import java.util.ArrayList;

public class QuerySalesInfo extends ResponseBaseEntity{
	private static final long serialVersionUID = 1L;
	private int totalPages;
	/**
	 * Typed as ArrayList rather than List, so the setter only accepts that concrete class.
	 */
	private ArrayList<ListBean> list ;


	/**
	 * Static accessor that returns the serialization constant, which is 1.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}
	public ArrayList<ListBean> getList() {
		return list;
	}
	public int getTotalPages() {
		return totalPages;
	}
	public void setList(ArrayList<ListBean> list) {
		this.list = list;
	}
	public void setTotalPages(int totalPages) {
		this.totalPages = totalPages;
	}
	
	
	
}
