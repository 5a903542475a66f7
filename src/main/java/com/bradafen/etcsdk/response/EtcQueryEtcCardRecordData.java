/*
 * One card record row pairing a vehicle plate with an ETC card number; it is Serializable and does
 * not extend ResponseBean.
 */
package com.bradafen.etcsdk.response;

import java.io.Serializable;

public class EtcQueryEtcCardRecordData implements Serializable{
	private static final long serialVersionUID = 1L;
	String vehiclePlate;
	String etcCardNo;
	
	public String getEtcCardNo() {
		return etcCardNo;
	}
	public String getVehiclePlate() {
		return vehiclePlate;
	}
	public void setEtcCardNo(String etcCardNo) {
		this.etcCardNo = etcCardNo;
	}
	public void setVehiclePlate(String vehiclePlate) {
		this.vehiclePlate = vehiclePlate;
	}
}
