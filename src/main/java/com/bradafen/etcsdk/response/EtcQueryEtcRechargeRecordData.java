/*
 * One recharge record row with upper-case fields for order id, card number, amount, balance,
 * recharge time, status and RN, all strings. Each setter assigns its parameter straight to the
 * matching field, with no checks.
 */
package com.bradafen.etcsdk.response;

import java.io.Serializable;

public class EtcQueryEtcRechargeRecordData implements Serializable{
	private static final long serialVersionUID = 1L;

	/**
	 * The field names are upper case, so the accessors are named getETCORDERID, setAMT and so on.
	 */
	String ETCORDERID;
	String ETCCARDNO;
	String AMT;
	String BALANCEAMT;
	String RECHARGETIME;
	String STATUS;
	String RN;
	
	public String getAMT() {
		return AMT;
	}
	public String getBALANCEAMT() {
		return BALANCEAMT;
	}
	public String getETCCARDNO() {
		return ETCCARDNO;
	}
	public String getETCORDERID() {
		return ETCORDERID;
	}
	public String getRECHARGETIME() {
		return RECHARGETIME;
	}
	public String getRN() {
		return RN;
	}
	public String getSTATUS() {
		return STATUS;
	}
	public void setAMT(String aMT) {
		AMT = aMT;
	}
	public void setBALANCEAMT(String bALANCEAMT) {
		BALANCEAMT = bALANCEAMT;
	}
	public void setETCCARDNO(String eTCCARDNO) {
		ETCCARDNO = eTCCARDNO;
	}
	public void setETCORDERID(String eTCORDERID) {
		ETCORDERID = eTCORDERID;
	}
	public void setRECHARGETIME(String rECHARGETIME) {
		RECHARGETIME = rECHARGETIME;
	}
	public void setRN(String rN) {
		RN = rN;
	}
	public void setSTATUS(String sTATUS) {
		STATUS = sTATUS;
	}
	@Override
	public String toString() {
		// Builds the text from six of the fields in a fixed order, with RN last and STATUS not
		// included.
		return "EtcQueryEtcRechargeRecordData [ETCORDERID=" + ETCORDERID + ", ETCCARDNO=" + ETCCARDNO + ", AMT=" + AMT
				+ ", BALANCEAMT=" + BALANCEAMT + ", RECHARGETIME=" + RECHARGETIME + ", RN=" + RN + "]";
	}
}
