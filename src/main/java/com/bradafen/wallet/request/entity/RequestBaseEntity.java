/*
 * Common header for the request objects in this package. The caller supplies the terminal physical
 * number and the business type code, and the constructor fixes the plugin, OS, model, protocol
 * version, source type and platform code. The fields are protected, so subclasses and same-package
 * classes can read or overwrite them; only msgExt has public accessors.
 */
package com.bradafen.wallet.request.entity;

import java.io.Serializable;

public class RequestBaseEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	protected String terminalPhysicalNo;// 终端物理码
	protected String application;// 请求业务类型码
	protected String pluginSerialNo;// 插件ID
	protected String pluginVersion;// 插件版本
	protected String terminalOs;// 系统版本
	protected String terminalModel;// 终端型号
	protected String version;// 协议版本
	protected String msgExt; // 扩展字段 用于传送模块中通用参数
	protected String sourceType;//2：安卓
	protected String platFormCode;

	/**
	 * Every direct subclass builds through this constructor, so each request starts with the same
	 * hard-coded defaults; null arguments are stored as given.
	 */
	public RequestBaseEntity(String terminalPhysicalNo, String application) {
		this.terminalPhysicalNo = terminalPhysicalNo;
		this.application = application;

		this.pluginSerialNo = "1.0";
		this.pluginVersion = "1.0.1";
		this.terminalOs = "Android 2.3";
		this.terminalModel = "3GW100";
		this.version = "1.0.00";
		this.sourceType="2";
		this.platFormCode="2";
	}

	public String getMsgExt() {
		return msgExt;
	}

	public void setMsgExt(String msgExt) {
		this.msgExt = msgExt;
	}

	/**
	 * Leaves out msgExt, sourceType and platFormCode, so two requests that differ only in those
	 * fields print the same.
	 */
	@Override
	public String toString() {
		return "RequestBaseEntity [terminalPhysicalNo=" + terminalPhysicalNo + ", application=" + application + ", pluginSerialNo=" + pluginSerialNo + ", pluginVersion=" + pluginVersion + ", terminalOs=" + terminalOs + ", terminalModel=" + terminalModel
				+ ", version=" + version + "]";
	}
}
