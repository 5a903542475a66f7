/*
 * Describes one bank in a supported-banks list: identity fields as Strings plus seven boolean
 * flags named needCVN2 through needSms. Callers read the flags to decide which inputs to ask for
 * when using this bank. All members are plain accessors apart from toString, which prints every
 * field for logging or debugging. Flags never set stay false.
 */
package com.bradafen.wallet.response.entity;

import java.io.Serializable;

/**
 * 鉴权卡支持银行列表返回实体类
 **/
public class ThreeCardSupportBankListRspItem implements Serializable {

    /**
     * Exposed through getIconUrl and setIconUrl, so the property name seen through accessors
     * differs in case from this field's name.
     */
    private String iconURL;
    private String accountNo;
    private String accountType;
    private String bankName;
    private String bankNo;
    private String tractId;
    /**
     * All seven need* flags are primitives, so any flag absent from the data or never set reads as
     * false, meaning "not required".
     */
    private boolean needCVN2;
    private boolean needCert;
    private boolean needExpired;
    private boolean needName;
    private boolean needPhone;
    private boolean needPin;
    private boolean needSms;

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

    public String getBankName() {
        return bankName;
    }

    /**
     * The parameter name differs from the field, but it assigns bankName as expected.
     */
    public void setBankName(String bankNa) {
        this.bankName = bankNa;
    }

    public String getBankNo() {
        return bankNo;
    }

    public void setBankNo(String bankNo) {
        this.bankNo = bankNo;
    }

    public String getIconUrl() {
        return iconURL;
    }

    public void setIconUrl(String iconURL) {
        this.iconURL = iconURL;
    }

    public boolean isNeedCVN2() {
        return needCVN2;
    }

    public void setNeedCVN2(boolean needCVN2) {
        this.needCVN2 = needCVN2;
    }

    public boolean isNeedCert() {
        return needCert;
    }

    public void setNeedCert(boolean needCert) {
        this.needCert = needCert;
    }

    public boolean isNeedExpired() {
        return needExpired;
    }

    public void setNeedExpired(boolean needExpired) {
        this.needExpired = needExpired;
    }

    public boolean isNeedName() {
        return needName;
    }

    public void setNeedName(boolean needName) {
        this.needName = needName;
    }

    public boolean isNeedPhone() {
        return needPhone;
    }

    public void setNeedPhone(boolean needPhone) {
        this.needPhone = needPhone;
    }

    public boolean isNeedPin() {
        return needPin;
    }

    public void setNeedPin(boolean needPin) {
        this.needPin = needPin;
    }

    public boolean isNeedSms() {
        return needSms;
    }

    public void setNeedSms(boolean needSms) {
        this.needSms = needSms;
    }

    /**
     * tractId is stored and returned as is; nothing here derives or checks it.
     */
    public String getTractId() {
        return tractId;
    }

    public void setTractId(String tractId) {
        this.tractId = tractId;
    }

    @Override
    public String toString() {
        // Concatenates every field into one line; Strings are single-quoted and a null one prints
        // as 'null' (iconURL null gives iconURL='null'), while booleans print bare, as
        // needSms=false.
        return "ThreeCardSupportBankListRspItem{" +
                "iconURL='" + iconURL + '\'' +
                ", accountNo='" + accountNo + '\'' +
                ", accountType='" + accountType + '\'' +
                ", bankName='" + bankName + '\'' +
                ", bankNo='" + bankNo + '\'' +
                ", tractId='" + tractId + '\'' +
                ", needCVN2=" + needCVN2 +
                ", needCert=" + needCert +
                ", needExpired=" + needExpired +
                ", needName=" + needName +
                ", needPhone=" + needPhone +
                ", needPin=" + needPin +
                ", needSms=" + needSms +
                '}';
    }
}
