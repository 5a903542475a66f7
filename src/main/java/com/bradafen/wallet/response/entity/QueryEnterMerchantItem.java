/*
 * One shop entry in a merchant listing: identity, address, city and district, coordinates, contact
 * details, pictures, opening hours, offer and activity text, and a validity window for the offer.
 * It extends the shared response base even though it is used as an element of
 * QueryEnterMerchantsResponse. Twenty-three fields are Strings that stay null until set, and two
 * are long timestamps that default to 0.
 */
package com.bradafen.wallet.response.entity;

public class QueryEnterMerchantItem extends ResponseBaseEntity{
	private String businessHours;
	private String discountActivityTitle;
	/**
	 * Distance is text, so sorting shops by it requires parsing and gives string order otherwise,
	 * where "10" sorts before "9".
	 */
	private String distance;
	/**
	 * The lowercase "id" in this name carries into the accessor names getEnterMerchantid and
	 * setEnterMerchantid.
	 */
	private String enterMerchantid;
	private String favourableActivity;
	private String offerDetails;
	private String offlineConsumptionPatterns;
	/**
	 * A primitive long, so an unset end time reads as 0 and cannot be told apart from an explicit
	 * zero.
	 */
	private long preferentialEndTime;
	private String preferentialRemark;
	/**
	 * Same primitive rule as the end time; no check here ensures the start comes before the end.
	 */
	private long preferentialStartTime;
	private String shopAcceptType;
	private String shopAddress;
	private String shopCity;
	private String shopDistrict;
	private String shopExchangeType;
	private String shopId;
	/**
	 * Coordinates are strings, so distance calculations need parsing first; a null or blank value
	 * fails Double.parseDouble.
	 */
	private String shopLatitude;
	private String shopLongitude;
	private String shopName;
	private String shopNearPic;
	private String shopPic;
	private String shopTelephone;
	/**
	 * Shop type, accept type and exchange type are all free text with no fixed set of values
	 * checked here.
	 */
	private String shopType;
	private String shopUrl;
	/**
	 * Free-text status with no validation in this class.
	 */
	private String status;

	public String getBusinessHours() {
		return businessHours;
	}

	public String getDiscountActivityTitle() {
		return discountActivityTitle;
	}

	public String getDistance() {
		return distance;
	}

	public String getEnterMerchantid() {
		return enterMerchantid;
	}

	public String getFavourableActivity() {
		return favourableActivity;
	}

	public String getOfferDetails() {
		return offerDetails;
	}

	public String getOfflineConsumptionPatterns() {
		return offlineConsumptionPatterns;
	}

	/**
	 * Returns 0 rather than null when the end time was never set.
	 */
	public long getPreferentialEndTime() {
		return preferentialEndTime;
	}

	public String getPreferentialRemark() {
		return preferentialRemark;
	}

	/**
	 * Also returns 0 when never set.
	 */
	public long getPreferentialStartTime() {
		return preferentialStartTime;
	}

	public String getShopAcceptType() {
		return shopAcceptType;
	}

	public String getShopAddress() {
		return shopAddress;
	}

	public String getShopCity() {
		return shopCity;
	}

	public String getShopDistrict() {
		return shopDistrict;
	}

	public String getShopExchangeType() {
		return shopExchangeType;
	}

	public String getShopId() {
		return shopId;
	}

	public String getShopLatitude() {
		return shopLatitude;
	}

	public String getShopLongitude() {
		return shopLongitude;
	}

	public String getShopName() {
		return shopName;
	}

	public String getShopNearPic() {
		return shopNearPic;
	}

	public String getShopPic() {
		return shopPic;
	}

	public String getShopTelephone() {
		return shopTelephone;
	}

	public String getShopType() {
		return shopType;
	}

	public String getShopUrl() {
		return shopUrl;
	}

	public String getStatus() {
		return status;
	}

	public void setBusinessHours(String businessHours) {
		this.businessHours = businessHours;
	}

	public void setDiscountActivityTitle(String discountActivityTitle) {
		this.discountActivityTitle = discountActivityTitle;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setEnterMerchantid(String enterMerchantid) {
		this.enterMerchantid = enterMerchantid;
	}

	public void setFavourableActivity(String favourableActivity) {
		this.favourableActivity = favourableActivity;
	}

	public void setOfferDetails(String offerDetails) {
		this.offerDetails = offerDetails;
	}

	public void setOfflineConsumptionPatterns(String offlineConsumptionPatterns) {
		this.offlineConsumptionPatterns = offlineConsumptionPatterns;
	}

	public void setPreferentialEndTime(long preferentialEndTime) {
		this.preferentialEndTime = preferentialEndTime;
	}

	public void setPreferentialRemark(String preferentialRemark) {
		this.preferentialRemark = preferentialRemark;
	}

	public void setPreferentialStartTime(long preferentialStartTime) {
		this.preferentialStartTime = preferentialStartTime;
	}

	public void setShopAcceptType(String shopAcceptType) {
		this.shopAcceptType = shopAcceptType;
	}

	public void setShopAddress(String shopAddress) {
		this.shopAddress = shopAddress;
	}

	public void setShopCity(String shopCity) {
		this.shopCity = shopCity;
	}

	public void setShopDistrict(String shopDistrict) {
		this.shopDistrict = shopDistrict;
	}

	public void setShopExchangeType(String shopExchangeType) {
		this.shopExchangeType = shopExchangeType;
	}

	public void setShopId(String shopId) {
		this.shopId = shopId;
	}

	public void setShopLatitude(String shopLatitude) {
		this.shopLatitude = shopLatitude;
	}

	public void setShopLongitude(String shopLongitude) {
		this.shopLongitude = shopLongitude;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public void setShopNearPic(String shopNearPic) {
		this.shopNearPic = shopNearPic;
	}

	public void setShopPic(String shopPic) {
		this.shopPic = shopPic;
	}

	public void setShopTelephone(String shopTelephone) {
		this.shopTelephone = shopTelephone;
	}

	public void setShopType(String shopType) {
		this.shopType = shopType;
	}

	public void setShopUrl(String shopUrl) {
		this.shopUrl = shopUrl;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	@Override
	public String toString() {
		// Prints only the two offer times, so logs of this object show none of the shop's identity
		// or address fields.
		return "QueryEnterMerchantItem{" +
				"preferentialStartTime=" + preferentialStartTime +
				", preferentialEndTime=" + preferentialEndTime +
				'}';
	}
}
