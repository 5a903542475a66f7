/*
 * Wraps a recharge-limit body inside the base reply; as in the fee and rate responses, the body is
 * null until set.
 */
package com.bradafen.wallet.response.entity;

public class ThreeAccountRechargeLimitRsp extends ResponseBaseEntity {
    /**
     * body : {"yearLimit":"10000","singleLimit":"10000"}
     */

    private ThreeAccountRechargeLimitBody body;

    public ThreeAccountRechargeLimitBody getBody() {
        return body;
    }

    public void setBody(ThreeAccountRechargeLimitBody body) {
        this.body = body;
    }
}
