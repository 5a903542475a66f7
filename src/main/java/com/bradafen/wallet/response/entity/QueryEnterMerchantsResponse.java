/*
 * Page of nearby shops for a city and district, with the user's coordinates and paging counters
 * alongside the list of QueryEnterMerchantItem entries. All accessors are plain get and set.
 */
package com.bradafen.wallet.response.entity;

import java.util.List;

public class QueryEnterMerchantsResponse extends ResponseBaseEntity {

    private String cityId;
    /**
     * Both counters are strings, so any paging arithmetic must parse them first.
     */
    private String currentNum;
    private String districtId;
    /**
     * The list is stored by reference and stays null until set, so callers should check for null
     * before iterating.
     */
    private List<QueryEnterMerchantItem> enterShops;
    private String showNum;
    /**
     * The user's position is kept apart from each item's shopLatitude and shopLongitude, so any
     * per-shop distance is computed elsewhere.
     */
    private String userLatitude;
    private String userLongitude;

    public String getCityId() {
        return cityId;
    }

    public String getCurrentNum() {
        return currentNum;
    }

    public String getDistrictId() {
        return districtId;
    }

    public List<QueryEnterMerchantItem> getEnterShops() {
        return enterShops;
    }

    public String getShowNum() {
        return showNum;
    }

    public String getUserLatitude() {
        return userLatitude;
    }

    public String getUserLongitude() {
        return userLongitude;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCurrentNum(String currentNum) {
        this.currentNum = currentNum;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public void setEnterShops(List<QueryEnterMerchantItem> enterShops) {
        this.enterShops = enterShops;
    }

    public void setShowNum(String showNum) {
        this.showNum = showNum;
    }

    public void setUserLatitude(String userLatitude) {
        this.userLatitude = userLatitude;
    }

    public void setUserLongitude(String userLongitude) {
        this.userLongitude = userLongitude;
    }

}
