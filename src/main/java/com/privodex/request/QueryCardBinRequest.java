/*
 * Holds only a card number and merNo, without the cacheId that QueryBindCardBinRequest carries;
 * both fields are set through setters.
 */
package com.privodex.request;

import com.privodex.utils.RequestBaseEntity;

public class QueryCardBinRequest extends RequestBaseEntity {

    private String cardNo;      // 要绑定的银行卡号
    private String merNo;       // 开仓设备号

    public QueryCardBinRequest(String merchantID, String userID) {
        super(merchantID, userID);
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setMerNo(String merNo) {
        this.merNo = merNo;
    }
}
