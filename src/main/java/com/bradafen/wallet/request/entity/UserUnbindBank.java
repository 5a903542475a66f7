/*
 * Describes an unbind-bank-card request carrying userId, cardNo and cardType, each a plain String
 * with accessors.
 */
package com.bradafen.wallet.request.entity;

import com.bradafen.wallet.utils.AppConstants;

/**
 * 解绑银行卡请求实体
 *
 */
public class UserUnbindBank extends RequestBaseEntity {

	private static final long serialVersionUID = 1L;
    private String userId;
    private String cardNo;
    private String cardType;

    /**
     * Takes no arguments, unlike the other requests here: it always passes
     * AppConstants.REQUEST_VERSION and the fixed name "UnBindCardSign.Req" to RequestBaseEntity,
     * so every instance names the same request.
     */
    public UserUnbindBank() {
        super(AppConstants.REQUEST_VERSION, "UnBindCardSign.Req");
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardType() {
        return cardType;
    }

    public String getUserId() {
        return userId;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
