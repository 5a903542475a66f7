/*
 * Request that identifies one shop by its ID, stored as an unchecked string alongside the codes
 * handed to RequestBaseEntity.
 */
package com.bradafen.wallet.request.entity;

public class QueryEnterShopRequest extends RequestBaseEntity {

    /**
     * 商户Id
     */
    private String shopId;

    public QueryEnterShopRequest(String requestCode, String interfaceCode) {
        super(requestCode, interfaceCode);
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }
}
