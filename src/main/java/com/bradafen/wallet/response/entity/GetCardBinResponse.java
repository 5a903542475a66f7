/*
 * Answer to a card bin lookup: bank name, card type and card number, as text.
 */
package com.bradafen.wallet.response.entity;

/**
 * 响应-查询银行卡bin信息
 *
 */
public class GetCardBinResponse extends ResponseBaseEntity {
	
	private static final long serialVersionUID = 1L;

	private String bankName;//	银行名称
	private String bankType;//	卡类型
	/**
	 * Stored as a string, so leading zeros and long runs of digits survive unchanged.
	 */
	private String cardNo;//	银行卡号

	public String getBankName() {
		return bankName;
	}

	public String getBankType() {
		return bankType;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setBankType(String bankType) {
		this.bankType = bankType;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

}
