/*
 * Collects the search filters and paging for a merchant listing query: location, city, district,
 * shop name and type, sorting, offer and exchange options, plus page size and page index. Every
 * filter is an optional string held without checks, while the two paging values are ints. The
 * constructor only forwards the request and interface codes to RequestBaseEntity.
 */
package com.bradafen.wallet.request.entity;

/**
 * 获取扫码入驻商户请求实体
 *
 */
public class QueryEnterMerchantsReq extends RequestBaseEntity {

    /**
     * 当前地址经度
     */
    private String userLongitude;
    /**
     * 当前地址纬度
     */
    private String userLatitude;
    /**
     * 城市编码
     */
    private String cityId;
    /**
     * 商户名
     */
    private String shopName;
    private String districtId;//商区ID
    private String shopType;//商户类型
    /**
     * The sorting, preference and type fields are free text, and no allowed values are enforced
     * here.
     */
    private String sortingWay;//排序方式
    private String preferential;//是否有优惠
    private String shopExchangeType;//兑换类型
    private String offlineConsumptionPatterns;//线下消费消费模式
    /**
     * 每页条数
     */
    private int showNum;
    /**
     * 当前页
     */
    private int currentNum;

    /**
     * app用户登录手机号码
     */
    private String loginMobile;


    /**
     * Leaves all filters null and both paging counters at 0 until their setters are called.
     */
    public QueryEnterMerchantsReq(String requestCode, String interfaceCode) {
        super(requestCode, interfaceCode);
    }

    public String getCityId() {
        return cityId;
    }

    /**
     * Returns 0 if setCurrentNum was never called, because the field is a primitive int and cannot
     * be null.
     */
    public int getCurrentNum() {
        return currentNum;
    }

    public String getDistrictId() {
        return districtId;
    }

    public String getLoginMobile() {
        return loginMobile;
    }

    public String getOfflineConsumptionPatterns() {
        return offlineConsumptionPatterns;
    }

    public String getPreferential() {
        return preferential;
    }

    public String getShopExchangeType() {
        return shopExchangeType;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopType() {
        return shopType;
    }

    /**
     * Works like the page index: it is 0 when unset, and negative values are accepted as given.
     */
    public int getShowNum() {
        return showNum;
    }

    public String getSortingWay() {
        return sortingWay;
    }

    /**
     * Coordinates are kept as strings, so no parsing or range check on latitude or longitude
     * happens here.
     */
    public String getUserLatitude() {
        return userLatitude;
    }

    public String getUserLongitude() {
        return userLongitude;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
    }

    public void setDistrictId(String districtId) {
        this.districtId = districtId;
    }

    public void setLoginMobile(String loginMobile) {
        this.loginMobile = loginMobile;
    }

    public void setOfflineConsumptionPatterns(String offlineConsumptionPatterns) {
        this.offlineConsumptionPatterns = offlineConsumptionPatterns;
    }

    public void setPreferential(String preferential) {
        this.preferential = preferential;
    }

    public void setShopExchangeType(String shopExchangeType) {
        this.shopExchangeType = shopExchangeType;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopType(String shopType) {
        this.shopType = shopType;
    }

    public void setShowNum(int showNum) {
        this.showNum = showNum;
    }

    public void setSortingWay(String sortingWay) {
        this.sortingWay = sortingWay;
    }

    public void setUserLatitude(String userLatitude) {
        this.userLatitude = userLatitude;
    }

    public void setUserLongitude(String userLongitude) {
        this.userLongitude = userLongitude;
    }
}
