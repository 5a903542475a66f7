package com.bratenix.paltform.credit.sdk.bean.rsp;

import java.io.Serializable;

public class UpRepaySupportListItem implements Serializable {
	/** 记录标示 */
	public Long id;
	/** 银行名称 */
	public String bankName;
	/** 进账方式(天) */
	public String entryTime;
	/** 是否实时到账 1--实时0--不实时 */
	public String entryType;
	/** 最高金额 单位分 */
	public String highest;
	/** 最低金额 单位分 */
	public String lowest;
	/** 本月还款笔数 */
	public String monthCount;
	/** 目前支持，无编号为暂不支持 */
	public String bankNo;
	/** 图标 */
	public String iconURL;

}
