/*
 * Serializable bean holding a pre-order's summary amounts: card face total, card count, sales
 * amount and amount actually paid. Only the first two can be set through the constructor. subCost
 * and total stay 0 until their setters run, and equality looks at order_amound alone.
 */
package com.bradafen.purchase.entity.req;

import java.io.Serializable;
import java.util.Objects;

public class EnterprisePreOrderBean implements Serializable {
    private static final long serialVersionUID = 1L;
    private float order_amound;//购卡金额（卡面值之和)
    private int order_count;//购卡数量（卡片总数)
    private float subCost;//实卡销售金额
    private float total;//订单总额（实付金额）

    public EnterprisePreOrderBean() {
        super();
    }

    public EnterprisePreOrderBean(float order_amound, int order_count) {
        super();
        this.order_amound = order_amound;
        this.order_count = order_count;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EnterprisePreOrderBean that = (EnterprisePreOrderBean) o;
        // Objects.equals boxes both floats into Float, so the comparison follows Float.equals: two
        // NaN amounts count as equal while 0.0f and -0.0f do not. order_count, subCost and total
        // are ignored, so beans with the same face total but different counts are equal.
        return Objects.equals(order_amound, that.order_amound);
    }

    public float getOrder_amound() {
        return order_amound;
    }

    public int getOrder_count() {
        return order_count;
    }

    public float getSubCost() {
        return subCost;
    }

    public float getTotal() {
        return total;
    }

    public void setOrder_amound(float order_amound) {
        this.order_amound = order_amound;
    }

    public void setOrder_count(int order_count) {
        this.order_count = order_count;
    }

    public void setSubCost(float subCost) {
        this.subCost = subCost;
    }

    public void setTotal(float total) {
        this.total = total;
    }

}
