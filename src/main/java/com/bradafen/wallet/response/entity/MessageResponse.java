/*
 * Summarizes one message for a list, holding content, type, send time, unread count, homeScroll
 * and a few account and seller fields, all as Strings. It is Comparable by msgType, parsed as a
 * decimal integer, so sorting a list of these orders it by ascending type.
 */
package com.bradafen.wallet.response.entity;

import java.io.Serializable;

/**
 * 消息实体类
 */
public class MessageResponse implements Serializable,Comparable<MessageResponse> {

    private static final long serialVersionUID = 1L;
    private String content;
    private String msgType;
    private String unReadNum;
    private String sendTime;
    private String homeScroll;

    private String fukaNo;
    private String acount;
    private String sellerName;

    @Override
    public int compareTo(MessageResponse msgClass) {
        // Parses both msgType values on every comparison, so a null or non-numeric type throws
        // NumberFormatException. For types "3" and "1" it returns 2, placing "3" after "1". Two
        // messages of the same type compare as 0, while equals, inherited from Object, still tells
        // them apart.
        return Integer.parseInt(getMsgType()) - Integer.parseInt(msgClass.getMsgType());
    }

    public String getAcount() {
        return this.acount;
    }

    public String getContent() {
        return this.content;
    }

    public String getFukaNo() {
        return this.fukaNo;
    }

    public String getHomeScroll() {
        return this.homeScroll;
    }

    public String getMsgType() {
        return this.msgType;
    }

    public String getSellerName() {
        return this.sellerName;
    }

    public String getSendTime() {
        return this.sendTime;
    }

    public String getUnReadNum() {
        return this.unReadNum;
    }

    public void setAcount(String acount) {
        this.acount = acount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setFukaNo(String fukaNo) {
        this.fukaNo = fukaNo;
    }

    public void setHomeScroll(String homeScroll) {
        this.homeScroll = homeScroll;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setUnReadNum(String unReadNum) {
        this.unReadNum = unReadNum;
    }

    @Override
    public String toString() {
        // Leaves sellerName out of the printed form.
        return "MessageResponse{" +
                "content='" + content + '\'' +
                ", msgType='" + msgType + '\'' +
                ", unReadNum='" + unReadNum + '\'' +
                ", sendTime='" + sendTime + '\'' +
                ", homeScroll='" + homeScroll + '\'' +
                ", fukaNo='" + fukaNo + '\'' +
                ", acount='" + acount + '\'' +
                '}';
    }
}
