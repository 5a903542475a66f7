/*
 * Serializable holder for one payment record's order, merchant and payer details, filled and read
 * only through getters and setters. None of the values are validated or derived. Amounts, times
 * and status are kept as strings exactly as supplied, so callers do any parsing or formatting.
 */
package com.bradafen.etcsdk.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class structure, and
 * changes to the fields alter it.
 */
public class PayDistribution2 implements Serializable {

    private String userId;

    private String orderNo;

    private String merNo;

    private String orderDate;

    private String merchantId;

    /**
     * This is a plain int, so an unset business type reads as 0 rather than null.
     */
    private int bussnessType;

    /**
     * Monetary amounts are strings, so a value such as "12.50" keeps its text form, and the caller
     * must parse it before comparing or summing.
     */
    private String merchantOrderAmt;
    private String payerName;
    private String payAmount;
    private String payTime;
    private String payStatus;
    private String remark;
    private String serialNo;

    public String getSerialNo() {
        return serialNo;
    }

    public void setBussnessType(int bussnessType) {
        this.bussnessType = bussnessType;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public String getPayerName() {
        return payerName;
    }

    public void setPayerName(String payerName) {
        this.payerName = payerName;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getMerNo() {
        return merNo;
    }

    public void setMerNo(String merNo) {
        this.merNo = merNo;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public int getBussnessType() {
        return bussnessType;
    }

    public void setMerchantOrderAmt(String merchantOrderAmt) {
        this.merchantOrderAmt = merchantOrderAmt;
    }

    public String getMerchantOrderAmt() {
        return merchantOrderAmt;
    }

    /**
     * The output covers only userId, orderNo, merNo, orderDate, merchantId, bussnessType and
     * merchantOrderAmt. The payer, payment, remark and serial fields are left out, and the label
     * reads PayDistribution.
     */
    @Override
    public String toString() {
        // bussnessType is wrapped in quotes like the string fields, so a type of 3 prints as
        // bussnessType='3'.
        return "PayDistribution{" + "userId='" + userId + '\'' + ", orderNo='" + orderNo + '\'' + ", merNo='" + merNo + '\'' + ", orderDate='" + orderDate
                + '\'' + ", merchantId='" + merchantId + '\'' + ", bussnessType='" + bussnessType + '\'' + ", merchantOrderAmt='" + merchantOrderAmt + '\'' + '}';
    }
}
