/*
 * One recharge or transaction record that mixes int money fields with string codes, identifiers
 * and times, all taken as given. The sample above shows its shape: amounts such as balance and
 * totalAmount as bare integers, codes as short strings, and some fields sent as null. Nothing here
 * validates the values or relates them to each other.
 */
package com.bradafen.wallet.response.entity;

import java.io.Serializable;

public class ThreeAccountRechargeRecordItem implements Serializable {

    /**
     * amount : 0
     * abstractCode : CZ
     * balance : 3926305
     * otherAccount :
     * creditSign : 0
     * otherName :
     * cardNo :
     * yfcardNo :
     * totalAmount : 4000000
     * transStatus : 1
     * fee : 0
     * initiatorTime : 20151020
     * rechargeFee : 0
     * currency : 156
     * initiatorTransNo : 201510200000011
     * orderId : 000000201510200000100018
     * initiatorTransCode : B2M_FCP_NM_CZ
     * transTime : 150535
     * abstractDesc : 充值
     * sabType : null
     * banknoteMark : null
     * sabSign : null
     */

    private int amount;
    /**
     * abstractCode is a short code and abstractDesc its readable text; the class keeps both and
     * never checks that they match.
     */
    private String abstractCode;
    /**
     * balance is an int, like amount, fee, rechargeFee and totalAmount, so it holds at most
     * 2147483647 in whatever unit the sender uses, and a missing value reads as 0, the same as a
     * real zero.
     */
    private int balance;
    private String otherAccount;
    /**
     * creditSign and transStatus are one-character codes such as 0 or 1 in the sample, kept as
     * strings rather than numbers or booleans.
     */
    private String creditSign;
    private String otherName;
    /**
     * cardNo and yfcardNo are separate card-number strings, both empty in the sample.
     */
    private String cardNo;
    private String yfcardNo;
    private int totalAmount;
    private String transStatus;
    private int fee;
    /**
     * initiatorTime and transTime stay raw digit strings, eight and six digits long in the sample;
     * parsing or combining them is left to the reader.
     */
    private String initiatorTime;
    private int rechargeFee;
    /**
     * The currency is kept as a numeric code in text form, 156 in the sample, and is not converted
     * to any currency type.
     */
    private String currency;
    private String initiatorTransNo;
    /**
     * orderId stays a String so that the leading zeros in the sample's twenty-four-digit value are
     * not lost, as they would be if it were parsed as a number.
     */
    private String orderId;
    private String initiatorTransCode;
    private String transTime;
    private String abstractDesc;
    /**
     * sabType, banknoteMark and sabSign are null in the sample and stay null unless set.
     */
    private String sabType;
    private String banknoteMark;
    private String sabSign;

    public int getAmount() {
        return amount;
    }

    public String getAbstractCode() {
        return abstractCode;
    }

    public int getBalance() {
        return balance;
    }

    public String getOtherAccount() {
        return otherAccount;
    }

    public String getCreditSign() {
        return creditSign;
    }

    public String getOtherName() {
        return otherName;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getYfcardNo() {
        return yfcardNo;
    }

    public int getTotalAmount() {
        return totalAmount;
    }

    public String getTransStatus() {
        return transStatus;
    }

    public int getFee() {
        return fee;
    }

    public String getInitiatorTime() {
        return initiatorTime;
    }

    public int getRechargeFee() {
        return rechargeFee;
    }

    public String getCurrency() {
        return currency;
    }

    public String getInitiatorTransNo() {
        return initiatorTransNo;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getInitiatorTransCode() {
        return initiatorTransCode;
    }

    public String getTransTime() {
        return transTime;
    }

    public String getAbstractDesc() {
        return abstractDesc;
    }

    public String getSabType() {
        return sabType;
    }

    public String getBanknoteMark() {
        return banknoteMark;
    }

    public String getSabSign() {
        return sabSign;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setAbstractCode(String abstractCode) {
        this.abstractCode = abstractCode;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    public void setOtherAccount(String otherAccount) {
        this.otherAccount = otherAccount;
    }

    public void setCreditSign(String creditSign) {
        this.creditSign = creditSign;
    }

    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setYfcardNo(String yfcardNo) {
        this.yfcardNo = yfcardNo;
    }

    public void setTotalAmount(int totalAmount) {
        this.totalAmount = totalAmount;
    }

    public void setTransStatus(String transStatus) {
        this.transStatus = transStatus;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public void setInitiatorTime(String initiatorTime) {
        this.initiatorTime = initiatorTime;
    }

    public void setRechargeFee(int rechargeFee) {
        this.rechargeFee = rechargeFee;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setInitiatorTransNo(String initiatorTransNo) {
        this.initiatorTransNo = initiatorTransNo;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setInitiatorTransCode(String initiatorTransCode) {
        this.initiatorTransCode = initiatorTransCode;
    }

    public void setTransTime(String transTime) {
        this.transTime = transTime;
    }

    public void setAbstractDesc(String abstractDesc) {
        this.abstractDesc = abstractDesc;
    }

    public void setSabType(String sabType) {
        this.sabType = sabType;
    }

    public void setBanknoteMark(String banknoteMark) {
        this.banknoteMark = banknoteMark;
    }

    public void setSabSign(String sabSign) {
        this.sabSign = sabSign;
    }
}
