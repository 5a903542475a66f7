/*
 * Carries only a userId for a commission request; the constructor forwards the request code and
 * name to RequestBaseEntity.
 */
package com.bradafen.wallet.request.entity;

/**
 * 佣金请求实体
 */
public class YongJinRequest extends RequestBaseEntity {


	private static final long serialVersionUID = 1L;
	private String userId;

    /**
     * Static, so it is called on the class rather than an instance, and it always returns 1L.
     */
    public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public YongJinRequest(String reqCode, String reqName) {
		super(reqCode, reqName);
	}

	public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
