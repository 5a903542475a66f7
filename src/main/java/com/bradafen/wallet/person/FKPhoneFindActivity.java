/*
 * Resets or changes the login password by proving control of a phone number, optionally together
 * with an ID card number. A phone number is taken either from the edit field or, in change mode,
 * from the logged-in number. queryAuthStatus then looks up the member; an auth status of "2"
 * reveals the name and ID fields through handler message 2. Requesting a code runs sendResetSms,
 * which starts a 60-second countdown and sets smsSent on success. The confirm button goes through
 * validateCertNo then validateResetPhoneSms for status-"2" members, or straight to
 * validateResetPhoneSms otherwise, and opens FKSetNewPwdActivity on success. Every non-"0000000"
 * server reply is copied into AppConstants and shown through FKErrorDialogActivity.
 */
package com.bradafen.wallet.person;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.response.entity.CustomAuth;
import com.bradafen.wallet.response.entity.ValidateSms;
import com.bradafen.wallet.ui.FKErrorDialogActivity;
import com.bradafen.wallet.utils.AppConstants;
import com.bradafen.baselib.util.IdCardValidator;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bratenix.payplatform.api.ApiService;
import com.bratenix.payplatform.callback.ResultCallback;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class FKPhoneFindActivity extends BaseActivity implements
        View.OnClickListener {
    @ViewInject(R.id.f_phone_yzm_find_et)
    private EditText smsCodeEt;// 验证码
    @ViewInject(R.id.cert_no_tv)
    private EditText certNoEt;
    @ViewInject(R.id.f_phone_find_pwd_et)
    private EditText phoneEt;// 手机号
    @ViewInject(R.id.name_layout)
    private LinearLayout nameLayout;
    @ViewInject(R.id.certno_layout)
    private LinearLayout certNoLayout;

    @ViewInject(R.id.lines)
    private TextView linesTv;
    @ViewInject(R.id.tv_send_find_yzm)
    private TextView sendSmsBtn;
    @ViewInject(R.id.name_tv)
    private TextView nameTv;
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    /**
     * Starts as an empty CustomAuth so the null checks on the confirm click have an object before
     * any query. queryAuthStatus replaces it with each parsed response, and the confirm click and
     * handler message 2 both read it.
     */
    private CustomAuth authInfo = new CustomAuth();
    private String smsCode;
    private String phone;
    private String certNo;
    /**
     * True only when launched with a true "isFind" extra; the phone then always comes from the
     * login number, not from the (masked) edit text.
     */
    private boolean isFind;
    /**
     * Set in onCreate to the most recently created instance, so other code can reach this activity
     * through the class.
     */
    public static FKPhoneFindActivity instance = null;

    /**
     * 身份证标识校验
     */
    private void validateCertNo(final String certNo) {
        // The request pairs the typed ID number with the member id and ID type from the last auth
        // query response.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("certNo", certNo);
        map.put("psonMemberId", authInfo.getBody().getPsonMemberId());
        map.put("certType", authInfo.getBody().getIdType());
        // On success this dialog stays open, because validateResetPhoneSms dismisses it in its own
        // callback; it is dismissed here only on failure.
        baseShowDialog();
        ApiService.validateCert(map, new ResultCallback() {
            @Override
            public void onResult(String response) {
                LogUtils.i("TAG", "doValidateCertNo--->" + response);
                ValidateSms validateSms = gson.fromJson(response, ValidateSms.class);
                // "0000000" is the success code; the same certNo is passed on so the SMS check is
                // sent with it.
                if (validateSms.getHead().getRetCode().equals("0000000")) {
                    validateResetPhoneSms(certNo);
                } else {
                    baseDissmissDialog();
                    // The error code and message go into the shared AppConstants fields, then the
                    // error dialog activity is started.
                    AppConstants.errorCode = validateSms.getHead().getRetCode();
                    AppConstants.errorMessage = validateSms.getHead().getRetMsg();
                    Intent intent = new Intent(getApplicationContext(), FKErrorDialogActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onError(Exception e) {
                baseDissmissDialog();
                handler.sendEmptyMessage(1);
            }
        });
    }

    /**
     * 校验短信验证码，成功后进入设置新密码页面
     */
    private void validateResetPhoneSms(final String certNo) {

        // Opens the progress dialog only for an empty certNo, the plain SMS path; when called from
        // validateCertNo the dialog is already showing.
        if (certNo.equals("") || certNo == null) {
            baseShowDialog();
        }

        // Sends the code captured on the last confirm click together with certNo, which is empty
        // text when the ID field was not used.
        ApiService.resetValidatePhone(smsCode, certNo, new ResultCallback() {
            @Override
            public void onResult(String response) {
                baseDissmissDialog();

                ValidateSms validateSms = gson.fromJson(response, ValidateSms.class);
                LogUtils.i("TAG", "doValidateResetPhoneSms--->" + response);
                if (validateSms.getHead().getRetCode().equals("0000000")) {
                    // An empty bundle is passed; only the success of this check gates the
                    // new-password screen.
                    Bundle bundle = new Bundle();
                    openActivity(FKSetNewPwdActivity.class, bundle);
                } else {
                    AppConstants.errorCode = validateSms.getHead().getRetCode();
                    AppConstants.errorMessage = validateSms.getHead().getRetMsg();
                    Intent intent = new Intent(getApplicationContext(), FKErrorDialogActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onError(Exception e) {
                baseDissmissDialog();
                handler.sendEmptyMessage(1);
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_wallet_find_pwd_layout);
        ViewUtils.inject(this);
        tvTitle.setVisibility(View.VISIBLE);
        instance = this;

        // With the "isFind" extra the page is a login password change; without it, a
        // forgotten-password search.
        if (getIntent().hasExtra("isFind")) {
            isFind = getIntent().getExtras().getBoolean("isFind");
            if (isFind) {
                if (!TextUtils.isEmpty(getLoginPhoneNumbers())) {
                    // Masks the middle four digits: "13812345678" becomes "138" + "****" + "5678",
                    // since substring(7) keeps the last four of eleven characters.
                    String showPhone = getLoginPhoneNumbers().substring(0, 3) + "****" + getLoginPhoneNumbers().substring(7, getLoginPhoneNumbers().length());
                    phoneEt.setText(showPhone);
                    phoneEt.setEnabled(false);
                    phone = getLoginPhoneNumbers();
                    // The text watcher is added only below, so the setText above does not fire it;
                    // the query is started directly here instead.
                    queryAuthStatus();
                }
                tvTitle.setText("登录密码修改");
            }
        } else {
            tvTitle.setText("找回登录密码");
        }

        phoneEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Any edit hides the name and ID fields and drops certNo, so details from a
                // previous number are not shown; authInfo itself is kept until the next query
                // replaces it.
                clearAuthViews();
                if (phoneEt.getText().length() == 0) {
                    smsCodeEt.setText("");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                phone = phoneEt.getText().toString();
                // Only a complete 11-character number that passes validatePhone triggers a lookup,
                // so partial input does not hit the server.
                if (phone.length() != 11) return;
                if (!toastUtils.validatePhone(phone)) return;
                if (isNetworkConnected(FKPhoneFindActivity.this)) {
                    queryAuthStatus();
                } else {
                    showToast("当前无网络连接");
                }
            }
        });
    }

    /**
     * Undoes showAuthInfo.
     */
    private void clearAuthViews() {
        linesTv.setVisibility(View.GONE);
        nameTv.setVisibility(View.GONE);
        nameLayout.setVisibility(View.GONE);
        certNoLayout.setVisibility(View.GONE);
        nameTv.setText("");
        certNo = null;
    }

    /**
     * 退出当前页面
     */
    private void goBack() {
        mfinish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed through goBack rather than the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();// 回退完成
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 倒数60秒
     */
    private void startCountdown() {
        // Starts at once and ticks every second with arg2 values 60, 59, …, 0, which is 61
        // messages, then cancels itself; the handler turns each tick into button text on the UI
        // thread.
        TimerTask task = new TimerTask() {
            int time = 60;

            @Override
            public void run() {
                if (time >= 0) {
                    Message message = Message.obtain();
                    message.what = 0;
                    message.arg2 = time;
                    handler.sendMessage(message);
                    time--;
                } else {
                    this.cancel();
                }
            }
        };
        // A new Timer is created on each call.
        new Timer().schedule(task, 0, 1000);
    }

    @Override
    @OnClick({R.id.btn_return, R.id.f_phone_find_sure_btn,
            R.id.tv_send_find_yzm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_return:    //返回按钮
                goBack();
                break;
            case R.id.tv_send_find_yzm:      //点击验证码按钮
                // In change mode the field holds the masked text, which would not pass validation,
                // so the stored login number is used.
                phone = isFind ? getLoginPhoneNumbers() : phoneEt.getText().toString();
                if (!toastUtils.validatePhone(phone)) return;
                if (isNetworkConnected(this)) {
                    sendResetSms();
                } else {
                    showToast("当前无网络连接");
                }
                break;
            case R.id.f_phone_find_sure_btn:  //设置新密码第一个页面的确定按钮
                smsCode = smsCodeEt.getText().toString();
                phone = isFind ? getLoginPhoneNumbers() : phoneEt.getText().toString();
                certNo = certNoEt.getText().toString();

                if (!toastUtils.validatePhone(phone)) return;
                // Members with auth status "2" must also pass the ID card check before the SMS
                // code is verified.
                if (authInfo != null && authInfo.getBody() != null && authInfo.getBody().getAuthStatus() != null && authInfo.getBody().getAuthStatus().equals("2")) {
                    verifyCertNo();
                } else {
                    verifySmsCode();
                }
                break;
        }
    }

    /**
     * Set only by the sendResetSms callbacks; both confirm paths refuse to continue until it is
     * true.
     */
    boolean smsSent = false;//验证码是否已发送成功

    private void verifyCertNo() {

        if (TextUtils.isEmpty(certNo)) {
            showToast("请输入身份证号");
            return;
        }
        // Numbers shorter than 15 characters are rejected before IdCardValidator runs.
        if (certNo.length() < 15 || !new IdCardValidator().isValid(certNo)) {
            showToast("身份证信息有误");
            return;
        }
        boolean legal = toastUtils.validatePhoneAndSmsCode(phone, smsCode);
        if (smsSent) {
            if (legal) {
                validateCertNo(certNo);
            }
        } else {
            showToast("请点击获取验证码！");
        }
    }

    private void verifySmsCode() {
        boolean legal = toastUtils.validatePhoneAndSmsCode(phone, smsCode);
        if (smsSent) {
            // Unlike verifyCertNo, this path checks connectivity before calling the server.
            if (isNetworkConnected(FKPhoneFindActivity.this)) {
                if (legal) {
                    validateResetPhoneSms(certNo);
                }
            } else {
                showToast("当前无网络连接");
            }
        } else {
            showToast("请点击获取验证码！");
        }
    }

    /**
     * 查询手机号码对应用户的实名认证状态
     */
    private void queryAuthStatus() {
        baseShowDialog();
        ApiService.checkMemberInfo(phone, new ResultCallback() {

            @Override
            public void onResult(String response) {
                baseDissmissDialog();
                LogUtils.i("TAG", "doValidateResetPhone--->" + response);
                // Replaces the shared auth state that the confirm click and handler message 2
                // read.
                authInfo = gson.fromJson(response, CustomAuth.class);
                if (authInfo.getHead().getRetCode().equals("0000000")) {
                    if (authInfo.getBody() != null && authInfo.getBody().getAuthStatus() != null && authInfo.getBody().getAuthStatus().equals("2")) {
                        // Showing the name and ID fields is posted through the handler as message
                        // 2.
                        Message message = Message.obtain();
                        message.what = 2;
                        handler.sendMessage(message);
                    }
                    // The send-code button is clickable only after a successful lookup and is
                    // disabled when the server rejects the number.
                    sendSmsBtn.setClickable(true);
                } else {
                    sendSmsBtn.setClickable(false);
                    AppConstants.errorCode = authInfo.getHead().getRetCode();
                    AppConstants.errorMessage = authInfo.getHead().getRetMsg();
                    Intent intent = new Intent(getApplicationContext(), FKErrorDialogActivity.class);
                    startActivity(intent);
                }
            }

            @Override
            public void onError(Exception e) {
                baseDissmissDialog();
                Message message = Message.obtain();
                message.what = 1;
                handler.sendMessage(message);
                LogUtils.i("TAG", "" + e.getClass());
            }
        });
    }

    private void showAuthInfo(final CustomAuth.Auths auths) {
        linesTv.setVisibility(View.VISIBLE);
        nameTv.setVisibility(View.VISIBLE);
        nameLayout.setVisibility(View.VISIBLE);
        certNoLayout.setVisibility(View.VISIBLE);
        nameTv.setText(auths.getName());
    }

    private void sendResetSms() {
        baseShowDialog();
        // The countdown starts before the reply arrives and runs regardless of the request's
        // outcome.
        startCountdown();
        ApiService.resetPwdSendMobile(phone, new ResultCallback() {

            @Override
            public void onResult(String response) {
                baseDissmissDialog();
                LogUtils.i("TAG", "doSendResetSms--->" + response);
                ValidateSms validateSms = gson.fromJson(response, ValidateSms.class);
                if (validateSms.getHead().getRetCode().equals("0000000")) {
                    smsSent = true;
                    // Message 2 on toastHandler shows the "sent, please check" toast.
                    toastHandler.sendEmptyMessage(2);
                } else {
                    smsSent = false;
                    AppConstants.errorCode = validateSms.getHead().getRetCode();
                    AppConstants.errorMessage = validateSms.getHead().getRetMsg();
                    Intent intent = new Intent(getApplicationContext(), FKErrorDialogActivity.class);
                    startActivity(intent);
                }

            }

            @Override
            public void onError(Exception e) {
                baseDissmissDialog();
                smsSent = false;
                Message message = Message.obtain();
                message.what = 1;
                handler.sendMessage(message);
                LogUtils.i("TAG", "" + e.getClass());
            }
        });
    }


    /**
     * Message 0 is a countdown tick: arg2 0 re-enables the button with "重新获取", any other value
     * disables it and shows the remaining seconds. Message 2 shows the auth details from authInfo.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (msg.arg2 == 0) {
                        sendSmsBtn.setClickable(true);
                        sendSmsBtn.setText("重新获取");
                    } else {
                        sendSmsBtn.setClickable(false);
                        sendSmsBtn.setText("剩余" + msg.arg2 + "秒");
                    }
                    break;
                case 2:
                    LogUtils.i("TAG", "customAuth.getBody().getAuthStatus()" + authInfo.getBody().getAuthStatus());
                    showAuthInfo(authInfo.getBody());

                    break;
                default:

                    break;
            }
        }
    };
    /**
     * Toast-only handler: 1 shows a network error, 2 confirms the code was sent.
     */
    private Handler toastHandler = new Handler() {
        @Override
        public void handleMessage(final android.os.Message msg) {
            switch (msg.what) {
                case 1:// 发送信息
                    showToast("网络异常,请稍后重试");
                    break;
                case 2:
                    showToast("发送成功,请注意查收");
                    break;
                default:
                    break;
            }
        }
    };


}
