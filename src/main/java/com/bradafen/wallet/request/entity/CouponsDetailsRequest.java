/*
 * Request for the details of a coupon product, keyed by a product ID, with a no-argument
 * constructor that presets the base values.
 */
package com.bradafen.wallet.request.entity;

import com.bradafen.wallet.utils.AppConstants;

/**
 * 优惠券详情
 */
public class CouponsDetailsRequest extends RequestBaseEntity {
	public CouponsDetailsRequest(String service, String tranName) {
		super(service, tranName);
	}

	private String productId;

	/**
	 * Passes AppConstants.REQUEST_VERSION as the service argument and "QueryCouponProduct.Req" as
	 * the transaction name, so callers only need to set productId.
	 */
	public CouponsDetailsRequest() {
		super(AppConstants.REQUEST_VERSION, "QueryCouponProduct.Req");
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

}
