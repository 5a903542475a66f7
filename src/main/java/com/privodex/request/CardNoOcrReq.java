/*
 * Holds a card image and a user account for card-number recognition, with getters so both values
 * can be read back after their setters run.
 */
package com.privodex.request;

import com.privodex.utils.RequestBaseEntity;

public class CardNoOcrReq extends RequestBaseEntity {

    private String cardImg;         // base64String
    private String userId;          // 用户云帆账号

    public CardNoOcrReq(String merchantID, String userID) {
        super(merchantID, userID);
    }

    public String getCardImg() {
        return cardImg;
    }

    public String getUserId() {
        return userId;
    }

    public void setCardImg(String cardImag) {
        this.cardImg = cardImag;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
