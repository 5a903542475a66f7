/*
 * Recharge-limit body with a yearly limit and a single-transaction limit, both strings such as
 * 10000; nothing here parses them or checks that the single limit fits within the yearly one.
 */
package com.bradafen.wallet.response.entity;

import java.io.Serializable;

public class ThreeAccountRechargeLimitBody implements Serializable {
    /**
     * yearLimit : 10000
     * singleLimit : 10000
     */

    private String yearLimit;
    private String singleLimit;

    public String getYearLimit() {
        return yearLimit;
    }

    public String getSingleLimit() {
        return singleLimit;
    }

    public void setYearLimit(String yearLimit) {
        this.yearLimit = yearLimit;
    }

    public void setSingleLimit(String singleLimit) {
        this.singleLimit = singleLimit;
    }
}
