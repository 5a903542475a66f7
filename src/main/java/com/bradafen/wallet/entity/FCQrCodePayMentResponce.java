package com.bradafen.wallet.entity;

import com.bradafen.wallet.response.entity.ResponseBaseEntity;

public class FCQrCodePayMentResponce extends ResponseBaseEntity {
	private static final long serialVersionUID = 1L;

	private String qrCode;

	private String trackStr;

	/**
	 * @return the qrCode
	 */
	public String getQrCode() {
		return qrCode;
	}

	/**
	 * @return the trackStr
	 */
	public String getTrackStr() {
		return trackStr;
	}

	/**
	 * @param qrCode
	 *            the qrCode to set
	 */
	public void setQrCode(String qrCode) {
		this.qrCode = qrCode;
	}

	/**
	 * @param trackStr
	 *            the trackStr to set
	 */
	public void setTrackStr(String trackStr) {
		this.trackStr = trackStr;
	}

}
