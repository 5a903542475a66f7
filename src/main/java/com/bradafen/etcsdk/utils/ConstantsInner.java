package com.bradafen.etcsdk.utils;

import com.bradafen.common.BuildConfig;

/**
 * ETC服务与H5页面地址; 主机取系统属性 yufupay.server, 默认 BuildConfig.WALLET_ETC_IP
 */
public class ConstantsInner {
	/** ETC主机 */
	private static final String ETC_HOST = System.getProperty("yufupay.server", BuildConfig.WALLET_ETC_IP);

	/** ETC业务接口(记录查询、卡号记录) */
	public static final String EtcAdress = ETC_HOST + "/etc/";
	/** ETC圈存接口(下单、圈存检测、写卡、确认、修复、退款) */
	public static final String NewEtcAdress = ETC_HOST + "/etcrecharge/";
	/** ETC H5页面 */
	public static final String EtcH5BaseUrl = ETC_HOST + "/etcweb/pages/";
	/** 车主服务H5页面 */
	public static final String EtcCarOwnerUrl = EtcH5BaseUrl + "carOwner/";
	/** 记账卡申请 */
	public static final String DebitCard = EtcH5BaseUrl + "EtcDebitcard/apply.html";
	/** 购卡分享页 */
	public static final String EtcShareUrl = ETC_HOST + "/pages/extendEtc/";
	/** 购卡进度查询 */
	public static final String EtcBuyCardQueryAdress = ETC_HOST + "/pages/extendEtc/orderList.html";
}
