/*
 * Holds the nine string fields of a merchant search request and flattens them into one
 * pipe-separated string. getRequestInfoSpecial writes the fields in the same order as the
 * constructor takes them. getInstance returns a preset request.
 */
package com.bratenix.platform.merchant.entity;

import java.io.Serializable;

/**
 *类名称：CustomInfo  
 *类描述：商户查询请求参数
 */
public class CustomInfo  implements Serializable {
	private static final long serialVersionUID = 1L;
	private String cityId ;//城市ID
	private String areaId ;//区域
	private String customId ;		//商户类型	
	private String customName ;
	private String shopName ;
	private String startTime ;
	private String currentNum ; //起始行
	private String dataNum ; //请求数据量	
	private String rankType ; //排序类型
		
	/**
	 * Arguments are stored as given, with no checks; numeric values such as currentNum and dataNum
	 * stay strings.
	 */
	public CustomInfo(String cityId, String areaId,String customId,String customName, String shopName,String startTime,
			String currentNum, String dataNum,String rankType) {
		this.cityId = cityId;
		this.areaId = areaId;
		this.customId=customId;
		this.customName = customName;
		this.shopName = shopName;
		this.startTime = startTime;
		this.currentNum = currentNum;
		this.dataNum = dataNum;
		this.rankType =rankType;
	}

	public String getAreaId() {
		return areaId;
	}

	public String getCityId() {
		return cityId;
	}



	public String getCurrentNum() {
		return currentNum;
	}

	public String getCustomId() {
		return customId;
	}

	public String getCustomName() {
		return customName;
	}

	public String getDataNum() {
		return dataNum;
	}

	public String getRankType() {
		return rankType;
	}

	//按固定顺序用"|"拼接成发送数据的String格式
	public String getRequestInfoSpecial(){
		// Nine values joined by eight separators with no trailing |; a null field becomes the text
		// null, and values are appended unescaped, so none may contain | without shifting later
		// fields.
		StringBuffer customBuffer = new StringBuffer();
		customBuffer.append(getCityId()+"|");
		customBuffer.append(getAreaId()+"|");
		customBuffer.append(getCustomId()+"|");
		customBuffer.append(getCustomName() + "|");
		customBuffer.append(getShopName()	+ "|");
		customBuffer.append(getStartTime() + "|");
		customBuffer.append(getCurrentNum() + "|");
		customBuffer.append(getDataNum() + "|");
		customBuffer.append(getRankType() );
		return customBuffer.toString();
	}

	public String getShopName() {
		return shopName;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setAreaId(String areaId) {
		this.areaId = areaId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}


	

	public void setCurrentNum(String currentNum) {
		this.currentNum = currentNum;
	}

	public void setCustomId(String customId) {
		this.customId = customId;
	}


	public void setCustomName(String customName) {
		this.customName = customName;
	}

	public void setDataNum(String dataNum) {
		this.dataNum = dataNum;
	}

	public void setRankType(String rankType) {
		this.rankType = rankType;
	}

	public void setShopName(String shopName) {
		this.shopName = shopName;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	/**
	 * Returns a new preset each call; traced through getRequestInfoSpecial it yields
	 * 13|||示例烘焙|||0|10|0, the empty strings leaving adjacent separators.
	 */
	public static CustomInfo getInstance(){
		CustomInfo customInfo=new CustomInfo("13","","","示例烘焙", "","","0","10" ,"0");
		return customInfo;
	}	
}
