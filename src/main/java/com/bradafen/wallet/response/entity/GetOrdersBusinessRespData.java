package com.bradafen.wallet.response.entity;

/**
 * 订单业务接口
 * 
 * 
 */
public class GetOrdersBusinessRespData extends ResponseBaseEntity {
	
	
	private static final long serialVersionUID = 1L;
	public GetOrdersBusinessResp data;
	/**
	 * @return the data
	 */
	public GetOrdersBusinessResp getData() {
		return data;
	}
	/**
	 * @param data the data to set
	 */
	public void setData(GetOrdersBusinessResp data) {
		this.data = data;
	}

}
