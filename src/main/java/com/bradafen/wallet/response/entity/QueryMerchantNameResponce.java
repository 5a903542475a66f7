/*
 * Response carrying one extra message string on top of the shared response base.
 */
package com.bradafen.wallet.response.entity;

import java.io.Serializable;

/**
 * Declares Serializable explicitly in addition to extending ResponseBaseEntity.
 */
public class QueryMerchantNameResponce extends ResponseBaseEntity implements Serializable {
    
    private static final long serialVersionUID = 1L;
    private String      msgExt;

    public String getMsgExt() {
        return msgExt;
    }

    public void setMsgExt(String msgExt) {
        this.msgExt = msgExt;
    }

   
    
    
}
