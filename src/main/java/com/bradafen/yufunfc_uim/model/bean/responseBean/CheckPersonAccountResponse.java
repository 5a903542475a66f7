/*
 * Adds three String fields to ResponseBean, orderNo, money and retState, each with a plain getter
 * and setter and no checks. Unset fields read null, and money stays text rather than a number.
 */
package com.bradafen.yufunfc_uim.model.bean.responseBean;

import com.bradafen.common.bean.ResponseBean;

public class CheckPersonAccountResponse extends ResponseBean {


    private String orderNo;
    private String money;
    private String retState;

    public String getMoney() {
        return money;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getRetState() {
        return retState;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setRetState(String retState) {
        this.retState = retState;
    }
}
