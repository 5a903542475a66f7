/*
 * Declares an asynchronous recharge confirmation reply: order id, time, status, card, amounts and
 * plate, all package-private strings.
 */
package com.bradafen.etcsdk.response;

import com.bradafen.common.bean.ResponseBean;

public class EtcEtcRechargeConfirmyiAsynResponse extends ResponseBean {

    private static final long serialVersionUID = 1L;
    
    String etcOrderId;
    String rechargeTime;
    String status;
    String etcCardNo;
    String amt;
    
    String refundAmt;
    String balanceAmt;
    String vehiclePlateNo;
}
