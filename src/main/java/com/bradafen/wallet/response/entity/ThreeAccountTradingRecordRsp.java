package com.bradafen.wallet.response.entity;

/** 信福卡交易明细查询(ThreeAccountTradingRecord)返回 */
public class ThreeAccountTradingRecordRsp extends ResponseBaseEntity {
	private static final long serialVersionUID = 1L;

	private ThreeAccountTradingRecordBody body;

	public ThreeAccountTradingRecordBody getBody() {
		return body;
	}
}
