/*
 * Carries the reply to a check for abnormal orders: a status string and a list of CheckOrder
 * entries, each pairing a date with an order amount kept as text. It extends ResponseBean and is
 * Serializable, so the list it holds is serialized along with it.
 */
package com.bradafen.etcsdk.response;

import com.bradafen.common.bean.ResponseBean;

import java.io.Serializable;
import java.util.List;

public class EtcCheckAbnormityOrderResponse extends ResponseBean implements Serializable{
	private String status;
	private List<CheckOrder> data;
	private String cardNo;
	private String orderAmtSum;
	
	public List<CheckOrder> getData() { return data;}


    /**
     * Being an inner class rather than a static one, a CheckOrder can only be created through an
     * existing response instance.
     */
    public class CheckOrder implements Serializable {
        private String date;
        private String orderAmt;

        public String getDate() {
            return date;
        }

        public String getOrderAmt() {
            return orderAmt;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setOrderAmt(String orderAmt) {
            this.orderAmt = orderAmt;
        }
    }

	/**
	 * @return the status
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * @param status the status to set
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * @param data the data to set
	 */
	public void setData(List<CheckOrder> data) {
		this.data = data;
	}


}
