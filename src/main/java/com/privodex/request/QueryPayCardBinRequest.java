/*
 * Pairs a card number with the cacheId from a prior card-list call; unlike
 * QueryBindCardBinRequest, it carries no merNo.
 */
package com.privodex.request;

import com.privodex.utils.RequestBaseEntity;

public class QueryPayCardBinRequest  extends RequestBaseEntity {

    private String cacheId;         // 调用获取支付卡列表返回的
    private String cardNo;          // 要绑定的银行卡号

    public QueryPayCardBinRequest(String merchantID, String userID) {
        super(merchantID, userID);
    }

    public void setCacheId(String cacheId) {
        this.cacheId = cacheId;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
}
