/*
 * Carries one card transaction's card, amount, trace, batch, reference and merchant data, plus the
 * date and reference number of an earlier transaction, as plain mutable strings layered on
 * RequestBaseEntity. Every amount is kept as a String, so no parsing, scale or sign check happens
 * here. The only constructor hands requestCode and interfaceCode to the base entity. toString logs
 * a subset of the fields, masking the card number down to its last four characters through
 * maskCardNum and hiding any non-null pay password.
 */
package com.bradafen.wallet.request.entity;

public class PosRequest extends RequestBaseEntity {
	private static final long serialVersionUID = 1L;

	/**
	 * 
	 * 卡号
	 */
	private String cardNum;
	/**
	 * 
	 * 金额
	 */
	private String tranAmt;
	/**
	 * 
	 * 流水号
	 */
	private String traceNo;
	/**
	 * 
	 * 商编
	 */
	private String merchantId;
	/**
	 * 
	 * 终端号
	 */
	private String terminalId;
	/**
	 * 
	 * 批号
	 */
	private String batchNo;
	/**
	 * 
	 * 参考号
	 */
	private String referNo;
	/**
	 * 
	 * 付款标识名
	 */
	private String flagName;
	/**
	 * 
	 * 支付密码
	 */
	private String payPass;
	/**
	 * 
	 * 用户ID
	 */
	private String  userId;
	/**
	 * 
	 * 原系统日期
	 */
	private String orgDateTime;
	
	/**
	 * 
	 * 原系统参考号
	 */
	private String orgReferNo;

	/**
	 * 
	 * 付款标识
	 */

	private String flag;
	
	/**
	 * 
	 * 交易类型
	 */
	private String tranType; 
	/**
	 * 
	 * 用户手机号
	 */
	private String mobile ; 

	/**
	 * 
	 * 商户名称
	 */
	private String merchantName ; 
	
	/**
	 * Separate from merchantName. toString prints only merName, so a request that fills just
	 * merchantName logs merName=null.
	 */
	private String merName;
	/**
	 * 海淘商户传
	 */

	private String createTime;
	/**
	 * The coupon and amount fields below, like tranAmt, are unparsed strings; nothing ties
	 * totalAmt, orderAmt, disctAmt and cardTicketAmt together.
	 */
	private String couponNo;
	private String disctAmt;
	private String cardTicketAmt;
	private String totalAmt;
	private String orderAmt;


	/**
	 * Its accessors are getDiveceFinger and setDiveceFinger, and those are the names any
	 * bean-style mapping will use.
	 */
	private String diveceFinger;

	private String aftdeviceId;
	public String getAftdeviceId() {
		return aftdeviceId;
	}
	public void setAftdeviceId(String aftdeviceId) {
		this.aftdeviceId = aftdeviceId;
	}
	public void setMerName(String merName) {
		this.merName = merName;
	}

	public String getMerName() {
		return merName;
	}
	public String getCardNum() {
		return cardNum;
	}
	public String getTranAmt() {
		return tranAmt;
	}
	public String getTraceNo() {
		return traceNo;
	}
	public String getMerchantId() {
		return merchantId;
	}
	public String getTerminalId() {
		return terminalId;
	}
	public String getBatchNo() {
		return batchNo;
	}
	public String getReferNo() {
		return referNo;
	}
	public String getFlagName() {
		return flagName;
	}
	public String getPayPass() {
		return payPass;
	}
	public String getUserId() {
		return userId;
	}
	public String getOrgDateTime() {
		return orgDateTime;
	}
	public String getOrgReferNo() {
		return orgReferNo;
	}
	public String getFlag() {
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public String getTranType() {
		return tranType;
	}
	public void setTranType(String tranType) {
		this.tranType = tranType;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	/**
	 * No no-argument constructor exists, so every instance needs both codes up front.
	 */
	public PosRequest(String requestCode, String interfaceCode) {
		super(requestCode, interfaceCode);
	}
	public void setCardNum(String cardNum) {
		this.cardNum = cardNum;
	}
	public void setTranAmt(String tranAmt) {
		this.tranAmt = tranAmt;
	}
	public void setTraceNo(String traceNo) {
		this.traceNo = traceNo;
	}
	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}
	public void setTerminalId(String terminalId) {
		this.terminalId = terminalId;
	}
	public void setBatchNo(String batchNo) {
		this.batchNo = batchNo;
	}
	public void setReferNo(String referNo) {
		this.referNo = referNo;
	}
	public void setFlagName(String flagName) {
		this.flagName = flagName;
	}
	public void setPayPass(String payPass) {
		this.payPass = payPass;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	public void setOrgDateTime(String orgDateTime) {
		this.orgDateTime = orgDateTime;
	}
	public void setOrgReferNo(String orgReferNo) {
		this.orgReferNo = orgReferNo;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getCouponNo() {
		return couponNo;
	}

	public void setCouponNo(String couponNo) {
		this.couponNo = couponNo;
	}

	public String getDisctAmt() {
		return disctAmt;
	}

	public void setDisctAmt(String disctAmt) {
		this.disctAmt = disctAmt;
	}

	public String getCardTicketAmt() {
		return cardTicketAmt;
	}

	public void setCardTicketAmt(String cardTicketAmt) {
		this.cardTicketAmt = cardTicketAmt;
	}

	public String getTotalAmt() {
		return totalAmt;
	}

	public void setTotalAmt(String totalAmt) {
		this.totalAmt = totalAmt;
	}

	public String getOrderAmt() {
		return orderAmt;
	}

	public void setOrderAmt(String orderAmt) {
		this.orderAmt = orderAmt;
	}

	public String getMerchantName() {
		return merchantName;
	}

	public void setMerchantName(String merchantName) {
		this.merchantName = merchantName;
	}

	public String getDiveceFinger() {
		return diveceFinger;
	}

	public void setDiveceFinger(String diveceFinger) {
		this.diveceFinger = diveceFinger;
	}

	@Override
	public String toString() {
		// Lists card, amount, trace, merchant and original-transaction fields. mobile,
		// merchantName, createTime, the coupon and extra amount fields, diveceFinger and
		// aftdeviceId are left out. payPass prints as null when unset and as ****** otherwise, so
		// the log shows whether a password was supplied but not its length.
		return "PosRequest [cardNum=" + maskCardNum(cardNum) + ", tranAmt=" + tranAmt + ", traceNo=" + traceNo + ", merchantId="
				+ merchantId + ", terminalId=" + terminalId + ", batchNo=" + batchNo + ", referNo=" + referNo
				+ ", flagName=" + flagName + ", payPass=" + (payPass == null ? null : "******") + ", userId=" + userId + ", orgDateTime="
				+ orgDateTime + ", orgReferNo=" + orgReferNo + ", flag=" + flag + ", tranType=" + tranType + ", merName="
				+ merName + "]";
	}

	/**
	 * Keeps only the last four characters behind a fixed **** prefix, so the output does not
	 * reveal the original length: "6222020012345678" gives "****5678" and "12345" gives
	 * "****2345". Values of four characters or fewer, such as "1234", become "****" with nothing
	 * kept, and null stays null so the log prints cardNum=null.
	 */
	private static String maskCardNum(String value) {
		if (value == null || value.length() <= 4) {
			return value == null ? null : "****";
		}
		return "****" + value.substring(value.length() - 4);
	}
}
