/*
 * Carries the reply to order creation: the ETC order id and the order time, both plain strings
 * that stay null until set.
 */
package com.bradafen.etcsdk.response;

import com.bradafen.common.bean.ResponseBean;

public class EtcCreateOrderResponse extends ResponseBean{
	private static final long serialVersionUID = 1L;
    String etcOrderId;
    String orderTime;
    
	public String getEtcOrderId() {
		return etcOrderId;
	}
	public String getOrderTime() {
		return orderTime;
	}
	public void setEtcOrderId(String etcOrderId) {
		this.etcOrderId = etcOrderId;
	}
	public void setOrderTime(String orderTime) {
		this.orderTime = orderTime;
	}
}
