/*
 * Returns one page of detailed messages: the MessageDetialResponse list plus currentPage,
 * pageCount and pageSize. The producer sets all of these values; none is computed or cross-checked
 * here.
 */
package com.bradafen.wallet.response.entity;

import java.util.ArrayList;

/**
 * 消息列表实体
 */
public class MsgListResponse extends ResponseBaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * The three paging ints default to 0, so an unset response reads as page 0 of 0 with page size
     * 0.
     */
    private int currentPage;

    private ArrayList<MessageDetialResponse> msgList;

    private int pageCount;

    private int pageSize;

    public int getCurrentPage() {
        return this.currentPage;
    }

    public ArrayList<MessageDetialResponse> getMsgList() {
        return this.msgList;
    }

    public int getPageCount() {
        return this.pageCount;
    }

    public int getPageSize() {
        return this.pageSize;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    /**
     * The list is kept as passed, not copied, so the caller and this response share it.
     */
    public void setMsgList(ArrayList<MessageDetialResponse> msgList) {
        this.msgList = msgList;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public String toString() {
        // Prints the whole message list through each element's toString, so a full page gives a
        // long string.
        return "MsgListResponse [msgList=" + msgList + ", pageCount=" + pageCount + ", pageSize=" + pageSize
                + ", currentPage=" + currentPage + "]";
    }
}
