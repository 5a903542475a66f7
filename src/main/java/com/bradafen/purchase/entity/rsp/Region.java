package com.bradafen.purchase.entity.rsp;

import java.io.Serializable;

public class Region implements Serializable {
    private static final long serialVersionUID = 1L;
    private String areaName;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }
}
