package com.bradafen.etcsdk.response;

import com.bradafen.common.bean.ResponseBean;

import java.io.Serializable;

public class EtcCheckOrderResponse extends ResponseBean implements Serializable{
	private static final long serialVersionUID = 1L;
    private String chargeStatus;
    private String command;
    private String etcOrderId;
    private String orderFee;
    private String payOrder;
    private String rechargeId;
	/**
	 * @return the chargeStatus
	 */
	public String getChargeStatus() {
		return chargeStatus;
	}
	/**
	 * @return the command
	 */
	public String getCommand() {
		return command;
	}
	/**
	 * @return the etcOrderId
	 */
	public String getEtcOrderId() {
		return etcOrderId;
	}
	/**
	 * @return the orderFee
	 */
	public String getOrderFee() {
		return orderFee;
	}
	/**
	 * @return the payOrder
	 */
	public String getPayOrder() {
		return payOrder;
	}
	/**
	 * @return the rechargeId
	 */
	public String getRechargeId() {
		return rechargeId;
	}
	/**
	 * @param chargeStatus the chargeStatus to set
	 */
	public void setChargeStatus(String chargeStatus) {
		this.chargeStatus = chargeStatus;
	}
	/**
	 * @param command the command to set
	 */
	public void setCommand(String command) {
		this.command = command;
	}
	/**
	 * @param etcOrderId the etcOrderId to set
	 */
	public void setEtcOrderId(String etcOrderId) {
		this.etcOrderId = etcOrderId;
	}
	/**
	 * @param orderFee the orderFee to set
	 */
	public void setOrderFee(String orderFee) {
		this.orderFee = orderFee;
	}
	/**
	 * @param payOrder the payOrder to set
	 */
	public void setPayOrder(String payOrder) {
		this.payOrder = payOrder;
	}
	/**
	 * @param rechargeId the rechargeId to set
	 */
	public void setRechargeId(String rechargeId) {
		this.rechargeId = rechargeId;
	}
}
