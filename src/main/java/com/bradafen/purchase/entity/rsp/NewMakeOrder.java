package com.bradafen.purchase.entity.rsp;

import com.bradafen.baselib.entity.ResponseBaseEntity;

public class NewMakeOrder extends ResponseBaseEntity {
    private static final long serialVersionUID = 1L;
    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
