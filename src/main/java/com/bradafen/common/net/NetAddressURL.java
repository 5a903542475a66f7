package com.bradafen.common.net;

import com.bradafen.common.BuildConfig;

import java.net.URI;

/**
 * 服务器地址与密钥配置.
 * 系统属性 yufupay.server (如 http://127.0.0.1:8080) 设置后, 所有地址的主机部分都指向它; 长连接端口另由 yufupay.socket 设置.
 */
public class NetAddressURL {

    /** 正式环境开关 */
    public static final boolean RELEASE = false;

    /** 支付平台主机 (BuildConfig.IP) */
    private static final String HOST = System.getProperty("yufupay.server", "http://" + BuildConfig.IP);
    /** 钱包主机 (BuildConfig.WALLET_IP) */
    private static final String WALLET_HOST = System.getProperty("yufupay.server", "http://" + BuildConfig.WALLET_IP);
    /** ETC/公交卡主机 (BuildConfig.WALLET_ETC_IP) */
    private static final String ETC_HOST = System.getProperty("yufupay.server", BuildConfig.WALLET_ETC_IP);

    // 钱包接口: IP_JSON_ADDRESS + "/metwallet" + STATIC_WEB + "/index/json"
    public static final String IP_JSON_ADDRESS = WALLET_HOST;
    public static final String STATIC_WEB = "";

    // 支付SDK
    public static final String PAY_SDK_ADDRESS = HOST + "/fcardpay/sdk/json";
    public static final String PAY_HTTP_URL = HOST + "/fcardpay/index/json";
    /** 服务端RSA公钥, Base64编码的X.509 (SubjectPublicKeyInfo) 格式; 与 assets/{debug,release}/public-rsa.cer 证书同一密钥 */
    public static final String SDK_PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA8aNSkyWyVpx6xX8NVXjc6Yo5jw2h8iQmxwDZ3MC51zqSAtbv82HUzxi20GdCSgflB0EQoi3k8xXpKr5atBGTIzSiK+3wSvr6dgx2xdVXUnoE4PQA71N8AIZViinzclK8x2tViH0FXkvshBXva+KqhgDo1anu9uiBZc88pLixV6fpPrknMKQ9LwypSXfGkehSkF1OC9O3mLc7af7O3LF7Cpo6+cS2xRS6yyeCyjUlj3LSaEj8Qhl7rBWxizzzB12WHYRg+kyctPBFWnCfFUVsm1OsVw6slBz0DrSAm37V0rGrAC1232wvkfZb1v8NPCc1eD8nI/wyk20+gK4icSXm7QIDAQAB";
    /** 密码键盘公钥, 同上格式 */
    public static final String PSG_PUBLIC_KEY = SDK_PUBLIC_KEY;

    // ETC / 公交卡
    public static final String EtcAdress = ETC_HOST + "/etc/";
    public static final String CheckAdress = ETC_HOST + "/etc/";
    public static final String UIMAdress = ETC_HOST + "/uim/";
    public static final String EtcHomeBannerUrl = ETC_HOST + "/etc/homeBanner.do";
    public static final String ETCBuyHost = ETC_HOST;

    // 积分
    public static final String QUERY_INTEGRAL_Page_URL = WALLET_HOST + "/integral/";
    public static final String QUERY_INTEGRAL_Page_KEY = "Yf7Kp2Qm9Xc4Lr8Tz3Wn6Bv1";

    // 长连接
    public static final String SOCKET_ADDRESS = URI.create(HOST).getHost();
    public static final int SOCKET_IP = Integer.getInteger("yufupay.socket", URI.create(HOST).getPort() > 0 ? URI.create(HOST).getPort() : 30022);

    // H5页面
    public static final String LMKSQ_ADDRESS = WALLET_HOST + "/wapweb/pages/jointCard/apply.html";
    public static final String JOINTCARD = WALLET_HOST + "/wapweb/pages/jointCard/";
    public static final String ZXSHARE_ADDRESS = WALLET_HOST + "/wapweb/pages/share/zxShare.html";
    public static final String USER_PROTOCOL = WALLET_HOST + "/wap/pages/agreement/register.html";
    public static final String USER_PAY_URL = WALLET_HOST + "/wap/pages/agreement/pay.html";
    public static final String USER_PRIVACY_URL = WALLET_HOST + "/wap/pages/agreement/privacy.html";
    public static final String IDENTITYCARD_URL = WALLET_HOST + "/wap/pages/agreement/identityCard.html";
    public static final String BANK_PROCTROL_URL = WALLET_HOST + "/wap/pages/agreement/bank.html";
    public static final String MEMBER_INFO_URL = WALLET_HOST + "/wap/pages/agreement/memberInfo.html";
    public static final String XINFU_QUESTION = WALLET_HOST + "/wapweb/pages/xinfu/question.html";
    public static final String XINFU_RECHARGE_FEE = WALLET_HOST + "/wapweb/pages/xinfu/rechargeFee.html";
}
