/*
 * Holds a scan-to-pay query result: the reference number, card, five amounts, merchant, result
 * flag, coupon and time, all stored as strings with no parsing or checks.
 */
package com.bradafen.wallet.response.entity;

/**
 * 类描述：扫码交易详情及支付结果
 */
public class ScanPayQueryRsp extends ResponseBaseEntity {
    private String referNo; //系统参考号
    private String cardNo; //卡号
    /**
     * Five amount fields follow, all kept as the text that was sent; nothing here relates order
     * price, order amount, transaction amount, coupon and discount, so any sums on them are the
     * caller's job.
     */
    private String orderPrice;
    private String orderAmt;
    private String tranAmt;
    private String couponAmt;
    private String disctAmt;
    private String merchantName; //商户名
    /**
     * The payment result is a string, not a boolean, so callers compare its value; it is null if
     * it was never set.
     */
    private String isSuccess; //支付结果
    private String couponCode;
    /**
     * The transaction time stays unparsed text, in whatever format it arrived.
     */
    private String createTime; //交易时间

    public String getReferNo() {
        return referNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public String getOrderAmt() {
        return orderAmt;
    }

    public String getTranAmt() {
        return tranAmt;
    }

    public String getCouponAmt() {
        return couponAmt;
    }

    public String getDisctAmt() {
        return disctAmt;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setReferNo(String referNo) {
        this.referNo = referNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public void setOrderAmt(String orderAmt) {
        this.orderAmt = orderAmt;
    }

    public void setTranAmt(String tranAmt) {
        this.tranAmt = tranAmt;
    }

    public void setCouponAmt(String couponAmt) {
        this.couponAmt = couponAmt;
    }

    public void setDisctAmt(String disctAmt) {
        this.disctAmt = disctAmt;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
