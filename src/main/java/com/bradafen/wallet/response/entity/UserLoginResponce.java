/*
 * Login result: mobile number and user id, a privateKey string, four status strings and msgExt,
 * all plain Strings. Three constructors fill none, two or three fields; the rest stay null until
 * their setters run. A static tag constant is shared by all instances.
 */
package com.bradafen.wallet.response.entity;

public class UserLoginResponce extends ResponseBaseEntity {

	private static final long serialVersionUID = 1L;
	private static final String tag = "UserLoginResponce";
	private String mobileNum;
	private String userId;



	private String privateKey;
	private String authLevel;  // 用户认证级别
	private String faceStatus;  // 扫脸认证状态
	private String loginStatus;  // 登陆状态
	private String openPaymentStatus;  // 是否开户
	private String msgExt;

	


	public UserLoginResponce() {
		super();
	}

	/**
	 * Sets only mobileNum and userId; every status field, privateKey and msgExt stay null.
	 */
	public UserLoginResponce(String mobileNum, String userId) {
		super();
		this.mobileNum = mobileNum;
		this.userId = userId;
	}

	/**
	 * Same as the two-argument form plus msgExt, the only constructor that sets it.
	 */
	public UserLoginResponce(String mobileNum, String userId, String msgExt) {
		super();
		this.mobileNum = mobileNum;
		this.userId = userId;
		this.msgExt = msgExt;
	}

	/**
	 * Static, so it is reachable without an instance and never varies.
	 */
	public static String getTag() {
		return tag;
	}

	public String getAuthLevel() {
		return authLevel;
	}

	public String getFaceStatus() {
		return faceStatus;
	}

	public String getLoginStatus() {
		return loginStatus;
	}

	public String getMobileNum() {
		return mobileNum;
	}

	public String getMsgExt() {
		return msgExt;
	}

	public String getOpenPaymentStatus() {
		return openPaymentStatus;
	}

	public String getPrivateKey() {
		return privateKey;
	}

	public String getUserId() {
		return userId;
	}

	public void setAuthLevel(String authLevel) {
		this.authLevel = authLevel;
	}

	public void setFaceStatus(String faceStatus) {
		this.faceStatus = faceStatus;
	}

	public void setLoginStatus(String loginStatus) {
		this.loginStatus = loginStatus;
	}

	public void setMobileNum(String mobileNum) {
		this.mobileNum = mobileNum;
	}

	public void setMsgExt(String msgExt) {
		this.msgExt = msgExt;
	}

	public void setOpenPaymentStatus(String openPaymentStatus) {
		this.openPaymentStatus = openPaymentStatus;
	}

	public void setPrivateKey(String privateKey) {
		this.privateKey = privateKey;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
