/*
 * Collects a bank card number to bind and runs a chain of server checks before moving to the next
 * step. onCreate reads options from the intent, may show an HTML hint, requests the real-name
 * record to display the masked holder name, and limits the card field. The next button checks the
 * number locally, then checkPayStatus checks the user's auth level, queryCardBin looks up the
 * card, and gotoAddBankStep checks the certification status before opening the step screen or an
 * error dialog. Camera scanning can fill the card field through onActivityResult.
 */
package com.bradafen.wallet.pay;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.tencent.smtt.sdk.WebView;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.http.RequestTask;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.request.entity.CommonRequest;
import com.bradafen.wallet.request.entity.QueryCardBinrRequest;
import com.bradafen.wallet.request.entity.RequestBaseEntity;
import com.privodex.responce.CardNoOcrRsp;
import com.bradafen.wallet.response.entity.GetAuthRealNameResponse;
import com.bradafen.wallet.response.entity.QueryCardBinResponse;
import com.bradafen.wallet.response.entity.UserManagerPayStatusRsp;
import com.bradafen.wallet.ui.FKErrorDialogActivity;
import com.bradafen.wallet.ui.FKEtcBuyCardActivity;
import com.bradafen.wallet.ui.FKSupportBankActivity;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bradafen.wallet.utils.BankCardUtils;
import com.bradafen.wallet.utils.AppConstants;
import com.bradafen.wallet.utils.NameMasker;
import com.bratenix.camera.photo.CameraActivity;

public class FKAddBankActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(com.bradafen.etcsdk.R.id.tv_title)
    private TextView tvTitle;
    /**
     * Assigned to each new instance in onCreate.
     */
    public static FKAddBankActivity currentInstance;
    @ViewInject(R.id.add_hint_webview)
    private WebView addHintWebView;

    /**
     * Optional intent value; it is sent with the card lookup only when non-empty.
     */
    private String merNo;
    private String activityMsg;

    private String phone;

    @ViewInject(R.id.bank_phoneedit)
    private EditText phoneEdit;
    @ViewInject(R.id.bank_kanum_edit)
    private EditText bankCardEdit;
    @ViewInject(R.id.bank_typeTv)
    private TextView bankTypeText;

    private String cardNo;
    private QueryCardBinResponse binResponse;

    /**
     * Set by fetchAuthRealName and passed to the step screen; it stays null until that request
     * returns, or if it is never sent.
     */
    GetAuthRealNameResponse authRealNameResponse;

    @Override
    @OnClick(value = {R.id.btn_return, R.id.phone_addbank_nextbtn,
            R.id.support_id, R.id.scan_bank})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_return:
                goBack();
                break;
            case R.id.scan_bank:
                // 检查并申请权限
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CAMERA}, 18);
                    return;
                }
                // Opens the scanner with type 3; onActivityResult only handles request code 19
                // with result code 20.
                CameraActivity.openCertificateCamera(this, 3, getDeviceId_2());
                break;

            case R.id.phone_addbank_nextbtn:
                phone = phoneEdit.getText().toString();
                // Spaces are stripped because the field may hold formatted input. Example: "6222
                // 0200 1234" becomes "622202001234", 12 digits, which passes the length check
                // below.
                cardNo = bankCardEdit.getText().toString().replace(" ", "").trim();
                if (TextUtils.isEmpty(cardNo)) {
                    showToast("请输入" + "卡号");
                    return;
                }
                // Numbers shorter than 12 digits are rejected locally, before any request is sent.
                if (cardNo.length() < 12) {
                    showToast("卡号位数不正确,请重新输入");
                    return;
                }
               checkPayStatus(cardNo);
                break;
            case R.id.support_id:
                // isXinfu picks the native support-bank screen; otherwise a web page opens with
                // loadFlags 2.
                if (isXinfu) {
                    openActivity(FKSupportBankActivity.class);
                } else {
                    Intent intent = new Intent(this, FKEtcBuyCardActivity.class);
                    intent.putExtra("title", "支持银行");
                    intent.putExtra("loadFlags", 2);
                    intent.putExtra("url", AppConstants.SUPPORT_BANK_URL);
                    startActivity(intent);
                }
                break;

        }

    }

    /**
     * Read from the intent, defaulting to false; it also adds a bus type to the card lookup.
     */
    private boolean isXinfu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_wallet_phone_addbank);
        ViewUtils.inject(this);
        currentInstance = this;
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("添加银行卡");

        if (getIntent().hasExtra("isXinfu")) {
            isXinfu = getIntent().getBooleanExtra("isXinfu", false);
        }

        if (getIntent().hasExtra("merNo")) {
            merNo = getIntent().getStringExtra("merNo");
        }
        if (getIntent().hasExtra("activityMsg")) {
            activityMsg = getIntent().getStringExtra("activityMsg");
            if (!TextUtils.isEmpty(activityMsg)) {
                addHintWebView.setVisibility(View.VISIBLE);
                // The hint is rendered as HTML with an empty base URL.
                addHintWebView.loadDataWithBaseURL("", activityMsg, "text/html", "utf-8", "");
            } else {
                addHintWebView.setVisibility(View.GONE);
            }
        }
        // Without a network the holder name is not fetched, so authRealNameResponse stays null.
        if (isNetworkConnected(this)) {
            fetchAuthRealName();
        } else {
            showToast("当前无网络连接");
        }

        // The 25-character limit counts displayed characters, including any spaces in the field.
        bankCardEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(25)});
        BankCardUtils.bankCardNumAddSpace(bankCardEdit);

    }

    /**
     * 查询卡bin
     */
    private void queryCardBin(String cardno) {
        // Reached only after checkPayStatus sees auth level 2 or more. On "0000000", a null
        // sentFields rejects the card with a toast and anything else continues to gotoAddBankStep;
        // other codes do nothing here.
        QueryCardBinrRequest request = new QueryCardBinrRequest(getDeviceId_2(),"QueryBindCardBin.Req");
        request.setCardNo(cardno);
        if (!TextUtils.isEmpty(merNo)) {
            request.setMerNo(merNo);
        }
        if (isXinfu) {
            request.setBusType("xinfutong");
        }
        LogUtils.i("TAG", gson.toJson(request));
        new RequestTask(new ActivityCallback(this) {
            @Override
            public void setOKData(String okData) {
                LogUtils.i("TAG", okData);
                baseDissmissDialog();
                binResponse = gson.fromJson(okData, QueryCardBinResponse.class);
                if (binResponse.getRespCode().equals("0000000")) {
                    if (binResponse.getSentFields() == null) {
                        showToast("无效的银行卡号");
                    } else {
                        gotoAddBankStep();
                    }

                }
            }
        }).execute(gson.toJson(request));
    }

    private void goBack() {
        mfinish();
    }

    /**
     * 实名等级足够时跳转到添加银行卡步骤页
     */
    private void gotoAddBankStep() {
        String realNameStatus = getCertStatus();
        // Second gate: the certification status must parse to at least 2, with null counting as 0.
        // Example: "1" stops silently and "2" continues; a non-numeric value makes parseInt throw.
        int parseInt = (realNameStatus != null) ? Integer.parseInt(realNameStatus) : 0;
        Intent intent;
        if (parseInt >= 2) {
            if (binResponse == null) {
                showToast("卡bin查询为空");
            } else {
                // Null sentFields was already caught in queryCardBin, so this branch handles an
                // empty one. It sets the shared error fields and opens the error dialog instead of
                // the step screen.
                if (TextUtils.isEmpty(binResponse.getSentFields())) {
                    AppConstants.errorCode = "q3";
                    AppConstants.errorMessage = "银行通道 已关闭";
                    intent = new Intent(this, FKErrorDialogActivity.class);
                } else {
                    intent = new Intent(this, FKAddBankStepActivity.class);
                    intent.putExtra("binResponse", binResponse);
                    intent.putExtra("authRealNameResponse", authRealNameResponse);
                    // Spaces are stripped again, although the click handler already removed them
                    // from cardNo.
                    intent.putExtra("cardNo", cardNo.replaceAll(" ", ""));
                }
                startActivity(intent);
            }

        }
    }

    public void checkPayStatus(final String payStr) {
        // Shows the progress dialog and fetches user info. The flow continues to the card lookup
        // only on code "0000000" with auth level 2 or more; lower levels end it without a message.
        baseShowDialog();
        RequestBaseEntity request= new RequestBaseEntity(getDeviceId_2(),"QueryUserInfo.Req");
        new RequestTask(new ActivityCallback(this) {
            @Override
            public void setOKData(String okData) {
                LogUtils.i("TAG", "getPayStatusInfo--->" + okData);
                baseDissmissDialog();
                managerPayStatusRsp = gson.fromJson(okData, UserManagerPayStatusRsp.class);
                if (managerPayStatusRsp.getRespCode().equals("0000000")) {
                    String authStatus = managerPayStatusRsp.getAuthLevel();

                    int parseInt = (authStatus != null) ? Integer.parseInt(authStatus) : 0;
                    if (parseInt >= 2) {

                        queryCardBin(payStr);

                    }
                }
            }
        }).execute(gson.toJson(request));
    }

    public void fetchAuthRealName() {
        // Fetches the logged-in user's real-name record, then shows the holder name, masked by
        // NameMasker, in the bank type text view.
        CommonRequest request = new CommonRequest(getDeviceId_2(),"GetAuthRealName.Req");
        request.setUserId(getLoginUserIds());
        baseShowDialog();
        new RequestTask(new ActivityCallback(this) {
            @Override
            public void setOKData(String okData) {
                LogUtils.i("TAG", okData);
                baseDissmissDialog();
                authRealNameResponse = gson.fromJson(okData, GetAuthRealNameResponse.class);
                bankTypeText.setText(NameMasker.maskName(authRealNameResponse.getCustomName()));
            }
        }).execute(gson.toJson(request));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 19 with result 20 is handled. Code "0000000" parses the scanned JSON, fills
        // the field and moves the cursor to the end. "1" shows the result text as a toast. Any
        // other code clears the field and opens the error dialog with that code and text.
        if (requestCode == 19 && resultCode == 20) {
            String result = CameraActivity.getResult(data);
            String resultCode1 = data.getStringExtra("resultCode");
            if ("0000000".equals(resultCode1)) {
                CardNoOcrRsp cardNoOcrRsp = gson.fromJson(result, CardNoOcrRsp.class);
                if (cardNoOcrRsp != null) {
                    if (!TextUtils.isEmpty(cardNoOcrRsp.getCardNo())) {
                        bankCardEdit.setText(cardNoOcrRsp.getCardNo());
                        bankCardEdit.setSelection(cardNoOcrRsp.getCardNo().length());
                    }
                }
            } else if ("1".equals(resultCode1)) {
                showToast(result);
            } else {
                bankCardEdit.setText("");
                AppConstants.errorCode = resultCode1;
                AppConstants.errorMessage = result;
                startActivity(new Intent(this, FKErrorDialogActivity.class));
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key closes the screen the same way the return button does, and is consumed.
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
