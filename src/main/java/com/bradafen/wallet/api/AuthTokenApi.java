package com.bradafen.wallet.api;

import android.text.TextUtils;

import com.bradafen.etcsdk.utils.LogUtils;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.response.entity.CustomAuth;
import com.bradafen.wallet.utils.AppConstants;
import com.bratenix.payplatform.api.ApiService;
import com.bratenix.payplatform.callback.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录认证: 经统一认证(oauth2)登录, 成功时返回授权码.
 */
public class AuthTokenApi {

    public interface AuthTokenCallback {
        /** 登录被拒, 只有返回描述 */
        void onAuthRetCode(String retMsg);

        /** 登录成功, body.code 为授权码 */
        void onAuthSuccess(CustomAuth customAuth);

        /** 请求失败为 null; 否则为带返回内容的失败 */
        void onAuthFailure(CustomAuth errorCustomAuth);
    }

    /**
     * @param phoneNo       登录账号(手机号)
     * @param loginPassword 登录密码(密码键盘加密后)
     * @param deviceFinger  设备指纹
     * @param authKeyCode   验证码, 短信登录或需要验证时填写
     * @param loginType     登录方式, 1 为短信验证码登录
     */
    public static void authLogin(final BaseActivity activity, String phoneNo, String loginPassword, String deviceFinger,
                                 String authKeyCode, int loginType, final AuthTokenCallback callback) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("phoneNo", phoneNo);
        params.put("loginPassword", loginPassword);
        params.put("decryptType", "AES_RSA");
        params.put("deviceFinger", deviceFinger);
        params.put("aftdeviceId", activity.getDeviceId_2());
        params.put("loginType", String.valueOf(loginType));
        if (!TextUtils.isEmpty(authKeyCode)) {
            params.put("smscode", authKeyCode);
        }
        params.put("client_id", "YOUR_CLIENT_ID");
        params.put("response_type", "code");
        params.put("scope", "read");
        params.put("redirect_uri", "layoutid");
        ApiService.authorize(params, new ResultCallback() {
            @Override
            public void onResult(final String result) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handleResult(activity, result, callback);
                    }
                });
            }

            @Override
            public void onError(Exception e) {
                LogUtils.e("TAG", "authLogin " + e);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onAuthFailure(null);
                    }
                });
            }
        });
    }

    private static void handleResult(BaseActivity activity, String result, AuthTokenCallback callback) {
        LogUtils.i("TAG", "authLogin--->" + result);
        CustomAuth auth = null;
        try {
            auth = activity.gson.fromJson(result, CustomAuth.class);
        } catch (RuntimeException e) {
            LogUtils.e("TAG", "authLogin " + e);
        }
        if (auth == null || auth.getHead() == null) {
            callback.onAuthFailure(null);
        } else if ("0000000".equals(auth.getHead().getRetCode()) && auth.getBody() != null) {
            callback.onAuthSuccess(auth);
        } else {
            AppConstants.errorCode = auth.getHead().getRetCode();
            AppConstants.errorMessage = auth.getHead().getRetMsg();
            if (auth.getBody() != null) {
                callback.onAuthFailure(auth);
            } else {
                callback.onAuthRetCode(auth.getHead().getRetMsg());
            }
        }
    }
}
