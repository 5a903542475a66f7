package com.bradafen.wallet.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;

/**
 * 元金额按 "0.00" 显示.
 */
public class AmountUtils {

	public static String formatAmount(String yuan) {
		if (TextUtils.isEmpty(yuan)) {
			return "0.00";
		}
		try {
			return new DecimalFormat("0.00").format(Double.parseDouble(yuan.trim()));
		} catch (NumberFormatException e) {
			return yuan;
		}
	}
}
