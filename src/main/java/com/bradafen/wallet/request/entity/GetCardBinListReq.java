/*
 * Request for a list of card BIN entries, narrowed by a single bank type string that stays null
 * unless it is set.
 */
package com.bradafen.wallet.request.entity;

/**
 * 查询银行卡BIN列表
 */
public class GetCardBinListReq extends RequestBaseEntity {

	public GetCardBinListReq(String service, String tranName) {
		super(service, tranName);
	}
	private String bankType;

	public String getBankType() {
		return bankType;
	}

	public void setBankType(String bankType) {
		this.bankType = bankType;
	}


}
