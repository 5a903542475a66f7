/*
 * Response holder adding one String, msgExt, to ResponseBaseEntity; it is stored and returned
 * unchanged.
 */
package com.bradafen.purchase.entity.rsp;

import com.bradafen.baselib.entity.ResponseBaseEntity;

public class IsHaveCouponsResponse extends ResponseBaseEntity{
	private static final long serialVersionUID = 1L;
	private String msgExt;

	public String getMsgExt() {
		return msgExt;
	}

	public void setMsgExt(String msgExt) {
		this.msgExt = msgExt;
	}
	
}
