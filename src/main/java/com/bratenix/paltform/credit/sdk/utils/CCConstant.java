/*
 * Holds shared static settings: protocol page addresses, logout and success return codes, the SDK
 * version and the request address. REQUEST_URL is built once when the class loads, from the
 * yufupay.server system property or, if that is unset, a host picked by RELEASE, plus
 * /creditcard/main/json. Changing RELEASE afterward does not rebuild it; only setRequestUrl
 * changes it.
 */
package com.bratenix.paltform.credit.sdk.utils;

public class CCConstant {

    public static final String CREDIT_REPAY_PROTOCOL = "https://portal.example/wapweb/pages/unionpay/repayDeal.html";
    public static final String CREDIT_ANSWER_PROTOCOL = "https://portal.example/wapweb/pages/unionpay/repayQue.html";

    /**
     *  设置sdk的版本
     */
    public static String CREDIT_CARD_SDK_VERSION;

    /**
     *  设置是否是生产环境
     */

    public static boolean RELEASE = true;

    /**
     * 需要退出登录的返回码
     */
    public final static String EXIT_LOGIN_CODE = "5011014";
    public final static String EXIT_LOGIN_CODE2 = "5651014";
    /**
     * 设置成功网络请求的代码
     */
    public static String HTTP_RESPONSE_CODE = "0000000";

    /**
     * 设置请求的url
     */
    public static String REQUEST_URL = System.getProperty("yufupay.server", RELEASE? "http://api.example":"http://test.example") + "/creditcard/main/json";

    /**
     * 设置信用卡sdk的版本
     * @param version
     */
    public static void setCreditCardSdkVersion(String version){
        // Stays null until this runs; all callers then share the last value set.
        CREDIT_CARD_SDK_VERSION = version;
    }

    /**
     * 设置请求地址
     * @param url
     */
    public static void setRequestUrl(String url){
        // Replaces the address computed at class load for all later reads.
        REQUEST_URL = url;
    }
}
