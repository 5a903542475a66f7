/*
 * Response entity that adds seven string fields to the base response, each read and written only
 * through plain getters and setters with no validation or conversion.
 */
package com.bradafen.wallet.entity;

import com.bradafen.wallet.response.entity.ResponseBaseEntity;

public class DianzikaZengyuResponce extends ResponseBaseEntity{
	/**图片地址*/
	private String envUrl;
	/**接收手机号 */
	private String acceptPhone;
	/**祝福语 */
	private String blessings;
	/**生成电子卡数量 */
	private String envCount;
	/**转赠号码 */
	private String giftPhone;
	/**操作金额*/
	private String operAmount;
	/**特色标签*/
	private String specialLabel;
	
	public String getAcceptPhone() {
		return acceptPhone;
	}
	public String getBlessings() {
		return blessings;
	}
	/**
	 * Returned as text exactly as stored; callers that need a count must parse it and handle null
	 * or non-numeric text themselves.
	 */
	public String getEnvCount() {
		return envCount;
	}
	public String getEnvUrl() {
		return envUrl;
	}
	public String getGiftPhone() {
		return giftPhone;
	}
	/**
	 * Raw text with no unit or scale applied here, so any conversion to a money amount happens at
	 * the caller.
	 */
	public String getOperAmount() {
		return operAmount;
	}
	public String getSpecialLabel() {
		return specialLabel;
	}
	public void setAcceptPhone(String acceptPhone) {
		this.acceptPhone = acceptPhone;
	}
	public void setBlessings(String blessings) {
		this.blessings = blessings;
	}
	public void setEnvCount(String envCount) {
		this.envCount = envCount;
	}
	public void setEnvUrl(String envUrl) {
		this.envUrl = envUrl;
	}
	public void setGiftPhone(String giftPhone) {
		this.giftPhone = giftPhone;
	}
	public void setOperAmount(String operAmount) {
		this.operAmount = operAmount;
	}
	public void setSpecialLabel(String specialLabel) {
		this.specialLabel = specialLabel;
	}
	
}
