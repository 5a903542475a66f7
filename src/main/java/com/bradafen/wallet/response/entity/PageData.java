/*
 * Holds one row of an order list. It is a flat summary of order fields (codes, prices, delivery
 * and status) with no line items, addresses or invoice data. Each value is set and read through
 * plain accessors, and toString gives a one-line label=value form for logging.
 */
package com.bradafen.wallet.response.entity;

import java.io.Serializable;

public class PageData implements Serializable {
    /*这是订单列表的实体类*/
    private static final long serialVersionUID = 1L;
   /*订单编号*/
    private String orderCode;
    /*卡商品总价*/
    private float cardTotalPrice;
    /*下单时间*/
    private String orderDate;
    /*公司名称*/
    private String companyName;
    /*联系人*/
    private String linkMan;
    /*支付方式1-易付宝支付 2-兴业易付支*/
    private int payMode;
    /*交付方式1-邮寄 2-自提*/
    private int deliverMode;
    /*运费*/
    private float deliverFee;
    /*快递单号*/
    private String deliverNo;
    /*交付状态  0-待收货 1-已发货 2-已收货*/
    private int deliverStatus;
    /*总价*/
    private float cost;
    /*订单状态 0-待付款 1-交易成功 2-交易关闭*/
    private int orderStatus;
    /*支付状态0待支付 1已支付 2退款中 3已退款*/
    private int payStatus;
    /*服务费用*/
    private String serviceCharge;
    /*运营商类型 0-移动 1-联通 2-电信 3-电渠*/
    private int orderType;

    /**
     * cardTotalPrice, deliverFee and cost are primitive floats, so they read 0.0 when not set and
     * can never be null. Copying from a boxed Float source needs a null check first.
     */
    public float getCardTotalPrice() {
        return cardTotalPrice;
    }

    public String getCompanyName() {
        return companyName;
    }

    public float getCost() {
        return cost;
    }

    public float getDeliverFee() {
        return deliverFee;
    }

    public int getDeliverMode() {
        return deliverMode;
    }

    public String getDeliverNo() {
        return deliverNo;
    }

    public int getDeliverStatus() {
        return deliverStatus;
    }

    public String getLinkMan() {
        return linkMan;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderDate() {
        return orderDate;
    }

    /**
     * An unset orderStatus is 0, which under the listed codes reads as awaiting payment.
     */
    public int getOrderStatus() {
        return orderStatus;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getPayMode() {
        return payMode;
    }

    public int getPayStatus() {
        return payStatus;
    }

    /**
     * serviceCharge is text here, while the order-detail record holds it as a Float. A copy
     * between the two must convert, for example a Float of 2.5f to "2.5".
     */
    public String getServiceCharge() {
        return serviceCharge;
    }

    public void setCardTotalPrice(float cardTotalPrice) {
        this.cardTotalPrice = cardTotalPrice;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCost(float cost) {
        this.cost = cost;
    }

    public void setDeliverFee(float deliverFee) {
        this.deliverFee = deliverFee;
    }

    public void setDeliverMode(int deliverMode) {
        this.deliverMode = deliverMode;
    }

    public void setDeliverNo(String deliverNo) {
        this.deliverNo = deliverNo;
    }

    public void setDeliverStatus(int deliverStatus) {
        this.deliverStatus = deliverStatus;
    }

    public void setLinkMan(String linkMan) {
        this.linkMan = linkMan;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public void setOrderDate(String orderDate) {
        this.orderDate = orderDate;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    /**
     * Only 1 and 2 are listed codes, and other values such as 0 or 3 are stored without complaint.
     */
    public void setPayMode(int payMode) {
        this.payMode = payMode;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public void setServiceCharge(String serviceCharge) {
        this.serviceCharge = serviceCharge;
    }

    @Override
    public String toString() {
        // Float fields print through Float.toString, so 12.5f shows as 12.5 and an unset one shows
        // as 0.0.
        return "PageData [orderCode=" + orderCode + ", cardTotalPrice=" + cardTotalPrice + ", orderDate=" + orderDate
                + ", companyName=" + companyName + ", linkMan=" + linkMan + ", payMode=" + payMode + ", deliverMode="
                + deliverMode + ", deliverFee=" + deliverFee + ", deliverNo=" + deliverNo + ", deliverStatus="
                + deliverStatus + ", cost=" + cost + ", orderStatus=" + orderStatus + ", payStatus=" + payStatus
                + ", serviceCharge=" + serviceCharge + ", orderType=" + orderType + "]";
    }
}
