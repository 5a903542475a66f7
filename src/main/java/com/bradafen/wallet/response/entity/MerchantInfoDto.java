/*
 * Carries one merchant record as a plain serializable bean with no validation or derived values.
 * It offers a no-argument constructor for code that fills the object through setters, and a
 * twelve-argument constructor for callers that already hold the values. Each getter returns
 * exactly what was last stored, and toString lists every field.
 */
package com.bradafen.wallet.response.entity;

import java.io.Serializable;
import java.util.Date;

public class MerchantInfoDto implements Serializable {
	/**
	 * Fixed value, so Java serialization matches this class by this number rather than by a
	 * computed one; changing it makes earlier serialized instances fail to deserialize with an
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 3847194579746403098L;

	/**
	 * Left null by both constructors; only setId fills it.
	 */
	private Long id;
	private String mrchno;
	private String name;
	private Integer mrchstat;
	private String telno;
	private String contact;
	private String address;
	private String termcode;
	private Integer statusid;
	private String location;
	private String posTel;
	private Date addDate;
	private String termuse;

	/**
	 * These three business fields, like id, are set only through their setters and stay null after
	 * either constructor.
	 */
	private String businessLimit;
	private String businessType;
	private String businessScope;

	/**
	 * Leaves every field null, so callers must fill the object through the setters.
	 */
	public MerchantInfoDto() {

	}

	/**
	 * Takes twelve values in field-declaration order, skipping id and the three business fields.
	 * Nine of the parameters are Strings, so two swapped String arguments still compile; check
	 * positions when calling.
	 */
	public MerchantInfoDto(String mrchno, String name, Integer mrchstat,
						   String telno, String contact, String address, String termcode,
						   Integer statusid, String location, String posTel, Date addDate,
						   String termuse) {
		super();
		this.mrchno = mrchno;
		this.name = name;
		this.mrchstat = mrchstat;
		this.telno = telno;
		this.contact = contact;
		this.address = address;
		this.termcode = termcode;
		this.statusid = statusid;
		this.location = location;
		this.posTel = posTel;
		// The Date is stored by reference, not copied, so a caller that later mutates its Date
		// object also changes this record, and getAddDate hands out that same object.
		this.addDate = addDate;
		this.termuse = termuse;
	}
	public Date getAddDate() {
		return addDate;
	}

	public String getAddress() {
		return address;
	}

	public String getBusinessLimit() {
		return businessLimit;
	}

	public String getBusinessScope() {
		return businessScope;
	}

	public String getBusinessType() {
		return businessType;
	}


	public String getContact() {
		return contact;
	}

	public Long getId() {
		return id;
	}

	public String getLocation() {
		return location;
	}

	public String getMrchno() {
		return mrchno;
	}

	public Integer getMrchstat() {
		return mrchstat;
	}

	public String getName() {
		return name;
	}

	public String getPosTel() {
		return posTel;
	}

	public Integer getStatusid() {
		return statusid;
	}

	public String getTelno() {
		return telno;
	}

	public String getTermcode() {
		return termcode;
	}

	public String getTermuse() {
		return termuse;
	}

	public void setAddDate(Date addDate) {
		this.addDate = addDate;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setBusinessLimit(String businessLimit) {
		this.businessLimit = businessLimit;
	}

	public void setBusinessScope(String businessScope) {
		this.businessScope = businessScope;
	}

	public void setBusinessType(String businessType) {
		this.businessType = businessType;
	}

	public void setContact(String contact) {
		this.contact = contact;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setMrchno(String mrchno) {
		this.mrchno = mrchno;
	}

	public void setMrchstat(Integer mrchstat) {
		this.mrchstat = mrchstat;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPosTel(String posTel) {
		this.posTel = posTel;
	}

	public void setStatusid(Integer statusid) {
		this.statusid = statusid;
	}

	public void setTelno(String telno) {
		this.telno = telno;
	}

	public void setTermcode(String termcode) {
		this.termcode = termcode;
	}

	public void setTermuse(String termuse) {
		this.termuse = termuse;
	}

	@Override
	public String toString() {
		// Prints id first and the three business fields last; a null field appears as the text
		// null rather than being skipped.
		return "MerchantInfoDto [id=" + id + ", mrchno=" + mrchno + ", name="
				+ name + ", mrchstat=" + mrchstat + ", telno=" + telno
				+ ", contact=" + contact + ", address=" + address
				+ ", termcode=" + termcode + ", statusid=" + statusid
				+ ", location=" + location + ", posTel=" + posTel + ", addDate="
				+ addDate + ", termuse=" + termuse + ", businessLimit="
				+ businessLimit + ", businessType=" + businessType
				+ ", businessScope=" + businessScope + "]";
	}


}
