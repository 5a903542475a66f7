/*
 * Holds the nine string fields of a map-based merchant query and flattens them into one
 * pipe-separated string. The constructor and getRequestInfoSpecial share one order, current row,
 * count, longitude, latitude, distance, city, area, type, rank, which differs from the field
 * declaration order. Every value, coordinates included, is kept and sent as a string. getInstance
 * builds a preset query.
 */
package com.bratenix.platform.merchant.entity;

import java.io.Serializable;

/**
 *类名称：CustomInfoByMap  
 *类描述：按地图查询商户的请求参数
 */
public class CustomInfoByMap  implements Serializable {
	/**
	 * Fixed so that serialized instances keep matching this class while its fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;
	private String cityIdCustomInfoByMap ;//城市ID
	private String areaIdCustomInfoByMap ;//区域
	private String customTypeCustomInfoByMap ;		//商户类型	
	/**
	 * Kept as text and written unchanged, so its format is whatever the caller supplies.
	 */
	private String longitudeCustomInfoByMap ;//经度
	private String latitudeCustomInfoByMap ;//纬度
	private String distanceCustomInfoByMap ;//距离
	private String currentNumCustomInfoByMap ; //起始行
	private String showNumCustomInfoByMap ; //请求数据量	
	private String rankTypeCustomInfoByMap ; //排序类型
	
	/**
	 * Parameters follow the send order, not the field order above; swapping two adjacent strings
	 * here still compiles but sends each value in the other's slot.
	 */
	public CustomInfoByMap(String currentNumCustomInfoByMap,String showNumCustomInfoByMap,String longitudeCustomInfoByMap,
			String latitudeCustomInfoByMap,String distanceCustomInfoByMap,String cityIdCustomInfoByMap,String areaIdCustomInfoByMap,
			String customTypeCustomInfoByMap,String rankTypeCustomInfoByMap) {
		
		this.currentNumCustomInfoByMap = currentNumCustomInfoByMap;
		this.showNumCustomInfoByMap = showNumCustomInfoByMap;
		this.longitudeCustomInfoByMap = longitudeCustomInfoByMap;
		this.latitudeCustomInfoByMap = latitudeCustomInfoByMap;
		this.distanceCustomInfoByMap = distanceCustomInfoByMap;
		this.cityIdCustomInfoByMap =  cityIdCustomInfoByMap;
		this.areaIdCustomInfoByMap =  areaIdCustomInfoByMap;
		this.customTypeCustomInfoByMap = customTypeCustomInfoByMap;
		this.rankTypeCustomInfoByMap = rankTypeCustomInfoByMap;
	
	}

	public String getAreaIdCustomInfoByMap() {
		return areaIdCustomInfoByMap;
	}

	public String getCityIdCustomInfoByMap() {
		return cityIdCustomInfoByMap;
	}

	public String getCurrentNumCustomInfoByMap() {
		return currentNumCustomInfoByMap;
	}

	public String getCustomTypeCustomInfoByMap() {
		return customTypeCustomInfoByMap;
	}

	public String getDistanceCustomInfoByMap() {
		return distanceCustomInfoByMap;
	}

	public String getLatitudeCustomInfoByMap() {
		return latitudeCustomInfoByMap;
	}

	public String getLongitudeCustomInfoByMap() {
		return longitudeCustomInfoByMap;
	}

	public String getRankTypeCustomInfoByMap() {
		return rankTypeCustomInfoByMap;
	}


	//按固定顺序用"|"拼接成发送数据的String格式
	public String getRequestInfoSpecial(){
		// Nine values and eight separators, no trailing |; a null field becomes the text null, and
		// a value containing | would shift every later field.
		StringBuffer customBuffer = new StringBuffer();
		customBuffer.append(getCurrentNumCustomInfoByMap()+"|");
		customBuffer.append(getShowNumCustomInfoByMap() + "|");
		customBuffer.append(getLongitudeCustomInfoByMap() + "|");
		customBuffer.append(getLatitudeCustomInfoByMap() + "|");
		customBuffer.append(getDistanceCustomInfoByMap() + "|");
		customBuffer.append(getCityIdCustomInfoByMap() + "|");
		customBuffer.append(getAreaIdCustomInfoByMap() + "|");
		customBuffer.append(getCustomTypeCustomInfoByMap() + "|");
		// The last value gets no separator, so an empty rank type leaves the string ending in |.
		customBuffer.append(getRankTypeCustomInfoByMap());
		
		return customBuffer.toString();
	}


	public String getShowNumCustomInfoByMap() {
		return showNumCustomInfoByMap;
	}
	
	public void setAreaIdCustomInfoByMap(String areaIdCustomInfoByMap) {
		this.areaIdCustomInfoByMap = areaIdCustomInfoByMap;
	}

	public void setCityIdCustomInfoByMap(String cityIdCustomInfoByMap) {
		this.cityIdCustomInfoByMap = cityIdCustomInfoByMap;
	}

	public void setCurrentNumCustomInfoByMap(String currentNumCustomInfoByMap) {
		this.currentNumCustomInfoByMap = currentNumCustomInfoByMap;
	}

	public void setCustomTypeCustomInfoByMap(String customTypeCustomInfoByMap) {
		this.customTypeCustomInfoByMap = customTypeCustomInfoByMap;
	}

	public void setDistanceCustomInfoByMap(String distanceCustomInfoByMap) {
		this.distanceCustomInfoByMap = distanceCustomInfoByMap;
	}

	public void setLatitudeCustomInfoByMap(String latitudeCustomInfoByMap) {
		this.latitudeCustomInfoByMap = latitudeCustomInfoByMap;
	}

	public void setLongitudeCustomInfoByMap(String longitudeCustomInfoByMap) {
		this.longitudeCustomInfoByMap = longitudeCustomInfoByMap;
	}

	public void setRankTypeCustomInfoByMap(String rankTypeCustomInfoByMap) {
		this.rankTypeCustomInfoByMap = rankTypeCustomInfoByMap;
	}

	public void setShowNumCustomInfoByMap(String showNumCustomInfoByMap) {
		this.showNumCustomInfoByMap = showNumCustomInfoByMap;
	}

	/**
	 * Returns a new preset each call; traced through getRequestInfoSpecial it yields
	 * 0|10|116.467524|39.914319|-1|13|21||, the two empty trailing fields leaving a double
	 * separator at the end.
	 */
	public static CustomInfoByMap getInstance(){
		CustomInfoByMap customInfoByMap=new CustomInfoByMap("0","10", "116.467524","39.914319","-1",
				"13", "21", "", "");
		return customInfoByMap;
	}
}
