package com.bradafen.wallet.utils;

import android.text.TextUtils;

/**
 * 显示用的脱敏: 姓名只露最后一个字, 手机号露前三后四, 卡号/编号露前四后四.
 */
public class NameMasker {

	public static String maskName(String name) {
		if (TextUtils.isEmpty(name) || name.length() < 2) {
			return name == null ? "" : name;
		}
		return stars(name.length() - 1) + name.substring(name.length() - 1);
	}

	/** 手机号露前三后四, 其他按姓名处理 */
	public static String mask(String text) {
		if (text != null && text.matches("\\d{7,}")) {
			return text.substring(0, 3) + stars(text.length() - 7) + text.substring(text.length() - 4);
		}
		return maskName(text);
	}

	public static String maskCardNo(String cardNo) {
		if (cardNo == null) {
			return "";
		}
		String no = cardNo.replace(" ", "");
		return no.length() > 8 ? no.substring(0, 4) + stars(no.length() - 8) + no.substring(no.length() - 4) : no;
	}

	public static String maskNo(String no) {
		return maskCardNo(no);
	}

	public static String maskBisNo(String bisNo) {
		return maskCardNo(bisNo);
	}

	private static String stars(int n) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < n; i++) {
			sb.append('*');
		}
		return sb.toString();
	}
}
