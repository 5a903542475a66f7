package com.bradafen.purchase.entry;

import java.io.Serializable;

/**
 * 进入购卡模块时钱包传入的登录用户信息
 */
public class PurchaseParams implements Serializable {
	private static final long serialVersionUID = 1L;

	private String mobile;
	private String userId;
	private String certStatus;
	private String payStatus;
	private boolean autoLogin;
	private String clientId;
	private String privateKey;

	public PurchaseParams(String mobile, String userId, String certStatus, String payStatus,
			boolean autoLogin, String clientId) {
		this.mobile = mobile;
		this.userId = userId;
		this.certStatus = certStatus;
		this.payStatus = payStatus;
		this.autoLogin = autoLogin;
		this.clientId = clientId;
	}

	public String getMobile() {
		return mobile;
	}

	public String getUserId() {
		return userId;
	}

	public String getCertStatus() {
		return certStatus;
	}

	public String getPayStatus() {
		return payStatus;
	}

	public boolean isAutoLogin() {
		return autoLogin;
	}

	public String getClientId() {
		return clientId;
	}

	public String getPrivateKey() {
		return privateKey;
	}

	public void setPrivateKey(String privateKey) {
		this.privateKey = privateKey;
	}
}
