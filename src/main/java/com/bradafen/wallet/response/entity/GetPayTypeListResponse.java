package com.bradafen.wallet.response.entity;

import java.util.ArrayList;

/**
 * 封装充值信息的类
 *
 */
public class GetPayTypeListResponse extends ResponseBaseEntity {

    private static final long serialVersionUID = 1L;
    private String activityHTMLMsg;
    private String activityMsg;
    private ArrayList<GetPayType> payTypeInfo;

    /**
     * @return the activityHTMLMsg
     */
    public String getActivityHTMLMsg() {
        return activityHTMLMsg;
    }


    /**
     * @return the activityMsg
     */
    public String getActivityMsg() {
        return activityMsg;
    }


    /**
     * @return the payTypeInfo
     */
    public ArrayList<GetPayType> getPayTypeInfo() {
        return payTypeInfo;
    }


    /**
     * @param activityHTMLMsg the activityHTMLMsg to set
     */
    public void setActivityHTMLMsg(String activityHTMLMsg) {
        this.activityHTMLMsg = activityHTMLMsg;
    }


    /**
     * @param activityMsg the activityMsg to set
     */
    public void setActivityMsg(String activityMsg) {
        this.activityMsg = activityMsg;
    }


    /**
     * @param payTypeInfo the payTypeInfo to set
     */
    public void setPayTypeInfo(ArrayList<GetPayType> payTypeInfo) {
        this.payTypeInfo = payTypeInfo;
    }


    @Override
    public String toString() {
        return "GetPayTypeListResponse [payTypeInfo=" + payTypeInfo.toString() + "]";
    }

}
