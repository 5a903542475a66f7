/*
 * Holds account details as seven strings: access and refresh tokens, mobile number, msgExt,
 * payment status, customer id and user id, all with getters only.
 */
package com.privodex.responce;

import com.privodex.utils.ResponceBaseEntity;

public class UserManagerPayAccountResponce extends ResponceBaseEntity {

	/**
	 * access_token and refresh_token use snake_case field and getter names, unlike the camelCase
	 * of the other fields here.
	 */
	private String access_token;
	private String mobileNum;

	private String msgExt;
	/**
	 * openPaymentStatus is a String, so its states are compared as text.
	 */
	private String openPaymentStatus;
	private String personCustomId;
	private String refresh_token;
	private String userId;

	public String getAccess_token() {
		return access_token;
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

	public String getPersonCustomId() {
		return personCustomId;
	}

	public String getRefresh_token() {
		return refresh_token;
	}

	public String getUserId() {
		return userId;
	}

}
