/*
 * Plain holder for a decoded QR code: the raw string, a product name, a function name and a map of
 * parameters, each with its own getter and setter. toString prints all four fields, showing the
 * map through its own toString.
 */
package com.bratenix.platform.qrcode;

import java.util.Map;

public class QRInfo {
	private String qrStr;
	private String productName;
	private String functionName;
	private Map<String, String> params;
	public void setQrStr(String qrStr) {
		this.qrStr = qrStr;
	}
	public String getQrStr() {
		return qrStr;
	}
	/**
	 * The caller's map reference itself is stored, so later changes to that map show through
	 * getParams.
	 */
	public void setParams(Map<String, String> params) {
		this.params = params;
	}
	public String getFunctionName() {
		return functionName;
	}
	public String getProductName() {
		return productName;
	}
	public Map<String, String> getParams() {
		return params;
	}
	public void setFunctionName(String functionName) {
		this.functionName = functionName;
	}
	public void setProductName(String productName) {
		this.productName = productName;
	}
	@Override
	public String toString() {
		return "QRInfo [qrStr=" + qrStr + ", productName=" + productName + ", functionName=" + functionName
				+ ", params=" + params + "]";
	}
}
