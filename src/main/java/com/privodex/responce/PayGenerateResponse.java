/*
 * Carries bank name, card number, order number and user name strings on top of the base response,
 * all with getters only.
 */
package com.privodex.responce;

import com.privodex.utils.ResponceBaseEntity;

public class PayGenerateResponse extends ResponceBaseEntity {

	private String bankName;
	private String cardNo;// 卡号
	private String orderNo;// 订单号
	private String userName;

	public String getBankName() {
		return bankName;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public String getUserName() {
		return userName;
	}

}
