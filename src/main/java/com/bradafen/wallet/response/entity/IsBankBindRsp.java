/*
 * Response whose body is a boxed Boolean; if it is unset, getBody returns null, not false.
 */
package com.bradafen.wallet.response.entity;

public class IsBankBindRsp extends ResponseBaseEntity {
    private Boolean body;

    public Boolean getBody() {
        return body;
    }

    public void setBody(Boolean body) {
        this.body = body;
    }


}
