/*
 * Paged query for the trading records of one card and user, built on ThreeCardNBaseReq.
 */
package com.bradafen.wallet.request.entity;

import com.bradafen.wallet.entity.ThreeCardNBaseReq;

public class ThreeAccountTradingRecordReq extends ThreeCardNBaseReq {

	private String cardNo;
	private String userId;
	/**
	 * Both paging fields are Strings, so values such as "10" and "1" are passed on as text, and
	 * nothing here checks that they are positive.
	 */
	private String pageSize;// 每页条数
	private String currentPage;// 当前页

	/**
	 * Passes only the header values; the card, user and paging fields stay null until set.
	 */
	public ThreeAccountTradingRecordReq(String terminalPhysicalNo, String application) {
		super(terminalPhysicalNo, application);
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getCurrentPage() {
		return currentPage;
	}

	public String getPageSize() {
		return pageSize;
	}

	public String getUserId() {
		return userId;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setCurrentPage(String currentPage) {
		this.currentPage = currentPage;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
