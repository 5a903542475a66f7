/*
 * Assembles a card-purchase order request from the current activity's device ID and login phone
 * plus the chosen card's fields, then fills fixed values for invoice, business type and pay mode.
 */
package com.bradafen.wallet.payment;

import com.bradafen.purchase.entity.req.SubmitFukaOrder;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.request.entity.BuyCardParam;

public class FukaOrderBuilder {

	public static SubmitFukaOrder buildCardOrder(BaseActivity activity, BuyCardParam buyCardParam) {
		SubmitFukaOrder submitFukaOrder = new SubmitFukaOrder(activity.getDeviceId_2(), "VirtualCardMakeOrder.Req");
		submitFukaOrder.setMobile(activity.getLoginPhoneNumbers());
		submitFukaOrder.setCardNo(buyCardParam.getFukaNo());
		submitFukaOrder.setOrderType(0); //购卡固定传0
		// Card type is "1" only when the caller's tag equals "FCCardMannegerNewActivity",
		// otherwise "0"; a null tag throws NullPointerException.
		submitFukaOrder.setCardType(buyCardParam.getFromTag().equals("FCCardMannegerNewActivity")?"1":"0"); //卡类型
		int isNamedCard = buyCardParam.getIsRealNameCard() ? 0 : 1; //1：普通卡；0：实名卡
		submitFukaOrder.setIsRealname(isNamedCard);
		submitFukaOrder.setTradeAmount(buyCardParam.getTradeAmount());
		submitFukaOrder.setServiceCharge(buyCardParam.getServiceCharge()); //服务费
		// The merchant order amount is turned into a string by concatenation.
		submitFukaOrder.setOrderAmount(buyCardParam.getMerchantOrderAmt()+""); //总金额
		submitFukaOrder.setCardStyle(buyCardParam.getCardStyleId()); //卡样式
		submitFukaOrder.setInvoiceId("0");
		submitFukaOrder.setInvoiceType("0");
		submitFukaOrder.setBisnessType("2");
		submitFukaOrder.setPayMode(2);
		return submitFukaOrder;
	}
}
