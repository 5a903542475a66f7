/*
 * Extends ResponseBean with a list of record entries. Each entry holds a long createTime, an int
 * type, overAmount, id and transState, and String orderNo and trafficNo, all with plain getters
 * and setters.
 */
package com.bradafen.yufunfc_uim.model.bean.responseBean;

import com.bradafen.common.bean.ResponseBean;

import java.util.List;

public class RechargeRecordResponse extends ResponseBean {

    /**
     * Null until set; the getter returns the stored list itself, not a copy.
     */
    private List<RechargeRecordBean> rechargeRecord;

    public List<RechargeRecordBean> getRechargeRecord() {
        return rechargeRecord;
    }

    public void setRechargeRecord(List<RechargeRecordBean> rechargeRecord) {
        this.rechargeRecord = rechargeRecord;
    }

    /**
     * Static nested bean, so entries can be built without an outer response.
     */
    public static class RechargeRecordBean {

        /**
         * Declared long, so values beyond the int range fit; this class fixes no unit.
         */
        private long createTime;
        private int type;
        private String orderNo;
        /**
         * Int fields read 0 when never set, so an unset overAmount or transState can't be told
         * apart from a real 0.
         */
        private int overAmount;
        private String trafficNo;
        private int id;
        private int transState;

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public int getOverAmount() {
            return overAmount;
        }

        public void setOverAmount(int overAmount) {
            this.overAmount = overAmount;
        }

        public String getTrafficNo() {
            return trafficNo;
        }

        public void setTrafficNo(String trafficNo) {
            this.trafficNo = trafficNo;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getTransState() {
            return transState;
        }

        public void setTransState(int transState) {
            this.transState = transState;
        }
    }
}
