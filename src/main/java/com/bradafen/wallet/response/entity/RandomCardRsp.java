package com.bradafen.wallet.response.entity;

/** 随机取一张已绑定银行卡(RandomCard), 重置支付密码时核对卡号 */
public class RandomCardRsp extends ResponseBaseEntity {
	private static final long serialVersionUID = 1L;

	private String cardNo;

	public String getCardNo() {
		return cardNo;
	}
}
