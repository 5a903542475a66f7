/*
 * Holds the user, device number, payment type, amount, order number, mall user name and phone for
 * an SDK initialisation request. All of these are written only through setters, after the
 * constructor passes the merchant and user IDs to the base entity.
 */
package com.privodex.request;

import com.privodex.utils.RequestBaseEntity;

public class SDKInitRequest extends RequestBaseEntity {

    private String userId;
    private String merNo;       // 开仓设备号
    private String payType;     // 支付方式
    /**
     * orderAmount is a string, whereas PayOrderSignRequest.payPrice and
     * SendQuickPaySmsRequest.transAmt are ints, so here the amount keeps whatever decimal text the
     * caller supplies.
     */
    private String orderAmount; // 交易金额
    private String orderNo;     // 订单编号
    private String mallUserName;    // 电商用户名
    private String phone;

    public SDKInitRequest(String merchantID, String userID) {
        super(merchantID, userID);
    }

    public void setMallUserName(String mallUserName) {
        this.mallUserName = mallUserName;
    }

    public void setMerNo(String merNo) {
        this.merNo = merNo;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
