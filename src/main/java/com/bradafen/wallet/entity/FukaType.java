package com.bradafen.wallet.entity;

import com.bradafen.wallet.utils.AppConstants;

/** 福卡的卡类型(cardType), 与卡包的分类(福/禄/寿/喜/财/业主)依次对应 */
public class FukaType {
	public static final String FUKA = "1";// 福卡
	public static final String CAIKA = "5";// 财卡
	public static final String WANKE = AppConstants.WANKEYIKATONG;// 万科业主卡
	public static final String ZHONGXIN = "7";// 中信联名卡
}
