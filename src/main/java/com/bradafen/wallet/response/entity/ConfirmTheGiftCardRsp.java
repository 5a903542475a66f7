/*
 * Returns two strings from the gift card confirmation, an image URL and a jump URL, which are set
 * and read through plain accessors.
 */
package com.bradafen.wallet.response.entity;

/**
 * 礼品卡确定接口
 */
public class ConfirmTheGiftCardRsp extends ResponseBaseEntity {

	private static final long serialVersionUID = 6938682243729075218L;
	
	/**
	 * 小程序的二维码图片URL
	 */
	 private String miniProgramImageUrl;

	 /**
	  * 小程序的跳转URL
	  */
	 private String miniProgramUrl;

	/**
	 * Static accessor for the fixed serialization id declared above.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getMiniProgramImageUrl() {
		return miniProgramImageUrl;
	}

	public String getMiniProgramUrl() {
		return miniProgramUrl;
	}

	public void setMiniProgramImageUrl(String miniProgramImageUrl) {
		this.miniProgramImageUrl = miniProgramImageUrl;
	}

	public void setMiniProgramUrl(String miniProgramUrl) {
		this.miniProgramUrl = miniProgramUrl;
	}
}
