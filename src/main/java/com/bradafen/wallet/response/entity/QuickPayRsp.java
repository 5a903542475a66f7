/*
 * Carries a quick-pay result as three int amounts (order, discount and actually paid), each 0
 * until set, on top of the base reply fields.
 */
package com.bradafen.wallet.response.entity;

public class QuickPayRsp extends ResponseBaseEntity {

    /**
     * Nothing here ties the three amounts together, and an absent amount reads as 0, the same as a
     * real zero.
     */
    private int actualAmount; //实际支付金额

    private int discountAmount; //优惠金额

    private int orderAmount; //订单金额


    public int getActualAmount() {
        return actualAmount;
    }

    public int getDiscountAmount() {
        return discountAmount;
    }

    public int getOrderAmount() {
        return orderAmount;
    }

    public void setActualAmount(int actualAmount) {
        this.actualAmount = actualAmount;
    }

    public void setDiscountAmount(int discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setOrderAmount(int orderAmount) {
        this.orderAmount = orderAmount;
    }


}
