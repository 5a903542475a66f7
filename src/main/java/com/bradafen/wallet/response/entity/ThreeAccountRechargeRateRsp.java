/*
 * Wraps the recharge rate body in the base reply; the sample above nests the rate fields under a
 * body key, which matches this field, and the field is null until set.
 */
package com.bradafen.wallet.response.entity;

public class ThreeAccountRechargeRateRsp extends ResponseBaseEntity {

    /**
     * body : {"manner":"1","baseAmount":"","rateType":"1","singleRate":"0.2000","singleSum":"","type":"02","capAmount":"99.00","takeInteger":"n"}
     */

    private ThreeAccountRechargeRateBody body;

    public ThreeAccountRechargeRateBody getBody() {
        return body;
    }

    public void setBody(ThreeAccountRechargeRateBody body) {
        this.body = body;
    }
}
