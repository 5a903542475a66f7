/*
 * Describes a place by id and name, and offers two static lists of City objects that are built
 * fresh on each call. getAllCity gives 34 entries with ids "1" to "34"; getCitys gives 6 entries
 * numbered on a separate scheme.
 */
package com.bradafen.wallet.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description City
 */
public class City {
	/**
	 * 城市id
	 */
	private String cityId;
	/**
	 * 城市名称
	 */
	private String cityName;

	/**
	 * Leaves both fields null for callers that fill them through the setters.
	 */
	public City() {

	}

	public City(String cityId, String cityName) {
		this.cityId = cityId;
		this.cityName = cityName;
	}

	/**
	 * 全部省市
	 * ***/
	public static List<City> getAllCity() {
		// A new ArrayList is built on every call, so a caller may add or remove entries without
		// affecting what other callers receive.
		List<City> cityList = new ArrayList<City>();
		cityList.add(new City("1", "北京"));
		cityList.add(new City("2", "上海"));
		cityList.add(new City("3", "天津"));
		cityList.add(new City("4", "重庆"));
		cityList.add(new City("5", "浙江省"));
		cityList.add(new City("6", "广东省"));
		cityList.add(new City("7", "江苏省"));
		cityList.add(new City("8", "河北省"));
		cityList.add(new City("9", "山西省"));
		cityList.add(new City("10", "四川省"));
		cityList.add(new City("11", "河南省"));
		cityList.add(new City("12", "辽宁省"));
		cityList.add(new City("13", "吉林省"));
		cityList.add(new City("14", "黑龙江省"));
		cityList.add(new City("15", "山东省"));
		cityList.add(new City("16", "安徽省"));
		cityList.add(new City("17", "福建省"));
		cityList.add(new City("18", "湖北省"));
		cityList.add(new City("19", "湖南省"));
		cityList.add(new City("20", "海南省"));
		cityList.add(new City("21", "江西省"));
		cityList.add(new City("22", "贵州省"));
		cityList.add(new City("23", "云南省"));
		cityList.add(new City("24", "陕西省"));
		cityList.add(new City("25", "甘肃省"));
		cityList.add(new City("26", "广西区"));
		cityList.add(new City("27", "宁夏区"));
		cityList.add(new City("28", "青海省"));
		cityList.add(new City("29", "新疆区"));
		cityList.add(new City("30", "西藏区"));
		cityList.add(new City("31", "内蒙古区"));
		cityList.add(new City("32", "香港"));
		cityList.add(new City("33", "澳门"));
		cityList.add(new City("34", "台湾"));
		return cityList;
	}

	/**
	 * 支持的以下6个城市
	 * **/
	public static List<City> getCitys() {

		// These ids do not follow getAllCity's numbering: 北京 is "1" there but "13" here, so ids
		// from the two lists cannot be compared with each other.
		List<City> cityList = new ArrayList<City>();
		cityList.add(new City("13", "北京"));
		cityList.add(new City("105", "成都"));
		cityList.add(new City("88", "济南"));
		cityList.add(new City("241", "青岛"));
		cityList.add(new City("111", "太原"));
		cityList.add(new City("87", "上海"));

		return cityList;
	}

	public String getCityId() {
		return cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	/**
	 * The first getCitys entry formats as City [cityId=13, cityName=北京]; an unset field prints as
	 * null.
	 */
	@Override
	public String toString() {
		return "City [cityId=" + cityId + ", cityName=" + cityName + "]";
	}

}
