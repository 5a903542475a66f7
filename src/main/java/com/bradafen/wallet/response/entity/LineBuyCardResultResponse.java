package com.bradafen.wallet.response.entity;

import java.util.ArrayList;

/**
 * 封装购买通用卡返回的信息的类
 *
 */
public class LineBuyCardResultResponse extends ResponseBaseEntity {

    private static final long serialVersionUID = 1L;
    private ArrayList<LinefukaRechargeRspList> fukaRechargeRspList;
    private String rechageFlowing;
    private String rechageTime;

    /**
     * @return the fukaRechargeRspList
     */
    public ArrayList<LinefukaRechargeRspList> getFukaRechargeRspList() {
        return fukaRechargeRspList;
    }

    /**
     * @return the rechageFlowing
     */
    public String getRechageFlowing() {
        return rechageFlowing;
    }

    /**
     * @return the rechageTime
     */
    public String getRechageTime() {
        return rechageTime;
    }

    /**
     * @param fukaRechargeRspList the fukaRechargeRspList to set
     */
    public void setFukaRechargeRspList(ArrayList<LinefukaRechargeRspList> fukaRechargeRspList) {
        this.fukaRechargeRspList = fukaRechargeRspList;
    }

    /**
     * @param rechageFlowing the rechageFlowing to set
     */
    public void setRechageFlowing(String rechageFlowing) {
        this.rechageFlowing = rechageFlowing;
    }

    /**
     * @param rechageTime the rechageTime to set
     */
    public void setRechageTime(String rechageTime) {
        this.rechageTime = rechageTime;
    }

}
