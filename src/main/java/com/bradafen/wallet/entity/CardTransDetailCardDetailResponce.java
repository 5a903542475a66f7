/*
 * Response object for one page of card bill lines, holding a list of CardTransDetailCardDetailList
 * items plus pageCount and currentPage.
 */
package com.bradafen.wallet.entity;

import com.bradafen.wallet.response.entity.ResponseBaseEntity;

import java.util.ArrayList;

public class CardTransDetailCardDetailResponce extends ResponseBaseEntity{
	
	private static final long serialVersionUID = 1L;
	private ArrayList<CardTransDetailCardDetailList> billItems;
	/**
	 * The page numbers are ints here and start at 0 when unset, while the request in this package
	 * holds them as strings, so moving a value between the two needs conversion.
	 */
	private int pageCount;
	private int currentPage;
	
	public ArrayList<CardTransDetailCardDetailList> getBillItems() {
		return billItems;
	}
	public int getCurrentPage() {
		return currentPage;
	}
	public int getPageCount() {
		return pageCount;
	}
	public void setBillItems(ArrayList<CardTransDetailCardDetailList> billItems) {
		this.billItems = billItems;
	}
	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}
	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}


}
