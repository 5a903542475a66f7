/*
 * Describes one opened account entry as ten String fields with plain accessors and no validation.
 * ThreeCardOpendBankListRsp carries a list of these as its body, and each entry is read through
 * its getters.
 */
package com.bradafen.wallet.response.entity;

import java.io.Serializable;

public class ThreeCardOpendBankListItem implements Serializable {

    private String accountNo;
    private String accountType;
    private String bankCode;
    private String bankName;
    /**
     * Stored as given; an entry whose account is still open may leave this null, since nothing
     * here fills or checks it.
     */
    private String cancelTime;
    private String cardNo;
    private String customName;
    /**
     * Date kept as text, so callers must parse it before comparing or sorting entries.
     */
    private String openAccountDate;
    /**
     * status and superviseType are free text here; no fixed set of values is enforced, so compare
     * them exactly as received.
     */
    private String status;
    private String superviseType;

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public String getCardNo() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public String getCustomName() {
        return customName;
    }

    public void setCustomName(String customName) {
        this.customName = customName;
    }

    public String getOpenAccountDate() {
        return openAccountDate;
    }

    public void setOpenAccountDate(String openAccountDate) {
        this.openAccountDate = openAccountDate;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSuperviseType() {
        return superviseType;
    }

    public void setSuperviseType(String superviseType) {
        this.superviseType = superviseType;
    }
}
