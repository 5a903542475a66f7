/*
 * Request entity carrying only a card number, with method and dataAll passed to RequestBaseEntity.
 */
package com.bradafen.wallet.request.entity;

public class CardReadNameRequest extends RequestBaseEntity {

	private static final long serialVersionUID = -6031936387801237776L;
	
	private String cardNo;
	
	public CardReadNameRequest(String method, String dataAll) {
		super(method, dataAll);
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
}
