/*
 * Plain mutable holder for a reply's code, data and enc strings, each null until its setter is
 * called.
 */
package com.bradafen.common.bean;

/**
 * 返回实体类
 */
public class Response {
    private String enc;
    private String data;
    private String code;
    
    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public String getEnc() {
        return enc;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setEnc(String enc) {
        this.enc = enc;
    }

    /**
     * Includes all three fields, so printing a Response shows the full data string.
     */
    @Override
    public String toString() {
        return "Response [enc=" + enc + ", data=" + data + ", code=" + code
                + "]";
    }

}
