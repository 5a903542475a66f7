package com.bradafen.purchase.entity.rsp;

import java.io.Serializable;

public class QueryEnterpriseItem implements Serializable {
    private static final long serialVersionUID = 1L;
    private String id;
    private String name;
    private String taxNumber;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTaxNumber() {
        return taxNumber;
    }

    public void setTaxNumber(String taxNumber) {
        this.taxNumber = taxNumber;
    }
}
