/*
 * Holds one entry of five values (tuijianname, type, zhekou, an int imgs and adress), which are
 * set together through the constructor and can be changed later through the setters.
 */
package com.bradafen.wallet.response.entity;

public class AroundTuiJianBean extends ResponseBaseEntity {

	private static final long serialVersionUID = 1L;
	private String tuijianname;
	private String type;
	private String zhekou;
	private int imgs;
	private String adress;
	/**
	 * Declaring this constructor removes Java's implicit no-argument one, so every instance must
	 * be built with all five values. The arguments are stored as given, with no checks.
	 */
	public AroundTuiJianBean(String tuijianname, String type, String zhekou,
			int imgs, String adress) {
		super();
		this.tuijianname = tuijianname;
		this.type = type;
		this.zhekou = zhekou;
		this.imgs = imgs;
		this.adress = adress;
	}
	public String getAdress() {
		return adress;
	}
	public int getImgs() {
		return imgs;
	}
	public String getTuijianname() {
		return tuijianname;
	}
	public String getType() {
		return type;
	}
	public String getZhekou() {
		return zhekou;
	}
	public void setAdress(String adress) {
		this.adress = adress;
	}
	public void setImgs(int imgs) {
		this.imgs = imgs;
	}
	public void setTuijianname(String tuijianname) {
		this.tuijianname = tuijianname;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setZhekou(String zhekou) {
		this.zhekou = zhekou;
	}
	
}
