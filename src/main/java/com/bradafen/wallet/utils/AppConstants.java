package com.bradafen.wallet.utils;

import com.bradafen.baselib.util.AppConfig;
import com.bradafen.common.net.NetAddressURL;

/**
 * 钱包的地址、常量与运行时的会话信息.
 */
public class AppConstants {

	// 钱包接口
	public static final String URL_SIMPLE_JSON = AppConfig.URL_SIMPLE_JSON;
	/** 请求实体的终端号 */
	public static final String REQUEST_VERSION = "1.0";

	// H5页面
	public static final String baseUrl = NetAddressURL.IP_JSON_ADDRESS + "/wapweb/";
	public static final String MONEY_MANAGE = baseUrl + "pages/fund/index.html";
	public static final String LOGISTICS_URL = baseUrl + "pages/logistics/index.html?deliverNo=";
	public static final String PAYMENT_PROTOCOL_URL = NetAddressURL.IP_JSON_ADDRESS + "/wap/pages/agreement/payment.html";
	public static final String SUPPORT_BANK_URL = baseUrl + "pages/bank/supportBank.html";
	public static final String gongYiUrl = baseUrl + "pages/gongyi/index.html?deviceId=";
	public static final String bannerImageHost = NetAddressURL.IP_JSON_ADDRESS + "/static/";

	// 升级
	public static final String UPDATE_URL = "http://download.example/index.html";
	public static final String UPDATE_PAGE_URL = "http://download.example/index.html";
	public static final String UPDATE_DIALOG_PARAM = "当前版本过低，请升级到最新版本";
	public static String APP_VERSION = "1.0";

	// 卡
	public static final String ENTITY_CARDBIN = "2336";
	public static final String PROPERTY_CARD = "8899";
	public static final String PROPERTY_CARD2 = "8898";
	public static final String WANKEYIKATONG = "6";
	/** 密码验证通过后进入充值 */
	public static final int FLAG_RECHARGE = 8;

	// 统计事件与广告位
	public static final String EVENT_APPLY_CLICK = "apply_click";
	public static final String EVENT_BANNER_CLICK = "banner_click";
	public static final String EVENT_FLOAT_CLICK = "float_click";
	public static final String BANNER_LINK_TYPE = "coupon_banner_click";
	public static final String bannerClickType = "splash_click";
	public static final String SYSTEM_MSG_BANNER = "system_msg_banner_click";
	public static final String PAY_MSG_BANNER = "pay_msg_banner_click";
	public static final String REFUND_MSG_BANNER = "refund_msg_banner_click";

	public static final String timeoutDesc = "网络超时 ,请稍后重试";

	// 会话
	public static String userId;
	public static String sessionToken;
	/** 关于页二维码的内容: 应用下载页 */
	public static String promotionCode = UPDATE_PAGE_URL;
	public static String cityName;
	public static String creditAppKey;
	public static String creditLoginName;
	/** 最近一次请求失败的返回码与描述 */
	public static String errorCode = "";
	public static String errorMessage = "";
}
