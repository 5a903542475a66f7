/*
 * Serializable record of one gift card transfer. It holds the card face and front image, card
 * number, two mobile numbers, sender, gift and record identifiers, status and two timestamps.
 * Every field is a String with a plain getter and setter, so nothing is validated, converted or
 * defaulted, and unset fields stay null.
 */
package com.bradafen.wallet.response.entity;

import java.io.Serializable;

public class GiftDataRsp implements Serializable {
    private String cardFace;
    private String cardFrontImp;
    private String cardNo;
    /**
     * Creation and update times are kept as text exactly as supplied; anything that sorts or
     * compares them must parse them first.
     */
    private String createTime;
    /**
     * doneeMobile and giftMobile are two separate phone number fields, each stored as given.
     */
    private String doneeMobile;
    private String fromUser;
    /**
     * giftId and id are independent identifiers held side by side; neither setter checks or links
     * the other.
     */
    private String giftId;
    private String giftMobile;
    private String id;
    /**
     * Status is free text, and this class gives its values no meaning.
     */
    private String status;
    private String updateTime;


    public String getCardFace() {
        return cardFace;
    }


    public String getCardFrontImp() {
        return cardFrontImp;
    }


    public String getCardNo() {
        return cardNo;
    }


    public String getCreateTime() {
        return createTime;
    }


    public String getDoneeMobile() {
        return doneeMobile;
    }


    public String getFromUser() {
        return fromUser;
    }


    public String getGiftId() {
        return giftId;
    }


    public String getGiftMobile() {
        return giftMobile;
    }


    public String getId() {
        return id;
    }


    public String getStatus() {
        return status;
    }


    public String getUpdateTime() {
        return updateTime;
    }


    public void setCardFace(String cardFace) {
        this.cardFace = cardFace;
    }


    public void setCardFrontImp(String cardFrontImp) {
        this.cardFrontImp = cardFrontImp;
    }


    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }


    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }


    public void setDoneeMobile(String doneeMobile) {
        this.doneeMobile = doneeMobile;
    }


    public void setFromUser(String fromUser) {
        this.fromUser = fromUser;
    }


    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }


    public void setGiftMobile(String giftMobile) {
        this.giftMobile = giftMobile;
    }


    public void setId(String id) {
        this.id = id;
    }


    public void setStatus(String status) {
        this.status = status;
    }


    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

}
