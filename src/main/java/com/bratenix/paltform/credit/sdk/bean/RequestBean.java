/*
 * Base for every request type here, holding caller, device, plugin and interface details. The
 * constructor takes the application and device serial from the caller and fills the rest with
 * fixed values; userid and phone stay null until set directly.
 */
package com.bratenix.paltform.credit.sdk.bean;

import android.text.TextUtils;

import com.bratenix.paltform.credit.sdk.utils.CCConstant;

import java.io.Serializable;

public class RequestBean implements Serializable {
	/** 用户ID */
	public String userid;
	/** 来源类型 1.移动 2.微保险 3.交易 4.账户 5.理财 */
	private String sourceType;
	/** 平台类型码：2.移动支付 */
	private String platFormCode;

	/** 手机号 */
	public String phone;
	/** 应用名称 */
	private String application;
	/** 硬件序列号 */
	private String terminalPhysicalNo;
	/** 插件序列号 */
	protected String pluginSerialNo;
	/** 插件版本号 */
	protected String pluginVersion;
	/** 终端操作系统版本 */
	protected String terminalOs;
	/** 终端型号 */
	protected String terminalModel;

	/** 接口类型 1标准接口 2信用卡管家接口 */
	private String type;
	/** 接口版本号 */
	private String version;

	public RequestBean(String application, String terminalPhysicalNo) {
		super();
		this.application = application;
		this.terminalPhysicalNo = terminalPhysicalNo;
		this.pluginSerialNo = "1.0";
		this.pluginVersion = "1.0.1";
		this.terminalOs = "Android 2.3";
		this.terminalModel = "3GW100";
		this.sourceType = "2";
		this.platFormCode = "2";
		this.type = "2";
		// Uses the SDK version constant when it is non-empty, otherwise 5.0.0, so version is never
		// null or empty.
		this.version = TextUtils.isEmpty(CCConstant.CREDIT_CARD_SDK_VERSION) ? "5.0.0" : CCConstant.CREDIT_CARD_SDK_VERSION;
	}

}
