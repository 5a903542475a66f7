/*
 * Builds a fixed-shape request for one member ID. The constructor fills every field and no setters
 * exist, so an instance cannot change after creation. Only memId depends on the caller; the other
 * fields are fixed constants or the construction time.
 */
package com.bradafen.wallet.entity;

import java.io.Serializable;

public class QueryIntegralPage implements Serializable {


	 private  String memId;
	
	private String sourceType;
	
	private String platFormCode;
	
	private long invokeTime;
	
	private String version;
	
	private String terminalSource;

	/**
	 * memId is stored as passed, including null.
	 */
	public QueryIntegralPage(String memId) {
		super();
		this.memId = memId;
		sourceType ="102";
		platFormCode ="102";
		// Captured once, in epoch milliseconds, when the object is built; an instance reused later
		// still reports its original time.
		invokeTime = System.currentTimeMillis();
		version = "1.1.1";
		terminalSource = "102";
	}

	public long getInvokeTime() {
		return invokeTime;
	}

	public String getMemId() {
		return memId;
	}

	public String getPlatFormCode() {
		return platFormCode;
	}

	public String getSourceType() {
		return sourceType;
	}

	public String getTerminalSource() {
		return terminalSource;
	}

	public String getVersion() {
		return version;
	}
	 
}
