package com.bratenix.platform.merchant.entity;

import java.io.Serializable;

/**
 *类名称：CityResponceChildItem
 *类描述：城市列表分组下的城市
 */
public class CityResponceChildItem implements Serializable {
	private static final long serialVersionUID = 1L;
	private String cityId;
	private String cityName;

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
}
