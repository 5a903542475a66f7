/*
 * Answer to a card purchase; it adds only the merchant order number to ResponseBaseEntity.
 */
package com.bradafen.wallet.response.entity;

public class FukaBuyResponse extends ResponseBaseEntity {
	private static final long serialVersionUID = 1L;

	private String msgExt;//商户订单号
	
	

	public String getMsgExt() {
		return msgExt;
	}


	public void setMsgExt(String msgExt) {
		this.msgExt = msgExt;
	}
	
	
	
}
