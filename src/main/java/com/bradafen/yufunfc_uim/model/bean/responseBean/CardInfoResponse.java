/*
 * Extends ResponseBean and implements Serializable to hold 22 text fields from a reply, each with
 * a plain getter and setter. Nothing is validated, converted or defaulted, so a field reads null
 * until set and returns exactly the String last stored.
 */
package com.bradafen.yufunfc_uim.model.bean.responseBean;

import com.bradafen.common.bean.ResponseBean;

import java.io.Serializable;

/**
 * 获取圈存的信息
 */

public class CardInfoResponse extends ResponseBean implements Serializable {


    /**
     * Field names are kept in lower case as written, and the accessor names follow them, as in
     * getTradeno and getCitycode.
     */
    private String tradeno;
    private String appsid;
    private String output;
    private String cstate;
    private String btype;
    /**
     * sign is stored as received; nothing in this class checks it against the other fields.
     */
    private String sign;
    /**
     * resMsg and result are independent fields; setting one never changes the other.
     */
    private String resMsg;
    private String uppermoney;
    private String oname;
    /**
     * Money-named fields such as wmoney and deposit are Strings, so any arithmetic needs parsing
     * first.
     */
    private String wmoney;
    private String moneyallow;
    private String deposit;
    private String cardtype;
    private String cmtype;
    private String citycode;
    private String result;
    private String cstype;
    /**
     * lowermoney and uppermoney compare as text unless parsed. "100".compareTo("20") is negative,
     * so a String comparison would put 100 below 20.
     */
    private String lowermoney;
    /**
     * cvdate, csdate and ycdate are plain text with no parsing or format check.
     */
    private String cvdate;
    private String csdate;
    private String oidno;
    private String ycdate;

    /**
     * Getters return the stored reference, and since Strings are immutable, callers cannot change
     * this object through them.
     */
    public String getTradeno() {
        return tradeno;
    }

    public void setTradeno(String tradeno) {
        this.tradeno = tradeno;
    }

    public String getAppsid() {
        return appsid;
    }

    public void setAppsid(String appsid) {
        this.appsid = appsid;
    }

    public String getOutput() {
        return output;
    }

    public void setOutput(String output) {
        this.output = output;
    }

    public String getCstate() {
        return cstate;
    }

    public void setCstate(String cstate) {
        this.cstate = cstate;
    }

    public String getBtype() {
        return btype;
    }

    public void setBtype(String btype) {
        this.btype = btype;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getResMsg() {
        return resMsg;
    }

    public void setResMsg(String resMsg) {
        this.resMsg = resMsg;
    }

    public String getUppermoney() {
        return uppermoney;
    }

    public void setUppermoney(String uppermoney) {
        this.uppermoney = uppermoney;
    }

    public String getOname() {
        return oname;
    }

    public void setOname(String oname) {
        this.oname = oname;
    }

    public String getWmoney() {
        return wmoney;
    }

    public void setWmoney(String wmoney) {
        this.wmoney = wmoney;
    }

    public String getMoneyallow() {
        return moneyallow;
    }

    public void setMoneyallow(String moneyallow) {
        this.moneyallow = moneyallow;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }

    public String getCardtype() {
        return cardtype;
    }

    public void setCardtype(String cardtype) {
        this.cardtype = cardtype;
    }

    public String getCmtype() {
        return cmtype;
    }

    public void setCmtype(String cmtype) {
        this.cmtype = cmtype;
    }

    public String getCitycode() {
        return citycode;
    }

    public void setCitycode(String citycode) {
        this.citycode = citycode;
    }

    public String getResult() {
        return result;
    }

    /**
     * Setting result does not affect any field inherited from ResponseBean.
     */
    public void setResult(String result) {
        this.result = result;
    }

    public String getCstype() {
        return cstype;
    }

    public void setCstype(String cstype) {
        this.cstype = cstype;
    }

    public String getLowermoney() {
        return lowermoney;
    }

    public void setLowermoney(String lowermoney) {
        this.lowermoney = lowermoney;
    }

    public String getCvdate() {
        return cvdate;
    }

    public void setCvdate(String cvdate) {
        this.cvdate = cvdate;
    }

    public String getCsdate() {
        return csdate;
    }

    public void setCsdate(String csdate) {
        this.csdate = csdate;
    }

    public String getOidno() {
        return oidno;
    }

    public void setOidno(String oidno) {
        this.oidno = oidno;
    }

    /**
     * Last accessor pair; like the others, it touches only its own field.
     */
    public String getYcdate() {
        return ycdate;
    }

    public void setYcdate(String ycdate) {
        this.ycdate = ycdate;
    }
}
