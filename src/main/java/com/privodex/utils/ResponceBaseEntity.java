package com.privodex.utils;

import java.io.Serializable;

public class ResponceBaseEntity implements Serializable {
	
	
	private String application;// 报文格式
	private String respCode;// 响应码
	private String respDesc;// 响应描述
	
	public String getApplication() {
		return application;
	}
	public String getRespCode() {
		return respCode;
	}
	public String getRespDesc() {
		return respDesc;
	}
	
	

}
