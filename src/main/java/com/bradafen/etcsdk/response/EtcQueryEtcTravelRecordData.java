/*
 * One travel record row: entry and exit times, entry and exit station names, vehicle plate, card
 * number, card balance and amount, all kept as strings. It does not extend ResponseBean. Its
 * getters and setters read and write the package-private fields directly, so values pass through
 * unparsed.
 */
package com.bradafen.etcsdk.response;

import java.io.Serializable;

public class EtcQueryEtcTravelRecordData implements Serializable{

    private static final long serialVersionUID = 1L;
    
    /**
     * The exit and entry times are plain strings, and no format is enforced here.
     */
    String outTime;
    String inTime;
    String vehiclePlate;
    String cardNo;
    /**
     * The balance and amt are text too, so callers must parse them before doing any arithmetic.
     */
    String cardBalance;
	String amt;
	String outStationName;
	String inStationName;
    public String getAmt() {
        return amt;
    }
    public String getCardBalance() {
        return cardBalance;
    }
    public String getCardNo() {
        return cardNo;
    }
    public String getInStationName() {
        return inStationName;
    }
    public String getInTime() {
        return inTime;
    }
    public String getOutStationName() {
        return outStationName;
    }
    public String getOutTime() {
        return outTime;
    }
    public String getVehiclePlate() {
        return vehiclePlate;
    }
    public void setAmt(String amt) {
        this.amt = amt;
    }
    public void setCardBalance(String cardBalance) {
        this.cardBalance = cardBalance;
    }
    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }
    public void setInStationName(String inStationName) {
        this.inStationName = inStationName;
    }
    public void setInTime(String inTime) {
        this.inTime = inTime;
    }
    public void setOutStationName(String outStationName) {
        this.outStationName = outStationName;
    }
    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }
    public void setVehiclePlate(String vehiclePlate) {
        this.vehiclePlate = vehiclePlate;
    }
}
