/*
 * Extends ResponseBaseEntity with one String, walletEncryptUserId, stored and returned as is with
 * no decoding.
 */
package com.bradafen.wallet.response.entity;

public class UserDesEncRsp  extends ResponseBaseEntity{
	private String walletEncryptUserId;

	public String getWalletEncryptUserId() {
		return walletEncryptUserId;
	}

	public void setWalletEncryptUserId(String walletEncryptUserId) {
		this.walletEncryptUserId = walletEncryptUserId;
	}

}
