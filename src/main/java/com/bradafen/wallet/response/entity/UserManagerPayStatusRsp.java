/*
 * Payment-platform user profile: identity, address, ID-card and occupation data, mostly as
 * Strings, plus an int ocrRemark and two booleans. Every member is a plain accessor except
 * isComplete, which derives completeness from five of the fields each time it is called and writes
 * the result back into its field. Fields not set stay null, 0 or false.
 */
package com.bradafen.wallet.response.entity;

import android.text.TextUtils;

public class UserManagerPayStatusRsp extends ResponseBaseEntity {

	private static final long serialVersionUID = 1L;



	private String nickName;
	private String mobileNum;
	private String userId;



	private String payAuthLevel; // 存管平台认证级别
	private String openPaymentStatus; // 是否开户
	private String authName;//用户姓名
	private String idNo;//身份证号
	private String cityValue;//城市code
	private String professionValue;//职业信息code
	private String idCardNo;//证件类型
	private String idCardImgA;//身份证正面
	private String idCardImgB;//身份证反面
	private String expirationDate;//证件有效期
	/**
	 * Kept separate from expirationDate; nothing here computes or checks one against the other.
	 */
	private String effectivedays;
	private String gender;//性别
	private String birthday;//出生日期
	private String profession;//职业
	private String nationality;//国籍
	/**
	 * province and city sit beside provinceValue and cityValue with no link enforced here; only
	 * cityValue, not city, counts toward isComplete.
	 */
	private String province;
	private String city;
	private String address;
	private String provinceValue;



	private String detailAddress;


	/**
	 * Distinct from payAuthLevel; the two are set and read independently.
	 */
	private String authLevel;
	public String getDetailAddress() {
		return detailAddress;
	}

	public void setDetailAddress(String detailAddress) {
		this.detailAddress = detailAddress;
	}


	/**
	 * Primitive int, so it reads 0 when never set.
	 */
	private int ocrRemark;


	/**
	 * 补充个人信息判断
	 */
    public boolean isComplete(){
		//---- (性别、国籍、有效期、城市code、职业code）
        isComplete = !TextUtils.isEmpty(gender)&&!TextUtils.isEmpty(nationality)&&!TextUtils.isEmpty(expirationDate)&&!TextUtils.isEmpty(cityValue)&&!TextUtils.isEmpty(professionValue);
    	// Each call recomputes and overwrites the field, so a value given to setComplete lasts
    	// only until the next isComplete call. TextUtils.isEmpty is true for null or "" but false
    	// for " ", so whitespace counts as filled. Example: gender "M", nationality "X",
    	// expirationDate "A", cityValue "B" and professionValue "" give false, since one field is
    	// empty.
    	return isComplete;
	}

	private boolean isComplete;

	/**
	 * Not derived from expirationDate or effectivedays; it only changes through setComingExp.
	 */
	private boolean comingExp;//个人信息补充即将过期

	public boolean isComingExp() {
		return comingExp;
	}

	public void setComingExp(boolean comingExp) {
		this.comingExp = comingExp;
	}

	public String getProvinceValue() {
		return provinceValue;
	}

	public void setProvinceValue(String provinceValue) {
		this.provinceValue = provinceValue;
	}

	public String getEffectivedays() {
		return effectivedays;
	}

	public void setEffectivedays(String effectivedays) {
		this.effectivedays = effectivedays;
	}

	public String getAuthLevel() {
		return authLevel;
	}

	public void setAuthLevel(String authLevel) {
		this.authLevel = authLevel;
	}

	public int getOcrRemark() {
		return ocrRemark;
	}

	public void setOcrRemark(int ocrRemark) {
		this.ocrRemark = ocrRemark;
	}

	/**
	 * Stores a value that the next isComplete call replaces with the freshly computed result.
	 */
	public void setComplete(boolean complete) {
		isComplete = complete;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getProfession() {
		return profession;
	}

	public void setProfession(String profession) {
		this.profession = profession;
	}

	public String getAuthName() {
		return authName;
	}

	public void setAuthName(String authName) {
		this.authName = authName;
	}

	public String getIdNo() {
		return idNo;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	public String getCityValue() {
		return cityValue;
	}

	public void setCityValue(String cityValue) {
		this.cityValue = cityValue;
	}

	public String getProfessionValue() {
		return professionValue;
	}

	public void setProfessionValue(String professionValue) {
		this.professionValue = professionValue;
	}

	public String getIdCardNo() {
		return idCardNo;
	}

	public void setIdCardNo(String idCardNo) {
		this.idCardNo = idCardNo;
	}

	public String getIdCardImgA() {
		return idCardImgA;
	}

	public void setIdCardImgA(String idCardImgA) {
		this.idCardImgA = idCardImgA;
	}

	public String getIdCardImgB() {
		return idCardImgB;
	}

	public void setIdCardImgB(String idCardImgB) {
		this.idCardImgB = idCardImgB;
	}

	public String getExpirationDate() {
		return expirationDate;
	}

	public void setExpirationDate(String expirationDate) {
		this.expirationDate = expirationDate;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getNationality() {
		return nationality;
	}

	public void setNationality(String nationality) {
		this.nationality = nationality;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getPayAuthLevel() {
		return payAuthLevel;
	}

	public void setPayAuthLevel(String payAuthLevel) {
		this.payAuthLevel = payAuthLevel;
	}

	public String getOpenPaymentStatus() {
		return openPaymentStatus;
	}

	public void setOpenPaymentStatus(String openPaymentStatus) {
		this.openPaymentStatus = openPaymentStatus;
	}

	/**
	 * Declared after the accessors above; field order has no effect on behaviour.
	 */
	private String msgExt;
	private String personCustomId;

	


	public String getMobileNum() {
		return mobileNum;
	}

	public String getMsgExt() {
		return msgExt;
	}

	public String getNickName() {
		return nickName;
	}

	public String getPersonCustomId() {
		return personCustomId;
	}

	public String getUserId() {
		return userId;
	}

	public void setMobileNum(String mobileNum) {
		this.mobileNum = mobileNum;
	}

	public void setMsgExt(String msgExt) {
		this.msgExt = msgExt;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setPersonCustomId(String personCustomId) {
		this.personCustomId = personCustomId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
