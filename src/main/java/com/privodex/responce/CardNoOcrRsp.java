package com.privodex.responce;

import com.privodex.utils.ResponceBaseEntity;

/**
 * 卡号识别结果
 */
public class CardNoOcrRsp extends ResponceBaseEntity {

	private String cardNo;

	public String getCardNo() {
		return cardNo;
	}
}
