/*
 * Wraps a list of payment query records in the shared response base, so one response can return
 * many results.
 */
package com.bradafen.wallet.response.entity;

import java.util.List;

public class PaymentQueryListRsp extends ResponseBaseEntity {

    private static final long serialVersionUID = 1L;

    private List<PaymentQueryRsp> paymentQueryRsp;

    public List<PaymentQueryRsp> getPaymentQueryRsp() {
        return paymentQueryRsp;
    }

    public void setPaymentQueryRsp(List<PaymentQueryRsp> paymentQueryRsp) {
        this.paymentQueryRsp = paymentQueryRsp;
    }

    @Override
    public String toString() {
        // Delegates to the list's own toString, which prints each element's toString; a null list
        // prints as "null".
        return "PaymentQueryListRsp [paymentQueryRsp=" + paymentQueryRsp + "]";
    }

}
