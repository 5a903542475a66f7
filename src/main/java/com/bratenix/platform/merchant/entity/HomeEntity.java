/*
 * Serializable value holder for a name, an int image value, a store id and an enabled flag; each
 * constructor fills only some fields and leaves the rest at Java defaults.
 */
package com.bratenix.platform.merchant.entity;

import java.io.Serializable;

public class HomeEntity implements Serializable {
	/**
	 * Fixed so Java serialization does not derive a version from the class shape.
	 */
	private static final long serialVersionUID = 1L;
	private String name;
	private int img;
	private String storeId;
	/**
	 * Stays false unless the four-argument constructor or setEnable sets it.
	 */
	private boolean isEnable;
	public HomeEntity(){}
	/**
	 * Leaves img at 0, storeId null and isEnable false.
	 */
	public HomeEntity(String name) {
		this.name = name;
	}
	public HomeEntity(String name, int img) {
		this.name = name;
		this.img = img;
	}
	public HomeEntity(String name, int img, String store_id) {
		this.name = name;
		this.img = img;
		storeId = store_id;
	}

	public HomeEntity(String name, int img, String store_id,boolean isEnable) {
		this.name = name;
		this.img = img;
		storeId = store_id;
		this.isEnable = isEnable;
	}

	/**
	 * Sets no img, so getImg returns 0 for objects built here.
	 */
	public HomeEntity(String name, String store_id) {
		this.name = name;
		storeId = store_id;
	}

	/**
	 * @return the img
	 */
	public int getImg() {
		return img;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the storeId
	 */
	public String getStoreId() {
		return storeId;
	}

	public boolean isEnable() {
		return isEnable;
	}

	public void setEnable(boolean isEnable) {
		this.isEnable = isEnable;
	}

	/**
	 * @param img
	 *            the img to set
	 */
	public void setImg(int img) {
		this.img = img;
	}

	/**
	 * @param name
	 *            the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @param storeId the storeId to set
	 */
	public void setStoreId(String storeId) {
		this.storeId = storeId;
	}
}
