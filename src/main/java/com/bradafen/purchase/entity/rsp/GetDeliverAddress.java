/*
 * Serializable value object for one address entry: a pointId, a name, an address and business
 * hours, all Strings passed through plain getters and setters.
 */
package com.bradafen.purchase.entity.rsp;

import java.io.Serializable;

public class GetDeliverAddress implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * pointId is the only field here without a label; nothing in this class requires it to be
	 * unique or non-null.
	 */
	private String pointId;
	private String ziTiDianName;// 自提点名称	
	private String ziTiDianAddress;// 自提点地址	
	private String businessTime;// 营业时间	
	
	public String getBusinessTime() {
		return businessTime;
	}
	public String getPointId() {
		return pointId;
	}
	public String getZiTiDianAddress() {
		return ziTiDianAddress;
	}
	public String getZiTiDianName() {
		return ziTiDianName;
	}
	
	public void setBusinessTime(String businessTime) {
		this.businessTime = businessTime;
	}
	public void setPointId(String pointId) {
		this.pointId = pointId;
	}
	public void setZiTiDianAddress(String ziTiDianAddress) {
		this.ziTiDianAddress = ziTiDianAddress;
	}
	public void setZiTiDianName(String ziTiDianName) {
		this.ziTiDianName = ziTiDianName;
	}
	
	/**
	 * Prints all four fields in bracket form; unset fields show as null, e.g. GetDeliverAddress
	 * [pointId=3, ziTiDianName=null, ...].
	 */
	@Override
	public String toString() {
		return "GetDeliverAddress [pointId=" + pointId + ", ziTiDianName="
				+ ziTiDianName + ", ziTiDianAddress=" + ziTiDianAddress
				+ ", businessTime=" + businessTime + "]";
	}
	
}
