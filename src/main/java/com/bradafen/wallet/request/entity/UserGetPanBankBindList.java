/*
 * Request for a user's bound card list, with account type, order number, recharge account type,
 * picture size and merchant number as extra values. Unlike the other requests here, its
 * no-argument constructor fixes both header values itself, so callers only set the six fields.
 */
package com.bradafen.wallet.request.entity;

import com.bradafen.wallet.utils.AppConstants;

public class UserGetPanBankBindList extends RequestBaseEntity {
	private static final long serialVersionUID = 1L;

	private String userId; // 用户ID
	private String accountType; // 账户类型
	private String orderNo; //订单流水号
	private String rechargeAccountType; //账户类型判断
	private String picType; //图片尺寸
	private String merNo;// 商户编号

	/**
	 * Passes AppConstants.REQUEST_VERSION as the first base argument, which the base stores in
	 * terminalPhysicalNo, and "GetCardList.Req" as the application code; callers cannot choose
	 * either value.
	 */
	public UserGetPanBankBindList() {
		
		super(AppConstants.REQUEST_VERSION, "GetCardList.Req");
	}

	public String getAccountType() {
		return accountType;
	}

	public String getMerNo() {
		return merNo;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getPicType() {
		return picType;
	}

	public String getRechargeAccountType() {
		return rechargeAccountType;
	}

	public String getUserId() {
		return userId;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public void setMerNo(String merNo) {
		this.merNo = merNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public void setPicType(String picType) {
		this.picType = picType;
	}

	public void setRechargeAccountType(String rechargeAccountType) {
		this.rechargeAccountType = rechargeAccountType;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * Prints only accountType and userId, leaving out the other four fields and every header
	 * value, unlike UserGetSimpleMobileMac, which appends the base string.
	 */
	@Override
	public String toString() {
		return "UserGetPanBankBindList [accountType=" + accountType + ", userId=" + userId + "]";
	}
}
