package com.bradafen.purchase.entity.rsp;

import com.bradafen.baselib.entity.ResponseBaseEntity;
import java.util.List;

public class QueryExpressAddressResp extends ResponseBaseEntity {
    private static final long serialVersionUID = 1L;
    private List<QueryExpressAddressItem> expressAddressDtos;

    public List<QueryExpressAddressItem> getExpressAddressDtos() {
        return expressAddressDtos;
    }

    public void setExpressAddressDtos(List<QueryExpressAddressItem> expressAddressDtos) {
        this.expressAddressDtos = expressAddressDtos;
    }
}
