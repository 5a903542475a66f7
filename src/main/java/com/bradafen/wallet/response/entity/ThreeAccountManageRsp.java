/*
 * Manage result whose only payload is a string body, null until set.
 */
package com.bradafen.wallet.response.entity;

public class ThreeAccountManageRsp extends ResponseBaseEntity{
    String body;

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
