package com.bradafen.wallet.entity;

import java.io.Serializable;

/** 意见反馈列表请求(GetUserSuggestions)的查询条件 */
public class Info implements Serializable {
	private static final long serialVersionUID = 1L;

	private String userId;

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
