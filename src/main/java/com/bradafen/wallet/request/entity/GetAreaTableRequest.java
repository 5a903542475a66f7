/*
 * Request that carries one city ID to fetch that city's area table; the constructor still needs
 * the service and transaction name.
 */
package com.bradafen.wallet.request.entity;

/**
 * 功能描述：【按城市获取区域表】http请求POJO
 */
public class GetAreaTableRequest extends RequestBaseEntity {

	public GetAreaTableRequest(String service, String tranName) {
		super(service, tranName);
	}

	private String cityId;

	public String getCityId() {
		return cityId;
	}
	

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

}
