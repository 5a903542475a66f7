package com.bradafen.wallet.request.entity;

/** 人脸注册请求(FaceRecognition) */
public class FaceRegisterReq extends RequestBaseEntity {
	private static final long serialVersionUID = 1L;

	private String userId;
	private String userPhone;
	private String image;// 人脸图片, Base64

	public FaceRegisterReq(String terminalPhysicalNo, String application) {
		super(terminalPhysicalNo, application);
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserPhone(String userPhone) {
		this.userPhone = userPhone;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
