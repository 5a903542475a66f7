/*
 * Response wrapper holding a single Datam object, stored and returned by the same reference.
 */
package com.bradafen.purchase.entity.rsp;

import com.bradafen.baselib.entity.ResponseBaseEntity;

public class GetUserInfoResponse extends ResponseBaseEntity{
	private static final long serialVersionUID = 1L;
	private Datam data;

	public Datam getData() {
		return data;
	}

	public void setData(Datam data) {
		this.data = data;
	}
}
