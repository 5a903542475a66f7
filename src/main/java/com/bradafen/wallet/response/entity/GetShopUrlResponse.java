/*
 * Response that carries one URL, held in msgExt and reached through getUrl and setUrl.
 */
package com.bradafen.wallet.response.entity;

public class GetShopUrlResponse extends ResponseBaseEntity {
    private static final long serialVersionUID = 1L;
    private String msgExt;


    public String getUrl() {
        return msgExt;
    }

    public void setUrl(String url) {
        this.msgExt = url;
    }

}
