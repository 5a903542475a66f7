package com.bradafen.wallet.entity;

import java.io.Serializable;
import java.text.Collator;
import java.util.Locale;

/** 商户筛选的城市或区县, 按拼音首字母排序与索引 */
public class CityOrArea implements Serializable, Comparable<CityOrArea> {
	private static final long serialVersionUID = 1L;

	/** 各拼音首字母的第一个汉字 */
	private static final String FIRST_CHARS = "阿芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
	private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

	private String id;
	private String name;
	private String pinyin;// 各字拼音首字母, 如 北京 -> BJ

	public CityOrArea(String id, String name) {
		this.id = id;
		this.name = name;
		this.pinyin = toInitials(name);
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getPinyin() {
		return pinyin;
	}

	@Override
	public int compareTo(CityOrArea another) {
		int result = pinyin.compareTo(another.pinyin);
		return result != 0 ? result : Collator.getInstance(Locale.CHINA).compare(name, another.name);
	}

	private static String toInitials(String name) {
		StringBuilder sb = new StringBuilder();
		if (name != null) {
			Collator collator = Collator.getInstance(Locale.CHINA);
			for (char c : name.toCharArray()) {
				if (c < 0x80) {
					if (Character.isLetter(c)) {
						sb.append(Character.toUpperCase(c));
					}
					continue;
				}
				for (int i = FIRST_CHARS.length() - 1; i >= 0; i--) {
					if (collator.compare(String.valueOf(c), String.valueOf(FIRST_CHARS.charAt(i))) >= 0) {
						sb.append(LETTERS.charAt(i));
						break;
					}
				}
			}
		}
		return sb.length() == 0 ? "#" : sb.toString();
	}
}
