/*
 * Carries the reply to creating an abnormal order: a status string and a single AbnormityOrder
 * holding the date, the new order number and the summed order amount, all as text.
 */
package com.bradafen.etcsdk.response;

import com.bradafen.common.bean.ResponseBean;

public class EtcCreateAbnormityOrderResponse extends ResponseBean {
    private String status;
    private AbnormityOrder data;

    public AbnormityOrder getData() {
        return data;
    }

    public void setData(AbnormityOrder data) {
        this.data = data;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Static nested, so it can be built without an enclosing response; every field is a String and
     * stays null until its setter runs.
     */
    public static class AbnormityOrder{
        private String date;
        private String newOrderNo;

        public String getNewOrderNo() {
            return newOrderNo;
        }

        public void setNewOrderNo(String newOrderNo) {
            this.newOrderNo = newOrderNo;
        }


        private String orderAmtSum;

        public String getOrderAmtSum() {
            return orderAmtSum;
        }

        public void setOrderAmtSum(String orderAmtSum) {
            this.orderAmtSum = orderAmtSum;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

    }
}
