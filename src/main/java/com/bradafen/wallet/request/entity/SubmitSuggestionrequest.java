package com.bradafen.wallet.request.entity;

import com.bradafen.wallet.utils.AppConstants;

/** 提交意见反馈请求 */
public class SubmitSuggestionrequest extends RequestBaseEntity {
	private static final long serialVersionUID = 1L;

	private String userId;
	private String phoneNum;
	private String title;
	private String content;

	public SubmitSuggestionrequest() {
		super(AppConstants.REQUEST_VERSION, "SubmitSuggestion.Req");
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
