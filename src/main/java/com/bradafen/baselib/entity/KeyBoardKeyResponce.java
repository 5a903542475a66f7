/*
 * Response bean that adds one String, msgExt, to the fields inherited from ResponseBaseEntity.
 */
package com.bradafen.baselib.entity;

public class KeyBoardKeyResponce extends ResponseBaseEntity {
	private static final long serialVersionUID = 1L;
	private String msgExt;

	public String getMsgExt() {
		return msgExt;
	}

	public void setMsgExt(String msgExt) {
		this.msgExt = msgExt;
	}

}
