/*
 * Wraps the payment platform's account endpoints as static, fire-and-forget calls. Each method
 * starts a new Thread, builds form pairs from its arguments or a parameter map, and posts them
 * through HttpHelper. The raw response text, or a decoded Bitmap, goes to the caller's callback on
 * that worker thread, never on the calling thread, and any Exception raised in the worker is
 * routed to onError. Registration chains several requests: registerPerson calls authorize, which
 * calls loginWithPassword, which on success calls authorizeRequest. One params map therefore has
 * to carry the fields for every step, and only the last step's outcome reaches the callback. All
 * endpoint URLs are fixed once, when the class initializes.
 */
package com.bratenix.payplatform.api;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.util.Map;

import com.bratenix.payplatform.callback.BitmapCallback;
import com.bratenix.payplatform.callback.ResultCallback;
import org.apache.http.message.BasicNameValuePair;

/**
 * 接口服务
 * 
 */
public class ApiService {
    /**
     * Shared Context handed to every HttpHelper call. Nothing in this class assigns it, so it
     * holds whatever other code in the package stored here.
     */
    static Context context;
    /**
     * Read only while the host fields below initialize, because Java runs static initializers in
     * textual order. Changing it later does not alter any URL already built from it.
     */
    public static boolean RELEASE = true;
    
    /**
     * When the yufupay.server system property is set, its value replaces the host entirely and
     * RELEASE is ignored. Otherwise RELEASE chooses between the two hosts.
     */
    private static String authHost = System.getProperty("yufupay.server", RELEASE ? "https://auth.paycenter.example" : "https://malltest.auth.paycenter.example");
    /**
     * Reads the same property as authHost, so setting that property points both the auth and the
     * member URLs at one host.
     */
    private static String memberHost = System.getProperty("yufupay.server", RELEASE ? "https://member.paycenter.example" : "https://malltest.member.paycenter.example");
    
    /**
     * Every URL below is concatenated once from its host plus a fixed path. A host override must
     * therefore be in place before ApiService is first used.
     */
    private static String springSecurityCheckUrl = authHost + "/passport/j_spring_security_check"; //登录
    private static String sendIncreaseSmsUrl = authHost + "/passport/oauth2/send_increase_sms"; //快速登录手机动态码
    private static String authorizeUrl = authHost + "/passport/oauth2/authorize"; //oauth2认证
    private static String checkPhoneUrl = authHost + "/passport/pson/mobile/check_phoneNo.do"; //验证手机号
    private static String bindPhoneUrl = authHost + "/passport/pson/mobile/bind_phoneNo.do"; //绑定手机号
    private static String validatePwdUrl = authHost + "/passport/oauth2/validate_pwd.do"; //验证密码
    
    private static String registerUrl = memberHost + "/member/register/register_person_member.do"; //个人会员注册
    private static String registerValidateUrl = memberHost + "/member/register/register_validate_member.do";
    
    private static String getMemberInfoUrl = memberHost + "/member/pson/reset/get_member_info.do"; //获取会员信息
    private static String mobileValidateMemberInfoUrl = memberHost + "/member/pson/reset/mobile_validate_member_info.do"; //验证手机号获取会员信息
    private static String resetPwdSendMobileUrl = memberHost + "/member/pson/reset/reset_pwd_send_mobile.do"; //发送验证手机验证码
    private static String resetPwdSendEmailUrl = memberHost + "/member/pson/reset/reset_pwd_send_email.do"; //发送验证邮箱验证码
    private static String validateCertNoUrl = memberHost + "/member/pson/reset/validate_certNo.do"; //验证身份信息
    private static String resetLoginPasswordUrl = memberHost + "/member/pson/reset/reset_login_password.do"; //重置登录密码
    private static String resetValidatePhoneUrl = memberHost + "/member/pson/reset/reset_validate_phoneNo_member.do"; //验证手机号
    private static String checkEmailUrl = memberHost + "/member/pson/mobile/check_email.do";
    private static String sendEmailVerifyCodeUrl = memberHost + "/member/common/send_email_verifyCode.do";
    
    private static String SEND_SMS = memberHost + "/member/common/mobile_send_sms.do";
    private static String validateSmsCodeUrl = memberHost + "/member/common/validate_sms_code.do";
    
    private static String loginCheckUrl = authHost + "/passport/j_spring_security_check";
    private static String commonSendSmsUrl = authHost + "/passport/psonmember/common_send_sms.do";
    private static String sendSmsUrl = authHost + "/passport/psonmember/send_sms.do";
    private static String captchaImageUrl = authHost + "/passport/oauth2/img";
    
    private static String sampleImageUrl = "http://img4.duitang.com/uploads/item/201502/01/20150201163209_NNruz.jpeg";
    
    /**
     * 加载验证码
     */
    public static void loadCaptcha(final BitmapCallback callback) {
        // Posts macType to the captcha endpoint, decodes the returned bytes as an image and hands
        // it to onBitmap, all on this new thread.
        new Thread(new Runnable() {
            
            @Override
            public void run() {
                InputStream inputStream = null;
                try {
                    
                    BasicNameValuePair macTypePair = new BasicNameValuePair("macType", "SEND_SMS_VALIDATE_IMG");
                    
                    inputStream = HttpHelper.requestStream(context, captchaImageUrl, macTypePair);
                    
                    // A null stream means the response had no content. It is reported through
                    // onError rather than decoded.
                    if (inputStream != null) {
                        // BitmapFactory returns null for bytes it cannot decode, and that null is
                        // passed to onBitmap as is, not to onError.
                        Bitmap btm = BitmapFactory.decodeStream(inputStream);
                        callback.onBitmap(btm);
                    } else {
                        callback.onError(new Exception("获取图片失败"));
                    }
                } catch (Exception e) {
                    callback.onError(e);
                }
            }
        }).start();
    }


    /**
     * 验证手机号 返回会员信息
     */
    public static void checkMemberInfo(final String phone, final ResultCallback callback) {
        // Two-step lookup: first validate the number as a memberNumber, then fetch the member's
        // info only if validation matched.
        new Thread(new Runnable() {
            
            @Override
            public void run() {
                try {
                    BasicNameValuePair memberNumberPair = new BasicNameValuePair("memberNumber", phone);
                    
                    String result = HttpHelper.requestText(context, mobileValidateMemberInfoUrl, memberNumberPair);
                    // Plain substring test on the raw response. If 0000000 appears anywhere,
                    // getMemberInfo starts on another thread and its response, not this one,
                    // reaches the callback. Otherwise this validation response is returned. A null
                    // response makes contains throw, and the catch reports that through onError.
                    if (result.contains("0000000")) {
                        getMemberInfo(phone, callback);
                    } else {
                        callback.onResult(result);
                    }
                } catch (Exception e) {
                    callback.onError(e);
                }
            }
        }).start();
    }
    
    /**
     * 验证手机号
     */
    public static void resetValidatePhone(final String mobileMac, final String certNo, final ResultCallback callback) {
        new Thread(new Runnable() {
            
            @Override
            public void run() {
                try {
                    String result = null;

                    BasicNameValuePair mobileMacPair = new BasicNameValuePair("mobileMac", mobileMac);
                    // certNo is optional. When it is null or empty only mobileMac is posted;
                    // otherwise both fields are sent.
                    if (certNo == null || "".equals(certNo)) {
                        result = HttpHelper.requestText(context, resetValidatePhoneUrl, mobileMacPair);
                    } else {
                        BasicNameValuePair certNoPair = new BasicNameValuePair("certNo", certNo);
                        result = HttpHelper.requestText(context, resetValidatePhoneUrl, mobileMacPair, certNoPair);
                    }
                    callback.onResult(result);
                } catch (Exception e) {
                    callback.onError(e);
                }
            }
        }).start();
    }
    
    /**
     * 验证短信验证码
     */
    public static void validateSmsCode(final String mobileNo, final String mobileMac, final String macType, final ResultCallback callback) {
        new Thread(new Runnable() {
            
            @Override
            public void run() {
                try {
                    BasicNameValuePair mobileNoPair = new BasicNameValuePair("mobileNo", mobileNo);
                    BasicNameValuePair mobileMacPair = new BasicNameValuePair("mobileMac", mobileMac);
                    BasicNameValuePair macTypePair = new BasicNameValuePair("macType", macType);
                    // The three values are posted exactly as the caller passed them. The server's
                    // reply is handed back unparsed, so the caller must interpret its status.
                    String result = HttpHelper.requestText(context, validateSmsCodeUrl, mobileNoPair, mobileMacPair, macTypePair);
                    callback.onResult(result);
                } catch (Exception e) {
                    callback.onError(e);
                }
            }
        }).start();
    }
    
    
    /**
     * 发送手机验证码
     */
    public static void sendPhoneCode(final Map<String, ?> params, final ResultCallback callback) {
        new Thread(new Runnable() {
            
            @Override
            public void run() {
                try {
                // Map values are cast to String, so a non-String value throws ClassCastException
                // and ends in onError. A missing key produces a pair with a null value.
                BasicNameValuePair mobileNoPair = new BasicNameValuePair("mobileNo", (String) params.get("mobileNo"));
                
                BasicNameValuePair macTypePair = new BasicNameValuePair("macType", (String) params.get("macType"));
                
                BasicNameValuePair rcExtPair = new BasicNameValuePair("rcExt", (String) params.get("rcExt"));
                
                // Goes to the auth host's common_send_sms path, whereas sendSmsCode uses the
                // member host's SMS endpoint.
                String result = HttpHelper.requestText(context, commonSendSmsUrl, mobileNoPair, macTypePair, rcExtPair);
                
                callback.onResult(result);
            } catch (Exception e) {
                
                callback.onError(e);
            }
            }
        }).start();
    }
    
    /**
     * 获得会员信息
     */
    public static void getMemberInfo(final String phone, final ResultCallback callback) {
        new Thread(new Runnable() {
            
            @Override
            public void run() {
                try {
                    BasicNameValuePair memberNumberPair = new BasicNameValuePair("memberNumber", phone);
                    
                    // Same memberNumber field as checkMemberInfo but a different path. When
                    // reached from checkMemberInfo's chain, this runs on a second worker thread.
                    String result = HttpHelper.requestText(context, getMemberInfoUrl, memberNumberPair);
                    
                    callback.onResult(result);
                } catch (Exception e) {
                    callback.onError(e);
                }
            }
        }).start();
    }
    
    /**
     * 发送短信验证码
     */
    public static void sendSmsCode(final String mobileNo, final String macType, final ResultCallback callback) {
        new Thread(new Runnable() {
            
            @Override
            public void run() {
                try {
                    BasicNameValuePair mobileNoPair = new BasicNameValuePair("mobileNo", mobileNo);
                    
                    BasicNameValuePair macTypePair = new BasicNameValuePair("macType", macType);
                    
                    // Member-host SMS endpoint. macType is taken straight from the caller, so the
                    // caller must pass the value the server expects for the flow in progress.
                    String result = HttpHelper.requestText(context, SEND_SMS, mobileNoPair, macTypePair);
                    
                    callback.onResult(result);
                } catch (Exception e) {
                    callback.onError(e);
                }
            }
        }).start();
    }
    
    /**
     * 登录发送手机验证码
     */
    public static void sendVerifyCode(final Map<String, ?> params, final ResultCallback callback) {
        new Thread(new Runnable() {
            
            @Override
            public void run() {
                try {
                BasicNameValuePair mobileNoPair = new BasicNameValuePair("mobileNo", (String) params.get("mobileNo"));
                BasicNameValuePair macTypePair = new BasicNameValuePair("macType", (String) params.get("macType"));
                BasicNameValuePair codePair = new BasicNameValuePair("code", (String) params.get("code"));
                BasicNameValuePair rcExtPair = new BasicNameValuePair("rcExt", (String) params.get("rcExt"));
                // Same fields as sendPhoneCode plus code, posted to a different auth-host path.
                // All four values come from params as Strings.
                String result = HttpHelper.requestText(context, sendSmsUrl, mobileNoPair, macTypePair, codePair, rcExtPair);
                callback.onResult(result);
                } catch (Exception e) {
                    callback.onError(e);
                }
            }
        }).start();
    }
    
    /**
     * 发送重置登录密码验证手机验证码
     */
    public static void resetPwdSendMobile(final String phoneNo, final ResultCallback callback) {
        new Thread(new Runnable() {
            
            @Override
            public void run() {
                try {
                // This endpoint's field is named phoneNo, unlike the mobileNo used by the other
                // SMS calls.
                BasicNameValuePair phoneNoPair = new BasicNameValuePair("phoneNo", phoneNo);
                
                String result = HttpHelper.requestText(context, resetPwdSendMobileUrl, phoneNoPair);
                callback.onResult(result);
                } catch (Exception e) {
                    callback.onError(e);
                }
            }
        }).start();
    }
    
    /**
     * 注册个人会员
     */
    public static void registerPerson(final Map<String, ?> params, final ResultCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                // params must also hold the OAuth keys read by authorize and the login keys read
                // by loginWithPassword, because this same map is forwarded on success.
                BasicNameValuePair phoneNoPair = new BasicNameValuePair("phoneNo", (String) params.get("phoneNo"));
                BasicNameValuePair loginPasswordPair = new BasicNameValuePair("loginPassword", (String) params.get("loginPassword"));
                BasicNameValuePair confirmLoginPasswordPair = new BasicNameValuePair("confirmLoginPassword", (String) params.get("confirmLoginPassword"));
                // The map key loginPasswordStrength is sent under the form name
                // loginPasswdStrength. resetLoginPassword reads the key loginPasswdStrength
                // instead, so callers must use the key each method expects.
                BasicNameValuePair loginPasswdStrengthPair = new BasicNameValuePair("loginPasswdStrength", (String) params.get("loginPasswordStrength"));
                BasicNameValuePair phoneVerifyCodePair = new BasicNameValuePair("phoneVerifyCode", (String) params.get("phoneVerifyCode"));
                BasicNameValuePair decryptTypePair = new BasicNameValuePair("decryptType", (String) params.get("decryptType"));
                // terminalCode is the constant 2 on every registration; it is never taken from
                // params.
                BasicNameValuePair terminalCodePair = new BasicNameValuePair("terminalCode", "2");
                
                String result = HttpHelper.requestText(context, registerUrl, phoneNoPair, loginPasswordPair, confirmLoginPasswordPair, decryptTypePair, loginPasswdStrengthPair, phoneVerifyCodePair, terminalCodePair);
                
                // On a response containing 0000000, the chain authorize, then loginWithPassword,
                // then authorizeRequest runs, each step on its own thread. Only the final
                // authorize response, or the first step that stops the chain, reaches callback.
                // Any other registration response is returned directly.
                if (result.contains("0000000")) {
                    authorize(params, callback);
                } else {
                    callback.onResult(result);
                }
                } catch (Exception e) {
                    callback.onError(e);
                }
            }
        }).start();
    }
    
    /**
     * 快速登录,手机接收验证码
     */
    public static void sendIncreaseSms(final String mobileNo, final ResultCallback callback) {
        new Thread(new Runnable() {
            
            @Override
            public void run() {
                try {
                    BasicNameValuePair mobileNoPair = new BasicNameValuePair("mobileNo", mobileNo);
                    
                    // Only mobileNo is sent, to the auth host rather than the member host used by
                    // the other SMS senders.
                    String result = HttpHelper.requestText(context, sendIncreaseSmsUrl, mobileNoPair);
                    
                    callback.onResult(result);
                } catch (Exception e) {
                    
                    callback.onError(e);
                }
            }
        }).start();
    }
    
    /**
     * 验证身份信息
     */
    public static void validateCert(final Map<String, ?> params, final ResultCallback callback) {
        new Thread(new Runnable() {
            
            @Override
            public void run() {
                try {
                    // Reads psonMemberId, certNo and certType from params under the same names
                    // they are posted as.
                    BasicNameValuePair psonMemberIdPair = new BasicNameValuePair("psonMemberId", (String) params.get("psonMemberId"));
                    BasicNameValuePair certNoPair = new BasicNameValuePair("certNo", (String) params.get("certNo"));
                    BasicNameValuePair certTypePair = new BasicNameValuePair("certType", (String) params.get("certType"));
                    
                    String result = HttpHelper.requestText(context, validateCertNoUrl, psonMemberIdPair, certNoPair, certTypePair);
                    
                    callback.onResult(result);
                } catch (Exception e) {
                    callback.onError(e);
                }
            }
        }).start();
    }
    
    /**
     * 重置登录密码
     */
    public static void resetLoginPassword(final Map<String, ?> params, final ResultCallback callback) {
        new Thread(new Runnable() {
            
            @Override
            public void run() {
                try {
                    BasicNameValuePair newLoginPasswordPair = new BasicNameValuePair("newLoginPassword", (String) params.get("newLoginPassword"));
                    BasicNameValuePair confirmLoginPasswordPair = new BasicNameValuePair("confirmLoginPassword", (String) params.get("confirmLoginPassword"));
                    // Reads the key loginPasswdStrength, whereas registerPerson reads
                    // loginPasswordStrength for the same form field.
                    BasicNameValuePair loginPasswdStrengthPair = new BasicNameValuePair("loginPasswdStrength", (String) params.get("loginPasswdStrength"));
                    BasicNameValuePair decryptTypePair = new BasicNameValuePair("decryptType", (String) params.get("decryptType"));
                    BasicNameValuePair terminalCodePair = new BasicNameValuePair("terminalCode", "2");
                    
                    // terminalCode is fixed to 2, as in registerPerson. No member id or phone
                    // number is included in this request.
                    String result = HttpHelper.requestText(context, resetLoginPasswordUrl, newLoginPasswordPair, loginPasswdStrengthPair, confirmLoginPasswordPair, decryptTypePair, terminalCodePair);
                    
                    callback.onResult(result);
                } catch (Exception e) {
                    callback.onError(e);
                }
            }
        }).start();
    }


    /**
     * 实际调用登录接口
     */
    private static void loginWithPassword(final Map<String, ?> params, final ResultCallback callback) {
        // Private step of the registration chain, entered only from authorize once it gets a
        // non-null response.
        new Thread(new Runnable() {
            
            @Override
            public void run() {
                try {
                    // Maps the registration keys onto login fields: phoneNo becomes j_username,
                    // loginPassword becomes j_password, and decryptType becomes encrypt.
                    BasicNameValuePair jUsernamePair = new BasicNameValuePair("j_username", (String) params.get("phoneNo"));
                    BasicNameValuePair jPasswordPair = new BasicNameValuePair("j_password", (String)params.get("loginPassword"));
                    BasicNameValuePair jAppPair = new BasicNameValuePair("j_app", "APP");
                    BasicNameValuePair encryptPair = new BasicNameValuePair("encrypt", (String) params.get("decryptType"));

                    BasicNameValuePair deviceFingerPair = new BasicNameValuePair("deviceFinger", (String) params.get("deviceFinger"));
                    BasicNameValuePair aftdeviceIdPair = new BasicNameValuePair("aftdeviceId", (String) params.get("aftdeviceId"));
                    BasicNameValuePair loginTypePair = new BasicNameValuePair("loginType", (String) params.get("loginType"));
                    // j_app and protocolNos are constants sent with every login, whatever params
                    // holds.
                    BasicNameValuePair protocolNosPair = new BasicNameValuePair("protocolNos", "YFZXHYZCXY,YFZFYHYSQZC");
                    
                    String result;
                    // smscode is optional. When it is absent or renders as an empty string,
                    // j_smscode is left out and only the other eight fields are posted.
                    if (params.get("smscode") != null && !String.valueOf(params.get("smscode")).equals("")) {
                        BasicNameValuePair jSmscodePair = new BasicNameValuePair("j_smscode", (String)params.get("smscode"));
                        result = HttpHelper.requestText(context, springSecurityCheckUrl, jUsernamePair, jPasswordPair, jAppPair, encryptPair, jSmscodePair, deviceFingerPair, aftdeviceIdPair, loginTypePair, protocolNosPair);
                    } else {
                        result = HttpHelper.requestText(context, springSecurityCheckUrl, jUsernamePair, jPasswordPair, jAppPair, encryptPair, deviceFingerPair, aftdeviceIdPair, loginTypePair, protocolNosPair);
                    }
                    
                    // Same 0000000 substring test as registration. A match continues to
                    // authorizeRequest with the same params; anything else returns the login
                    // response to the caller.
                    if (result.contains("0000000")) {
                        authorizeRequest(params, callback);
                    } else {
                        callback.onResult(result);
                    }
                } catch (Exception e) {
                    callback.onError(e);
                }
            }
        }).start();
    }
    
    /**
     * 请求oauth2认证，成功后调用登录接口
     */
    public static void authorize(final Map<String, ?> params, final ResultCallback callback) {
        // Unlike authorizeRequest, this does not return its response. Any non-null body, whatever
        // its content, moves on to loginWithPassword, and only a null body (no entity) is reported
        // as an error.
        new Thread(new Runnable() {
            
            @Override
            public void run() {
                try {
                    // The four OAuth values are read from params under their wire names client_id,
                    // response_type, scope and redirect_uri.
                    BasicNameValuePair clientIdPair = new BasicNameValuePair("client_id", (String) params.get("client_id"));
                    BasicNameValuePair responseTypePair = new BasicNameValuePair("response_type", (String) params.get("response_type"));
                    BasicNameValuePair scopePair = new BasicNameValuePair("scope", (String) params.get("scope"));
                    BasicNameValuePair redirectUriPair = new BasicNameValuePair("redirect_uri", (String) params.get("redirect_uri"));
                    
                    String result = HttpHelper.requestText(context, authorizeUrl, clientIdPair, responseTypePair, scopePair, redirectUriPair);
                    
                    if (result != null) {
                        loginWithPassword(params, callback);
                    } else {
                        callback.onError(new Exception("认证失败"));
                    }
                } catch (Exception e) {
                    callback.onError(e);
                }
            }
        }).start();
    }
    
    /**
     * 登录成功后请求oauth2认证并返回结果
     */
    private static void authorizeRequest(final Map<String, ?> params, final ResultCallback callback) {
        // Final step of the chain. It repeats the authorize request after login matched and hands
        // the raw response to callback, which is what the registerPerson caller finally receives.
        new Thread(new Runnable() {
            
            @Override
            public void run() {
                try {
                    BasicNameValuePair clientIdPair = new BasicNameValuePair("client_id", (String) params.get("client_id"));
                    BasicNameValuePair responseTypePair = new BasicNameValuePair("response_type", (String) params.get("response_type"));
                    BasicNameValuePair scopePair = new BasicNameValuePair("scope", (String) params.get("scope"));
                    BasicNameValuePair redirectUriPair = new BasicNameValuePair("redirect_uri", (String) params.get("redirect_uri"));
                    
                    String result = HttpHelper.requestText(context, authorizeUrl, clientIdPair, responseTypePair, scopePair, redirectUriPair);
                    
                    callback.onResult(result);
                } catch (Exception e) {
                    callback.onError(e);
                }
            }
        }).start();
    }
}
