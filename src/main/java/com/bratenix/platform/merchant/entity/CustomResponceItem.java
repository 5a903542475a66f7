package com.bratenix.platform.merchant.entity;

import java.io.Serializable;

public class CustomResponceItem implements Serializable{
	private String Customid;
	private String CustomName;

	
	  public CustomResponceItem (){
		  
	  }
	  
	/**
	 * @param customid
	 * @param customName
	 */
	public CustomResponceItem(String customid, String customName) {
		super();
		Customid = customid;
		CustomName = customName;
	}
	
	/**
	 * @return the customName
	 */
	public String getCustomName() {
		return CustomName;
	}
	/**
	 * @return the customid
	 */
	public String getCustomid() {
		return Customid;
	}
	/**
	 * @param customName the customName to set
	 */
	public void setCustomName(String customName) {
		CustomName = customName;
	}
	/**
	 * @param customid the customid to set
	 */
	public void setCustomid(String customid) {
		Customid = customid;
	}
	  
	
}
