/*
 * Base request type that adds a timestamp to RequestBaseEntity. The constructor passes appId and
 * method straight to the base class and does not set timestamp, which stays null until
 * setTimestamp is called.
 */
package com.bradafen.wallet.entity;

import com.bradafen.wallet.request.entity.RequestBaseEntity;

/**
 *三方卡商户请求基类
 */
public class ThreeCardNBaseReq extends RequestBaseEntity{
    /**时间戳*/
    private String timestamp;

    public ThreeCardNBaseReq(String appId, String method) {
        super(appId, method);
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
