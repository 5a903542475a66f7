/*
 * Carries the fields of a gift-card confirmation request: card number and type, the giver and
 * receiver phone numbers, the card face image, greeting text, music and picture paths, and the
 * device fingerprint and client IP. The only constructor passes the service and transaction name
 * to RequestBaseEntity, so every instance is built with both. Every other field is a String that
 * stays null until its setter is called.
 */
package com.bradafen.wallet.request.entity;

/**
 * 
 *Title:  赠卡确认click上官网接口POJO
 *Description: 
 */
public class ConfirmTheGiftCardReq extends RequestBaseEntity {

	/**
	 * Fixed serialization version. getSerialVersionUID returns the literal 1L rather than reading
	 * this field, so the two would differ if only one of them were changed.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Declaring this constructor means Java supplies no default one, so callers must always pass
	 * the service and transaction name.
	 */
	public ConfirmTheGiftCardReq(String service, String tranName) {
		super(service, tranName);

	}

	private String cardNo; // 卡号

	private String giftMobile; // 加赠人手机号

	private String cardType; // 卡类型

	private String fromUser; // 赠卡人电话

	private String toUser; // 受赠人电话

	private String cardFace; // 卡片图片地址

	private String describe; // 描述

	private String giftUserid; // 加赠人的id

	private String deviceFinger; //设备指纹信息

	private String clientIp; // app的IP地址

	private String blessings;// 祝词

	/**
	 * Both fields hold paths of files already uploaded to the file server. This class only stores
	 * the strings; it does not upload or check them.
	 */
	private String greetMusicUrl; // 上传到文件服务器的音乐的路径
	private String greetPicUrl; // 上传到文件服务器的贺卡的的路径
	private String doneeMobile;// 受赠人手机号

	public static long getSerialVersionUID() {
		return 1L;
	}

	public String getBlessings() {
		return blessings;
	}

	public String getCardFace() {
		return cardFace;
	}

	public String getCardNo() {
		return cardNo;
	}

	public String getCardType() {
		return cardType;
	}

	public String getClientIp() {
		return clientIp;
	}

	public String getDescribe() {
		return describe;
	}

	public String getDeviceFinger() {
		return deviceFinger;
	}

	public String getDoneeMobile() {
		return doneeMobile;
	}

	public String getFromUser() {
		return fromUser;
	}

	public String getGiftMobile() {
		return giftMobile;
	}

	public String getGiftUserid() {
		return giftUserid;
	}

	public String getGreetMusicUrl() {
		return greetMusicUrl;
	}

	public String getGreetPicUrl() {
		return greetPicUrl;
	}

	public String getToUser() {
		return toUser;
	}

	public void setBlessings(String blessings) {
		this.blessings = blessings;
	}

	public void setCardFace(String cardFace) {
		this.cardFace = cardFace;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public void setClientIp(String clientIp) {
		this.clientIp = clientIp;
	}

	public void setDescribe(String describe) {
		this.describe = describe;
	}

	public void setDeviceFinger(String deviceFinger) {
		this.deviceFinger = deviceFinger;
	}

	public void setDoneeMobile(String doneeMobile) {
		this.doneeMobile = doneeMobile;
	}

	public void setFromUser(String fromUser) {
		this.fromUser = fromUser;
	}

	public void setGiftMobile(String giftMobile) {
		this.giftMobile = giftMobile;
	}

	public void setGiftUserid(String giftUserid) {
		this.giftUserid = giftUserid;
	}

	public void setGreetMusicUrl(String greetMusicUrl) {
		this.greetMusicUrl = greetMusicUrl;
	}

	public void setGreetPicUrl(String greetPicUrl) {
		this.greetPicUrl = greetPicUrl;
	}

	public void setToUser(String toUser) {
		this.toUser = toUser;
	}

}
