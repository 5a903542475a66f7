/*
 * Paged request for gift card records, identifying the giver by mobile number and user ID, with a
 * card status filter. All five values are Strings stored exactly as set.
 */
package com.bradafen.wallet.request.entity;

/**
 * 赠送福卡纪录，收入和支出统一个接口
 */
public class TheGiftFukaRecordRequest extends RequestBaseEntity {
	private static final long serialVersionUID = 1L;

	private String giftMobile;//赠送人手机号
    private String giftUserId;//赠送人ID
    /**
     * The page size and the current page are never parsed, so nothing here checks that they are
     * numbers or that they are positive.
     */
    private String pageSize;//每页条数
    private String currentPage;//当前页码
    private String status;//福卡状态
    
	/**
	 * Only the header values are passed on; the filters and paging fields stay null until set.
	 */
	public TheGiftFukaRecordRequest(String terminalPhysicalNo,
			String application) {
		super(terminalPhysicalNo, application);
	}

	public String getCurrentPage() {
		return currentPage;
	}

	public String getGiftMobile() {
		return giftMobile;
	}

	public String getGiftUserId() {
		return giftUserId;
	}

	public String getPageSize() {
		return pageSize;
	}

	public String getStatus() {
		return status;
	}

	public void setCurrentPage(String currentPage) {
		this.currentPage = currentPage;
	}

	public void setGiftMobile(String giftMobile) {
		this.giftMobile = giftMobile;
	}

	public void setGiftUserId(String giftUserId) {
		this.giftUserId = giftUserId;
	}

	public void setPageSize(String pageSize) {
		this.pageSize = pageSize;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
