package com.bradafen.yufunfc_uim.model.bean.responseBean;

import java.io.Serializable;

/**
 * 首页轮播图: 图片地址与点击跳转地址
 */
public class UIMHomeBannerData implements Serializable {
    private String url;
    private String linkAddress;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getLinkAddress() {
        return linkAddress;
    }

    public void setLinkAddress(String linkAddress) {
        this.linkAddress = linkAddress;
    }
}
