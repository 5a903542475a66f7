/*
 * Bundles a customer id, mobile, auth level, a password flag, a PayTypeInfo list, an activity
 * message, a token and an int amount, each readable only through a getter.
 */
package com.privodex.responce;

import com.privodex.entity.PayTypeInfo;
import com.privodex.utils.ResponceBaseEntity;

import java.util.List;

public class SDKInitResponce extends ResponceBaseEntity {

	/*********************************************************
	 * # 玩家相关的字段，只有get方法。
	 * 
	 * */

	/**
	 * 玩家标识
	 */
	private String personCustomId;

	private String mobile;

	private String authLevel;

	/**
	 * The password flag is a String rather than a boolean, so callers compare its text instead of
	 * testing it directly.
	 */
	private String hasPayPasswd;

	private List<PayTypeInfo> payTypeInfo;

	private String activityMsg;

	private String token;

	/**
	 * amount is an int and reads 0 when nothing assigns it.
	 */
	private int amount;

	public String getActivityMsg() {
		return activityMsg;
	}

	public int getAmount() {
		return amount;
	}

	public String getAuthLevel() {
		return authLevel;
	}

	public String getHasPayPasswd() {
		return hasPayPasswd;
	}

	public String getMobile() {
		return mobile;
	}

	public List<PayTypeInfo> getPayTypeInfo() {
		return payTypeInfo;
	}

	public String getPersonCustomId() {
		return personCustomId;
	}

	public String getToken() {
		return token;
	}

}
