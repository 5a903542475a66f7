package com.bratenix.paltform.credit.sdk.bean;

import java.io.Serializable;

public class UpRepayTokenListItem implements Serializable {
	/** 记录标示 */
	public String id;
	/** 绑卡时间 */
	public String txnTime;
	/** 银联userid */
	public String userId;
	/** 手机号 */
	public String phone;
	/** 卡类型 0储蓄卡 1信用卡(有额度) 2信用卡(无额度) 3未知卡 */
	public String accountType;
	/** 银行编号 */
	public String bankNo;
	/** 银行名称 */
	public String bankName;
	/** 卡号 脱敏 */
	public String accountNo;
	/** 背景图片地址 */
	public String staticURL;
	/** 绑卡状态，1-绑卡；2-解绑；3-禁用 */
	public String cardStatus;

}
