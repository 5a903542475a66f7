package com.bradafen.wallet.response.entity;

/** 绑卡短信发送返回: 提交绑卡时带回 cacheId */
public class SendSmsBindCardRsp extends ResponseBaseEntity {
	private static final long serialVersionUID = 1L;

	private String cacheId;

	public String getCacheId() {
		return cacheId;
	}
}
