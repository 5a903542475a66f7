/*
 * Validates login input and, when validation passes and a network connection exists, starts
 * authentication through AuthTokenApi.authLogin. Results reach the caller only as Message objects
 * posted to the supplied Handler and told apart by arg1. Validation uses the FKLoginActivity's
 * toastUtils and its network check, and problems found before any request go to
 * MessageCallback.showMessage. validateAndLogin is the public entry point; it shows the loading
 * dialog before calling authenticate.
 */
package com.bradafen.wallet.person;

import android.os.Handler;
import android.os.Message;

import com.bradafen.wallet.api.AuthTokenApi;
import com.bradafen.wallet.response.entity.CustomAuth;

public class LoginHelper {

    /**
     * Supplies the validators, the dialog and the network check, and is passed as the context to
     * authLogin.
     */
    private FKLoginActivity activity;
    private Handler handler;
    private MessageCallback callback;

    public LoginHelper(MessageCallback callback, FKLoginActivity activity, Handler handler) {
        this.callback = callback;
        this.activity = activity;
        this.handler = handler;
    }

    /**
     *  Authenticate
     * @param user
     * @param pass
     * @param deviceId
     * @param deviceName
     * @param type   登录方式
     */
    private void authenticate(String user, String pass, String deviceId, String deviceName, int type) {

        // Each callback posts one message: arg1 2 carries retMsg, 4 carries the body code, 1 has
        // no obj, and 5 carries the failure object. The receiving handler must switch on these
        // arg1 values.
        AuthTokenApi.authLogin(activity,user, pass, deviceId,  deviceName, type, new AuthTokenApi.AuthTokenCallback() {

            @Override
            public void onAuthRetCode(String retMsg) {

                // Message.obtain takes a message from the shared pool instead of allocating a new
                // one.
                Message message = Message.obtain();
                message.arg1 = 2;
                message.obj = retMsg;

                handler.sendMessage(message);
            }

            @Override
            public void onAuthSuccess(CustomAuth customAuth) {

                Message message = Message.obtain();
                message.arg1 = 4;
                // Only the body's code is forwarded, not the whole CustomAuth.
                message.obj = customAuth.getBody().getCode();

                handler.sendMessage(message);
            }

            @Override
            public void onAuthFailure(CustomAuth errorCustomAuth) {

                // A null failure object is reported with arg1 1 and no payload, so the receiver
                // must not read obj in that case.
                if(errorCustomAuth == null) {

                    Message message = Message.obtain();
                    message.arg1 = 1;

                    handler.sendMessage(message);

                } else {
                    Message message = Message.obtain();
                    message.arg1 = 5;
                    message.obj = errorCustomAuth;

                    handler.sendMessage(message);
                }
            }
        });



    }

    /**
     * 检验
     * @param userId
     * @param userPassword
     * @param passwordLevel
     * @param loginPassword
     * @param deviceId
     * @param authKeyCode
     * @param loginWay   登录方式，1 时只校验账号
     */
    public void validateAndLogin(String userId, String userPassword, int passwordLevel,
                                        String loginPassword, String deviceId, String authKeyCode , int loginWay){

        boolean isValidated = false;

        // Login way 1 validates only the phone number, skipping both the password check and the
        // password-level rule.
        if(loginWay == 1) {
            isValidated = activity.toastUtils.validatePhone(userId);
        } else {
            isValidated = activity.toastUtils.validatePhoneAndPassword(userId, userPassword);
            // A level of 0 or 1 stops here with a message, even when validatePhoneAndPassword
            // passed, so no request is made.
            if(passwordLevel <= 1) {
                callback.showMessage("请输入字母、数字和符号两种及以上的组合");
                return;
            }
        }

        // When validation fails, this method returns without showing anything itself.
        if(isValidated){
            if(activity.isNetworkConnected(activity)){
                // The dialog is shown before the request starts. Its dismissal is left to whoever
                // handles the posted messages.
                activity.baseShowDialog();

                authenticate(userId, loginPassword, deviceId, authKeyCode, loginWay);
            }else {
                callback.showMessage("当前无网络连接");
            }
        }

    }
}
