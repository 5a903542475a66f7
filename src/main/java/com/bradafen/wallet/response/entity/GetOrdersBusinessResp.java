/*
 * Holds one page of order results with page and total counts; it implements Serializable directly
 * and does not extend ResponseBaseEntity.
 */
package com.bradafen.wallet.response.entity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 订单业务接口
 * 
 * 
 */
public class GetOrdersBusinessResp implements Serializable {
	
	
	private static final long serialVersionUID = 1L;
	/**
	 * Both counts are set apart from pageData and read 0 until set; nothing ties them to the
	 * list's size.
	 */
	private int pageCount;
	private ArrayList<PageData> pageData;
	private int totalCount;
	public int getPageCount() {
		return pageCount;
	}
	public ArrayList<PageData> getPageData() {
		return pageData;
	}
	public int getTotalCount() {
		return totalCount;
	}
	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}
	public void setPageData(ArrayList<PageData> pageData) {
		this.pageData = pageData;
	}
	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
