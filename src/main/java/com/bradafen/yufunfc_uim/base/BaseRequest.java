/*
 * Serializable base for request bodies. The constructor takes the terminal physical number and the
 * application, and fills every other client-description field with fixed values. msgExt is the
 * only field with accessors. toString leaves out sourceType, platFormCode and msgExt.
 */
package com.bradafen.yufunfc_uim.base;

import java.io.Serializable;

public class BaseRequest implements Serializable {
	/**
	 * A fixed ID keeps serialized requests readable across builds as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	protected String terminalPhysicalNo;
	protected String application;
	
	protected String pluginSerialNo;
	protected String pluginVersion;
	protected String terminalOs;
	protected String terminalModel;
	protected String version;
	protected String sourceType;
	protected String platFormCode;
	protected String msgExt;//业务拓展数据
	public BaseRequest(String terminalPhysicalNo,String application){
		
		this.terminalPhysicalNo = terminalPhysicalNo;
		this.application = application;
		
		
		// The same constants go into every instance; subclasses can still overwrite them because
		// the fields are protected.
		this.pluginSerialNo = "1.0";
		this.pluginVersion = "1.0.1";
		this.terminalOs = "Android 2.3";
		this.terminalModel = "3GW100";
		this.version = "3.3.3";
		this.sourceType = "2";
		this.platFormCode = "2";
	}
	
	public String getMsgExt() {
		return msgExt;
	}

	public void setMsgExt(String msgExt) {
		this.msgExt = msgExt;
	}

	@Override
	public String toString() {
		return "RequestBaseEntity [terminalPhysicalNo=" + terminalPhysicalNo
				+ ", application=" + application
				+ ", pluginSerialNo=" + pluginSerialNo + ", pluginVersion="
				+ pluginVersion + ", terminalOs=" + terminalOs
				+ ", terminalModel=" + terminalModel + ", version=" + version 
				+ "]";
	}

	

}
