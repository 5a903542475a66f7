/*
 * Carries one error report of five string fields and converts it to and from a flat JSON object
 * with org.json. ErrortoJson writes each field under its own key, except errorSavePath, which goes
 * under errorPath. getError reads those same keys back, so a report survives a round trip with
 * that mapping. Both conversions catch JSONException, print the stack trace and return an empty
 * string or null instead.
 */
package com.bradafen.wallet.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorInfo {
	private String errorTime; // 错误发生时间
	private String errorInfo; // 错误内容描述
	private String errorPhone; // 手机序列号(测试号码)
	private String errorType; // 手机型号
	private String errorSavePath;// 日志文件保存路径名

	// ErrortoJson将当前类转换成json字符串
	public static String ErrortoJson(ErrorInfo m) {
		JSONObject jsnObj = new JSONObject();
		String jsnStr;
		try {
			// org.json drops a key whose value is null, so unset fields are simply absent from the
			// output.
			jsnObj.put("errorTime", m.getErrorTime());
			jsnObj.put("errorInfo", m.getErrorInfo());
			jsnObj.put("errorPhone", m.getErrorPhone());
			jsnObj.put("errorType", m.getErrorType());
			jsnObj.put("errorPath", m.getErrorSavePath());
			jsnStr = jsnObj.toString();
		} catch (JSONException e) {
			jsnStr = "";
			e.printStackTrace();
		}
		return jsnStr;
	}

	// getError将json字符串转换成当前类
	public static ErrorInfo getError(String jsnStr) {
		ErrorInfo errorinfo = new ErrorInfo();
		// Null or empty input returns null before any parsing, the same result that malformed JSON
		// gives.
		if (jsnStr == null || jsnStr.length() < 1) {
			return null;
		}
		try {
			JSONObject jsnObj = new JSONObject(jsnStr);
			// Each key test is a substring match on the raw text. If a key name appears only
			// inside some value, the test passes, getString then throws, and the whole result
			// becomes null.
			if (jsnStr.contains("errorTime")) {
				errorinfo.setErrorTime(jsnObj.getString("errorTime"));
			}
			if (jsnStr.contains("errorInfo")) {
				errorinfo.setErrorInfo(jsnObj.getString("errorInfo"));
			}
			if (jsnStr.contains("errorPhone")) {
				errorinfo.setErrorPhone(jsnObj.getString("errorPhone"));
			}
			if (jsnStr.contains("errorType")) {
				errorinfo.setErrorType(jsnObj.getString("errorType"));
			}
			if (jsnStr.contains("errorPath")) {
				errorinfo.setErrorSavePath(jsnObj.getString("errorPath"));
			}

		} catch (JSONException e) {
			errorinfo = null;
			e.printStackTrace();
		}
		return errorinfo;
	}

	/**
	 * @return the errorInfo
	 */
	public String getErrorInfo() {
		return errorInfo;
	}

	/**
	 * @return the errorPhone
	 */
	public String getErrorPhone() {
		return errorPhone;
	}

	/**
	 * @return the errorSavePath
	 */
	public String getErrorSavePath() {
		return errorSavePath;
	}

	/**
	 * @return the errorTime
	 */
	public String getErrorTime() {
		return errorTime;
	}

	/**
	 * @return the errorType
	 */
	public String getErrorType() {
		return errorType;
	}

	/**
	 * @param errorInfo
	 *            the errorInfo to set
	 */
	public void setErrorInfo(String errorInfo) {
		this.errorInfo = errorInfo;
	}

	/**
	 * @param errorPhone
	 *            the errorPhone to set
	 */
	public void setErrorPhone(String errorPhone) {
		this.errorPhone = errorPhone;
	}

	/**
	 * @param errorSavePath
	 *            the errorSavePath to set
	 */
	public void setErrorSavePath(String errorSavePath) {
		this.errorSavePath = errorSavePath;
	}

	/**
	 * @param errorTime
	 *            the errorTime to set
	 */
	public void setErrorTime(String errorTime) {
		this.errorTime = errorTime;
	}

	/**
	 * @param errorType
	 *            the errorType to set
	 */
	public void setErrorType(String errorType) {
		this.errorType = errorType;
	}
}
