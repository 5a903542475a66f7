package com.privodex.entity;

import java.io.Serializable;

/**
 * 商户开通的支付方式：1 余额，2/3 福卡，4 银行卡
 */
public class PayTypeInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String code;

	public String getCode() {
		return code;
	}
}
