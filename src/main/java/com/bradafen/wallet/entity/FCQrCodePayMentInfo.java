package com.bradafen.wallet.entity;

import com.bradafen.wallet.request.entity.RequestBaseEntity;
import com.bradafen.wallet.utils.AppConstants;

public class FCQrCodePayMentInfo extends RequestBaseEntity {
	private static final long serialVersionUID = 1L;
	/**
	 * 用户手机号
	 */
	private String mobile;
	/**
	 * 用户Id
	 */
	private String userId;
	/**
	 * 二维码编号
	 */
	private String cardNo;

	/**
	 * @return the cardNo
	 */
	public String getCardNo() {
		return cardNo;
	}

	public FCQrCodePayMentInfo() {
		super(AppConstants.REQUEST_VERSION, "CardTrackInfo.Req");
	}

	/**
	 * @return the mobile
	 */
	public String getMobile() {
		return mobile;
	}

	/**
	 * @return the userId
	 */
	public String getUserId() {
		return userId;
	}

	/**
	 * @param cardNo
	 *            the cardNo to set
	 */
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	/**
	 * @param mobile
	 *            the mobile to set
	 */
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	/**
	 * @param userId
	 *            the userId to set
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

}
