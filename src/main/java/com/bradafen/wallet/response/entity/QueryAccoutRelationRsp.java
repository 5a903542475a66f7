/*
 * Response holding a text body, channel wording and an integer channel status, with plain
 * accessors.
 */
package com.bradafen.wallet.response.entity;

public class QueryAccoutRelationRsp extends ResponseBaseEntity {
    private String body;
    private String channelWords;
    /**
     * A primitive int, so it reads 0 when never set and cannot be null.
     */
    private int isChannelStatus;
    public String getBody() {
        return body;
    }
    public String getChannelWords() {
        return channelWords;
    }
    public int getIsChannelStatus() {
        return isChannelStatus;
    }
    public void setBody(String body) {
        this.body = body;
    }
    public void setChannelWords(String channelWords) {
        this.channelWords = channelWords;
    }
    public void setIsChannelStatus(int isChannelStatus) {
        this.isChannelStatus = isChannelStatus;
    }
    
    
}
