package com.bradafen.wallet.utils;

/**
 * 字符串转换.
 */
public class StringUtils {

	/** 半角转全角 (空格转全角空格, 其余可见 ASCII 字符移到全角区) */
	public static String toFullName(String input) {
		if (input == null) {
			return null;
		}
		char[] c = input.toCharArray();
		for (int i = 0; i < c.length; i++) {
			if (c[i] == ' ') {
				c[i] = '\u3000';
			} else if (c[i] > ' ' && c[i] < 127) {
				c[i] = (char) (c[i] + 65248);
			}
		}
		return new String(c);
	}
}
