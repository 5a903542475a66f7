package com.bradafen.wallet.utils;

/**
 * 卡号显示: 中间位打码, 每四位一空格.
 */
public class CardNumberUtils {

	public static String getStringBankNo(String cardNo) {
		return CardNoUtils2.getStringBankNo(cardNo == null ? "" : cardNo.replace(" ", ""));
	}

	public static String formatCardNumber(String cardNo) {
		return CardNoUtils2.formatWithSpaces(cardNo == null ? "" : cardNo).trim();
	}
}
