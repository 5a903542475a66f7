/*
 * Carries the reply to a recharge request: a recharge id plus a command and its command type. Each
 * is held as a string and read or written only through plain accessors that do no checks.
 */
package com.bradafen.etcsdk.response;

import com.bradafen.common.bean.ResponseBean;

public class EtcEtcRechargeResponse extends ResponseBean{
	private static final long serialVersionUID = 1L;
	
	private String rechargeId;
	private String command;
	private String commandType;
	
	public String getCommand() {
		return command;
	}
	public String getCommandType() {
		return commandType;
	}
	public String getRechargeId() {
		return rechargeId;
	}
	public void setCommand(String command) {
		this.command = command;
	}
	public void setCommandType(String commandType) {
		this.commandType = commandType;
	}
	public void setRechargeId(String rechargeId) {
		this.rechargeId = rechargeId;
	}
}
