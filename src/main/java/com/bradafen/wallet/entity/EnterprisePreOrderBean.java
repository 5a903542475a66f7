package com.bradafen.wallet.entity;

import java.io.Serializable;

public class EnterprisePreOrderBean implements Serializable {

	private static final long serialVersionUID = 1L;

	private int order_count;

	private float order_amound;

	private float subCost;

	private float total;

	/**
	 * @return the order_amound
	 */
	public float getOrder_amound() {
		return order_amound;
	}

	/**
	 * @return the order_count
	 */
	public int getOrder_count() {
		return order_count;
	}

	/**
	 * @return the subCost
	 */
	public float getSubCost() {
		return subCost;
	}

	/**
	 * @return the total
	 */
	public float getTotal() {
		return total;
	}

	/**
	 * @param order_amound
	 *            the order_amound to set
	 */
	public void setOrder_amound(float order_amound) {
		this.order_amound = order_amound;
	}

	/**
	 * @param order_count
	 *            the order_count to set
	 */
	public void setOrder_count(int order_count) {
		this.order_count = order_count;
	}

	/**
	 * @param subCost
	 *            the subCost to set
	 */
	public void setSubCost(float subCost) {
		this.subCost = subCost;
	}

	/**
	 * @param total
	 *            the total to set
	 */
	public void setTotal(float total) {
		this.total = total;
	}

}
