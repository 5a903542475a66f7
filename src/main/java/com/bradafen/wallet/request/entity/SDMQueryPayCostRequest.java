/*
 * Request for a user's payment records of one charge type, paged by a page number and an entry
 * count over the shared header.
 */
package com.bradafen.wallet.request.entity;

/**
 * 代缴费查询具体缴费记录
 */
public class SDMQueryPayCostRequest extends RequestBaseEntity {
	private static final long serialVersionUID = 1L;
	private String chargeType;// 缴费类型
	private String userId;// 用户id
	/**
	 * The page number and the entry count are Strings that are never parsed here, so values such
	 * as "0" or "abc" are passed on unchanged.
	 */
	private String pageCount;// 页码
	private String queryCount;// 条目数
	/**
	 * Only the header values are set here; the four query fields stay null until their setters
	 * run.
	 */
	public SDMQueryPayCostRequest(String terminalPhysicalNo,
			String application) {
		super(terminalPhysicalNo, application);
	}
	public String getChargeType() {
		return chargeType;
	}
	public String getPageCount() {
		return pageCount;
	}
	public String getQueryCount() {
		return queryCount;
	}
	public String getUserId() {
		return userId;
	}
	public void setChargeType(String chargeType) {
		this.chargeType = chargeType;
	}
	public void setPageCount(String pageCount) {
		this.pageCount = pageCount;
	}
	public void setQueryCount(String queryCount) {
		this.queryCount = queryCount;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
}
