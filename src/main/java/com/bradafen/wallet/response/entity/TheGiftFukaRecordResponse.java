/*
 * Holds one page of gift records: the current page as a string, the total count and total pages as
 * ints, and a list of GiftDataRsp entries, on top of the base reply fields.
 */
package com.bradafen.wallet.response.entity;

import java.util.ArrayList;

/**
 * 类描述：赠送记录的实体类
 */
public class TheGiftFukaRecordResponse extends ResponseBaseEntity {
    private static final long serialVersionUID = 1L;
    private String currentPage;
    private int totalCount;
    private int totalPages;
    /**
     * Starts as an empty list, so getList returns null only after setList(null); the accessors are
     * named getList and setList, so anything that maps by accessor name sees a property called
     * list.
     */
    private ArrayList<GiftDataRsp> fukaShareDetailDtoList = new ArrayList<>();

    public String getCurrentPage() {
        return currentPage;
    }

    public ArrayList<GiftDataRsp> getList() {
        return fukaShareDetailDtoList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public void setList(ArrayList<GiftDataRsp> myList) {
        this.fukaShareDetailDtoList = myList;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }
}
