/*
 * Holds two int paging values plus userId, type, startTime and endTime Strings beside the base
 * request's key and check value.
 */
package com.bradafen.wallet.request.entity;

/**
 * 消息请求对象
 */
public class MessageRequest extends RequestBaseEntity {

	private static final long serialVersionUID = 1L;

	/**
	 * Both paging ints read 0 when never set, and no range is checked here.
	 */
	private int pageCount;
	
	private int currentPage;

	private String userId;

	private String type;

	/**
	 * The times are unparsed Strings, so nothing checks that startTime precedes endTime.
	 */
	private String startTime;

	private String endTime;

	public MessageRequest(String key, String checkValue) {
		super(key, checkValue);
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public String getEndTime() {
		return endTime;
	}

	public int getPageCount() {
		return pageCount;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getType() {
		return type;
	}

	public String getUserId() {
		return userId;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * Only userId and type appear, e.g. MessageRequest [userId=u1, type=2], so paging values and
	 * times are left out.
	 */
	@Override
	public String toString() {
		return "MessageRequest [userId=" + userId + ", type=" + type + "]";
	}

}
