/*
 * Fee-quote body that holds the actual amount and the fee amount as strings; kept as text, a value
 * such as 1.00 keeps its two decimals exactly as sent.
 */
package com.bradafen.wallet.response.entity;

import java.io.Serializable;

public class ThreeAccountRechargeFeeBody implements Serializable {
    /**
     * actualAmt : 0.00
     * feeAmt : 1.00
     */

    private String actualAmt;
    private String feeAmt;

    public String getActualAmt() {
        return actualAmt;
    }

    public String getFeeAmt() {
        return feeAmt;
    }

    public void setActualAmt(String actualAmt) {
        this.actualAmt = actualAmt;
    }

    public void setFeeAmt(String feeAmt) {
        this.feeAmt = feeAmt;
    }
}
