package com.bradafen.purchase.transform;

import com.bradafen.common.BuildConfig;
import com.bradafen.common.net.NetAddressURL;

/**
 * 购卡模块配置: 服务地址与当前登录用户的会话信息(由PurchaseNavigator写入)
 */
public class PurchaseConfig {

	/** 服务器地址, 可用系统属性 yufupay.server 指定 */
	public static final String HOST = System.getProperty("yufupay.server", "http://" + BuildConfig.WALLET_IP);

	/** 图片上传(身份证/营业执照/定制卡面) */
	public static String uploadUrl = HOST + "/metwallet/upload/image";
	/** 身份证引导 */
	public static String IDENTITYCARD_URL = NetAddressURL.IDENTITYCARD_URL;
	/** 企业认证引导 */
	public static String companyGuideUrl = HOST + "/wap/pages/agreement/enterpriseGuide.html";
	/** 支付协议 */
	public static String payProtocolUrl = NetAddressURL.USER_PAY_URL;
	/** 福卡章程 */
	public static String fukaProtocolUrl = HOST + "/wap/pages/agreement/fuka.html";

	/** 登录手机号 */
	public static String mobile;
	/** 登录用户id */
	public static String userId;
	/** 支付账户状态: >=1 已开通 */
	public static String payAccountFlag = "0";
	/** 实名状态: 2 已实名 */
	public static String realNameFlag = "0";
}
