/*
 * Carries a list of MessageResponse summaries together with an unread count kept as a String, on
 * top of the ResponseBaseEntity fields.
 */
package com.bradafen.wallet.response.entity;

import java.util.ArrayList;

/**
 * 消息列表实体
 */
public class MessageListResponse extends ResponseBaseEntity {

    private static final long serialVersionUID = 1L;
    private ArrayList<MessageResponse> msgList;
    private String unReadNum;

    public ArrayList<MessageResponse> getMsgList() {
        return this.msgList;
    }

    public String getUnReadNum() {
        return this.unReadNum;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getMsgList.
     */
    public void setMsgList(ArrayList<MessageResponse> msgList) {
        this.msgList = msgList;
    }

    public void setUnReadNum(String unReadNum) {
        this.unReadNum = unReadNum;
    }
}
