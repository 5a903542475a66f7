/*
 * Request entity carrying two int inputs, averageAmout and isSameCity, set after construction; the
 * constructor forwards its URL and method names to RequestBaseEntity.
 */
package com.bradafen.purchase.entity.req;

import com.bradafen.baselib.entity.RequestBaseEntity;

public class GetDeliveryFeeRequest extends RequestBaseEntity {
    private static final long serialVersionUID = 1L;
    /**
     * Both ints default to 0 when no setter runs, and no range is checked, so any int value passes
     * through.
     */
    private int averageAmout;
    private int isSameCity;

    public GetDeliveryFeeRequest(String strUrlName, String methodName) {
        super(strUrlName, methodName);
    }

    public int getAverageAmout() {
        return averageAmout;
    }

    public int getIsSameCity() {
        return isSameCity;
    }

    public void setAverageAmout(int averageAmout) {
        this.averageAmout = averageAmout;
    }

    public void setIsSameCity(int isSameCity) {
        this.isSameCity = isSameCity;
    }

}
