/*
 * Holds one account transaction record as sixteen String fields, each with a plain getter and
 * setter and no checks or conversion. Amounts, balance, times, card and counterparty data and the
 * various code and sign fields are all kept as text exactly as assigned. Any number, date or code
 * handling therefore happens in the code that reads these values. The class implements
 * Serializable, so a whole record can go through Java serialization.
 */
package com.bradafen.wallet.response.entity;

import java.io.Serializable;

public class ThreeAccountTradingRecordItem implements Serializable {

    /**
     * Kept as a String rather than a number, so its scale and sign format are whatever was
     * assigned; parse it before doing arithmetic or comparisons.
     */
    private String amount;
    /**
     * One of two separate time fields (the other is transTime); nothing here orders or links them,
     * and either may be null while the other is set.
     */
    private String initiatorTime;
    private String abstractCode;
    private String otherName;
    /**
     * creditSign, sabSign and sabType are stored verbatim; this class gives them no meaning, so
     * the reader must interpret them.
     */
    private String creditSign;
    private String initiatorTransNo;
    private String otherAccount;
    private String currency;
    private String sabSign;
    private String sabType;
    private String abstractDesc;
    private String initiatorTransCode;
    private String banknoteMark;
    private String transTime;
    private String cardNo;
    /**
     * Also text, and independent of amount; nothing here checks that the balance agrees with the
     * transaction amount.
     */
    private String balance;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getInitiatorTime() {
        return initiatorTime;
    }

    public void setInitiatorTime(String initiatorTime) {
        this.initiatorTime = initiatorTime;
    }

    public String getAbstractCode() {
        return abstractCode;
    }

    public void setAbstractCode(String abstractCode) {
        this.abstractCode = abstractCode;
    }

    public String getOtherName() {
        return otherName;
    }

    public void setOtherName(String otherName) {
        this.otherName = otherName;
    }

    public String getCreditSign() {
        return creditSign;
    }

    public void setCreditSign(String creditSign) {
        this.creditSign = creditSign;
    }

    public String getInitiatorTransNo() {
        return initiatorTransNo;
    }

    public void setInitiatorTransNo(String initiatorTransNo) {
        this.initiatorTransNo = initiatorTransNo;
    }

    public String getOtherAccount() {
        return otherAccount;
    }

    public void setOtherAccount(String otherAccount) {
        this.otherAccount = otherAccount;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getSabSign() {
        return sabSign;
    }

    public void setSabSign(String sabSign) {
        this.sabSign = sabSign;
    }

    public String getSabType() {
        return sabType;
    }

    public void setSabType(String sabType) {
        this.sabType = sabType;
    }

    public String getAbstractDesc() {
        return abstractDesc;
    }

    public void setAbstractDesc(String abstractDesc) {
        this.abstractDesc = abstractDesc;
    }

    public String getInitiatorTransCode() {
        return initiatorTransCode;
    }

    public void setInitiatorTransCode(String initiatorTransCode) {
        this.initiatorTransCode = initiatorTransCode;
    }

    public String getBanknoteMark() {
        return banknoteMark;
    }

    public void setBanknoteMark(String banknoteMark) {
        this.banknoteMark = banknoteMark;
    }

    public String getTransTime() {
        return transTime;
    }

    public void setTransTime(String transTime) {
        this.transTime = transTime;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
