/*
 * One month group of bill detail data on the shared response base. It holds the month label, a
 * list of DetailBean entries, a numeric num and a text total.
 */
package com.bradafen.wallet.response.entity;

import java.util.ArrayList;

/**
 * （账单详情数据）List<ListBean>转list
 *
 */

public class ListBean extends ResponseBaseEntity {
    String month;
    private ArrayList<DetailBean> detail;
    /**
     * num is a primitive double that defaults to 0.0, while total stays a String; neither is
     * derived from detail.
     */
    double num;
    String total;

    public ArrayList<DetailBean> getDetail() {
        return detail;
    }

    public String getMonth() {
        return month;
    }

    public double getNum() {
        return num;
    }

    public String getTotal() {
        return total;
    }

    public void setDetail(ArrayList<DetailBean> detail) {
        this.detail = detail;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setNum(double num) {
        this.num = num;
    }

    public void setTotal(String total) {
        this.total = total;
    }
}
