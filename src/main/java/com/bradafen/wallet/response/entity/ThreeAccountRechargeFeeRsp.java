/*
 * Wraps a fee-quote body inside the base reply, and the body stays null until it is set, so
 * callers must check it before reading amounts.
 */
package com.bradafen.wallet.response.entity;

public class ThreeAccountRechargeFeeRsp extends ResponseBaseEntity {

    /**
     * body : {"feeAmt":"","actualAmt": ""}
     */

    ThreeAccountRechargeFeeBody body;

    public ThreeAccountRechargeFeeBody getBody() {
        return body;
    }

    public void setBody(ThreeAccountRechargeFeeBody body) {
        this.body = body;
    }
}
