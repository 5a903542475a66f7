/*
 * Request for the payment items available to a user, narrowed by province, city, district, charge
 * type and owning merchant code. All six values are Strings that start as null. This class gives a
 * null filter no meaning of its own and stores each value exactly as set.
 */
package com.bradafen.wallet.request.entity;

/** 查询可以缴费项目接口
 */
public class SDMQueryRequest extends RequestBaseEntity {
	private static final long serialVersionUID = 1L;
	private String userId; // 用户ID
    private String city; // 市
    private String region;// 区
	private String province;// 省
    private String chargeType;//缴费类型
	private String corpId;  //隶属商家编码
	
	/**
	 * Passes only the header values on, so none of the filters is set at construction.
	 */
	public SDMQueryRequest(String terminalPhysicalNo, String application) {
		super(terminalPhysicalNo, application);
	}

	public String getChargeType() {
		return chargeType;
	}

	public String getCity() {
		return city;
	}

	public String getCorpId() {
		return corpId;
	}

	public String getProvince() {
		return province;
	}

	public String getRegion() {
		return region;
	}

	public String getUserId() {
		return userId;
	}

	public void setChargeType(String chargeType) {
		this.chargeType = chargeType;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCorpId(String corpId) {
		this.corpId = corpId;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}
}
