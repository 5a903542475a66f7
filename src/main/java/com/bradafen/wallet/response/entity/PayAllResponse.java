/*
 * Carries a payment order's details back to the caller: merchant, order number, amount, creation
 * time, a merchant pass-back value and member id. It also holds a formatted price, a payment time
 * and a few tag fields. Every value is stored exactly as its setter receives it. Nothing here
 * converts amt into orderPrice or createTime into orderTime, so callers fill both sides
 * themselves.
 */
package com.bradafen.wallet.response.entity;

public class PayAllResponse extends ResponseBaseEntity
{

    private static final long serialVersionUID = 1L;
    /**商家名称*/
    private String merName;
    /**商家订单号*/
    private String orderNo;
    /**金额*/
    private String amt;
    /**订单创建时间  格式yyyyMMddHHmmss*/
    private String createTime;
    /**商家回传字段*/
    private String etcOrderId;
    /**会员Id*/
    private String memberId;
    /**订单备注*/
    private String style;
    private String mSelectedDevAddr;
    /**
     * A primitive int, so it reads 0 until set.
     */
    private int tags;
    private String payParentId;
    private String type;//判断是一线工会还是向往城市
    private String orderTime;//拿到支付时间
    /**
     * Filled separately from amt. Following the field comment, an amount of 5 would be stored here
     * as "5.00".
     */
    private String orderPrice;//金额转换成0.00格式

    /**
     * Static, so the constant can be read without an instance. It has no effect on how
     * serialization behaves.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPayParentId() {
        return payParentId;
    }

    public void setPayParentId(String payParentId) {
        this.payParentId = payParentId;
    }

    /**
     * The accessor names keep the field's lower-case m prefix directly after get and set.
     */
    public String getmSelectedDevAddr() {
        return mSelectedDevAddr;
    }

    public void setmSelectedDevAddr(String mSelectedDevAddr) {
        this.mSelectedDevAddr = mSelectedDevAddr;
    }

    public int getTags() {
        return tags;
    }

    public void setTags(int tags) {
        this.tags = tags;
    }

    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public String getMerName() {
        return merName;
    }

    public void setMerName(String merName) {
        this.merName = merName;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getAmt() {
        return amt;
    }

    public void setAmt(String amt) {
        this.amt = amt;
    }

    /**
     * Per the field comment this is 14 digits in yyyyMMddHHmmss order. It is returned as text, and
     * nothing checks the pattern here.
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getEtcOrderId() {
        return etcOrderId;
    }

    public void setEtcOrderId(String etcOrderId) {
        this.etcOrderId = etcOrderId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

}
