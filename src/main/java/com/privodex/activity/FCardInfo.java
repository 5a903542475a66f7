/*
 * Collects a card's number, CVN and encrypted payment password and, when authLevel is "-1", a
 * mobile number and SMS code, then sends a bind request and opens a payment page on success.
 * onCreate reads saved preferences, looks up and configures the views, attaches listeners, creates
 * the 60-second resend timer and fetches the password field's cipher key, in that order, because
 * later steps use the views and the preference values. Two text watchers share the Numlength
 * field: the card-number watcher regroups digits and updates it, and both recompute whether the
 * confirm button is enabled. Every request goes through TokenAsyncTask with the saved token, and
 * each failure callback splits a '|'-separated string to find a code.
 */
package com.privodex.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import cn.fingerprint.sdk.core.DeviceFingerprint;
import com.google.gson.reflect.TypeToken;
import com.privodex.camera.ocr.CameraActivity;
import com.privodex.entity.FukaCardInfo;
import com.privodex.request.BindFukaCardRequest;
import com.privodex.request.GetKeyBoardKeyRequest;
import com.privodex.request.SendSimpleSmsRequest;
import com.privodex.responce.BindFukaCardResponce;
import com.privodex.responce.CardNoOcrRsp;
import com.privodex.responce.GetKeyBoardKeyResponce;
import com.privodex.task.TokenAsyncTask;
import com.privodex.utils.BaseActivity;
import com.privodex.utils.ConstantsInner;
import com.privodex.utils.RequestCallBack;
import com.privodex.utils.SDKUtils;
import com.privodex.utils.SdkTitleBar;

/**
 * 福卡信息输入页面
 */
public class FCardInfo extends BaseActivity {

    /**
     * Input fields; fukaNum shows the card number with a space before every fourth digit, and
     * formBankCard strips those spaces before the number is counted or sent.
     */
    private EditText fukaInfoMobile, fukaNum, fukaCvn, inputYzm;
    private TextView findYzm, btnOk;
    private PassGuardEdit fukaPayPw;
    private LinearLayout fukaMobile;
    /**
     * Read from saved preferences in initData; authLevel "-1" turns on the mobile and SMS-code
     * section, and token is passed with every request.
     */
    private String token, personCustomId, authLevel, mobile;
    private TimeCount time;
    private ImageView scan_fuka_camera;
    private SdkTitleBar titleBar;
    /**
     * Saved "PayWay" value; "2" sends a successful bind to the single-pay page, and any other
     * value, null included, sends it to the combined-pay page.
     */
    private String payWay;
    private Context context;
    /**
     * Written by the background thread started in initData and read when bindFuka builds its
     * request.
     */
    String diveceFinger;
    /**
     * Digit count of the card number, updated only when the card-number watcher regroups the text,
     * and read by both watchers to decide whether the confirm button is enabled.
     */
    private int Numlength;
    //是否允许点击确认按钮的标志（已获取验证码或无需验证码时为1）
    private int clickable = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate so context is ready for every resource lookup that
        // follows.
        context = this;
        super.onCreate(savedInstanceState);
        setContentView(SDKUtils.getResourceID(context, getPackageName(), "layout", "yf_sdk_a_fcard_info"));
        // initData must run before initView, because initView reads authLevel and mobile to decide
        // whether the SMS section is shown.
        initData();
        initView();
        initEvent();
        // 60 s countdown with one tick per second; it exists before any click can reach the
        // findYzm listener that starts it.
        time = new TimeCount(60000, 1000);
        // Runs after initView so the key callback finds fukaPayPw already configured.
        getKey();
    }

    /**
     * 加载数据
     */
    private void initData() {
        token = getStringSpData("token");
        personCustomId = getStringSpData("personCustomId");
        payWay = getStringSpData("PayWay");
        mobile = getStringSpData("mobileNum");
        authLevel = getStringSpData("authLevel");
        // The device fingerprint is computed off the main thread and nothing waits for it, so
        // diveceFinger is filled whenever the thread finishes.
        final Thread thread1 = new Thread(new Runnable() {
            @Override
            public void run() {
                diveceFinger = DeviceFingerprint.getFingerprint(FCardInfo.this, "", "");
            }
        });
        //防作弊信息
        thread1.start();

    }


    /**
     * 初始化视图
     */
    private void initView() {
        fukaNum = (EditText) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "fuka_num"));
        fukaCvn = (EditText) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "fuka_cvv2"));
        fukaInfoMobile = (EditText) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "fuka_info_mobile"));
        fukaMobile = (LinearLayout) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "fuka_mobile"));
        fukaPayPw = (PassGuardEdit) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "fuka_pay_pw"));
        btnOk = (TextView) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "btn_ok"));
        findYzm = (TextView) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "fuka_info_get_yzm"));
        inputYzm = (EditText) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "fuka_info_input_yzm"));
        scan_fuka_camera = (ImageView) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "scan_fuka_camera"));
        titleBar = (SdkTitleBar) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "activity_title"));

        //加密键盘
        fukaPayPw.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                //把当前的inputType值记录下来，随后恢复为这个值，就能保证setInputType不会影响到原有的inputType
                int inType = fukaPayPw.getInputType();
                //我们通过这个方法来屏蔽系统键盘
                fukaPayPw.setInputType(InputType.TYPE_NULL);
                // The field handles the touch while its input type is TYPE_NULL, which keeps the
                // system keyboard hidden; the original type is restored right after.
                fukaPayPw.onTouchEvent(event);
                fukaPayPw.setInputType(inType);
                //当前passwd就是EditText里用户真正输入的内容
                CharSequence chs = fukaPayPw.getText();
                //设置光标位置，让其保持在文本的最末
                if (chs instanceof Spannable) {
                    Spannable spanText = (Spannable) chs;
                    Selection.setSelection(spanText, chs.length());
                }
                // Returning true consumes the touch, so the default handling does not process it a
                // second time with the restored input type.
                return true;
            }

        });

        titleBar.setTitleBarBack(ConstantsInner.TITLE_BACK_COLOR);
        titleBar.setTitleColor(ConstantsInner.TITLE_COLOR);
        titleBar.setTitleBackDrawable(ConstantsInner.BACK_DRAWABLE);

        setBtnColor(btnOk, ConstantsInner.BTN_COLOR, ConstantsInner.BTN_BACK_COLOR);
        titleBar.setTitleName("福卡信息");
        // Caps the password at 8 characters, the larger of the two lengths (6 or 8) the watchers
        // accept.
        setPassGuardKeyBoard(fukaPayPw, 8);

        // With authLevel "-1" the user must type a mobile number and request a code; otherwise the
        // saved mobile goes into the hidden field so bindFuka still sends it as the phone.
        if ("-1".equals(authLevel)) {
            fukaMobile.setVisibility(View.VISIBLE);
        } else {//隐藏布局
            clickable = 1;//无需短信验证码，确认按钮可以点击
            fukaMobile.setVisibility(View.GONE);
            fukaInfoMobile.setText(mobile);
        }
    }


    /**
     * 初始化监听事件
     */
    private void initEvent() {
        // One shared watcher revalidates the form when CVN, password, mobile or SMS code changes;
        // the card field gets its own formatting watcher below.
        textChangeLisner textChangeLisner = new textChangeLisner();
        fukaCvn.addTextChangedListener(textChangeLisner);
        fukaPayPw.addTextChangedListener(textChangeLisner);
        fukaInfoMobile.addTextChangedListener(textChangeLisner);
        inputYzm.addTextChangedListener(textChangeLisner);
        titleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        scan_fuka_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without camera permission the click only requests it (request code 18) and does
                // not open the camera, so the user must tap again after granting.
                if (ContextCompat.checkSelfPermission(FCardInfo.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(FCardInfo.this, new String[]{Manifest.permission.CAMERA}, 18);
                } else {
                    CameraActivity.openCertificateCamera(FCardInfo.this, 3, getDeviceId_2());
                }
            }
        });


        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // clickable is 1 when no SMS is needed or after a code was requested; this check
                // is separate from the enabled state the watchers set.
                if (1 == clickable) {

                    if (isNetworkAvailable(FCardInfo.this)) {
                        // bindFuka runs only when SDKUtils.isFastDoubleClick returns true;
                        // otherwise a toast asks the user not to repeat the action.
                        if (SDKUtils.isFastDoubleClick()) {
                            //绑定福卡
                            bindFuka();
                        } else {
                            showToast("请勿连续操作");
                        }
                    } else {
                        showToast("请检查网络连接");
                    }
                } else {
                    showToast("请先获取验证码");
                }

            }
        });

        findYzm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the length of the mobile number is checked (11 characters), not its
                // characters.
                if (11 == fukaInfoMobile.getText().toString().length()) {
                    //发送短信验证码
                    clickable = 1;

                    // The first tick disables findYzm, so a new code can be requested only once
                    // per 60 s countdown.
                    time.start();
                    sendSms();
                } else {
                    showToast("请输入11位手机号");
                }
            }
        });
        // Regroups the card number as the user types: after each real change all spaces are
        // stripped, one is inserted before each group of four digits, and the cursor is moved past
        // any newly added space.
        fukaNum.addTextChangedListener(new TextWatcher() {
            // Length before the edit, taken in beforeTextChanged, so edits that keep the length
            // unchanged are skipped.
            int beforeTextLength = 0;
            int onTextLength = 0;
            private char[] tempChar;
            //光标的位置，新增空格时随之后移
            int location = 0;
            // Stays true while a reformat is pending, so the callbacks triggered by this watcher's
            // own setText are ignored.
            boolean isChanged = false;
            // Holds the text after the edit; it is cleared in beforeTextChanged, filled in
            // onTextChanged and rebuilt with spaces in afterTextChanged.
            private StringBuffer buffer = new StringBuffer();
            //用于记录有多少个空格
            int konggeNumberB = 0;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onTextLength = s.length();
                buffer.append(s.toString());
                // Skips reformatting when the length is unchanged, when there are at most 3
                // characters (no space is needed yet), or when the call comes from this watcher's
                // own setText; in that last case it only resets isChanged.
                if (onTextLength == beforeTextLength || onTextLength <= 3 || isChanged) {
                    isChanged = false;
                    return;
                }
                isChanged = true;
                //形式化银行卡号，返回没有空格的银行卡号，供判断用
                Numlength = formBankCard(fukaNum.getText().toString()).length();
                if ("-1".equals(authLevel)) {
                    // Password of 6 or 8 characters, 12 or 16 card digits and a 3-character CVN,
                    // and here also a 6-character SMS code and an 11-character mobile; any miss
                    // disables the button.
                    boolean error = (fukaPayPw.length() != 6 && fukaPayPw.length() != 8) ||
                            (Numlength != 12 && Numlength != 16 || fukaCvn.getText().toString().length() !=
                                    3 || inputYzm.getText().toString().length() != 6 || 11 != fukaInfoMobile.getText().toString().length());
                    if (error) {
                        btnOk.setEnabled(false);
                    } else {
                        btnOk.setEnabled(true);
                    }
                } else {
                    // Without the SMS section only password, card digits and CVN are checked.
                    boolean error = (fukaPayPw.length() != 6 && fukaPayPw.length() != 8)
                            || (Numlength != 12 && Numlength != 16 || fukaCvn.getText().toString().length() != 3);
                    if (error) {
                        btnOk.setEnabled(false);
                    } else {
                        btnOk.setEnabled(true);
                    }
                }


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
                // Counts the spaces before the edit so afterTextChanged can tell how many spaces
                // the regrouping added.
                beforeTextLength = s.length();
                if (buffer.length() > 0) {
                    buffer.delete(0, buffer.length());
                }
                konggeNumberB = 0;
                for (int i = 0; i < s.length(); i++) {
                    if (s.charAt(i) == ' ') {
                        konggeNumberB++;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isChanged) {
                    // Cursor position right after the edit, before the spaces are re-inserted.
                    location = fukaNum.getSelectionEnd();
                    int index = 0;
                    // index advances only when nothing was deleted, so consecutive spaces are all
                    // removed.
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == ' ') {
                            buffer.deleteCharAt(index);
                        } else {
                            index++;
                        }
                    }

                    //记录重新插入的空格数
                    int konggeNumberC = 0;
                    for (int i = 0; i < buffer.length(); i++) {

                        // Indexes 4, 9, 14 and 19 are tested against the growing buffer, so each
                        // inserted space shifts the later digits and groups stay four long:
                        // "123456789" becomes "1234 5678 9". Because i stays below the length, a
                        // space is always inserted before an existing digit and never after the
                        // last one.
                        if (i == 4 || i == 9 || i == 14 || i == 19) {
                            buffer.insert(i, ' ');
                            konggeNumberC++;
                        }
                    }


                    // Added spaces push the cursor right: typing a fifth digit after "1234" (no
                    // spaces) leaves the cursor at 5, one space is added, and it ends at 6. The
                    // cursor is not moved left when spaces are lost.
                    if (konggeNumberC > konggeNumberB) {
                        location += (konggeNumberC - konggeNumberB);

                    }

                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();

                    // Keeps the cursor inside the rebuilt text, since a deletion can leave
                    // location past its end.
                    if (location > str.length()) {
                        location = str.length();
                    } else if (location < 0) {
                        location = 0;
                    }

                    // setText re-enters this watcher while isChanged is still true, so the nested
                    // onTextChanged only resets the flag and the nested afterTextChanged does
                    // nothing.
                    fukaNum.setText(str);
                    Editable etable = fukaNum.getText();
                    Selection.setSelection(etable, location);
                    isChanged = false;
                }
            }
        });
    }

    /**
     * 绑定卡
     */
    private void bindFuka() {

        BindFukaCardRequest request = new BindFukaCardRequest(getDeviceId_2(), "BindFukaCardSign.Req");
        request.setUserId(personCustomId);
        // The card number is sent without its display spaces.
        request.setCardNo(formBankCard(fukaNum.getText().toString()));//传卡号
        request.setTractId("0");
        request.setCardType("P5");
        request.setCacheId("0");
        request.setBankNo("0");
        request.setBankName("0");
        request.setDeviceFinger(diveceFinger);
        request.setCvn2(fukaCvn.getText().toString());
        // The pin is the output of the field configured with setEncrypt(true), the public key from
        // setPassGuardKeyBoard and the cipher key from getKey.
        request.setPin(fukaPayPw.getOutput0());
        // The SMS code goes out only when authLevel is "-1"; the phone is sent in both cases, from
        // the hidden field when no SMS is needed.
        if ("-1".equals(authLevel)) {
            request.setNeedSMS(true);
            request.setSmsCode(inputYzm.getText().toString());
            request.setMobileMac(inputYzm.getText().toString());

        } else {
            request.setNeedSMS(false);
        }

        request.setPhone(fukaInfoMobile.getText().toString());


        String req = gson.toJson(request);
        //联网操作 是否显示加载框 请求地址 请求内容 token
        TokenAsyncTask tokenAsyncTask = new TokenAsyncTask(this, true, new RequestCallBack() {
            @Override
            public void onSuccess(String s) {
                BindFukaCardResponce responce = gson.fromJson(s, new TypeToken<BindFukaCardResponce>() {
                }.getType());
                // The response's misc code picks the outcome: "0000000" opens the next payment
                // page and closes this one, a few listed codes show specific toasts, and any other
                // code shows a generic failure.
                if ("0000000".equals(responce.getMisc())) {
                    showToast("绑卡成功");
                    //绑定成功后操作
                    Intent intent = null;
                    // Neither intent carries extras; the next page gets no data from this one.
                    if ("2".equals(payWay)) {
                        intent = new Intent(FCardInfo.this, FCardSinglePay.class);
                    } else {
                        FukaCardInfo fukaCardInfo = new FukaCardInfo();
                        fukaCardInfo.setCardNo(formBankCard(fukaNum.getText().toString()));
                        intent = new Intent(FCardInfo.this, FCardCombinPay.class);
                    }
                    startActivity(intent);
                    finish();
                } else if ("0010011".equals(responce.getMisc())) {
                    showToast("请稍后再次尝试，或联系客服");
                } else if ("0013020".equals(responce.getMisc())) {
                    showToast("该卡已被绑定，请联系客服。");
                } else if ("5031004".equals(responce.getMisc())) {
                    showToast("支付超时，请重新支付");
                    // For this code the result is set to "2" and the app exits after 2000 ms,
                    // which leaves the toast visible first.
                    SDKUtils.setIresult("2");

                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            exitApp();
                        }
                    }, 2000);//2秒后退出
                } else if ("1234".equals(responce.getMisc())) {
                    showToast("连接超时，请检查网络");
                } else {
                    showToast("绑卡失败，请重试，或联系客服");
                }
            }

            @Override
            public void onFailure(String s) {
                //解析错误时的，错误码
                String str[] = s.split("\\|");
                // Unlike the same code in onSuccess, this path exits at once with no delay.
                if ("5031004".equals(str[1])) {
                    showToast("支付超时，请重新支付");
                    SDKUtils.setIresult("2");
                    exitApp();
                } else if ("0070005".equals(str[1])) {
                    showToast("绑卡失败，请重试，或联系客服。");
                } else {
                    String msg = null;
                    try {
                        // If decoding throws, msg stays null and that null is passed to showToast.
                        msg = SDKUtils.Errordecode(str[2]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    showToast(msg);
                }
            }

            @Override
            public void onError(String s) {
                // onError receives a plain label rather than a '|' string; only "connecteError"
                // and "rusultError" get their own toasts, and any other value is also logged.
                if ("connecteError".equals(s)) {
                    showToast("连接超时，请检查网络");
                } else if ("rusultError".equals(s)) {
                    showToast("请求无响应，请稍后再试");
                } else {
                    showToast("系统异常，请稍后再试");
                    Log.e("error", s);
                }

            }
        });
        // Posts the JSON body to ConstantsInner.NET_ADDRESS with the saved token, the same three
        // arguments every request in this page uses.
        tokenAsyncTask.execute(ConstantsInner.NET_ADDRESS, req, token);

    }

    /**
     * 去掉卡号中的空白字符
     */
    private String formBankCard(String s) {
        // The regex removes every whitespace run: "1234 5678 9012" becomes "123456789012", and an
        // empty string stays empty.
        return s.replaceAll("\\s*", "");
    }

    /**
     * Shared validator for CVN, password, mobile and SMS fields; it reads Numlength instead of the
     * card field, so it uses the digit count from the card watcher's last reformat.
     */
    private class textChangeLisner implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if ("-1".equals(authLevel)) {
                boolean error = (fukaPayPw.length() != 6 && fukaPayPw.length() != 8) ||
                        (Numlength != 12 && Numlength != 16 || fukaCvn.getText().toString().length() !=
                                3 || inputYzm.getText().toString().length() != 6 || 11 != fukaInfoMobile.getText().toString().length());
                if (error) {
                    btnOk.setEnabled(false);
                } else {
                    btnOk.setEnabled(true);
                }
            } else {
                boolean error = (fukaPayPw.length() != 6 && fukaPayPw.length() != 8)
                        || (Numlength != 12 && Numlength != 16 || fukaCvn.getText().toString().length() != 3);
                if (error) {
                    btnOk.setEnabled(false);
                } else {
                    btnOk.setEnabled(true);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    //获取密钥
    private void getKey() {

        GetKeyBoardKeyRequest request = new GetKeyBoardKeyRequest(getDeviceId_2(), "GetKeyBoardKey.Req");

        String req = gson.toJson(request);

        //联网操作
        TokenAsyncTask asyncTask2 = new TokenAsyncTask(this, false, new RequestCallBack() {
            @Override
            public void onSuccess(String s) {
                GetKeyBoardKeyResponce responce = gson.fromJson(s, new TypeToken<GetKeyBoardKeyResponce>() {
                }.getType());
                // The key comes from msgExt; setCipherKey is not called on the password field
                // until this callback runs.
                String key = responce.getMsgExt();
                //设置加密键盘密钥
                fukaPayPw.setCipherKey(key);
            }

            @Override
            public void onFailure(String s) {
                //解析错误时的，错误码
                String str[] = s.split("\\|");
                // Same parsing as bindFuka's onFailure: field 1 is compared, field 2 is decoded,
                // and the timeout code exits the app at once.
                if ("5031004".equals(str[1])) {
                    showToast("支付超时，请重新支付");
                    SDKUtils.setIresult("2");
                    exitApp();
                } else {
                    String msg = null;
                    try {
                        msg = SDKUtils.Errordecode(str[2]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    showToast(msg);
                }

            }

            @Override
            public void onError(String s) {
                if ("connecteError".equals(s)) {
                    showToast("连接超时，请检查网络");
                } else if ("rusultError".equals(s)) {
                    showToast("请求无响应，请稍后再试");
                } else {
                    showToast("系统异常，请稍后再试");
                    Log.e("error", s);
                }

            }


        });

        asyncTask2.execute(ConstantsInner.NET_ADDRESS, req, token);
    }


    /**
     * 发送短信请求
     */
    private void sendSms() {
        // The mobile number is sent with macType "10"; the success callback is empty, so after
        // sending, the page relies on the countdown and the user typing the received code.
        SendSimpleSmsRequest request = new SendSimpleSmsRequest(getDeviceId_2(), "SendSimpleSms.Req");
        request.setMobileNum(fukaInfoMobile.getText().toString());
        request.setMacType("10");
        String req = gson.toJson(request);
        //联网操作 是否显示加载框 请求地址 请求内容 token
        TokenAsyncTask tokenAsyncTask = new TokenAsyncTask(this, false, new RequestCallBack() {
            @Override
            public void onSuccess(String s) {
            }


            @Override
            public void onFailure(String s) {
                //解析错误时的，错误码
                String str[] = s.split("\\|");
                if ("5031004".equals(str[1])) {
                    showToast("支付超时，请重新支付");
                    SDKUtils.setIresult("2");
                    exitApp();
                } else {
                    String msg = null;
                    try {
                        msg = SDKUtils.Errordecode(str[2]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    showToast(msg);
                }
            }

            @Override
            public void onError(String s) {
                if ("connecteError".equals(s)) {
                    showToast("连接超时，请检查网络");
                } else if ("rusultError".equals(s)) {
                    showToast("请求无响应，请稍后再试");
                } else {
                    showToast("系统异常，请稍后再试");
                    Log.e("error", s);
                }

            }
        });
        tokenAsyncTask.execute(ConstantsInner.NET_ADDRESS, req, token);
    }

    /**
     * @param editText        自定义输入框
     * @param passwordLayWidh 最大密码长度
     * @description 为输入框设置软键盘
     */
    private void setPassGuardKeyBoard(final PassGuardEdit editText, int passwordLayWidh) {
        // 最大密码长度
        editText.setMaxLength(passwordLayWidh);
        editText.setEncrypt(true);
        // 点击按钮时是否有动画与震动
        editText.setButtonPressAnim(true);
        // 当软键盘显示时，点击软键盘外部是否消失
        editText.setWatchOutside(true);

        //数字键盘
        editText.useNumberPad(true);
        // This is the input type the touch listener in initView saves and restores around each
        // touch.
        int passwordType = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;
        editText.setInputType(passwordType);
        // 与服务器端秘钥交换的公钥
        editText.setPublicKey(ConstantsInner.PSG_PUBLIC_KEY);
        // 初始化输入框到输入框安全认证控件
        editText.initPassGuardKeyBoard();

    }

    /**
     * While running it disables findYzm and shows the seconds left; on finish it re-enables it
     * with a retry label.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            findYzm.setText("重新获取");
            findYzm.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            findYzm.setEnabled(false);
            // Integer division floors the remaining time: 59999 ms shows "59秒后重发".
            findYzm.setText(millisUntilFinished / 1000 + "秒后重发");
        }

        public void onCancel() {
            findYzm.setText("获取验证码");
            findYzm.setEnabled(true);
        }
    }


    /**
     * 拍照回调结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only request code 19 with result code 20 is handled; any other result is ignored.
        if (requestCode == 19 && resultCode == 20) {
            String result = CameraActivity.getResult(intent);
            //本次扫描的内容标志：0000000表示识别卡号成功
            String resultCode2 = intent.getStringExtra("resultCode");
            // "1" keeps the current card number, any other non-success value clears it, and in
            // both cases the returned text is shown as a toast.
            if (!"0000000".equals(resultCode2)) {
                //标志值不为1时清空卡号
                if (!"1".equals(resultCode2)) {
                    fukaNum.setText("");
                    result = "" + result;
                }
                showToast(result);
            } else {
                showToast("识别卡号成功");
                // The result is parsed as JSON; setting its card number fires the card watcher,
                // which regroups the digits with spaces.
                CardNoOcrRsp cardNoOcrRsp = gson.fromJson(result, CardNoOcrRsp.class);
                if (cardNoOcrRsp != null && !TextUtils.isEmpty(cardNoOcrRsp.getCardNo())) {
                    fukaNum.setText(cardNoOcrRsp.getCardNo());
                    fukaNum.setSelection(cardNoOcrRsp.getCardNo().length());
                }
            }
        }
    }
}
