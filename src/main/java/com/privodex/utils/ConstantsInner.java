package com.privodex.utils;

import android.graphics.drawable.Drawable;

import com.privodex.BuildConfig;

/**
 * 支付SDK配置：接口地址、密钥、界面颜色由宿主应用设置
 */
public class ConstantsInner {

	/** 支付接口地址，主机取自系统属性 yufupay.server（默认 BuildConfig.IP） */
	public static String NET_ADDRESS = System.getProperty("yufupay.server", "http://" + BuildConfig.IP) + "/fcardpay/index/json";
	/** 密码控件公钥 */
	public static String PSG_PUBLIC_KEY;
	/** 报文加密公钥 */
	public static String SDK_PUBLIC_KEY;
	/** 渠道号 */
	public static String PLATFORM_CODE = "1";
	/** 支付结果回调 */
	public static IResult SDK_RESULT;

	/** 标题栏背景色、标题文字颜色、返回按钮图片 */
	public static String TITLE_BACK_COLOR;
	public static String TITLE_COLOR;
	public static Drawable BACK_DRAWABLE;
	/** 按钮文字颜色、按钮背景色 */
	public static String BTN_COLOR;
	public static String BTN_BACK_COLOR;

	public static void setHttpUrl(String url) {
		NET_ADDRESS = url;
	}

	public static void setPSGKey(String key) {
		PSG_PUBLIC_KEY = key;
	}

	public static void setSDKKey(String key) {
		SDK_PUBLIC_KEY = key;
	}

	public static void setPlatformCode(String code) {
		PLATFORM_CODE = code;
	}
}
