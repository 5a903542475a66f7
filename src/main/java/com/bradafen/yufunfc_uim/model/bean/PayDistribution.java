/*
 * Serializable holder of one payment's data: order number and date, merchant identifiers and
 * amount, user, vehicle plate, card number, phone, card balance and a selected device address.
 * Every field has a plain getter and setter with no checks, so string fields read null until set
 * and the int business type reads 0.
 */
package com.bradafen.yufunfc_uim.model.bean;

import java.io.Serializable;

public class PayDistribution implements Serializable {

    private String userId;
    private String orderNo;
    private String merNo;
    private String orderDate;
    private String merchantId;
    private int bussnessType;
    private String vehiclePlateNo;
    /**
     * The amount is text; nothing here parses, rounds or checks it.
     */
    private String merchantOrderAmt;
    private String merchantUserID;
    private String etcCardNo;
    private String mSelectedDevAddr;

    /**
     * Lists only userId, orderNo, merNo, orderDate, merchantId, bussnessType and merchantOrderAmt;
     * plate, card number, device address, merchantUserID, phone and balance never appear in its
     * output.
     */
    @Override
    public String toString() {
        // bussnessType is an int but is quoted like the strings, so a type of 3 prints as
        // bussnessType='3', and null strings print as 'null'.
        return "PayDistribution{" +
                "userId='" + userId + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", merNo='" + merNo + '\'' +
                ", orderDate='" + orderDate + '\'' +
                ", merchantId='" + merchantId + '\'' +
                ", bussnessType='" + bussnessType + '\'' +
                ", merchantOrderAmt='" + merchantOrderAmt + '\'' +
                '}';
    }

    public int getBussnessType() {
        return bussnessType;
    }

    /**
     * Declared below the methods, but these are ordinary instance fields like the rest.
     */
    private String phoneNo;
    private String cardBalance;

    public String getCardBalance() {
        return cardBalance;
    }

    public String getEtcCardNo() {
        return etcCardNo;
    }

    public String getMerNo() {
        return merNo;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMerchantOrderAmt() {
        return merchantOrderAmt;
    }

    public String getMerchantUserID() {
        return merchantUserID;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getUserId() {
        return userId;
    }

    public String getVehiclePlateNo() {
        return vehiclePlateNo;
    }

    /**
     * Accessor names keep the field's lower-case m, as in getmSelectedDevAddr, so callers must use
     * that exact spelling.
     */
    public String getmSelectedDevAddr() {
        return mSelectedDevAddr;
    }

    public void setBussnessType(int bussnessType) {
        this.bussnessType = bussnessType;
    }

    public void setCardBalance(String cardBalance) {
        this.cardBalance = cardBalance;
    }

    public void setEtcCardNo(String etcCardNo) {
        this.etcCardNo = etcCardNo;
    }

    public void setMerNo(String merNo) {
        this.merNo = merNo;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setMerchantOrderAmt(String merchantOrderAmt) {
        this.merchantOrderAmt = merchantOrderAmt;
    }

    public void setMerchantUserID(String merchantUserID) {
        this.merchantUserID = merchantUserID;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVehiclePlateNo(String vehiclePlateNo) {
        this.vehiclePlateNo = vehiclePlateNo;
    }

    public void setmSelectedDevAddr(String mSelectedDevAddr) {
        this.mSelectedDevAddr = mSelectedDevAddr;
    }
}
