/*
 * Carries the result of a card payment: the card number, the prepaid order id, the amount and the
 * payment time. All four are strings, set and read through plain accessors on top of the inherited
 * response base.
 */
package com.bradafen.wallet.response.entity;

/**  工易付返回数据封装
 */
public class PayGongYiResponse  extends ResponseBaseEntity
{

    private static final long serialVersionUID = 1L;
    /** 工易付卡号 */
    private String cardNo;
    /** 订单预存Id  */
    private String orderNo;
    /** 金额 */
    private String payPrice;
    /** 支付时间 */
    private String payTime;

    public String getCardNo() {
        return cardNo;
    }

    public String getOrderNo() {
        return orderNo;
    }

    /**
     * The amount is text exactly as set. No parsing or rounding happens here.
     */
    public String getPayPrice() {
        return payPrice;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

}
