package com.bratenix.paltform.credit.sdk.bean;

import java.io.Serializable;

public class GetCardListItem implements Serializable {
	/** 绑卡标识 */
	public String tractId;
	/** 卡号 */
	public String cardNo;
	/** 账户性质 1借记卡 2信用卡 */
	public String accountType;
	/** 银行名称 */
	public String bankName;
	/** 银行号 */
	public String bankNo;
	/** 持卡人姓名(加密) */
	public String realName;
	/** 卡类别 1敏感卡 2普通卡 */
	public String cardType;
	/** 单笔限额(单位:分) */
	public String perCardAmount;
	/** 单日限额(单位:分) */
	public String cardDayAmount;
	/** 是否开通快捷 Y开通,N未开通 */
	public String quickState;
	/** 快捷支付凭证 */
	public String cacheId;

	/** 卡ICON链接 */
	public String iconURL;

	/**
	 * 校验信息
	 */
	public String sentFields;
	/** 鉴权要素 */
	public String authElements;
	/** 明文字段 */
	public String transFields;
}
