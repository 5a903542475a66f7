/*
 * Request entity holding cname, taxnumber and userid strings on top of the url and tag passed to
 * the RequestBaseEntity constructor.
 */
package com.bradafen.purchase.entity.req;

import com.bradafen.baselib.entity.RequestBaseEntity;

public class SaveInvoiceHistoryReq extends RequestBaseEntity {
    private String cname;
    private String taxnumber;
    private String userid;

    /**
     * Sets none of the three fields; callers fill them through the setters after construction, and
     * any left unset stay null.
     */
    public SaveInvoiceHistoryReq(String url, String tag) {
        super(url, tag);
    }

    public String getCname() {
        return cname;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public String getTaxnumber() {
        return taxnumber;
    }

    public void setTaxnumber(String taxnumber) {
        this.taxnumber = taxnumber;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
