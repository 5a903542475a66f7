/*
 * Holds one page of record-query results as a list of Register entries, a page total kept as an
 * int and a record count kept as a string, on top of the base reply fields.
 */
package com.bradafen.wallet.response.entity;

import java.util.ArrayList;

/**
 * 类描述：中石化联名卡的延保期领取记录查询 实体接收查询列表结果
 */
public class SinopecExtendResponse extends ResponseBaseEntity {
    private static final long serialVersionUID = 1L;
    /**
     * Null until set, and the getter returns this same list object, so edits made through it
     * change the response.
     */
    private ArrayList<Register> registerList;
    private int totalPage;
    private String count;

    public String getCount() {
        return count;
    }

    public ArrayList<Register> getRegisterList() {
        return registerList;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setRegisterList(ArrayList<Register> registerList) {
        this.registerList = registerList;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }
}
