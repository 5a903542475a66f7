/*
 * Holds one cached JSON string under a key, with an absolute expiry time in epoch milliseconds
 * that is fixed at construction; it is Serializable so items can be written out.
 */
package com.bradafen.common.bean;

import java.io.Serializable;

public class CacheItem implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String key;

    // 本cache到期的时间
    private long timeStamp = 0;

    // 缓存Json字符串
    private String data;

    public CacheItem(String key, String data, long expires) {
        super();
        this.key = key;
        // expires is in seconds, so 60 gives the current time plus 60000 ms.
        this.timeStamp = System.currentTimeMillis() + 1000
                * expires;
        this.data = data;
    }

    public String getData() {
        return data;
    }

    public String getKey() {
        return key;
    }

    public long getTimeStamp() {
        return this.timeStamp;
    }
}
