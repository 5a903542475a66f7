/*
 * Carries the reply to repairing an order: the command, the ETC order id, a fix status and the
 * recharge id, all strings. Each field has a plain getter and setter with no checks, so null
 * values pass straight through.
 */
package com.bradafen.etcsdk.response;

import com.bradafen.common.bean.ResponseBean;

public class EtcOrderRepairResponse extends ResponseBean{
	private static final long serialVersionUID = 1L;

	/**
	 * 命令
	 */
	private String command;
	private String etcOrderId;
	/**
	 * Status of the repair, kept as text.
	 */
	private String fixStatus;
	/**
     * 充值订单
     */
    private String rechargeId;
	
	public String getCommand() {
		return command;
	}
	public String getEtcOrderId() {
		return etcOrderId;
	}
	public String getFixStatus() {
		return fixStatus;
	}
    /**
     * @return the rechargeId
     */
    public String getRechargeId() {
        return rechargeId;
    }
	public void setCommand(String command) {
		this.command = command;
	}
	public void setEtcOrderId(String etcOrderId) {
		this.etcOrderId = etcOrderId;
	}
	public void setFixStatus(String fixStatus) {
		this.fixStatus = fixStatus;
	}
    /**
     * @param rechargeId the rechargeId to set
     */
    public void setRechargeId(String rechargeId) {
        this.rechargeId = rechargeId;
    }
}
