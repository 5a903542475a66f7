/*
 * Request entity carrying cardType and transType, both as strings, with the url and tag passed to
 * the RequestBaseEntity constructor. Neither value is checked or converted here.
 */
package com.bradafen.purchase.entity.req;

import com.bradafen.baselib.entity.RequestBaseEntity;

public class QueryFukaLimitQuotaReq extends RequestBaseEntity {
    private String cardType;
    private String transType;

    public QueryFukaLimitQuotaReq(String url, String tag) {
        super(url, tag);
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getTransType() {
        return transType;
    }

    public void setTransType(String transType) {
        this.transType = transType;
    }
}
