/*
 * Carries the home banner reply as a list of EtcHomeBannerData pictures, which stays null until
 * setPics is called.
 */
package com.bradafen.etcsdk.response;

import com.bradafen.common.bean.ResponseBean;

import java.util.List;

public class EtcHomeBannerResponse extends ResponseBean{
	private List<EtcHomeBannerData> pics;

	public List<EtcHomeBannerData> getPics() {
		return pics;
	}

	public void setPics(List<EtcHomeBannerData> pics) {
		this.pics = pics;
	}
}
