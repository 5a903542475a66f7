/*
 * Adds bndaccno, cstname, ctfno, mobile and userId Strings to ThreeCardNBaseReq, each with a plain
 * getter and setter.
 */
package com.bradafen.wallet.request.entity;

import com.bradafen.wallet.entity.ThreeCardNBaseReq;

public class NewThreeAccountDynPwdReq extends ThreeCardNBaseReq {

	/**
	 * These five fields share their names with NewThreeAccountOpenReq, which carries all of them
	 * plus more, including dynPwd and dynPwdId.
	 */
	private String bndaccno;

	private String cstname;

	private String ctfno;

	private String mobile;

	private String userId;

	/**
	 * Only key and checkValue are set on construction, and every other field stays null until its
	 * setter runs.
	 */
	public NewThreeAccountDynPwdReq(String key, String checkValue) {
		super(key, checkValue);
	}

	public String getBndaccno() {
		return bndaccno;
	}

	public String getCstname() {
		return cstname;
	}

	public String getCtfno() {
		return ctfno;
	}

	public String getMobile() {
		return mobile;
	}

	public String getUserId() {
		return userId;
	}

	public void setBndaccno(String bndaccno) {
		this.bndaccno = bndaccno;
	}

	public void setCstname(String cstname) {
		this.cstname = cstname;
	}

	public void setCtfno(String ctfno) {
		this.ctfno = ctfno;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

}
