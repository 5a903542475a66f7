/*
 * Serializable row of a gift card detail, one per entry in GiveSingleDetailResponse.giftList. It
 * holds the card amount, card number, gift time, status and WeChat display name, all Strings with
 * plain accessors.
 */
package com.bradafen.wallet.response.entity;

import java.io.Serializable;

/**
 * 礼品卡详情子类namelist
 *
 */
public class GiveSingleDetailChildNamelistResponse implements Serializable {
    /**
     * cardMoney is an amount kept as text, so its formatting and precision are whatever was
     * supplied.
     */
    private String cardMoney;
    private String cardNo;
    /**
     * giftTime is likewise kept as unparsed text.
     */
    private String giftTime;
    private String status;
    private String wechatName;


    public String getCardMoney() {
        return cardMoney;
    }


    public String getCardNo() {
        return cardNo;
    }


    public String getGiftTime() {
        return giftTime;
    }


    public String getStatus() {
        return status;
    }


    public String getWechatName() {
        return wechatName;
    }


    public void setCardMoney(String cardMoney) {
        this.cardMoney = cardMoney;
    }


    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }


    public void setGiftTime(String giftTime) {
        this.giftTime = giftTime;
    }


    public void setStatus(String status) {
        this.status = status;
    }


    public void setWechatName(String wechatName) {
        this.wechatName = wechatName;
    }

}
