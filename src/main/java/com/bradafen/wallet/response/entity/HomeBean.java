/*
 * Home page response that carries the banner pictures as a list of HomeImgBean entries, plus a
 * merchant order URL and a server address, all through plain accessors.
 */
package com.bradafen.wallet.response.entity;

import java.util.List;

/**
 * 首页Banner等所需参数获取
 *
 */
public class HomeBean extends ResponseBaseEntity {
    private static final long serialVersionUID = 1L;
    /**
     * The banner list is stored and returned by reference and stays null until set.
     */
    private List<HomeImgBean> looppicItems;
    private String merOrderUrl;
    private String serverAddress;
    public List<HomeImgBean> getLooppicItems() {
        return looppicItems;
    }
    public String getMerOrderUrl() {
        return merOrderUrl;
    }
    public String getServerAddress() {
        return serverAddress;
    }
    public void setLooppicItems(List<HomeImgBean> looppicItems) {
        this.looppicItems = looppicItems;
    }
    public void setMerOrderUrl(String merOrderUrl) {
        this.merOrderUrl = merOrderUrl;
    }
    public void setServerAddress(String serverAddress) {
        this.serverAddress = serverAddress;
    }

}
