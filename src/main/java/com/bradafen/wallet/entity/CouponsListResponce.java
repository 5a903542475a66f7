/*
 * Response object holding a list of CoupansBean entries.
 */
package com.bradafen.wallet.entity;

import com.bradafen.wallet.response.entity.ResponseBaseEntity;

import java.util.ArrayList;

public class CouponsListResponce extends ResponseBaseEntity {
	private static final long serialVersionUID = 1L;
	/**
	 * Starts as an empty list, so getCouponUserList returns non-null until setCardItems replaces
	 * the list, which may also set it to null.
	 */
	private ArrayList<CoupansBean> couponUserList = new ArrayList<CoupansBean>();
	
	
	public ArrayList<CoupansBean> getCouponUserList() {
		return couponUserList;
	}
	public void setCardItems(ArrayList<CoupansBean> couponUserList) {
		this.couponUserList = couponUserList;
	}
	
	
}
