/*
 * Carries the reply to creating a recharge order, holding only the pay order as a string.
 */
package com.bradafen.etcsdk.response;

import com.bradafen.common.bean.ResponseBean;

public class EtcCreateRechargeOrderResponse extends ResponseBean {
	private String payOrder;

	public String getPayOrder() {
		return payOrder;
	}

	public void setPayOrder(String payOrder) {
		this.payOrder = payOrder;
	}
}
