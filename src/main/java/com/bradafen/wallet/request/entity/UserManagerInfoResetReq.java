/*
 * Groups the details of a real-name verification request as twelve String fields with plain
 * accessors: userId, name, idcardno, memberid, province, city, status, professional, certaddress,
 * expirationdate, nationality and gender. The constructor only forwards the request code and name
 * to RequestBaseEntity, so every field starts null until its setter is called. No field is
 * checked, parsed or tied to another here. For example, gender and status accept any text.
 */
package com.bradafen.wallet.request.entity;

/**
 * 实名认证请求实体
 *
 */
public class UserManagerInfoResetReq extends RequestBaseEntity {

	private String userId; 
    private String name;
    private String idcardno;
    private String memberid;
	private String province;
	private String city;
	private String status;
	private String professional;
	private String certaddress;
	/**
	 * Stored as raw text with no date parsing or format check, so getExpirationdate returns
	 * exactly what was set, whatever its format.
	 */
	private String expirationdate;
	private String nationality;
	private String gender;
	
	
	public UserManagerInfoResetReq(String reqCode, String reqName) {
		super(reqCode, reqName);
	}
	
	public String getCertaddress() {
		return certaddress;
	}
	public String getCity() {
		return city;
	}
	public String getExpirationdate() {
		return expirationdate;
	}
	public String getGender() {
		return gender;
	}
	public String getIdcardno() {
		return idcardno;
	}
	public String getMemberid() {
		return memberid;
	}
	public String getName() {
		return name;
	}
	public String getNationality() {
		return nationality;
	}
	public String getProfessional() {
		return professional;
	}
	public String getProvince() {
		return province;
	}
	public String getStatus() {
		return status;
	}
	public String getUserId() {
		return userId;
	}
	public void setCertaddress(String certaddress) {
		this.certaddress = certaddress;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setExpirationdate(String expirationdate) {
		this.expirationdate = expirationdate;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public void setIdcardno(String idcardno) {
		this.idcardno = idcardno;
	}
	public void setMemberid(String memberid) {
		this.memberid = memberid;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setNationality(String nationality) {
		this.nationality = nationality;
	}
	public void setProfessional(String professional) {
		this.professional = professional;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setUserId(String userId) {
		this.userId = userId;
	}


}
