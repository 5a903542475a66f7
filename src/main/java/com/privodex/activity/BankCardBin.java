/*
 * Collects a bank card number, shows it in groups of four digits as the user types, and sends the
 * digits in a card lookup request before moving on to the card details screen. onCreate reads the
 * token, merchant number, pay type and hint text from stored data. It then calls initView to bind
 * and style the views and initEvent to attach listeners, and both depend on that order. The number
 * can also be filled from a camera scan whose result arrives in onActivityResult. The next-step
 * button checks the length, strips spaces with formBankCard and runs a TokenAsyncTask; on success
 * it starts BankCardInfo only when the response's sentFields is non-empty.
 */
package com.privodex.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.privodex.camera.ocr.CameraActivity;
import com.privodex.request.QueryBindCardBinRequest;
import com.privodex.responce.CardNoOcrRsp;
import com.privodex.responce.QueryBindCardBinResponce;
import com.privodex.task.TokenAsyncTask;
import com.privodex.utils.BaseActivity;
import com.privodex.utils.ConstantsInner;
import com.privodex.utils.RequestCallBack;
import com.privodex.utils.SDKUtils;
import com.privodex.utils.SdkTitleBar;

/**
 * 填写银行卡，查询卡信息
 */
public class BankCardBin extends BaseActivity {

    /**
     * Set to this activity in onCreate before any resource lookup, and passed to
     * SDKUtils.getResourceID to resolve layout and view ids by name.
     */
    private Context context;
    private EditText cardNo;  //银行卡号
    private TextView btnOk; //下一步
    private ImageView scan_fuka_camera; //扫描银行卡
    private TextView bank_hint_tv;  //输入框下方提示tips
    private SdkTitleBar titleBar; //头部

    /**
     * Read from stored data in onCreate and passed as the third argument to TokenAsyncTask.execute
     * with each lookup request.
     */
    private String token;
    private String merNo; //商户号
    private String payType; //支付方式 ：1 代表支付 其他 代表 委托
    /**
     * Shown under the input only when non-empty; otherwise the hint view is hidden.
     */
    private String bankHintTips; //提示语句
    /**
     * Holds the most recently created instance, assigned in onCreate.
     */
    public static BankCardBin bankCardBin;

    /**
     * 下一步  点击事件
     */
    private void btnOkOnClick() {
        // 长度含格式化插入的空格：16位卡号为19个字符，19位卡号为23个字符
        if (23 < cardNo.getText().length() || 19 > cardNo.getText().length()) {
            Toast.makeText(getApplicationContext(), "银行卡号为16位-19位", Toast.LENGTH_SHORT).show();

        } else {
            //接口调用
            QueryBindCardBinRequest request = new QueryBindCardBinRequest(getDeviceId_2(), "QueryBindCardBin.Req");
            // The request carries digits only, so the 19-character entry "1234 5678 9012 3456" is
            // sent as 16 digits.
            request.setCardNo(formBankCard(cardNo.getText().toString()));
            request.setMerNo(merNo);
            String reqJosnStr = gson.toJson(request);
            // The three execute arguments are the network address, the JSON body and the token.
            new TokenAsyncTask(this, true, new RequestCallBack() {
                @Override
                public void onSuccess(String result) {
                    // The raw result is parsed into the lookup response, whose tractId, cardType,
                    // bankNo, bankName and sentFields travel to BankCardInfo in the bundle.
                    QueryBindCardBinResponce queryBindCardBinResponce = gson.fromJson(result, new TypeToken<QueryBindCardBinResponce>() {
                    }.getType());
                    Intent intent = new Intent(BankCardBin.this, BankCardInfo.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("cardNo", formBankCard(cardNo.getText().toString()));
                    bundle.putString("tractId", queryBindCardBinResponce.getTractId());
                    bundle.putString("cardType", queryBindCardBinResponce.getCardType());
                    bundle.putString("bankNo", queryBindCardBinResponce.getBankNo());
                    bundle.putString("bankName", queryBindCardBinResponce.getBankName());
                    bundle.putString("sentFields", queryBindCardBinResponce.getSentFields());
                    intent.putExtras(bundle);

                    // An empty or null sentFields is treated as an unsupported card: the intent is
                    // built but not started, and the user stays on this screen.
                    if (TextUtils.isEmpty(queryBindCardBinResponce.getSentFields())) {
                        Toast.makeText(getApplicationContext(), "系统不支持该银行卡，请换卡", Toast.LENGTH_SHORT).show();
                    } else {
                        startActivity(intent);
                    }

                }

                @Override
                public void onError(String result) {
                    // onError receives a marker string. The two known markers map to fixed
                    // messages, and anything else shows a generic message and is logged in full.
                    if ("connecteError".equals(result)) {
                        showToast("连接超时，请检查网络");
                    } else if ("rusultError".equals(result)) {
                        showToast("请求无响应，请稍后再试");

                    } else {
                        showToast("系统异常，请稍后再试");
                        Log.e("error", result);
                    }
                }

                @Override
                public void onFailure(String result) {
                    // Index 1 holds the code and index 2 the encoded message. A result with fewer
                    // than two fields throws at the code check, while a missing third field is
                    // caught by the try below.
                    String[] strings = result.split("\\|");
                    if ("5031004".equals(strings[1])) {

                        // This code ends the flow: the SDK result is set to "2" and exitApp is
                        // called instead of showing a decoded message.
                        showToast("支付超时，请重新支付");
                        SDKUtils.setIresult("2");
                        exitApp();
                    } else {
                        String errorMsg = null;
                        try {
                            // If Errordecode throws, the trace is printed and showToast is given
                            // null.
                            errorMsg = SDKUtils.Errordecode(strings[2]);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        showToast(errorMsg);
                    }
                }
            }).execute(ConstantsInner.NET_ADDRESS, reqJosnStr, token);
        }
    }

    /**
     * 初始化View
     */
    private void initView() {
        // Ids are looked up by name at runtime, so the layout must contain views with exactly
        // these names.
        cardNo = (EditText) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "card_no"));
        btnOk = (TextView) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "btn_ok"));
        bank_hint_tv = (TextView) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "bank_hint_tv"));
        scan_fuka_camera = (ImageView) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "scan_fuka_camera"));
        titleBar = (SdkTitleBar) findViewById(SDKUtils.getResourceID(this, getPackageName(), "id", "activity_title"));
        titleBar.setTitleBarBack(ConstantsInner.TITLE_BACK_COLOR);
        titleBar.setTitleColor(ConstantsInner.TITLE_COLOR);
        titleBar.setTitleBackDrawable(ConstantsInner.BACK_DRAWABLE);
        setBtnColor(btnOk, ConstantsInner.BTN_COLOR, ConstantsInner.BTN_BACK_COLOR);

        // An empty pay type is treated like "1", so only a non-empty value other than "1" selects
        // the second title.
        if (TextUtils.isEmpty(payType) || payType.equals("1")) {
            titleBar.setTitleName("填写银行卡");
        } else {
            titleBar.setTitleName("添加资金到账银行卡");

        }


        if (!TextUtils.isEmpty(bankHintTips)) {
            bank_hint_tv.setVisibility(View.VISIBLE);
            bank_hint_tv.setText(bankHintTips + "");
        } else {
            bank_hint_tv.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化Event
     */
    private void initEvent() {

        //头部返回的监听事件
        titleBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        scan_fuka_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without camera permission the scan is not started and only the permission
                // request is made, so a scan needs a tap while permission is already granted.
                if (ContextCompat.checkSelfPermission(BankCardBin.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(BankCardBin.this, new String[]{Manifest.permission.CAMERA}, 18);
                } else {
                    CameraActivity.openCertificateCamera(BankCardBin.this, 3, getDeviceId_2());
                }
            }
        });

        //下一步 点击事件
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The lookup runs only when SDKUtils.isFastDoubleClick returns true; a false
                // result shows the do-not-repeat toast instead.
                if (SDKUtils.isFastDoubleClick()) {
                    btnOkOnClick();
                } else {

                    showToast("请勿连续操作");
                }


            }
        });
        //银行卡号的格式化显示
        cardNo.addTextChangedListener(new TextWatcher() {
            // State shared by the three callbacks of one edit: the lengths before and during the
            // change, a reentry flag, the cursor, and the text gathered in buffer.
            int beforeTextLength = 0;
            int onTextLength = 0;
            // isChanged stays true from the point where onTextChanged decides to reformat until
            // afterTextChanged finishes, and the nested callbacks fired by setText read it.
            boolean isChanged = false;
            int location = 0;// 记录光标的位置
            private char[] tempChar;
            private StringBuffer buffer = new StringBuffer();
            // The number of spaces before the edit, compared later with the spaces inserted to
            // decide how far to move the cursor.
            int konggeNumberB = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Clearing the buffer and recounting spaces on every edit makes each change start
                // from that edit's text alone.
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
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onTextLength = s.length();
                buffer.append(s.toString());
                // No reformatting happens when the length is unchanged, when the text is three
                // characters or shorter, or during the nested call from setText, which also clears
                // isChanged. The button state is left as it was in these cases.
                if (onTextLength == beforeTextLength || onTextLength <= 3 || isChanged) {
                    isChanged = false;
                    return;
                }
                isChanged = true;
                // The button is enabled from 16 digits upward, counting digits only. The upper
                // limit is checked later in btnOkOnClick.
                if (formBankCard(cardNo.getText().toString()).length() >= 16) {
                    btnOk.setEnabled(true);
                } else {
                    btnOk.setEnabled(false);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (isChanged) {
                    location = cardNo.getSelectionEnd();
                    int index = 0;
                    // index advances only when no character was removed, so runs of adjacent
                    // spaces are all deleted.
                    while (index < buffer.length()) {
                        if (buffer.charAt(index) == ' ') {
                            buffer.deleteCharAt(index);
                        } else {
                            index++;
                        }
                    }

                    index = 0;
                    int konggeNumberC = 0;
                    while (index < buffer.length()) {
                        // Inserting at 4, 9, 14 and 19, counted after the earlier inserts, gives
                        // groups of four. For example, "12345" becomes "1234 5", and 19 digits
                        // become 23 characters with four spaces.
                        if (index == 4 || index == 9 || index == 14 || index == 19) {
                            buffer.insert(index, ' ');
                            konggeNumberC++;
                        }
                        index++;
                    }

                    // The cursor moves right by the number of spaces added. Typing a fifth digit
                    // at the end goes from no spaces to one, so the cursor moves from 5 to 6, just
                    // after "1234 5". It never moves left when spaces disappear.
                    if (konggeNumberC > konggeNumberB) {
                        location += (konggeNumberC - konggeNumberB);
                    }

                    tempChar = new char[buffer.length()];
                    buffer.getChars(0, buffer.length(), tempChar, 0);
                    String str = buffer.toString();
                    // Clamped so setSelection is never given a position outside the new text.
                    if (location > str.length()) {
                        location = str.length();
                    } else if (location < 0) {
                        location = 0;
                    }

                    // setText re-enters this watcher. Because isChanged is still true, the nested
                    // onTextChanged only resets it and the nested afterTextChanged does nothing,
                    // and str was captured beforehand, so the reused buffer does not affect it.
                    cardNo.setText(str);
                    Editable etable = cardNo.getText();
                    Selection.setSelection(etable, location);
                    isChanged = false;

                }

            }

        });
    }


    /**
     * 去除银行卡号中的空白字符
     */
    public String formBankCard(String bankCard) {
        // The pattern matches every run of whitespace, so "1234 5678" becomes "12345678". It is
        // used both for the digit count while typing and for the number sent in the request.
        String bankcard = bankCard.replaceAll("\\s*", "");
        return bankcard;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before setContentView, which resolves the layout id through it.
        context = this;
        setContentView(SDKUtils.getResourceID(context, getPackageName(), "layout", "yf_sdk_a_bank_card_bin"));
        bankCardBin = this;
        // Stored values are read before initView, which uses payType and bankHintTips to choose
        // the title and the hint.
        token = getStringSpData("token");
        payType = getStringSpData("payType");
        merNo = getStringSpData("merNo");
        bankHintTips = getStringSpData("bankHintTips");
        initView();
        // Runs after initView because it attaches listeners to the views found there.
        initEvent();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 19 with result code 20 is handled; any other result is ignored.
        if (requestCode == 19) {

            if (resultCode == 20) {
                String resultJSON = CameraActivity.getResult(data);
                String resultCode1 = data.getStringExtra("resultCode");
                // On "0000000" the JSON is parsed, and a non-empty card number is put in the field
                // with the cursor at its end; setText also runs the formatting watcher.
                if ("0000000".equals(resultCode1)) {
                    showToast("识别卡号成功");
                    CardNoOcrRsp cardNoOcrRsp = gson.fromJson(resultJSON, CardNoOcrRsp.class);
                    if (cardNoOcrRsp != null && !TextUtils.isEmpty(cardNoOcrRsp.getCardNo())) {

                        cardNo.setText(cardNoOcrRsp.getCardNo());
                        cardNo.setSelection(cardNoOcrRsp.getCardNo().length());
                    }
                } else if (!"1".equals(resultCode1)) {
                    cardNo.setText("");
                    resultJSON = resultJSON + "";
                    showToast(resultJSON);
                } else {

                    // For code "1" the result text is shown and the field keeps its contents.
                    showToast(resultJSON);
                }
            }

        }
    }

}
