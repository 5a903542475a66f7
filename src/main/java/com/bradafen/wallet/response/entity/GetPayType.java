package com.bradafen.wallet.response.entity;

import java.io.Serializable;

/** 商户支持的一种支付方式 */
public class GetPayType implements Serializable {
	private static final long serialVersionUID = 1L;

	private String code;// 1:余额 2:实体卡 3:电子卡 4:网银

	public String getCode() {
		return code;
	}
}
