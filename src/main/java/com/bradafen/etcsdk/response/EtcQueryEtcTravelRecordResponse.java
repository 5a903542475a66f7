/*
 * Carries the travel record query reply, with data and totalCount each held as a single string
 * rather than as a list or a number.
 */
package com.bradafen.etcsdk.response;

import com.bradafen.common.bean.ResponseBean;

public class EtcQueryEtcTravelRecordResponse extends ResponseBean{
    private static final long serialVersionUID = 1L;
    
    
    String data;
    String totalCount;
    public String getData() {
        return data;
    }
    public String getTotalCount() {
        return totalCount;
    }
    public void setData(String data) {
        this.data = data;
    }
    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }
    
}
