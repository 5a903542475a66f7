/*
 * Holds the card number to be bound, the cacheId from an earlier card-list call and merNo. All
 * three are written only through setters and have no getters.
 */
package com.privodex.request;

import com.privodex.utils.RequestBaseEntity;

public class QueryBindCardBinRequest extends RequestBaseEntity {

    private String cacheId;         // 调用获取支付卡列表返回的
    private String cardNo;          // 要绑定的银行卡号
    private String merNo;           // 开仓设备号

    public QueryBindCardBinRequest(String merchantID, String userID) {
        super(merchantID, userID);
    }

    public void setCacheId(String cacheId) {
        this.cacheId = cacheId;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setMerNo(String merNo) {
        this.merNo = merNo;
    }
}
