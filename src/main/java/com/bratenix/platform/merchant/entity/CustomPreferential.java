/*
 * Holds nine string parameters for a location-based lookup: coordinates, distance, city, area,
 * type, and paging and ranking values. It can join them into a single pipe-separated request
 * string. Values are stored and emitted exactly as given, with no parsing or checking.
 */
package com.bratenix.platform.merchant.entity;

import java.io.Serializable;

public class CustomPreferential implements Serializable{
	
	/**
	 * Arguments are taken in the same order that getRequestInfoSpecial later writes them out.
	 */
	public CustomPreferential(String longitude_CustomPreferential,String latitude_CustomPreferential,String distance_CustomPreferential,String cityId_CustomPreferential,String areaId_CustomPreferential,String customType_CustomPreferential,String currentNum_CustomPreferential,String showNum_CustomPreferential,String rankType_CustomPreferential){
		longitudeCustomPreferential=longitude_CustomPreferential;
		latitudeCustomPreferential=latitude_CustomPreferential;
		distanceCustomPreferential=distance_CustomPreferential;
		cityIdCustomPreferential=cityId_CustomPreferential;
		areaIdCustomPreferential=areaId_CustomPreferential;
		customTypeCustomPreferential=customType_CustomPreferential;
		currentNumCustomPreferential=currentNum_CustomPreferential;
		showNumCustomPreferential=showNum_CustomPreferential;
		rankTypeCustomPreferential=rankType_CustomPreferential;
	}
	public static CustomPreferential getInstance(){
		// Builds a preset request with a fixed coordinate pair and city id "13". Distance, area
		// and type are empty, with current 1, show 10 and rank 0.
		return new CustomPreferential("116.460922", "39.908657", "", "13", "", "", "1", "10","0");
	}
    /**
     * Fixed so that serialized instances stay compatible while the field set is unchanged.
     */
    private static final long serialVersionUID = 1L;
	/**
	 * Each field keeps its string form because it is only ever concatenated into the request text.
	 */
	private String longitudeCustomPreferential;
	private String latitudeCustomPreferential;
	private String distanceCustomPreferential;
	private String cityIdCustomPreferential;
	private String areaIdCustomPreferential;
	private String customTypeCustomPreferential;
	private String currentNumCustomPreferential;
	private String showNumCustomPreferential;	
	private String rankTypeCustomPreferential;
	
	/**
	 * @return the areaIdCustomPreferential
	 */
	public String getAreaIdCustomPreferential() {
		return areaIdCustomPreferential;
	}
	/**
	 * @return the cityIdCustomPreferential
	 */
	public String getCityIdCustomPreferential() {
		return cityIdCustomPreferential;
	}
	/**
	 * @return the currentNumCustomPreferential
	 */
	public String getCurrentNumCustomPreferential() {
		return currentNumCustomPreferential;
	}
	/**
	 * @return the customTypeCustomPreferential
	 */
	public String getCustomTypeCustomPreferential() {
		return customTypeCustomPreferential;
	}
	/**
	 * @return the distanceCustomPreferential
	 */
	public String getDistanceCustomPreferential() {
		return distanceCustomPreferential;
	}
	/**
	 * @return the latitudeCustomPreferential
	 */
	public String getLatitudeCustomPreferential() {
		return latitudeCustomPreferential;
	}
	public String getLongitudeCustomPreferential() {
		return longitudeCustomPreferential;
	}
	/**
	 * @return the rankTypeCustomPreferential
	 */
	public String getRankTypeCustomPreferential() {
		return rankTypeCustomPreferential;
	}
	/**
	 * Joins the nine values with "|" in a fixed order, so empty values still hold their slot.
	 * getInstance() yields "116.460922|39.908657||13|||1|10|0": nine slots and eight separators. A
	 * null field is written as the text "null" by string concatenation. A value that itself
	 * contains "|" adds an extra separator and shifts later positions.
	 */
	public String getRequestInfoSpecial() {
		StringBuffer buffer=new StringBuffer();
		buffer.append(longitudeCustomPreferential+"|").append(latitudeCustomPreferential+"|").append(distanceCustomPreferential+"|").append(cityIdCustomPreferential+"|")
		.append(areaIdCustomPreferential+"|").append(customTypeCustomPreferential+"|").append(currentNumCustomPreferential+"|")
		.append(showNumCustomPreferential+"|").append(rankTypeCustomPreferential);
		return buffer.toString();
	}
	/**
	 * @return the showNumCustomPreferential
	 */
	public String getShowNumCustomPreferential() {
		return showNumCustomPreferential;
	}
	/**
	 * @param areaIdCustomPreferential the areaIdCustomPreferential to set
	 */
	public void setAreaIdCustomPreferential(String areaIdCustomPreferential) {
		// Setters replace the value used by the next getRequestInfoSpecial call; nothing is
		// validated.
		this.areaIdCustomPreferential = areaIdCustomPreferential;
	}
	/**
	 * @param cityIdCustomPreferential the cityIdCustomPreferential to set
	 */
	public void setCityIdCustomPreferential(String cityIdCustomPreferential) {
		this.cityIdCustomPreferential = cityIdCustomPreferential;
	}
	/**
	 * @param currentNumCustomPreferential the currentNumCustomPreferential to set
	 */
	public void setCurrentNumCustomPreferential(String currentNumCustomPreferential) {
		this.currentNumCustomPreferential = currentNumCustomPreferential;
	}
	/**
	 * @param customTypeCustomPreferential the customTypeCustomPreferential to set
	 */
	public void setCustomTypeCustomPreferential(String customTypeCustomPreferential) {
		this.customTypeCustomPreferential = customTypeCustomPreferential;
	}
	/**
	 * @param distanceCustomPreferential the distanceCustomPreferential to set
	 */
	public void setDistanceCustomPreferential(String distanceCustomPreferential) {
		this.distanceCustomPreferential = distanceCustomPreferential;
	}
	/**
	 * @param latitudeCustomPreferential the latitudeCustomPreferential to set
	 */
	public void setLatitudeCustomPreferential(String latitudeCustomPreferential) {
		this.latitudeCustomPreferential = latitudeCustomPreferential;
	}
	/**
	 * @param longitudeCustomPreferential the longitudeCustomPreferential to set
	 */
	public void setLongitudeCustomPreferential(String longitudeCustomPreferential) {
		this.longitudeCustomPreferential = longitudeCustomPreferential;
	}
	/**
	 * @param rankTypeCustomPreferential the rankTypeCustomPreferential to set
	 */
	public void setRankTypeCustomPreferential(String rankTypeCustomPreferential) {
		this.rankTypeCustomPreferential = rankTypeCustomPreferential;
	}
	/**
	 * @param showNumCustomPreferential the showNumCustomPreferential to set
	 */
	public void setShowNumCustomPreferential(String showNumCustomPreferential) {
		// The count of results per page goes into the eighth slot of the request string.
		this.showNumCustomPreferential = showNumCustomPreferential;
	}



}
