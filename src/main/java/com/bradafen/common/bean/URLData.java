/*
 * Mutable settings for one request: the target URL, access token, terminal number and key; whether
 * the call goes to the wallet network and whether it is encrypted; the encrypted JSON body; the
 * network type; and an expiry. Each field holds what its setter last stored, and no method here
 * checks the fields or links them to one another.
 */
package com.bradafen.common.bean;

public class URLData {
    
    private String url;
    private String accessToken;
    private String terminalPhysicalNo;
    private String key;
    private boolean isWallet;//表示是否是连接oss的网络
    private boolean isEncrypt;//是否加密
    /**
     * Stays 0 unless setExpires is called; this class does not fix the unit.
     */
    private long expires = 0;
    /**
     * Holds whatever string the caller set; this class does not encrypt it.
     */
    private String encryptJson;
    private String netType;//网络类型指WIFI 还是手机网络  wifi:WIFI   2G:2G流量 3G:3G流量  4G:4G流量
    public String getEncryptJson() {
        return encryptJson;
    }
    public void setEncryptJson(String encryptJson) {
        this.encryptJson = encryptJson;
    }
    public boolean isWallet() {
        return isWallet;
    }
    public void setWallet(boolean isWallet) {
        this.isWallet = isWallet;
    }
    public String getUrl() {
        return url;
    }
    public void setUrl(String url) {
        this.url = url;
    }
    public String getAccessToken() {
        return accessToken;
    }
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
    public String getTerminalPhysicalNo() {
        return terminalPhysicalNo;
    }
    public void setTerminalPhysicalNo(String terminalPhysicalNo) {
        this.terminalPhysicalNo = terminalPhysicalNo;
    }
    public String getKey() {
        return key;
    }
    public void setKey(String key) {
        this.key = key;
    }
    public boolean isEncrypt() {
        return isEncrypt;
    }
    public void setEncrypt(boolean isEncrypt) {
        this.isEncrypt = isEncrypt;
    }
    public long getExpires() {
        return expires;
    }
    public void setExpires(long expires) {
        this.expires = expires;
    }
    public String getNetType() {
        return netType;
    }
    /**
     * Stores the string as given; nothing restricts it to the values listed in the field comment.
     */
    public void setNetType(String netType) {
        this.netType = netType;
    }
    
}
