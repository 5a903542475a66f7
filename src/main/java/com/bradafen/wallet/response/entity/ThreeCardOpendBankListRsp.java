/*
 * Extends ResponseBaseEntity with a body list of ThreeCardOpendBankListItem; the field starts null
 * and the getter returns the stored list itself.
 */
package com.bradafen.wallet.response.entity;

import java.util.List;

public class ThreeCardOpendBankListRsp extends ResponseBaseEntity {

    private List<ThreeCardOpendBankListItem> body;

    public List<ThreeCardOpendBankListItem> getBody() {
        return body;
    }

    public void setBody(List<ThreeCardOpendBankListItem> body) {
        this.body = body;
    }
}
