/*
 * Extends RequestBaseEntity with card type, membership level and user id fields that callers set
 * after construction; the key and string given to the constructor go straight to the superclass.
 */
package com.bradafen.purchase.entity.req;

import com.bradafen.baselib.entity.RequestBaseEntity;

public class CommonRequest extends RequestBaseEntity {
	private static final long serialVersionUID = 1L;
	private String cardType;    //卡种
	public String userId;
	private String levelType;    //会籍等级



	public CommonRequest(String key, String str) {
		super(key, str);
	}
	public String getCardType() {
		return cardType;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}
	public String getLevelType() {
		return levelType;
	}

	public void setLevelType(String levelType) {
		this.levelType = levelType;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
