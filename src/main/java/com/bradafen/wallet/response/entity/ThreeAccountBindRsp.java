/*
 * Bind result whose only payload is a boolean body, false until set.
 */
package com.bradafen.wallet.response.entity;

public class ThreeAccountBindRsp extends ResponseBaseEntity {
    boolean body;

    public boolean isBody() {
        return body;
    }

    public void setBody(boolean body) {
        this.body = body;
    }
}
