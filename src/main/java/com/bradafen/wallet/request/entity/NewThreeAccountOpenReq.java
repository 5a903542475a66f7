/*
 * Gathers the String fields bndaccno, cstname, careertype, ctfno, adrsinf, fullname, cntaxfg,
 * userId and mobile, plus a dynamic password and its id, on top of ThreeCardNBaseReq, each reached
 * through its own getter and setter.
 */
package com.bradafen.wallet.request.entity;

import com.bradafen.wallet.entity.ThreeCardNBaseReq;

public class NewThreeAccountOpenReq extends ThreeCardNBaseReq {

	/**
	 * bndaccno, cstname, ctfno, mobile and userId carry the same names and types as in
	 * NewThreeAccountDynPwdReq.
	 */
	private String bndaccno;

	private String cstname;

	private String careertype;

	private String ctfno;

	private String adrsinf;

	private String fullname;

	/**
	 * cntaxfg is a free String, and no allowed values are checked in this class.
	 */
	private String cntaxfg;

	private String userId;

	/**
	 * dynPwd and dynPwdId are set separately, and nothing here checks that both are present or
	 * that they belong together.
	 */
	private String mobile;
	/**
	 * 动态密码
	 */
	private String dynPwd;
	/**
	 * 动态密码id
	 */
	private String dynPwdId;

	/**
	 * The constructor forwards only key and checkValue, so all eleven fields start null.
	 */
	public NewThreeAccountOpenReq(String key, String checkValue) {
		super(key, checkValue);
	}

	public String getAdrsinf() {
		return adrsinf;
	}

	public String getBndaccno() {
		return bndaccno;
	}

	public String getCareertype() {
		return careertype;
	}

	public String getCntaxfg() {
		return cntaxfg;
	}

	public String getCstname() {
		return cstname;
	}

	public String getCtfno() {
		return ctfno;
	}

	public String getDynPwd() {
		return dynPwd;
	}

	public String getDynPwdId() {
		return dynPwdId;
	}

	public String getFullname() {
		return fullname;
	}

	public String getMobile() {
		return mobile;
	}

	public String getUserId() {
		return userId;
	}

	public void setAdrsinf(String adrsinf) {
		this.adrsinf = adrsinf;
	}

	public void setBndaccno(String bndaccno) {
		this.bndaccno = bndaccno;
	}

	public void setCareertype(String careertype) {
		this.careertype = careertype;
	}

	public void setCntaxfg(String cntaxfg) {
		this.cntaxfg = cntaxfg;
	}

	public void setCstname(String cstname) {
		this.cstname = cstname;
	}

	public void setCtfno(String ctfno) {
		this.ctfno = ctfno;
	}

	public void setDynPwd(String dynPwd) {
		this.dynPwd = dynPwd;
	}

	public void setDynPwdId(String dynPwdId) {
		this.dynPwdId = dynPwdId;
	}

	public void setFullname(String fullname) {
		this.fullname = fullname;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
