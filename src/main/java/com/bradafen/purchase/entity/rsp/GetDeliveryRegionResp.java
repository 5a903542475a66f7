/*
 * Response wrapper holding a Region array; the array reference is stored and returned as is, so
 * callers share and can modify the same elements.
 */
package com.bradafen.purchase.entity.rsp;

import com.bradafen.baselib.entity.ResponseBaseEntity;

public class GetDeliveryRegionResp extends ResponseBaseEntity {
    private static final long serialVersionUID = 1L;

    private Region[] data;

    public Region[] getData() {
        return data;
    }

    public void setData(Region[] data) {
        this.data = data;
    }
}
