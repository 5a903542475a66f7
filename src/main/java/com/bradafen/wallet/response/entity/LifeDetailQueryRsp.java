package com.bradafen.wallet.response.entity;

import java.io.Serializable;
import java.math.BigDecimal;

public class LifeDetailQueryRsp implements Serializable {

    private static final long serialVersionUID = 1L;
    private BigDecimal balance; // 账户余额
    private String bankAcctDate; // 渠道流水时间
    private String bankBillNo; // 缴费单号
    private String bankReceiptNo; // 发票号
    private BigDecimal chargeAmount; // 缴费金额
    private String chargeCustomName; // 客户名称
    private String chargeDealDate; // 缴费时间
    private String chargeEndDate; // 截止缴费日期
    private String chargeKey; // 缴费户号
    private String chargeStartDate; // 有效期开始日期
    private String chargeType; // 缴费类型
    private String contactId; // 联系方式
    private String corpId; // 运营商编码
    private String corpName; // 运营商名称
    private String isPreChargeType; // 是否当月缴费
    private String province; // 省份
    private String recordId; // 列表标识
    private String s1; // 扩展信息
    private String s2; // 扩展信息
    private String s3; // 扩展信息
    private String s4; // 扩展信息
    private String status; // 缴费状态
    private String stsourceRequestId; // 系统商流水
    private String totalRecordCount; // 交易总条数

    /**
     * @return the balance
     */
    public BigDecimal getBalance() {
        return balance;
    }

    /**
     * @return the bankAcctDate
     */
    public String getBankAcctDate() {
        return bankAcctDate;
    }

    /**
     * @return the bankBillNo
     */
    public String getBankBillNo() {
        return bankBillNo;
    }

    /**
     * @return the bankReceiptNo
     */
    public String getBankReceiptNo() {
        return bankReceiptNo;
    }

    /**
     * @return the chargeAmount
     */
    public BigDecimal getChargeAmount() {
        return chargeAmount;
    }

    /**
     * @return the chargeCustomName
     */
    public String getChargeCustomName() {
        return chargeCustomName;
    }

    /**
     * @return the chargeDealDate
     */
    public String getChargeDealDate() {
        return chargeDealDate;
    }

    /**
     * @return the chargeEndDate
     */
    public String getChargeEndDate() {
        return chargeEndDate;
    }

    /**
     * @return the chargeKey
     */
    public String getChargeKey() {
        return chargeKey;
    }

    /**
     * @return the chargeStartDate
     */
    public String getChargeStartDate() {
        return chargeStartDate;
    }

    /**
     * @return the chargeType
     */
    public String getChargeType() {
        return chargeType;
    }

    /**
     * @return the contactId
     */
    public String getContactId() {
        return contactId;
    }

    /**
     * @return the corpId
     */
    public String getCorpId() {
        return corpId;
    }

    public String getCorpName() {
        return corpName;
    }

    /**
     * @return the isPreChargeType
     */
    public String getIsPreChargeType() {
        return isPreChargeType;
    }

    /**
     * @return the province
     */
    public String getProvince() {
        return province;
    }

    /**
     * @return the recordId
     */
    public String getRecordId() {
        return recordId;
    }

    /**
     * @return the s1
     */
    public String getS1() {
        return s1;
    }

    /**
     * @return the s2
     */
    public String getS2() {
        return s2;
    }

    /**
     * @return the s3
     */
    public String getS3() {
        return s3;
    }

    /**
     * @return the s4
     */
    public String getS4() {
        return s4;
    }

    /**
     * @return the status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @return the stsourceRequestId
     */
    public String getStsourceRequestId() {
        return stsourceRequestId;
    }

    /**
     * @return the totalRecordCount
     */
    public String getTotalRecordCount() {
        return totalRecordCount;
    }

    /**
     * @param balance the balance to set
     */
    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    /**
     * @param bankAcctDate the bankAcctDate to set
     */
    public void setBankAcctDate(String bankAcctDate) {
        this.bankAcctDate = bankAcctDate;
    }

    /**
     * @param bankBillNo the bankBillNo to set
     */
    public void setBankBillNo(String bankBillNo) {
        this.bankBillNo = bankBillNo;
    }

    /**
     * @param bankReceiptNo the bankReceiptNo to set
     */
    public void setBankReceiptNo(String bankReceiptNo) {
        this.bankReceiptNo = bankReceiptNo;
    }

    /**
     * @param chargeAmount the chargeAmount to set
     */
    public void setChargeAmount(BigDecimal chargeAmount) {
        this.chargeAmount = chargeAmount;
    }

    /**
     * @param chargeCustomName the chargeCustomName to set
     */
    public void setChargeCustomName(String chargeCustomName) {
        this.chargeCustomName = chargeCustomName;
    }

    /**
     * @param chargeDealDate the chargeDealDate to set
     */
    public void setChargeDealDate(String chargeDealDate) {
        this.chargeDealDate = chargeDealDate;
    }

    /**
     * @param chargeEndDate the chargeEndDate to set
     */
    public void setChargeEndDate(String chargeEndDate) {
        this.chargeEndDate = chargeEndDate;
    }

    /**
     * @param chargeKey the chargeKey to set
     */
    public void setChargeKey(String chargeKey) {
        this.chargeKey = chargeKey;
    }

    /**
     * @param chargeStartDate the chargeStartDate to set
     */
    public void setChargeStartDate(String chargeStartDate) {
        this.chargeStartDate = chargeStartDate;
    }

    /**
     * @param chargeType the chargeType to set
     */
    public void setChargeType(String chargeType) {
        this.chargeType = chargeType;
    }

    /**
     * @param contactId the contactId to set
     */
    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    /**
     * @param corpId the corpId to set
     */
    public void setCorpId(String corpId) {
        this.corpId = corpId;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    /**
     * @param isPreChargeType the isPreChargeType to set
     */
    public void setIsPreChargeType(String isPreChargeType) {
        this.isPreChargeType = isPreChargeType;
    }

    /**
     * @param province the province to set
     */
    public void setProvince(String province) {
        this.province = province;
    }

    /**
     * @param recordId the recordId to set
     */
    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    /**
     * @param s1 the s1 to set
     */
    public void setS1(String s1) {
        this.s1 = s1;
    }

    /**
     * @param s2 the s2 to set
     */
    public void setS2(String s2) {
        this.s2 = s2;
    }

    /**
     * @param s3 the s3 to set
     */
    public void setS3(String s3) {
        this.s3 = s3;
    }

    /**
     * @param s4 the s4 to set
     */
    public void setS4(String s4) {
        this.s4 = s4;
    }

    /**
     * @param status the status to set
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @param stsourceRequestId the stsourceRequestId to set
     */
    public void setStsourceRequestId(String stsourceRequestId) {
        this.stsourceRequestId = stsourceRequestId;
    }

    /**
     * @param totalRecordCount the totalRecordCount to set
     */
    public void setTotalRecordCount(String totalRecordCount) {
        this.totalRecordCount = totalRecordCount;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("LifeDetailQueryRsp [stsourceRequestId=");
        builder.append(stsourceRequestId);
        builder.append(", recordId=");
        builder.append(recordId);
        builder.append(", contactId=");
        builder.append(contactId);
        builder.append(", chargeAmount=");
        builder.append(chargeAmount);
        builder.append(", status=");
        builder.append(status);
        builder.append(", chargeDealDate=");
        builder.append(chargeDealDate);
        builder.append(", chargeStartDate=");
        builder.append(chargeStartDate);
        builder.append(", chargeEndDate=");
        builder.append(chargeEndDate);
        builder.append(", chargeCustomName=");
        builder.append(chargeCustomName);
        builder.append(", balance=");
        builder.append(balance);
        builder.append(", bankBillNo=");
        builder.append(bankBillNo);
        builder.append(", bankReceiptNo=");
        builder.append(bankReceiptNo);
        builder.append(", bankAcctDate=");
        builder.append(bankAcctDate);
        builder.append("]");
        return builder.toString();
    }

}
