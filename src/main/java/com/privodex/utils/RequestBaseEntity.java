package com.privodex.utils;

/**
 * 支付SDK请求报文基类：渠道号取自宿主应用的设置 (ConstantsInner.setPlatformCode)
 */
public class RequestBaseEntity extends com.bradafen.baselib.entity.RequestBaseEntity {
    private static final long serialVersionUID = 1L;

    public RequestBaseEntity(String terminalPhysicalNo, String application) {
        super(terminalPhysicalNo, application);
        this.platFormCode = ConstantsInner.PLATFORM_CODE;
    }
}
