/*
 * Pairs a face value with a quantity as a Serializable item with a fixed serialVersionUID.
 */
package com.bradafen.wallet.request.entity;

import java.io.Serializable;

public class OrderItem implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * 面值
	 */
	private String faceValue;
	/**
	 * 数量
	 */
	private String quantity;

	/**
	 * Both values are Strings, so parsing and range checks fall to callers.
	 */
	public String getFaceValue() {
		return faceValue;
	}

	public String getQuantity() {
		return quantity;
	}

	public void setFaceValue(String faceValue) {
		this.faceValue = faceValue;
	}

	public void setQuantity(String quantity) {
		this.quantity = quantity;
	}

}
