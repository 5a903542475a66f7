/*
 * Serializable summary block of a gift card detail, nested as giftInfo inside
 * GiveSingleDetailResponse. It holds blessing text, card face, creation time, gift count, mobile,
 * name, number of people and successes, status, type and user name. All values are Strings set and
 * read through plain accessors, and no relation between them is enforced.
 */
package com.bradafen.wallet.response.entity;

import java.io.Serializable;

/**
 * 礼品卡详情子类childinfo
 *
 */
public class GiveSingleDetailChildInfoResponse implements Serializable {

    private String blessings;
    private String cardFace;
    private String createTime;
    /**
     * giftNum, peopleNum and successNum are counts carried as text. A reader doing arithmetic on
     * them must parse each one and handle null or non-numeric values.
     */
    private String giftNum;
    /**
     * mobile, name and userName are stored as separate strings, and none is filled in from
     * another.
     */
    private String mobile;
    private String name;
    private String peopleNum;
    /**
     * status and type are free-form strings that this class does not interpret.
     */
    private String status;
    private String successNum;
    private String type;
    /**
     * userName is the last field and, like the rest, stays null until its setter runs.
     */
    private String userName;


    public String getBlessings() {
        return blessings;
    }


    public String getCardFace() {
        return cardFace;
    }


    public String getCreateTime() {
        return createTime;
    }


    public String getGiftNum() {
        return giftNum;
    }


    public String getMobile() {
        return mobile;
    }


    public String getName() {
        return name;
    }


    public String getPeopleNum() {
        return peopleNum;
    }


    public String getStatus() {
        return status;
    }


    public String getSuccessNum() {
        return successNum;
    }


    public String getType() {
        return type;
    }


    public String getUserName() {
        return userName;
    }


    public void setBlessings(String blessings) {
        this.blessings = blessings;
    }


    public void setCardFace(String cardFace) {
        this.cardFace = cardFace;
    }


    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }


    public void setGiftNum(String giftNum) {
        this.giftNum = giftNum;
    }


    public void setMobile(String mobile) {
        this.mobile = mobile;
    }


    public void setName(String name) {
        this.name = name;
    }


    public void setPeopleNum(String peopleNum) {
        this.peopleNum = peopleNum;
    }


    public void setStatus(String status) {
        this.status = status;
    }


    public void setSuccessNum(String successNum) {
        this.successNum = successNum;
    }


    public void setType(String type) {
        this.type = type;
    }


    public void setUserName(String userName) {
        this.userName = userName;
    }

}
