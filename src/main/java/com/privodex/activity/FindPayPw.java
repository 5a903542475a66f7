/*
 * Runs a screen that resets the payment password using an SMS verification code. On creation it
 * reads the stored token, mobile number and user id, binds the views, and sets up two
 * PassGuardEdit fields as six-digit encrypted number-pad inputs. It then requests a keyboard key,
 * whose msgExt becomes the cipher key of both fields. Tapping the code link starts a 60-second
 * countdown and sends an SMS request, and a shared text watcher enables OK only when every field
 * is complete and the link has been tapped. OK sends the code, both encrypted outputs and the
 * token; on success the screen closes.
 */
package com.privodex.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import com.google.gson.reflect.TypeToken;
import com.privodex.request.GetKeyBoardKeyRequest;
import com.privodex.request.SendSimpleSmsRequest;
import com.privodex.request.UserResetPayPwdRequest;
import com.privodex.responce.GetKeyBoardKeyResponce;
import com.privodex.task.TokenAsyncTask;
import com.privodex.utils.BaseActivity;
import com.privodex.utils.ConstantsInner;
import com.privodex.utils.RequestCallBack;
import com.privodex.utils.SDKUtils;
import com.privodex.utils.SdkTitleBar;

public class FindPayPw extends BaseActivity {

    private PassGuardEdit confirmPayPw;
    private PassGuardEdit setPayPw;
    private TimeCount time;
    private Context context;
    private TextView findYzm;
    private EditText inputYzm;
    private TextView btnOk;
    private SdkTitleBar titleBar;
    private String moblieNum;
    private String token;
    private String payWay;
    private String personCustomId;
    /**
     * Starts at 0 and is set to 1 only by the code-link click; the text watcher refuses to enable
     * OK until it is 1.
     */
    private int clickable = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        context = this;
        super.onCreate(savedInstanceState);
        // Layouts and view ids are resolved by name at runtime through getResourceID with the host
        // package name, not through generated R constants.
        setContentView(SDKUtils.getResourceID(context, getPackageName(), "layout", "yf_sdk_a_find_pay_pw"));
        // The countdown runs 60000 ms and ticks every 1000 ms, so the link shows the remaining
        // seconds from 59 down before it re-enables.
        time = new TimeCount(60000, 1000);
        // Order matters: initData loads the token before getKey sends it, and initView binds the
        // fields before getKey's success callback sets their cipher keys.
        initData();
        initView();
        initEvent();
        getKey();
    }

    /**
     * Submits the reset; it is reachable only from the OK button, which the text watcher enables.
     */
    private void findPayPw() {
        UserResetPayPwdRequest request = new UserResetPayPwdRequest(getDeviceId_2(), "UserResetPayPwd.Req");
        request.setMoblieNum(moblieNum);
        request.setUserId(personCustomId);
        // The verification code typed by the user travels in the mobileMac field.
        request.setMobileMac(inputYzm.getText().toString());
        // The password fields contribute getOutput0() values, which are not their visible text.
        request.setNewPayPassWord1(setPayPw.getOutput0());
        request.setNewPayPassWord2(confirmPayPw.getOutput0());
        String jsonString = gson.toJson(request);
        TokenAsyncTask task = new TokenAsyncTask(FindPayPw.this, true, new RequestCallBack() {
            @Override
            public void onFailure(String data) {
                // Failure data is read as pipe-separated fields: index 1 is compared with 5031004,
                // and index 2 holds an encoded message. For "x|5031004|y" the timeout toast shows,
                // the result is set to "2", and the app exits.
                String[] errors = data.split("\\|");
                if ("5031004".equals(errors[1])) {
                    showToast("支付超时，请重新支付");
                    SDKUtils.setIresult("2");
                    exitApp();
                } else {
                    String error = null;
                    try {
                        // If decoding throws, the trace is printed and error stays null, which is
                        // then passed to showToast.
                        error = SDKUtils.Errordecode(errors[2]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    showToast(error);
                }
            }

            @Override
            public void onError(String data) {
                // Two sentinel strings, spelled exactly "connecteError" and "rusultError", map to
                // network messages; any other value gets a generic toast and is logged.
                if ("connecteError".equals(data))
                    showToast("连接超时，请检查网络");
                else if ("rusultError".equals(data))
                    showToast("请求无响应，请稍后再试");
                else {
                    showToast("系统异常，请稍后再试");
                    Log.e("error", data);
                }
            }

            @Override
            public void onSuccess(String data) {
                showToast("支付密码修改成功");
                finish();
            }
        });
        // TokenAsyncTask receives the address, the JSON body and the token as its three string
        // parameters, in that order.
        task.execute(new String[]{ConstantsInner.NET_ADDRESS, jsonString, token});
    }

    /**
     * Fetches the key that both password fields use to encrypt their input; onCreate calls it
     * once.
     */
    private void getKey() {
        GetKeyBoardKeyRequest request = new GetKeyBoardKeyRequest(getDeviceId_2(), "GetKeyBoardKey.Req");
        String jsonString = gson.toJson(request);
        TokenAsyncTask task = new TokenAsyncTask(FindPayPw.this, false, new RequestCallBack() {
            @Override
            public void onFailure(String data) {
                String[] errors = data.split("\\|");
                if ("5031004".equals(errors[1])) {
                    showToast("支付超时，请重新支付");
                    SDKUtils.setIresult("2");
                    exitApp();
                } else {
                    String error = null;
                    try {
                        error = SDKUtils.Errordecode(errors[2]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    showToast(error);
                }
            }

            @Override
            public void onError(String data) {
                if ("connecteError".equals(data))
                    showToast("连接超时，请检查网络");
                else if ("rusultError".equals(data))
                    showToast("请求无响应，请稍后再试");
                else {
                    showToast("系统异常，请稍后再试");
                    Log.e("error", data);
                }
            }

            @Override
            public void onSuccess(String data) {
                // The JSON reply is parsed with a TypeToken, and its msgExt is applied to both
                // fields so that both passwords are encrypted with the same key.
                GetKeyBoardKeyResponce responce = (GetKeyBoardKeyResponce) gson.fromJson(data, new TypeToken<GetKeyBoardKeyResponce>() {
                }.getType());
                setPayPw.setCipherKey(responce.getMsgExt());
                confirmPayPw.setCipherKey(responce.getMsgExt());
            }
        });
        task.execute(new String[]{ConstantsInner.NET_ADDRESS, jsonString, token});
    }

    private void initData() {
        // Each value is read by key through getStringSpData; moblieNum and personCustomId feed the
        // SMS and reset requests.
        token = getStringSpData("token");
        moblieNum = getStringSpData("mobileNum");
        payWay = getStringSpData("PayWay");
        personCustomId = getStringSpData("personCustomId");
    }

    private void initEvent() {
        // A single watcher instance is shared by all three inputs, so an edit in any of them
        // re-evaluates the OK button.
        textChangeListener listener = new textChangeListener();
        inputYzm.addTextChangedListener(listener);
        setPayPw.addTextChangedListener(listener);
        confirmPayPw.addTextChangedListener(listener);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findPayPw();
            }
        });
        findYzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is set before the countdown and the request, so it stays 1 whatever the
                // SMS call returns.
                clickable = 1;
                // The countdown starts at once, and onTick disables the link on every tick, which
                // blocks repeated taps during the 60 seconds.
                time.start();
                sendSms();
            }
        });
        titleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        btnOk = (TextView) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "btn_ok"));
        setPayPw = (PassGuardEdit) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "set_new_pay_pw"));
        confirmPayPw = (PassGuardEdit) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "confirm_new_pay_pw"));
        findYzm = (TextView) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "find_get_yzm"));
        inputYzm = (EditText) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "find_input_yzm"));
        titleBar = (SdkTitleBar) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "activity_title"));
        titleBar.setTitleBarBack(ConstantsInner.TITLE_BACK_COLOR);
        titleBar.setTitleColor(ConstantsInner.TITLE_COLOR);
        titleBar.setTitleBackDrawable(ConstantsInner.BACK_DRAWABLE);
        setBtnColor(btnOk, ConstantsInner.BTN_COLOR, ConstantsInner.BTN_BACK_COLOR);
        titleBar.setTitleName("找回支付密码");
        // Both password fields get the same setup: a number pad, a maximum of six characters,
        // encryption, press animation, outside-touch watching, the public key, and then keyboard
        // initialisation.
        setPayPw.useNumberPad(true);
        setPayPw.setMaxLength(6);
        setPayPw.setEncrypt(true);
        setPayPw.setButtonPressAnim(true);
        setPayPw.setWatchOutside(true);
        setPayPw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        setPayPw.setPublicKey(ConstantsInner.PSG_PUBLIC_KEY);
        setPayPw.initPassGuardKeyBoard();
        confirmPayPw.useNumberPad(true);
        confirmPayPw.setMaxLength(6);
        confirmPayPw.setEncrypt(true);
        confirmPayPw.setButtonPressAnim(true);
        confirmPayPw.setWatchOutside(true);
        confirmPayPw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        confirmPayPw.setPublicKey(ConstantsInner.PSG_PUBLIC_KEY);
        confirmPayPw.initPassGuardKeyBoard();
        // Each field gets the touch handler that keeps the system soft keyboard from opening.
        setPsgpPassword(setPayPw);
        setPsgpPassword(confirmPayPw);
    }

    /**
     * Requests an SMS code for the stored mobile number with mac type "3".
     */
    private void sendSms() {
        SendSimpleSmsRequest request = new SendSimpleSmsRequest(getDeviceId_2(), "SendSimpleSms.Req");
        request.setMobileNum(moblieNum);
        request.setMacType("3");
        String jsonString = gson.toJson(request);
        TokenAsyncTask task = new TokenAsyncTask(FindPayPw.this, false, new RequestCallBack() {
            @Override
            public void onFailure(String data) {
                String[] errors = data.split("\\|");
                if ("5031004".equals(errors[1])) {
                    showToast("支付超时，请重新支付");
                    SDKUtils.setIresult("2");
                    exitApp();
                } else {
                    String error = null;
                    try {
                        error = SDKUtils.Errordecode(errors[2]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    showToast(error);
                }
            }

            @Override
            public void onError(String data) {
                if ("connecteError".equals(data))
                    showToast("连接超时，请检查网络");
                else if ("rusultError".equals(data))
                    showToast("请求无响应，请稍后再试");
                else {
                    showToast("系统异常，请稍后再试");
                    Log.e("error", data);
                }
            }

            @Override
            public void onSuccess(String data) {
            }
        });
        task.execute(new String[]{ConstantsInner.NET_ADDRESS, jsonString, token});
    }

    /**
     * While the field handles a touch, its input type is briefly TYPE_NULL, so the touch is
     * processed without the system input method opening; the original type is then restored.
     */
    private void setPsgpPassword(final PassGuardEdit passGuardEdit) {
        passGuardEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final int inputType = passGuardEdit.getInputType(); // backup the input type
                passGuardEdit.setInputType(InputType.TYPE_NULL); // disable soft input
                passGuardEdit.onTouchEvent(event); // let the view handle the touch
                passGuardEdit.setInputType(inputType); // restore input type
                return true; // consume touch event
            }
        });
    }

    // 验证码估计剩余时间倒计时
    class TimeCount extends CountDownTimer {

        public TimeCount(long l, long countDownInterval) {
            super(l, countDownInterval);
        }

        public void onCancel() {
            // Would reset the link to its initial label and enable it.
            findYzm.setText("获取验证码");
            findYzm.setEnabled(true);
        }

        @Override
        public void onFinish() {
            // When the 60 seconds end, the link reads "重新获取" and becomes tappable again.
            findYzm.setText("重新获取");
            findYzm.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            findYzm.setEnabled(false);
            // Integer division truncates, so 30500 ms remaining shows as 30 seconds.
            findYzm.setText(millisUntilFinished / 1000 + "秒后重发");
        }
    }

    private class textChangeListener implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            // The code must be exactly 6 characters, and each password must have at least 6; with
            // a maximum length of 6, that means both are full.
            if (inputYzm.getText().toString().length() == 6 &&
                    setPayPw.getText().length() >= 6 &&
                    confirmPayPw.getText().length() >= 6) {
                if (clickable != 1) {
                    // Every edit that leaves all fields complete before the link was tapped shows
                    // this toast again, and the button is not enabled.
                    showToast("请获取验证码");
                } else {
                    btnOk.setEnabled(true);
                }
            } else {
                // Any field falling short disables OK, even after it was enabled.
                btnOk.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
    }

}
