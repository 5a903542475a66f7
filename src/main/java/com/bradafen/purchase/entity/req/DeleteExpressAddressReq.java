package com.bradafen.purchase.entity.req;

import com.bradafen.baselib.entity.RequestBaseEntity;

public class DeleteExpressAddressReq extends RequestBaseEntity {
    private static final long serialVersionUID = 1L;
    private int id;
    private String userId;

    public DeleteExpressAddressReq(String terminalPhysicalNo, String application) {
        super(terminalPhysicalNo, application);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
