package com.bradafen.purchase.entity.rsp;

import java.io.Serializable;

public class QueryInvoiceHisytoryItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String cname;
    private String taxnumber;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
}
