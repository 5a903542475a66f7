/*
 * Request entity that adds only a user id to the method and dataAll held by RequestBaseEntity.
 */
package com.bradafen.wallet.request.entity;

public class CommonRequest extends RequestBaseEntity {
	private static final long serialVersionUID = 1L;

	public CommonRequest(String method, String dataAll) {
		super(method, dataAll);
	}
	
	/**
	 * userId is public, so direct assignment and setUserId both write the same field.
	 */
	public  String userId ;

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
