/*
 * Adds eaccno, tranamt and userId Strings to ThreeCardNBaseReq, which receives the key and check
 * value from the constructor.
 */
package com.bradafen.wallet.request.entity;

import com.bradafen.wallet.entity.ThreeCardNBaseReq;

/**
 * 账户激活
 */
public class NewThreeAccountActivateReq extends ThreeCardNBaseReq {
	private String eaccno;
	/**
	 * tranamt is held as a String, so any numeric form or range is left to the code that reads it.
	 */
	private String tranamt;
	private String userId;

	public NewThreeAccountActivateReq(String key, String checkValue) {
		super(key, checkValue);
	}

	public String getEaccno() {
		return eaccno;
	}

	public String getTranamt() {
		return tranamt;
	}

	public String getUserId() {
		return userId;
	}

	public void setEaccno(String eaccno) {
		this.eaccno = eaccno;
	}

	public void setTranamt(String tranamt) {
		this.tranamt = tranamt;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
