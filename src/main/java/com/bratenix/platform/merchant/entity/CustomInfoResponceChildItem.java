package com.bratenix.platform.merchant.entity;

import java.io.Serializable;

public class CustomInfoResponceChildItem implements Serializable{


	private String CustName;
	private String Address;
	private String Tel;
	private String Pic;
	private String HTTP;
	private String Lng;
	private String Lat;
	private String id;
	private String isDel;
	private String NFID;
	private String CityId;
	private String DistrictId;
	private String AddTime;
	private String dis;

	public CustomInfoResponceChildItem(){

	}
	
	

	/**
	 * @param custName
	 * @param address
	 * @param tel
	 * @param pic
	 * @param hTTP
	 * @param lng
	 * @param lat
	 * @param id
	 * @param isDel
	 * @param nFID
	 * @param cityId
	 * @param districtId
	 * @param addTime
	 * @param dis
	 */
	public CustomInfoResponceChildItem(String custName, String address,
			String tel, String pic, String hTTP, String lng, String lat,
			String id, String isDel, String nFID,String cityId, String districtId,
			String addTime, String dis) {
		super();
		CustName = custName;
		Address = address;
		Tel = tel;
		Pic = pic;
		HTTP = hTTP;
		Lng = lng;
		Lat = lat;
		this.id = id;
		this.isDel = isDel;
		NFID = nFID;
		this.CityId=cityId;
		DistrictId = districtId;
		AddTime = addTime;
		this.dis = dis;
	}

	/** 
	 * @return the addTime
	 */
	public String getAddTime() {
		return AddTime;
	}

	/**
	 * @return the address
	 */
	public String getAddress() {
		return Address;
	}

	/**
	 * @return the custName
	 */
	public String getCustName() {
		return CustName;
	}

	/**
	 * @return the districtId
	 */
	public String getDistrictId() {
		return DistrictId;
	}

	/**
	 * @return the dis
	 */
	public String getDis() {
		return dis;
	}
	/**
	 * @return the cityId
	 */
	public String getCityId() {
		return CityId;
	}

	/**
	 * @return the hTTP
	 */
	public String getHTTP() {
		return HTTP;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * @return the isDel
	 */
	public String getIsDel() {
		return isDel;
	}

	/**
	 * @return the lat
	 */
	public String getLat() {
		return Lat;
	}

	/**
	 * @return the lng
	 */
	public String getLng() {
		return Lng;
	}

	/**
	 * @return the nFID
	 */
	public String getNFID() {
		return NFID;
	}

	/**
	 * @return the pic
	 */
	public String getPic() {
		return Pic;
	}

	/**
	 * @return the tel
	 */
	public String getTel() {
		return Tel;
	}

	


	/**
	 * @param addTime the addTime to set
	 */
	public void setAddTime(String addTime) {
		AddTime = addTime;
	}

	/**
	 * @param address the address to set
	 */
	public void setAddress(String address) {
		Address = address;
	}
	/**
	 * @param cityId the cityId to set
	 */
	public void setCityId(String cityId) {
		CityId = cityId;
	}

	/**
	 * @param custName the custName to set
	 */
	public void setCustName(String custName) {
		CustName = custName;
	}

	/**
	 * @param dis the dis to set
	 */
	public void setDis(String dis) {
		this.dis = dis;
	}

	/**
	 * @param districtId the districtId to set
	 */
	public void setDistrictId(String districtId) {
		DistrictId = districtId;
	}

	/**
	 * @param hTTP the hTTP to set
	 */
	public void setHTTP(String hTTP) {
		HTTP = hTTP;
	}

	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * @param isDel the isDel to set
	 */
	public void setIsDel(String isDel) {
		this.isDel = isDel;
	}

	/**
	 * @param lat the lat to set
	 */
	public void setLat(String lat) {
		Lat = lat;
	}

	/**
	 * @param lng the lng to set
	 */
	public void setLng(String lng) {
		Lng = lng;
	}

	/**
	 * @param nFID the nFID to set
	 */
	public void setNFID(String nFID) {
		NFID = nFID;
	}

	/**
	 * @param pic the pic to set
	 */
	public void setPic(String pic) {
		Pic = pic;
	}

	/**
	 * @param tel the tel to set
	 */
	public void setTel(String tel) {
		Tel = tel;
	}
	public String toString() {
		return "CustomInfoResponceChildItem{CustName='" + CustName
				+ "', Address='" + Address + "', Tel='" + Tel + "', Pic='" + Pic
				+ "', HTTP='" + HTTP + "', Lng='" + Lng + "', Lat='" + Lat + "', id='"
				+ id + "', isDel='" + isDel + "', NFID='" + NFID + "', CityId='" + CityId 
				+ "', DistrictId='" + DistrictId + "', AddTime='" + AddTime
				+ "', dis='" + dis + "'}";
	}

	
	
}
