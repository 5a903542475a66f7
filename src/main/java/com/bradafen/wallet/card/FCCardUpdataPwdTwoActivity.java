/*
 * Lets the user set a new six-digit card password once an earlier step has passed the card number
 * and the phone verification code in the intent extras. onCreate reads those extras and, when a
 * card number is present, runs a card BIN query. Every outcome of that query enables the two
 * PassGuardEdit fields and sets their hints. The stored BIN response gates submission: the confirm
 * button checks that both fields are filled and six characters long, then sends a reset request,
 * and a successful reset closes the screen through mfinish.
 */
package com.bradafen.wallet.card;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.request.entity.GetCardBinRequest;
import com.bradafen.wallet.request.entity.ResetCardPwdInfo;
import com.bradafen.wallet.response.entity.GetCardBinResponse;
import com.bradafen.wallet.response.entity.UserResetPayPwdResponce;
import com.bradafen.etcsdk.utils.LogUtils;

/**
 * Description:设置卡密码
 */
public class FCCardUpdataPwdTwoActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.btn_return)
    private View                               backButton;//返回按钮
    @ViewInject(R.id.set_new_upd_pwd_et)
    private PassGuardEdit                      newPwdEdit;//卡密设置
    @ViewInject(R.id.set_sure_upd_pwd_et)
    private PassGuardEdit                      confirmPwdEdit;//卡密确认
    private String                             mobileMac;//手机验证码，用于重置卡密
    private String cardNo;//卡号
    @ViewInject(com.bradafen.etcsdk.R.id.tv_title)
    private TextView tvTitle;
    /**
     * Set only by a successful BIN query. It stays null when the query fails, returns an error,
     * returns no data or never runs, and onClick then refuses to submit.
     */
    private GetCardBinResponse cardBinResponse;
    /**
     * Used for the keyboards and hints in the callback paths of queryCardBin, while the length
     * checks in onClick compare against the literal 6, so changing this value alone does not
     * change what onClick accepts.
     */
    private final int pwdLength = 6;//卡密长度

    /**
     * 启用安全控件
     */
    private void setupPassGuard(int length){
        // Both fields get the same length and flag so the new and confirm values are typed under
        // the same limit, then one handler registration covers the pair.
        setPassGuardKeyBoard(newPwdEdit, length, true);
        setPassGuardKeyBoard(confirmPwdEdit, length, true);
        resigerInvalidTimeHander(newPwdEdit, confirmPwdEdit);
    }

    /**
     * 查询卡BIN信息并启用安全控件
     * @param cardNo
     */
    private void queryCardBin(final String cardNo){
        // The request carries the device id, the logged-in user id and the card number; its JSON
        // is logged before sending.
        GetCardBinRequest getCardBinRequest = new GetCardBinRequest(getDeviceId_2(),"GetCardBin.Req");
        getCardBinRequest.setCardNo(cardNo);
        getCardBinRequest.setUserId(getLoginUserIds());
        LogUtils.i("TAG","getCardBin===>"+gson.toJson(getCardBinRequest));
        // The three failure callbacks leave cardBinResponse null, so submission stays blocked, but
        // they still enable the fields and hints so the user can type.
        BaseRequest(gson.toJson(getCardBinRequest), new ActivityCallback(FCCardUpdataPwdTwoActivity.this) {
            @Override
            public void setConnectDesc(String value) {
                baseDissmissDialog();
                setupPassGuard(pwdLength);
                setHint(pwdLength);
            }

            @Override
            public void setErrorData(String cod, String msg) {
                baseDissmissDialog();
                setupPassGuard(pwdLength);
                setHint(pwdLength);
            }

            @Override
            public void setNoData(String cod) {
                baseDissmissDialog();
                setupPassGuard(pwdLength);
                setHint(pwdLength);
            }

            @Override
            public void setOKData(String value) {
                super.setOKData(value);
                LogUtils.i("TAG", "getCardBin===>" + value);
                cardBinResponse = gson.fromJson(value, GetCardBinResponse.class);
                // Only the exact success code keeps the parsed response for the later checks in
                // onClick.
                if (cardBinResponse.getRespCode().equals("0000000")) {
                    String bankType = cardBinResponse.getBankType();
                    if (cardBinResponse.getBankType()!=null){
                        bankType.equals("wanke");
                    }
                    setupPassGuard(6);
                    setHint(6);
                } else {
                    // Clearing the parsed response on a non-success code makes the confirm button
                    // show the retry toast instead of submitting.
                    cardBinResponse = null;
                    setupPassGuard(pwdLength);
                    setHint(pwdLength);
                    showToast("请稍后重试");
                }
            }
        });
    }

    /**
     * 重置卡密码
     */
    private void submitResetPwd(){
        // The request is built from the phone number, the verification code and card number read
        // in onCreate, and both field outputs, sent as password and password1.
        ResetCardPwdInfo requestInfo = new ResetCardPwdInfo(getDeviceId_2(),"ResetCardPwdSign.Req");
        requestInfo.setMobileNum(getLoginPhoneNumbers());
        requestInfo.setMobileMac(mobileMac);
        requestInfo.setCardNo(cardNo);
        requestInfo.setPassword(newPwdEdit.getOutput0());
        requestInfo.setPassword1(confirmPwdEdit.getOutput0());
        BaseRequest(gson.toJson(requestInfo), new ActivityCallback(FCCardUpdataPwdTwoActivity.this) {
            @Override
            public void setOKData(String value) {
                super.setOKData(value);
                UserResetPayPwdResponce resetPwdResponce = gson.fromJson(value, UserResetPayPwdResponce.class);
                // On success the screen closes; otherwise the server's description is shown and
                // the entered values stay in the fields.
                if(resetPwdResponce.getRespCode().equals("0000000")){
                    mfinish();
                }else{
                    showToast(resetPwdResponce.getRespDesc());
                }
            }
        });
    }

    /**
     * 更新提示信息
     */
    private void setHint(int length) {
        newPwdEdit.setHint("请输入"+length+"位福卡密码");
        confirmPwdEdit.setHint("请再次输入"+length+"位福卡密码");
    }

    @Override
    @OnClick(R.id.f_set_sure_upd_step_btn)
    public void onClick(View v) {
        // The back button reaches here through the listener set in onCreate, and the confirm
        // button through the @OnClick binding.
        switch (v.getId()) {
            case R.id.btn_return://返回
                mfinish();
                break;
            case R.id.f_set_sure_upd_step_btn://完成设置
                String newPwd = newPwdEdit.getOutput0();
                String surePwd = confirmPwdEdit.getOutput0();
                // Checks run in this order: new field empty, confirm field empty, BIN response
                // missing, then length. The first check that fails shows its toast and stops.
                if(TextUtils.isEmpty(newPwd)){
                    showToast("请输入福卡密码！");
                    return;
                }
                if(TextUtils.isEmpty(surePwd)){
                    showToast("请再次输入福卡密码！");
                    return;
                }
                if(cardBinResponse!=null){
                    String bankType = cardBinResponse.getBankType();
                    if (bankType!=null && bankType.equals("wanke")){
                        // For example, five characters in the new field and six in the confirm
                        // field stop submission with the six-digit toast.
                        if(newPwdEdit.length() != 6 ||     //新密码
                                confirmPwdEdit.length() != 6){
                            showToast("请输入6位福卡密码！");
                            return;
                        }
                    }else{
                        if(newPwdEdit.length() != 6 ||     //新密码
                                confirmPwdEdit.length() != 6){
                            showToast("请输入6位福卡密码！");
                            return;
                        }
                    }
                    submitResetPwd();
                }else{
                    showToast("请返回稍后重试！");
                    return;
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_wallet_set_upd_pwd_two_layout);
        ViewUtils.inject(this);
        // getExtras() must return a bundle here; the screen expects to be started with mobileMac
        // and cardNo extras.
        mobileMac = getIntent().getExtras().getString("mobileMac");
        cardNo = getIntent().getExtras().getString("cardNo");
        // Without a card number no BIN query runs, so cardBinResponse stays null and the confirm
        // button only shows the retry toast.
        if (cardNo!=null){
            queryCardBin(cardNo);
        }
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("卡密码");
        backButton.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through mfinish and is consumed, so the default back handling in super
        // never runs for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mfinish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
