/*
 * Extends ResponseBaseEntity with paging data: an int totalPage plus data and count held as
 * Strings.
 */
package com.bradafen.wallet.response.entity;

public class YongJinResponse  extends ResponseBaseEntity{
	private static final long serialVersionUID = 1L;
	private  int totalPage;
	/**
	 * data is one String, not a list, so any structure inside it must be parsed by the reader;
	 * count is text even though totalPage is an int.
	 */
	private String data,count;
	public String getCount() {
		return count;
	}
	public String getData() {
		return data;
	}
	public int getTotalPage() {
		return totalPage;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public void setData(String data) {
		this.data = data;
	}
	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}
	
	
}
