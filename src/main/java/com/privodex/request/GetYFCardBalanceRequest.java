/*
 * Asks for the balance of one card by its number, and has a getter so the card number can be read
 * back after it is set.
 */
package com.privodex.request;

import com.privodex.utils.RequestBaseEntity;

public class GetYFCardBalanceRequest extends RequestBaseEntity {

    private String cardNo; // 卡号

    public GetYFCardBalanceRequest(String merchantID, String userID) {
        super(merchantID, userID);
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
