/*
 * Holds a display row of a parameter name, a value and an optional colour as serializable strings.
 * The constructor used decides which fields start filled: the two-argument form leaves paramColor
 * null.
 */
package com.bradafen.wallet.entity;

import java.io.Serializable;

public class SuccessEntity implements Serializable {

	private String paramName;
	private String paramvValue;
	private String paramColor;

	/**
	 * Leaves all three fields null, for callers that fill them through setters.
	 */
	public SuccessEntity() {
	}

	/**
	 * paramColor stays null here, so any code that reads it must handle that case.
	 */
	public SuccessEntity(String paramName, String paramvValue) {
		super();
		this.paramName = paramName;
		this.paramvValue = paramvValue;
	}

	public SuccessEntity(String paramName, String paramvValue, String paramColor) {
		super();
		this.paramName = paramName;
		this.paramvValue = paramvValue;
		this.paramColor = paramColor;
	}

	public String getParamColor() {
		return paramColor;
	}

	public String getParamName() {
		return paramName;
	}

	public String getParamvValue() {
		return paramvValue;
	}

	public void setParamColor(String paramColor) {
		this.paramColor = paramColor;
	}

	public void setParamName(String paramName) {
		this.paramName = paramName;
	}

	public void setParamvValue(String paramvValue) {
		this.paramvValue = paramvValue;
	}


}
