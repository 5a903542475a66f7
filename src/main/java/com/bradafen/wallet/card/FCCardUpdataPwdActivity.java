/*
 * Lets the logged-in user confirm a phone number by SMS code before changing a card password.
 * onCreate fills the phone field from the login user and reads the card number from the intent.
 * Tapping the send label re-reads the phone, starts a 60-second countdown and requests a code,
 * whose response is kept in macResponse. Tapping confirm checks the typed code against that
 * response, then asks the server to verify it; on acceptance the phone, code and card number go to
 * FCCardUpdataPwdTwoActivity and this screen finishes. The countdown runs on a Timer thread and
 * reaches the views only through the handler.
 */
package com.bradafen.wallet.card;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.yufupay.R;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.request.entity.UserGetSimpleMobileMac;
import com.bradafen.wallet.request.entity.VerifyMobileMac;
import com.bradafen.wallet.response.entity.ResponseBaseEntity;
import com.bradafen.wallet.response.entity.UserGetSimpleMobileMacResponce;
import com.bradafen.wallet.response.entity.UserLoginResponce;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Description:卡密码修改
 */
public class FCCardUpdataPwdActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.btn_return)
    private View                             backButton;//返回按钮
    @ViewInject(R.id.f_phone_upd_et)
    private TextView                         phoneText;//手机号
    @ViewInject(R.id.tv_send_upd_yzm)
    private TextView                         sendCodeText;//手机号验证码
    @ViewInject(R.id.f_phone_yzm_upd_et)
    private EditText                         verifyCodeEdit;//验证码
    ;


    private ProgressDialog                   progressDialog;
    /**
     * 当前登陆的电话号码
     */
    private String                           phone;
    private String                           mobileMac;//手机验证码
    @ViewInject(com.bradafen.etcsdk.R.id.tv_title)
    private TextView tvTitle;
    private String cardNo;//卡号
    /**
     * 申请快捷验证码响应信息
     */
    private UserGetSimpleMobileMacResponce   macResponse;

    private Gson gson;

    /**
     * Handles messages on the main thread, so the timer thread posts countdown ticks here instead
     * of touching views. Each message first dismisses any progress dialog; arg1 0 marks a tick and
     * arg2 carries the seconds left.
     */
    @SuppressLint("HandlerLeak")
    private Handler                          handler      = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (progressDialog != null) {
                progressDialog.cancel();
                progressDialog = null;
            }
            switch (msg.arg1) {
                case 0:
                    // At zero the label turns into a retry prompt and is made clickable again,
                    // undoing the lock set when a request was accepted.
                    if (msg.arg2 == 0) {
                        sendCodeText.setClickable(true);
                        sendCodeText.setText("重新获取");
                    } else {
                        sendCodeText.setText("剩余" + msg.arg2 + "秒");
                    }
                    break;
            }
        }
    };



    /**
     * 申请手机码请求
     */
    private void requestSmsCode(){
        final UserGetSimpleMobileMac getSimpleMobileMac = new UserGetSimpleMobileMac(getDeviceId_2(),"GetSimpleMobileMac.Req");
        String macType="6";
        getSimpleMobileMac.setMacType(macType);
        getSimpleMobileMac.setMobileNum(phone);
        // The countdown starts as soon as the request is sent, whatever the response. The task
        // fires at once and then every 1000 ms; time runs from 60 down to 0, so 61 ticks are
        // posted, and on the next run, with time at -1, the task cancels itself.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            int time = 60;

            @Override
            public void run() {
                if (time >= 0) {
                    Message msg = new Message();
                    msg.arg1 = 0;
                    msg.arg2 = time;
                    handler.sendMessage(msg);
                    time--;
                } else {
                    cancel();
                }
            }
        }, 0, 1000);
        BaseRequest(gson.toJson(getSimpleMobileMac), new ActivityCallback(FCCardUpdataPwdActivity.this) {
            @Override
            public void setOKData(String value) {
                super.setOKData(value);
                macResponse = gson.fromJson(value, UserGetSimpleMobileMacResponce.class);
                // Only this response code locks the send label; with any other code it stays
                // clickable during the countdown, so the user can ask again.
                if (macResponse.getRespCode().equals("0000000")) {
                    sendCodeText.setClickable(false);
                }
            }
        });
    }

    /**
     * 验证手机码
     */
    private void verifyMobileMac(){
        VerifyMobileMac verifyMobileMac = new VerifyMobileMac(getDeviceId_2(),"VerifyMobileMac.Req");
        verifyMobileMac.setMacType("6");
        verifyMobileMac.setMobileNum(phone);
        verifyMobileMac.setMobileMac(mobileMac);
        BaseRequest(gson.toJson(verifyMobileMac), new ActivityCallback(FCCardUpdataPwdActivity.this) {
            @Override
            public void setOKData(String value) {
                super.setOKData(value);
                ResponseBaseEntity loginResponse = gson.fromJson(value, ResponseBaseEntity.class);
                // On the code this branch accepts, the verified phone, code and card number are
                // passed to the second step and this screen is closed with mfinish.
                if(loginResponse.getRespCode().equals("0000000")){
                    Bundle bundle = new Bundle();
                    bundle.putString("phone", phone);
                    bundle.putString("mobileMac", mobileMac);
                    bundle.putString("cardNo", cardNo);
                    openActivity(FCCardUpdataPwdTwoActivity.class, bundle);
                    mfinish();
                }

            }
        });
    }

    /**
     * The back button is not listed in this annotation; onCreate registers it with
     * setOnClickListener, which is how the btn_return case is reached.
     */
    @Override
    @OnClick({R.id.f_phone_sure_upd_btn,R.id.tv_send_upd_yzm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_return:
                mfinish();
                break;
            case R.id.tv_send_upd_yzm://发送验证码
                // The phone is read from the field again here, so an edited number replaces the
                // login number set in onCreate.
                phone = phoneText.getText().toString();
                if (!toastUtils.validatePhone(phone)) {
                    return;
                }
                if(isNetworkConnected(FCCardUpdataPwdActivity.this)){
                    requestSmsCode();
                }else{
                    showToast("当前无网络连接");
                }
                break;
            case R.id.f_phone_sure_upd_btn:
                mobileMac = verifyCodeEdit.getText().toString();
                // macResponse is still null if no code has been requested yet; the validation is
                // given it as is.
                if(!toastUtils.validateSmsCodeWithResponse(macResponse, mobileMac)){
                    return;
                }
                if(isNetworkConnected(FCCardUpdataPwdActivity.this)){
                    verifyMobileMac();
                }else{
                    showToast("当前无网络连接");
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_wallet_phone_upd_pwd_layout);
        ViewUtils.inject(this);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("卡密码");
        gson = new Gson();
        UserLoginResponce loginUser = getLoginUser();
        phoneText.setText(loginUser.getMobileNum());
        phone=loginUser.getMobileNum();//登录手机号码

        // The caller must pass extras holding cardNo; getExtras() returns null when the intent has
        // none, and this line would then throw.
        cardNo = getIntent().getExtras().getString("cardNo");//卡号
        backButton.setOnClickListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through mfinish, the same as the return button, instead of the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mfinish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
