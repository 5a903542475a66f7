/*
 * One line of a card application order: quantity, cost price, service charge, face value and
 * subtotal. Unlike the request classes around it, it does not extend RequestBaseEntity. The int
 * fields default to 0, while the Float fields default to null until they are set.
 */
package com.bradafen.wallet.request.entity;

import java.io.Serializable;

/**
 * 功能描述：申请福卡
 */
public class FukaOrderItem implements Serializable {

	private static final long serialVersionUID = 1L;
	private int quantity;//申请数量
	private int subCost;//成本价
	/**
	 * Nothing here computes subTotal from quantity, cost or charge; it holds whatever value the
	 * setter was given.
	 */
	private Float subTotal;//合计
	private int subServiceCharge;//服务费
	private Float faceValue;//面值
	public Float getFaceValue() {
		return faceValue;
	}
	public int getQuantity() {
		return quantity;
	}
	public int getSubCost() {
		return subCost;
	}
	public int getSubServiceCharge() {
		return subServiceCharge;
	}
	public Float getSubTotal() {
		return subTotal;
	}
	public void setFaceValue(Float faceValue) {
		this.faceValue = faceValue;
	}
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
	public void setSubCost(int subCost) {
		this.subCost = subCost;
	}
	public void setSubServiceCharge(int subServiceCharge) {
		this.subServiceCharge = subServiceCharge;
	}
	public void setSubTotal(Float subTotal) {
		this.subTotal = subTotal;
	}
	@Override
	public String toString() {
		// Shows only quantity and faceValue. For quantity 2 and faceValue 100.0 this gives
		// "FukaOrderItem [quantity=2, faceValue=100.0]", and an unset faceValue prints as null.
		return "FukaOrderItem [quantity=" + quantity + ", faceValue=" + faceValue + "]";
	}
	
	
}
