/*
 * Request entity that adds keyword, pageNum and size, all strings, to the url and tag it passes to
 * the RequestBaseEntity constructor. Because the paging values are strings, they are stored as
 * given without numeric checks.
 */
package com.bradafen.purchase.entity.req;

import com.bradafen.baselib.entity.RequestBaseEntity;

public class QueryEnterpriseReq extends RequestBaseEntity {
    private String keyword;
    private String pageNum;
    private String size;

    public QueryEnterpriseReq(String url, String tag) {
        super(url, tag);
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getPageNum() {
        return pageNum;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }
}
