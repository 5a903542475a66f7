/*
 * Describes one charge field: its set type, default value, name, field type and type parameters,
 * all Strings. CompanyQueryRsp holds up to four of these in slots s1 to s4.
 */
package com.bradafen.wallet.response.entity;

import java.io.Serializable;

/**
 * 收费字段实体
 */
public class ChargeFieldStrRsp implements Serializable{

	private static final long serialVersionUID = 1L;


	/**
	 * Leaves all five fields null for the setters to fill.
	 */
	public ChargeFieldStrRsp() {
		super();
	}


	/**
	 * Takes chargeSetType, defaultValue, fieldName, chargeFieldType and fieldTypeParams in that
	 * order. All five are Strings, so swapped arguments still compile; callers must match this
	 * order exactly.
	 */
	public ChargeFieldStrRsp(String chargeSetType, String defaultValue,
			String fieldName, String chargeFieldType, String fieldTypeParams) {
		super();
		this.chargeSetType = chargeSetType;
		this.defaultValue = defaultValue;
		this.fieldName = fieldName;
		this.chargeFieldType = chargeFieldType;
		this.fieldTypeParams = fieldTypeParams;
	}


	/**
	 * 收费设置类型
	 */
	private String chargeSetType;
	
	/**
	 * 默认值
	 */
	private String defaultValue;
	
	/**
	 * 字段名
	 */
	private String fieldName;
	
	/**
	 * 字段类型
	 */
	private String chargeFieldType;
	
	/**
	 * 字段类型参数
	 */
	private String fieldTypeParams;

	public String getChargeFieldType() {
		return chargeFieldType;
	}

	public String getChargeSetType() {
		return chargeSetType;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public String getFieldName() {
		return fieldName;
	}

	public String getFieldTypeParams() {
		return fieldTypeParams;
	}

	public void setChargeFieldType(String chargeFieldType) {
		this.chargeFieldType = chargeFieldType;
	}

	public void setChargeSetType(String chargeSetType) {
		this.chargeSetType = chargeSetType;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public void setFieldTypeParams(String fieldTypeParams) {
		this.fieldTypeParams = fieldTypeParams;
	}
	
	
}
