/*
 * Adds just a userId to ThreeCardNBaseReq, whose constructor receives the key and check value
 * unchanged.
 */
package com.bradafen.wallet.request.entity;

import com.bradafen.wallet.entity.ThreeCardNBaseReq;

/**
 * 获取账户体系信息
 */
public class NewThreeAccountInfoReq extends ThreeCardNBaseReq {

	private String userId;

	public NewThreeAccountInfoReq(String key, String checkValue) {
		super(key, checkValue);
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
