package com.bradafen.purchase.entity.rsp;

import com.bradafen.baselib.entity.ResponseBaseEntity;
import java.util.List;

public class QueryInvoiceHisytoryRsp extends ResponseBaseEntity {
    private static final long serialVersionUID = 1L;
    private List<QueryInvoiceHisytoryItem> hisList;

    public List<QueryInvoiceHisytoryItem> getHisList() {
        return hisList;
    }

    public void setHisList(List<QueryInvoiceHisytoryItem> hisList) {
        this.hisList = hisList;
    }
}
