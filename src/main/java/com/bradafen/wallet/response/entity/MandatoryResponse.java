/*
 * Response base extended with a single free-text msgExt value, exposed through getMsgExt and
 * setMsgExt.
 */
package com.bradafen.wallet.response.entity;

public class MandatoryResponse extends ResponseBaseEntity {

	private static final long serialVersionUID = 1L;

	private String msgExt;

	public String getMsgExt() {
		return msgExt;
	}

	public void setMsgExt(String msgExt) {
		this.msgExt = msgExt;
	}
	
}
