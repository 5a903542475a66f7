package com.bradafen.purchase.transform;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 姓名、证件号、手机号的显示处理
 */
public class MoneyUtil {
	private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

	/** 姓名只显示最后一个字 */
	public static String formatName(String name) {
		if (TextUtils.isEmpty(name) || name.length() < 2) {
			return name == null ? "" : name;
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < name.length() - 1; i++) {
			sb.append('*');
		}
		return sb.append(name.charAt(name.length() - 1)).toString();
	}

	/** 证件号只显示前4位和后4位 */
	public static String formatIdNo(String idNo) {
		return mask(idNo, 4, 4);
	}

	/** 手机号显示为 138****1234 */
	public static String formatPhone(String phone) {
		return mask(phone, 3, 4);
	}

	public static boolean isMobileNO(String mobile) {
		return mobile != null && MOBILE.matcher(mobile.trim()).matches();
	}

	private static String mask(String text, int head, int tail) {
		if (TextUtils.isEmpty(text) || text.length() <= head + tail) {
			return text == null ? "" : text;
		}
		StringBuilder sb = new StringBuilder(text.substring(0, head));
		for (int i = head; i < text.length() - tail; i++) {
			sb.append('*');
		}
		return sb.append(text.substring(text.length() - tail)).toString();
	}
}
