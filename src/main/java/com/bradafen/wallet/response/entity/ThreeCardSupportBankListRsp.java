/*
 * Extends ResponseBaseEntity with a body list of ThreeCardSupportBankListRspItem; this field is
 * package-private and starts as null.
 */
package com.bradafen.wallet.response.entity;

import java.util.List;

public class ThreeCardSupportBankListRsp extends ResponseBaseEntity {
    List<ThreeCardSupportBankListRspItem> body;

    public List<ThreeCardSupportBankListRspItem> getBody() {
        return body;
    }

    public void setBody(List<ThreeCardSupportBankListRspItem> body) {
        this.body = body;
    }
}
