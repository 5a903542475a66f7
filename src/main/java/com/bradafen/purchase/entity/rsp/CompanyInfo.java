/*
 * Holds company registration details together with a user's ID name and number. The company
 * details are the business license and its number, business scope, address, company id, name,
 * expiry date, legal person, phone and registered capital. Every field is a String stored and
 * returned unchanged, so expiryDate and registeredCapital are not parsed or checked here. The
 * class has only the implicit no-argument constructor and no toString, so printing it shows
 * Object's class-name-and-hash form.
 */
package com.bradafen.purchase.entity.rsp;

import java.io.Serializable;

/**
 * Implements Serializable without declaring serialVersionUID, so Java derives the version id from
 * the class shape. Adding, removing or renaming members changes that id, and serialized copies
 * written before the change then fail to read with InvalidClassException.
 */
public class CompanyInfo implements Serializable {

	private String businessLicense;
	private String businessLicenseNo;
	private String businessScope;
	private String companyAddress;
	private String companyId;
	private String companyName;
	private String expiryDate;
	private String legalPerson;
	private String phone;
	private String registeredCapital;
	private String userIDCardNo;
	private String userIDName;
	
	
	
	public String getBusinessLicense() {
		return businessLicense;
	}
	public String getBusinessLicenseNo() {
		return businessLicenseNo;
	}
	public String getBusinessScope() {
		return businessScope;
	}
	public String getCompanyAddress() {
		return companyAddress;
	}
	public String getCompanyId() {
		return companyId;
	}
	public String getCompanyName() {
		return companyName;
	}
	public String getExpiryDate() {
		return expiryDate;
	}
	public String getLegalPerson() {
		return legalPerson;
	}
	public String getPhone() {
		return phone;
	}
	public String getRegisteredCapital() {
		return registeredCapital;
	}
	public String getUserIDCardNo() {
		return userIDCardNo;
	}
	public String getUserIDName() {
		return userIDName;
	}
	public void setBusinessLicense(String businessLicense) {
		this.businessLicense = businessLicense;
	}
	public void setBusinessLicenseNo(String businessLicenseNo) {
		this.businessLicenseNo = businessLicenseNo;
	}
	public void setBusinessScope(String businessScope) {
		this.businessScope = businessScope;
	}
	public void setCompanyAddress(String companyAddress) {
		this.companyAddress = companyAddress;
	}
	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}
	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}
	public void setExpiryDate(String expiryDate) {
		this.expiryDate = expiryDate;
	}
	public void setLegalPerson(String legalPerson) {
		this.legalPerson = legalPerson;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public void setRegisteredCapital(String registeredCapital) {
		this.registeredCapital = registeredCapital;
	}
	public void setUserIDCardNo(String userIDCardNo) {
		this.userIDCardNo = userIDCardNo;
	}
	public void setUserIDName(String userIDName) {
		this.userIDName = userIDName;
	}
	
}
