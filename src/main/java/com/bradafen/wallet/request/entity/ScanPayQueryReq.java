/*
 * Query request for a QR-code payment, identifying the order by the platform order ID and order
 * time along with the user, card, mobile number and transaction type. Every value is an
 * unvalidated String on top of the shared header.
 */
package com.bradafen.wallet.request.entity;

/**
 * 二维码支付查询
 */
public class ScanPayQueryReq extends RequestBaseEntity {
	private static final long serialVersionUID = 1L;

	private String userId;//	用户Id
	private String cardNo;	//银行卡号
	private String transType;//交易类型 
	private String orgPlatformOrderId;	//机构平台订单Id
	/**
	 * The order time is a String, so this class enforces no date format.
	 */
	private String orgPlatformOrderTime;//	机构平台申请订单时间
	/**
	 * Only stored and returned; this class defines no set of allowed values for it.
	 */
	private String flag;
	private String mobile;//		用户手机号
	/**
	 * Only the header values are passed on; the seven query fields stay null until set.
	 */
	public ScanPayQueryReq(String terminalPhysicalNo, String application) {
		super(terminalPhysicalNo, application);
	}
	public String getCardNo() {
		return cardNo;
	}
	public String getFlag() {
		return flag;
	}
	public String getMobile() {
		return mobile;
	}
	public String getOrgPlatformOrderId() {
		return orgPlatformOrderId;
	}
	public String getOrgPlatformOrderTime() {
		return orgPlatformOrderTime;
	}
	public String getTransType() {
		return transType;
	}
	public String getUserId() {
		return userId;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setOrgPlatformOrderId(String orgPlatformOrderId) {
		this.orgPlatformOrderId = orgPlatformOrderId;
	}
	public void setOrgPlatformOrderTime(String orgPlatformOrderTime) {
		this.orgPlatformOrderTime = orgPlatformOrderTime;
	}
	public void setTransType(String transType) {
		this.transType = transType;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
}
