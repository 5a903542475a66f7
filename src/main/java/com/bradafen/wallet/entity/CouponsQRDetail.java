/*
 * Request object for the "QueryCouponTrack.Req" call, identifying a coupon by user id and
 * couponNo.
 */
package com.bradafen.wallet.entity;

import com.bradafen.wallet.request.entity.RequestBaseEntity;
import com.bradafen.wallet.utils.AppConstants;

public class CouponsQRDetail extends RequestBaseEntity {
	/**
	 * UserId	用户ID		是
	CouponNo	卡券号		 
	 */
	private static final long serialVersionUID = 1L;
	 private String userId;
	 private String couponNo;
	/**
	 * This is the only constructor and it takes no arguments, so both fields stay null until their
	 * setters run.
	 */
	public CouponsQRDetail() {
		super(AppConstants.REQUEST_VERSION, "QueryCouponTrack.Req");
	}
	public String getCouponNo() {
		return couponNo;
	}
	public String getUserId() {
		return userId;
	}
	public void setCouponNo(String couponNo) {
		this.couponNo = couponNo;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}
	 
}
