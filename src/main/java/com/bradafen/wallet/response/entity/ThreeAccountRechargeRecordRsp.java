package com.bradafen.wallet.response.entity;

/** 信福卡充值订单查询(ThreeAccountRechargeRecord)返回 */
public class ThreeAccountRechargeRecordRsp extends ResponseBaseEntity {
	private static final long serialVersionUID = 1L;

	private ThreeAccountRechargeRecordBody body;

	public ThreeAccountRechargeRecordBody getBody() {
		return body;
	}
}
