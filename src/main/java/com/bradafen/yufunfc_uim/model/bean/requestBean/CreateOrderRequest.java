/*
 * Request data for creating an order. The constructor takes the terminal number and application
 * and fills seven fields with fixed values, leaving phone, goods type, merchant and order fields
 * null until set.
 */
package com.bradafen.yufunfc_uim.model.bean.requestBean;

import java.io.Serializable;

/**
 * 订单生成的请求数据
 */

public class CreateOrderRequest implements Serializable {
    /**
     * Fields are public, so callers can write them directly; only six of them also have a getter
     * and setter.
     */
    public String phoneNum;
    public String goodsType;
    public String merNo;
    public String merchantOrderAmt;
    public String application;
    public String pluginSerialNo;
    public String pluginVersion;
    public String terminalOs;
    public String terminalModel;
    public String version;
    public String sourceType;
    public String merchantInfoRecordId;
    public String merchantOrderId;
    public String terminalPhysicalNo;
    public String platFormCode;

    /**
     * Every instance gets the same plugin, OS, model, version, source and platform strings, so
     * changing them here changes all requests.
     */
    public CreateOrderRequest(String terminalPhysicalNo, String application) {
        // Only terminalPhysicalNo and application come from the caller; neither is checked, so a
        // null is stored as given.
        this.terminalPhysicalNo = terminalPhysicalNo;
        this.application = application;

        this.pluginSerialNo = "1.0";
        this.pluginVersion = "1.0.1";
        this.terminalOs = "Android 2.3";
        this.terminalModel = "3GW100";
        this.version = "3.6.0";
        this.sourceType = "2";
        this.platFormCode = "2";
    }

    public String getGoodsType() {
        return goodsType;
    }

    public String getMerNo() {
        return merNo;
    }


    public String getMerchantInfoRecordId() {
        return merchantInfoRecordId;
    }

    public String getMerchantOrderAmt() {
        return merchantOrderAmt;
    }

    public String getMerchantOrderId() {
        return merchantOrderId;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setGoodsType(String goodsType) {
        this.goodsType = goodsType;
    }


    public void setMerNo(String merNo) {
        this.merNo = merNo;
    }

    public void setMerchantInfoRecordId(String merchantInfoRecordId) {
        this.merchantInfoRecordId = merchantInfoRecordId;
    }

    public void setMerchantOrderAmt(String merchantOrderAmt) {
        this.merchantOrderAmt = merchantOrderAmt;
    }

    public void setMerchantOrderId(String merchantOrderId) {
        this.merchantOrderId = merchantOrderId;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }
}
