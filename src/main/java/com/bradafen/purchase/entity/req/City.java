/*
 * Supplies two fixed lists of id and name pairs for places: getCitys returns six cities and
 * getAllCity returns 34 entries covering municipalities, provinces, regions and special areas.
 * Each call builds a new ArrayList, so a caller may sort or edit its list without affecting other
 * callers.
 */
package com.bradafen.purchase.entity.req;

import java.util.ArrayList;
import java.util.List;

public class City {
    private String cityId;
    private String cityName;

    public City() {
    }

    public City(String cityId, String cityName) {
        super();
        this.cityId = cityId;
        this.cityName = cityName;
    }

    /**
     * These ids follow a different numbering from getAllCity: 北京 is 13 here but 1 there, and 13 in
     * getAllCity is 吉林省, so an id is only meaningful together with the list it came from.
     */
    public static List<City> getCitys() {
        List<City> citys = new ArrayList<>();
        citys.add(new City("13", "北京"));
        citys.add(new City("105", "成都"));
        citys.add(new City("88", "济南"));
        citys.add(new City("241", "青岛"));
        citys.add(new City("111", "太原"));
        citys.add(new City("87", "上海"));
        return citys;
    }

    /**
     * Ids run from 1 to 34 in list order, so the entry with id n sits at index n - 1; that holds
     * only while entries are added in sequence.
     */
    public static List<City> getAllCity() {
        List<City> citys = new ArrayList<City>();
        citys.add(new City("1", "北京"));
        citys.add(new City("2", "上海"));
        citys.add(new City("3", "天津"));
        citys.add(new City("4", "重庆"));
        citys.add(new City("5", "浙江省"));
        citys.add(new City("6", "广东省"));
        citys.add(new City("7", "江苏省"));
        citys.add(new City("8", "河北省"));
        citys.add(new City("9", "山西省"));
        citys.add(new City("10", "四川省"));
        citys.add(new City("11", "河南省"));
        citys.add(new City("12", "辽宁省"));
        citys.add(new City("13", "吉林省"));
        citys.add(new City("14", "黑龙江省"));
        citys.add(new City("15", "山东省"));
        citys.add(new City("16", "安徽省"));
        citys.add(new City("17", "福建省"));
        citys.add(new City("18", "湖北省"));
        citys.add(new City("19", "湖南省"));
        citys.add(new City("20", "海南省"));
        citys.add(new City("21", "江西省"));
        citys.add(new City("22", "贵州省"));

        citys.add(new City("23", "云南省"));
        citys.add(new City("24", "陕西省"));
        citys.add(new City("25", "甘肃省"));
        citys.add(new City("26", "广西区"));
        citys.add(new City("27", "宁夏区"));
        citys.add(new City("28", "青海省"));
        citys.add(new City("29", "新疆区"));
        citys.add(new City("30", "西藏区"));
        citys.add(new City("31", "内蒙古区"));

        citys.add(new City("32", "香港"));
        citys.add(new City("33", "澳门"));
        citys.add(new City("34", "台湾"));
        return citys;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    @Override
    public String toString() {
        return "City [cityId=" + cityId + ", cityName=" + cityName + "]";
    }


}
