/*
 * Gift card detail response. It combines one GiveSingleDetailChildInfoResponse summary with a list
 * of GiveSingleDetailChildNamelistResponse rows, plus a card style and a card face picture URL, on
 * top of the shared response base.
 */
package com.bradafen.wallet.response.entity;

import java.util.ArrayList;

/**
 * 礼品卡详情
 *
 */
public class GiveSingleDetailResponse extends ResponseBaseEntity {

    /**
     * cardStyle is a plain string, and no mapping to picUrl is done here.
     */
    private String cardStyle;
    private GiveSingleDetailChildInfoResponse giftInfo;
    /**
     * giftList is a concrete ArrayList that is stored and returned by reference, and it stays null
     * until set.
     */
    private ArrayList<GiveSingleDetailChildNamelistResponse> giftList;

    private String picUrl; // 卡面图片

    public String getCardStyle() {
        return cardStyle;
    }

    public GiveSingleDetailChildInfoResponse getGiftInfo() {
        return giftInfo;
    }

    public ArrayList<GiveSingleDetailChildNamelistResponse> getGiftList() {
        return giftList;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setCardStyle(String cardStyle) {
        this.cardStyle = cardStyle;
    }

    public void setGiftInfo(GiveSingleDetailChildInfoResponse giftInfo) {
        this.giftInfo = giftInfo;
    }

    public void setGiftList(ArrayList<GiveSingleDetailChildNamelistResponse> giftList) {
        this.giftList = giftList;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

}
