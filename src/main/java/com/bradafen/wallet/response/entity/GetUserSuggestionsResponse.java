/*
 * Paged suggestion payload built on the request base type. It holds a page number, a page size and
 * an Info object. Every instance is created with the request version constant and the
 * GetUserSuggestions.Req identifier.
 */
package com.bradafen.wallet.response.entity;

import com.bradafen.wallet.entity.Info;
import com.bradafen.wallet.request.entity.RequestBaseEntity;
import com.bradafen.wallet.utils.AppConstants;

public class GetUserSuggestionsResponse extends RequestBaseEntity {

    private static final long serialVersionUID = 1L;
    /**
     * Page number and size are kept as strings, and nothing here parses them or checks their
     * range.
     */
    private String pageNum;
    private String pageSize;
    private Info   info;

    /**
     * The no-argument constructor fixes both base values, so callers only fill in the paging
     * fields and info.
     */
    public GetUserSuggestionsResponse() {
        super(AppConstants.REQUEST_VERSION, "GetUserSuggestions.Req");
    }

    public Info getInfo() {
        return info;
    }

    public String getPageNum() {
        return pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setInfo(Info info) {
        this.info = info;
    }

    public void setPageNum(String pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }


}
