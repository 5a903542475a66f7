/*
 * Request carrying a card number, card type and transaction type as unchecked strings; the
 * constructor at the end of the class only forwards the request and interface codes to
 * RequestBaseEntity, and no field has a default.
 */
package com.bradafen.wallet.request.entity;

public class QueryFukaLimitQuotaReq extends RequestBaseEntity {

    private String cardNo;//卡号
    private String cardType;//卡类型
    private String transType;//交易类型

    public String getCardNo() {
        return cardNo;
    }
    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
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

    public QueryFukaLimitQuotaReq(String requestCode, String interfaceCode) {
        super(requestCode, interfaceCode);
    }


}
