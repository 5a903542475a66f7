/*
 * Checks form input such as phone numbers, passwords, SMS codes and card security codes. On a
 * failure it shows a message in a long toast and returns false. Each single-field check returns
 * true as soon as the value passes. The combined checks run single checks in order and stop at the
 * first failure, so only one message appears. All messages go through one Toast instance that is
 * reused between calls, so a new message replaces the current text instead of stacking another
 * toast.
 */
package com.bradafen.wallet.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.bradafen.wallet.response.entity.CustomSecurity;
import com.bradafen.wallet.response.entity.UserGetSimpleMobileMacResponce;

/**
 * 表单验证类，验证不通过时弹出提示
 */
public class FormValidator {
    /**
     * Created by the first showToast call and reused afterwards; while it is null, cancelToast
     * does nothing.
     */
    private Toast mToast;

    /**
     * Static, so every instance shares the context most recently passed to any constructor, and
     * all toasts are built with it.
     */
    private static Context context;

    /**
     * @param context 上下文引用，传入Activity上下文即可
     */
    public FormValidator(Context context) {
        this.context = context;
    }

    /**
     * 验证手机号
     * @param mobileNum
     */
    public boolean validatePhone(String mobileNum) {
        String check;
        // Null or empty input fails here, before the format check in CardNoUtils2 is reached.
        if (TextUtils.isEmpty(mobileNum)) {
            check = "请输入手机号";
        } else if (!CardNoUtils2.isMobileNO(mobileNum)) {
            check = "手机号不合法,请重新输入";
        } else {
            return true;
        }
        showToast(check);
        return false;
    }

    /**
     * 验证密码
     * @param password
     */
    public boolean validatePassword(String password) {
        String check;
        if (TextUtils.isEmpty(password)) {
            check = "请输入密码";
        } else {
            return true;
        }
        showToast(check);
        return false;
    }

    /**
     * 验证短信验证码
     * @param smsCode
     */
    public boolean validateSmsCode(String smsCode) {
        String check;
        if (TextUtils.isEmpty(smsCode)) {
            check = "请输入验证码";
        } else if (!CardNoUtils2.isSixDigitCode(smsCode)) {
            check = "请输入6位验证码";
        } else {
            return true;
        }
        showToast(check);
        return false;
    }

    /**
     * 验证卡背面三位cvn2码
     * @param cvn
     */
    public boolean validateCvn(String cvn) {
        String check;
        if (TextUtils.isEmpty(cvn)) {
            check = "请输入卡背后三位数";
        } else if (!CardNoUtils2.islegalCvn(cvn)) {
            check = "请输入合法cvn2";
        } else {
            return true;
        }
        showToast(check);
        return false;
    }

    /**
     * 验证安全认证的验证码
     */
    public boolean validateSecurityCode(CustomSecurity security, String code) {
        String check;
        if (TextUtils.isEmpty(code)) {
            check = "请输入验证码";
        } else if (!CardNoUtils2.isSixDigitCode(code)) {
            check = "请输入6位验证码";
        } else {
            return true;
        }
        showToast(check);
        return false;
    }

    /**
     * 验证短信验证码，未获取验证码时提示先获取
     */
    public boolean validateSmsCodeWithResponse(UserGetSimpleMobileMacResponce responce, String smsCode) {
        String check;
        // A null response means no code has been requested yet, so that message takes precedence
        // over checking the typed code.
        if (responce == null) {
            check = "请点击获取验证码";
        } else if (TextUtils.isEmpty(smsCode)) {
            check = "请输入验证码";
        } else if (!CardNoUtils2.isSixDigitCode(smsCode)) {
            check = "请输入6位验证码";
        } else {
            return true;
        }
        showToast(check);
        return false;
    }

  /*
   以下为组合验证
    */

    /**
     * 验证手机号和密码
     * @param params [0]->手机号,[1]->密码
     */
    public boolean validatePhoneAndPassword(String... params) {
        //1.验证手机号
        if (!validatePhone(params[0])) return false;
        //2.验证密码
        if (!validatePassword(params[1])) return false;
        // Reached only when both checks passed; params must hold at least two values, since
        // params[0] and params[1] are read without a length check.
        return true;
    }

    /**
     * 验证手机号和短信验证码
     * @param params [0]->手机号,[1]->短信验证码
     */
    public boolean validatePhoneAndSmsCode(String... params) {
        //1.验证手机号
        if (!validatePhone(params[0])) return false;
        //2.验证短信验证码
        if (!validateSmsCode(params[1])) return false;
        // When the phone check fails, the SMS code is never checked, so only the phone message is
        // shown.
        return true;
    }

    public void cancelToast() {
        if (mToast != null) {
            mToast.cancel();
        }
    }

    public void showToast(String check) {
        // Reusing the existing toast by replacing its text means rapid calls update one toast
        // rather than queueing several.
        if (mToast == null) {
            mToast = Toast.makeText(context, check, Toast.LENGTH_LONG);
        } else {
            mToast.setText(check);
            mToast.setDuration(Toast.LENGTH_LONG);
        }
        mToast.show();
    }

    public void showToast(String check, int length) {
        if (mToast == null) {
            // length applies only when the toast is first created; a reused toast is set to
            // LENGTH_LONG regardless of the argument.
            mToast = Toast.makeText(context, check, length);
        } else {
            mToast.setText(check);
            mToast.setDuration(Toast.LENGTH_LONG);
        }
        mToast.show();
    }
}
