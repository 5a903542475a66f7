/*
 * Carries the fields of one card-terminal transaction as a mutable bean. It is built with a URL
 * name and method name for RequestBaseEntity, then filled through setters. Every field, amounts
 * and counters included, is a String passed through unchanged, so format and numbering are up to
 * the caller. toString prints only part of the fields, and masks card number and pay password.
 */
package com.bradafen.purchase.entity.req;

import com.bradafen.baselib.entity.RequestBaseEntity;

public class PosRequest extends RequestBaseEntity {

    /**
     * Fixed id for Java serialization; changing it breaks deserialization of instances stored
     * under the old value.
     */
    private static final long serialVersionUID = 1L;

    private String cardNum;//	String	否	卡号标识   输入卡号或刷卡
    /**
     * Kept as text, so the class never parses, checks or rounds the amount. getTranAmt returns
     * exactly what was set.
     */
    private String tranAmt;//元	String	是
    /**
     * Nothing here generates or checks uniqueness; the caller must keep the value that ties a
     * query or reversal to its sale.
     */
    private String traceNo;//	String	是	当前流水号  每次消费不一样，查询或撤销要与消费对应
    private String merchantId;//否	String	商户号   开通后会获得
    private String terminalId;//	String	是	终端号  开通后会获得
    /**
     * The class only stores the batch number; moving it on after settlement is the caller's job.
     */
    private String batchNo;//	String	是	当前批次号  22为上一批号   下次结算时+1
    private String referNo;//	String	否	密码标识   在刷卡设备上输入密码时，返回
    private String flagName;//	String		刷卡标识   刷卡返回2  点击刷卡按钮后传
    private String payPass;//	String	否	支付密码、查询密码
    private String userId;//	String	是	用户标识
    private String orgDateTime;//	String	否	原交易时间  退货时用
    private String orgReferNo;//	String	否	原检索参考号  退货时用
    private String flag;//	String	否	退货标识  91为正式退货   93是测试退货
    private String tranType;//String	否	交易类型   1是消费    2是查询   3是撤销   4是结算   5是退货
    private String merName;//	String	否	商户名称
    private String totalAmt;//	String	是	交易总金额   用来控制进入查询界面查询   页面控制

    private String cardTicketAmt;//确认付款金额
    private String mobile;//登录手机号码
    private String couponNo;//卡券号
    /**
     * The accessors keep this spelling (getDiveceFinger/setDiveceFinger), while NewPayOrder uses
     * deviceFinger. Code that copies one request into the other must map the names by hand.
     */
    private String diveceFinger;//设备指纹
    private String aftdeviceId;
    /**
     * merchantName is independent of merName; setting one does not fill the other, and only
     * merName appears in toString.
     */
    private String merchantName;

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getDiveceFinger() {
        return diveceFinger;
    }

    public void setDiveceFinger(String diveceFinger) {
        this.diveceFinger = diveceFinger;
    }

    /**
     * As in NewPayOrder, there is no no-argument constructor, so the URL name and method name are
     * always required.
     */
    public PosRequest(String strUrlName, String methodName) {
        super(strUrlName, methodName);
    }

    public String getAftdeviceId() {
        return aftdeviceId;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public String getCardNum() {
        return cardNum;
    }

    public String getCardTicketAmt() {
        return cardTicketAmt;
    }

    public String getCouponNo() {
        return couponNo;
    }

    public String getFlag() {
        return flag;
    }

    public String getFlagName() {
        return flagName;
    }

    public String getMerName() {
        return merName;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOrgDateTime() {
        return orgDateTime;
    }

    public String getOrgReferNo() {
        return orgReferNo;
    }

    public String getPayPass() {
        return payPass;
    }

    public String getReferNo() {
        return referNo;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public String getTotalAmt() {
        return totalAmt;
    }

    public String getTraceNo() {
        return traceNo;
    }

    public String getTranAmt() {
        return tranAmt;
    }

    public String getTranType() {
        return tranType;
    }

    public String getUserId() {
        return userId;
    }

    public void setAftdeviceId(String aftdeviceId) {
        this.aftdeviceId = aftdeviceId;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public void setCardTicketAmt(String cardTicketAmt) {
        this.cardTicketAmt = cardTicketAmt;
    }

    public void setCouponNo(String couponNo) {
        this.couponNo = couponNo;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public void setFlagName(String flagName) {
        this.flagName = flagName;
    }

    public void setMerName(String merName) {
        this.merName = merName;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOrgDateTime(String orgDateTime) {
        this.orgDateTime = orgDateTime;
    }

    public void setOrgReferNo(String orgReferNo) {
        this.orgReferNo = orgReferNo;
    }

    public void setPayPass(String payPass) {
        this.payPass = payPass;
    }

    public void setReferNo(String referNo) {
        this.referNo = referNo;
    }

    public void setTerminalId(String terminalId) {
        this.terminalId = terminalId;
    }

    public void setTotalAmt(String totalAmt) {
        this.totalAmt = totalAmt;
    }

    public void setTraceNo(String traceNo) {
        this.traceNo = traceNo;
    }

    public void setTranAmt(String tranAmt) {
        this.tranAmt = tranAmt;
    }

    public void setTranType(String tranType) {
        this.tranType = tranType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // cardNum and payPass print as "null" when unset and "***" when set, so a log shows
        // whether they were supplied but not their value. For example, an empty bean gives
        // "cardNum=null", and one with a card number gives "cardNum=***". totalAmt, cardTicketAmt,
        // mobile, couponNo, diveceFinger, aftdeviceId and merchantName are omitted.
        return "PosRequest [cardNum=" + (cardNum == null ? null : "***") + ", tranAmt=" + tranAmt + ", traceNo=" + traceNo + ", merchantId="
                + merchantId + ", terminalId=" + terminalId + ", batchNo=" + batchNo + ", referNo=" + referNo
                + ", flagName=" + flagName + ", payPass=" + (payPass == null ? null : "***") + ", userId=" + userId + ", orgDateTime="
                + orgDateTime + ", orgReferNo=" + orgReferNo + ", flag=" + flag + ", tranType=" + tranType
                + ", merName=" + merName + "]";
    }

}
