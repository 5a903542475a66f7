/*
 * Pairs a card number with a cardMoney amount, both plain strings that start null and change only
 * through their setters.
 */
package com.bradafen.wallet.entity;

import java.io.Serializable;

public class Cards implements Serializable {


    private String cardMoney;
    private String cardNo;

    public String getCardMoney() {
        return cardMoney;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardMoney(String cardMoney) {
        this.cardMoney = cardMoney;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
