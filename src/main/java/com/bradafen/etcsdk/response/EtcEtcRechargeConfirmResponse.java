/*
 * Carries the reply to confirming a recharge, adding only the post balance, which is kept as a
 * string rather than a number.
 */
package com.bradafen.etcsdk.response;

import com.bradafen.common.bean.ResponseBean;

public class EtcEtcRechargeConfirmResponse extends ResponseBean {
    private static final long serialVersionUID = 1L;

    private String postBalance;

    public String getPostBalance() {
        return postBalance;
    }

    public void setPostBalance(String postBalance) {
        this.postBalance = postBalance;
    }
    
}
