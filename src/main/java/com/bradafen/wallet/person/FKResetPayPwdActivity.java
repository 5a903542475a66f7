/*
 * Drives the pay-password reset screen: it loads the user's pay-auth level on create and resume,
 * picks which security fields to show, sends and then verifies an SMS code, and on success passes
 * the phone, code and entered details to FKPhoneUpdStepActivity. queryPayStatus chains into
 * queryRandomCard when the level is 2 or more, and that reply sets hasBankCard, cardNo and the
 * field visibility. sendSmsCode stores mobileMacRsp, which the confirm button requires before
 * verifyMobileMac runs. The countdown runs on a Timer thread and reaches the views only through
 * the handler.
 */
package com.bradafen.wallet.person;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.http.RequestTask;
import com.bradafen.wallet.request.entity.CommonRequest;
import com.bradafen.wallet.request.entity.RequestBaseEntity;
import com.bradafen.wallet.request.entity.UserGetSimpleMobileMac;
import com.bradafen.wallet.request.entity.VerifyMobileMac;
import com.bradafen.wallet.response.entity.RandomCardRsp;
import com.bradafen.wallet.response.entity.ResponseBaseEntity;
import com.bradafen.wallet.response.entity.UserGetSimpleMobileMacResponce;
import com.bradafen.wallet.response.entity.UserLoginResponce;
import com.bradafen.wallet.response.entity.UserManagerPayStatusRsp;
import com.bradafen.wallet.ui.FKNewMainActivity;
import com.bradafen.wallet.utils.CardNoUtils2;
import com.bradafen.etcsdk.utils.LogUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 重置支付密码页
 */
public class FKResetPayPwdActivity extends BaseActivity
{
    @ViewInject(com.bradafen.etcsdk.R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.f_phone_upd_et)
    private TextView phoneEt;
    @ViewInject(R.id.f_phone_yzm_upd_et)
    private EditText verifyCodeEt;
    @ViewInject(R.id.tv_send_upd_yzm)
    private TextView sendCodeBtn;
    /**
     * When setCardHintVisibility shows type 1 this field takes the bank card number, not a name,
     * yet its text is still read into realName.
     */
    @ViewInject(R.id.uppay_real_name_et)
    private EditText realNameEt;
    @ViewInject(R.id.uppay_name_number_et)
    private EditText realNameNumEt;
    
    /**
     * Read from the intent in onCreate; together with payment it decides in goback whether the
     * main screen is reopened.
     */
    private boolean isFccardDonation;
    /**
     * Taken from the intent extra "payment" and passed on unchanged to the next step; null means
     * no caller gave one.
     */
    public String payment;
    /**
     * The SMS code typed by the user, captured on confirm and sent both to the verify request and
     * to the next screen.
     */
    private String mobileMac;
    private String phone;
    private String realName; //姓名
    /**
     * Holds only the last four digits of the card returned by RandomCard.Req, used in hints and
     * toasts.
     */
    private String cardNo; //银行卡号后四位
    private String realNameNum; //身份证号
    private RandomCardRsp randomCardRsp;//随机银行卡返回参数
    /**
     * Stays null until a send-code reply is parsed, and onClick uses that to refuse verification
     * before a code was requested; it is set even when the reply code is not a success.
     */
    UserGetSimpleMobileMacResponce mobileMacRsp;
    
    private ProgressDialog progressDialog;
    /**
     * True only after queryRandomCard returned a card number; it selects which toast texts
     * verifyMobileMac shows.
     */
    private boolean hasBankCard = false;
    
    /**
     * Runs on the main thread, so the Timer task can update sendCodeBtn through it.
     */
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            if (progressDialog != null)
            {
                progressDialog.cancel();
                progressDialog = null;
            }
            // arg1 0 is the only kind of message sent, the countdown tick; arg2 carries the
            // seconds left.
            switch (msg.arg1)
            {
                case 0:
                {
                    // 计时过程
                    if (msg.arg2 == 0)
                    {
                        // 计时完毕的方法
                        sendCodeBtn.setClickable(true);
                        // Reached once arg2 hits 0, so the button becomes usable again and the
                        // task then cancels itself on its next run.
                        sendCodeBtn.setText("重新获取");
                        return;
                    }
                    else
                    {
                        // 正在计时的方法
                        sendCodeBtn.setText("剩余" + msg.arg2 + "秒");
                    }
                }
                break;
                default:
                    break;
            }
        }
    };
    
    // 发送验证码
    private void sendSmsCode()
    {
        // The phone is re-read from the view here, so an edited number replaces the one taken from
        // the login user in onCreate.
        phone = phoneEt.getText().toString();
        if (TextUtils.isEmpty(phone))
        {
            Toast.makeText(this, "请输入手机号！", Toast.LENGTH_SHORT).show();
            return;
        }
        else if (phone.length() < 11)
        {
            Toast.makeText(this, "手机号长度不合法", Toast.LENGTH_SHORT).show();
            return;
        }
        else if (!CardNoUtils2.isMobileNO(phone))
        {
            Toast.makeText(this, "请输入合法手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        UserGetSimpleMobileMac mobileMacReq = new UserGetSimpleMobileMac(getDeviceId_2(), "GetSimpleMobileMac.Req");
        // verifyMobileMac sends the same macType value, so both requests refer to the same kind of
        // code.
        mobileMacReq.setMacType("3");
        mobileMacReq.setMobileNum(phone);
        
        // 开启定时器
        Timer timer = new Timer();
        java.util.TimerTask task = new TimerTask()
        {
            // Counts 60 down to 0, so 61 ticks are posted one second apart, e.g. "剩余60秒" first and
            // "重新获取" about 60 seconds later.
            int time = 60;
            
            @Override
            public void run()
            {
                if (time >= 0)
                {
                    Message msg = new Message();
                    msg.arg1 = 0;
                    msg.arg2 = time;
                    handler.sendMessage(msg);
                    time--;
                }
                else
                {
                    // 取消定时器
                    cancel();
                }
            }
        };
        // The countdown starts before the request is sent and runs whatever the reply is.
        timer.schedule(task, 0, 1000);
        baseShowDialog();
        RequestTask request = new RequestTask(new ActivityCallback(FKResetPayPwdActivity.this)
        {
            @Override
            public void setOKData(String jsonObject)
            {
                baseDissmissDialog();
                mobileMacRsp = gson.fromJson(jsonObject, UserGetSimpleMobileMacResponce.class);
                // Only the success code "0000000" locks the button; on any other code it stays
                // clickable while the countdown text keeps changing.
                if (mobileMacRsp.getRespCode().equals("0000000"))
                {
                    sendCodeBtn.setClickable(false);
                }
            }
            
        });
        String reqJson = gson.toJson(mobileMacReq);
        request.execute(reqJson);
        
    }
    
    // 校验验证码
    private void verifyMobileMac()
    {
        // Sends the phone captured by sendSmsCode or onCreate together with the code typed on
        // confirm.
        VerifyMobileMac verifyMobileMac = new VerifyMobileMac(getDeviceId_2(), "VerifyMobileMac.Req");
        verifyMobileMac.setMacType("3");
        verifyMobileMac.setMobileNum(phone);
        verifyMobileMac.setMobileMac(mobileMac);
        baseShowDialog();
        RequestTask request = new RequestTask(new ActivityCallback(FKResetPayPwdActivity.this)
        {
            @Override
            public void setOKData(String jsonObject)
            {
                LogUtils.i("TAG", jsonObject);
                baseDissmissDialog();
                ResponseBaseEntity res = gson.fromJson(jsonObject, ResponseBaseEntity.class);
                // The empty-field checks below run only after the server accepted the code, so a
                // missing field costs the user a fresh verification.
                if (res.getRespCode().equals("0000000"))
                {
                    // Both branches check the same fields and differ only in the toast text; with
                    // a card on file an empty first field asks for the card whose number ends in
                    // cardNo.
                    if (!hasBankCard)
                    {
                        if (managerPayStatusRsp != null)
                        {
                            // A field counts as required only while visible, so with type 3 (both
                            // hidden) no input is demanded.
                            if (realNameEt.getVisibility() == View.VISIBLE && TextUtils.isEmpty(realName))
                            {
                                Toast.makeText(FKResetPayPwdActivity.this, "请输入合法名字", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (realNameNumEt.getVisibility() == View.VISIBLE && TextUtils.isEmpty(realNameNum))
                            {
                                Toast.makeText(FKResetPayPwdActivity.this, "请输入合法身份证号", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    }
                    else
                    {
                        if (managerPayStatusRsp != null)
                        {
                            if (realNameEt.getVisibility() == View.VISIBLE && TextUtils.isEmpty(realName))
                            {
                                Toast.makeText(FKResetPayPwdActivity.this, "请输入尾号为" + cardNo + "的银行卡号",
                                    Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (realNameNumEt.getVisibility() == View.VISIBLE && TextUtils.isEmpty(realNameNum))
                            {
                                Toast.makeText(FKResetPayPwdActivity.this, "请输入合法身份证号", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }
                    }
                    
                    // realName carries the first field's text, which under type 1 is the bank card
                    // number; certNo carries the ID number.
                    Intent intent = new Intent(FKResetPayPwdActivity.this, FKPhoneUpdStepActivity.class);
                    intent.putExtra("payment", payment);
                    Bundle bundle = new Bundle();
                    bundle.putString("phone", phone);
                    bundle.putString("mobileMac", mobileMac);
                    bundle.putString("certNo", realNameNum);
                    bundle.putString("realName", realName);
                    intent.putExtras(bundle);
                    FKResetPayPwdActivity.this.startActivity(intent);
                    // This screen closes so that going back from the next step does not return
                    // here.
                    finish();
                }
            }
            
        });
        String reqJson = gson.toJson(verifyMobileMac);
        request.execute(reqJson);
    }
    
    /**
     * 设置银行卡及安全要素显示类型
     * @param type 1显示银行卡号和身份证号输入，2只显示身份证号输入，3都隐藏
     */
    private void setCardHintVisibility(int type, String cardNo) {
        // Types match queryPayStatus and queryRandomCard: level below 2 gives 3, a level of 2 or
        // more with no card or a failed card query gives 2, and a card found gives 1. Other values
        // change nothing.
        switch (type) {
            case 1:
                realNameEt.setVisibility(View.VISIBLE);
                realNameEt.setHint("请输入尾号为" + cardNo + "的银行卡号");
                realNameNumEt.setVisibility(View.VISIBLE);
                break;
            case 2:
                realNameEt.setVisibility(View.GONE);
                realNameNumEt.setVisibility(View.VISIBLE);
                break;
            case 3:
                realNameEt.setVisibility(View.GONE);
                realNameNumEt.setVisibility(View.GONE);
                break;
    
            default:
                break;
        }
    }
    
    @OnClick({R.id.btn_return, R.id.tv_send_upd_yzm, R.id.f_phone_sure_upd_btn})
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_return:
                goback();
                break;
            case R.id.tv_send_upd_yzm:
                if (isNetworkConnected(FKResetPayPwdActivity.this))
                {
                    sendSmsCode();
                }
                else
                {
                    Toast.makeText(FKResetPayPwdActivity.this, "当前无网络连接", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.f_phone_sure_upd_btn:
                
                // All three inputs are captured before validation so that verifyMobileMac and the
                // intent it builds see current values.
                mobileMac = verifyCodeEt.getText().toString();
                realName = realNameEt.getText().toString();
                realNameNum = realNameNumEt.getText().toString();
                if (TextUtils.isEmpty(mobileMac))
                {
                    Toast.makeText(FKResetPayPwdActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                }
                else if (!CardNoUtils2.isSixDigitCode(mobileMac))
                {
                    Toast.makeText(FKResetPayPwdActivity.this, "请输入6位验证码", Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // A null mobileMacRsp means no send-code reply has arrived yet, so the user is
                    // asked to request a code first.
                    if (mobileMacRsp != null)
                    {
                        verifyMobileMac();
                        
                    }
                    else
                    {
                        Toast.makeText(FKResetPayPwdActivity.this, "请点击获取验证码", Toast.LENGTH_SHORT).show();
                    }
                    
                }
                break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_wallet_phone_upd_layout);
        ViewUtils.inject(this);
        tvTitle.setText("重置支付密码");
        
        if (getIntent().hasExtra("payment"))
        {
            payment = getIntent().getExtras().getString("payment");
        }
        
        if (getIntent().hasExtra("isFccardDonation"))
        {
            isFccardDonation = getIntent().getExtras().getBoolean("isFccardDonation");
        }
        // Pre-fills the phone from the logged-in user; without one, the phone stays empty until
        // sendSmsCode reads it from the view.
        if (getLoginUser() != null)
        {
            UserLoginResponce loginUser = getLoginUser();
            phoneEt.setText(loginUser.getMobileNum());
            phone = loginUser.getMobileNum();
        }
        // onResume also calls queryPayStatus, so on first launch the status is requested twice.
        queryPayStatus();
        
    }

    /**
     * 1.获取用户账户信息
     *
     */
    private void queryPayStatus() {
        RequestBaseEntity reqBase = new RequestBaseEntity(getDeviceId_2(), "QueryUserInfo.Req");
        baseShowDialog();

        RequestTask request = new RequestTask(new ActivityCallback(FKResetPayPwdActivity.this) {
            @Override
            public void setOKData(String jsonObject) {
                LogUtils.i("TAG", "getPayStatusInfo--->" + jsonObject);
                baseDissmissDialog();
                managerPayStatusRsp = gson.fromJson(jsonObject, UserManagerPayStatusRsp.class);
                if (managerPayStatusRsp.getRespCode().equals("0000000")) {
                    if (managerPayStatusRsp != null) {
                        // payAuthLevel arrives as a string and is parsed as a whole number, e.g.
                        // "2" leads to the random-card query and "1" hides both security fields.
                        int level = Integer.parseInt(managerPayStatusRsp.getPayAuthLevel());
                        if (level >= 2) {
                            queryRandomCard();
                        } else if (level < 2) {
                            setCardHintVisibility(3, "");
                            hasBankCard = false;
                        }
                    }
                }
            }

            @Override
            public void setErrorData(String errorcode, String errordesc) {
                baseDissmissDialog();
                LogUtils.i("TAG", "getPayStatusInfo--->" + errorcode + errordesc);
            }

            @Override
            public void setConnectDesc(String desc) {
                baseDissmissDialog();
                LogUtils.i("TAG", "getPayStatusInfo--->" + desc);
            }

            @Override
            public void setNoData(String desc) {
                baseDissmissDialog();
                LogUtils.i("TAG", "getPayStatusInfo--->" + desc);
            }
        });
        String reqString = gson.toJson(reqBase);
        request.execute(reqString);
    }
    /**
     * 随机抽取已绑定的卡号
     */
    private void queryRandomCard() {
        CommonRequest commonRequest = new CommonRequest(getDeviceId_2(), "RandomCard.Req");
        commonRequest.setUserId(getLoginUserIds());
        LogUtils.i("TAG", gson.toJson(commonRequest));
        RequestTask requestTask = new RequestTask(new ActivityCallback(FKResetPayPwdActivity.this) {
            @Override
            public void setOKData(String result) {
                LogUtils.i("TAG", result);
                baseDissmissDialog();
                randomCardRsp = gson.fromJson(result, RandomCardRsp.class);
                // A reply without a card number falls back to ID-number-only input, the same as a
                // failed request in setErrorData.
                if (randomCardRsp.getCardNo() == null) {
                    hasBankCard = false;
                    setCardHintVisibility(2,"");
                } else {
                    hasBankCard = true;
                    // Keeps the last four characters, e.g. "6222001234567890" gives "7890".
                    cardNo = randomCardRsp.getCardNo().substring(randomCardRsp.getCardNo().length() - 4, randomCardRsp.getCardNo().length());
                    setCardHintVisibility(1,cardNo);
                }
            }

            @Override
            public void setNoData(String result) {
                baseDissmissDialog();
            }

            @Override
            public void setErrorData(String code, String desc) {
                baseDissmissDialog();
                setCardHintVisibility(2,"");
            }

            @Override
            public void setConnectDesc(String desc) {
                baseDissmissDialog();
            }

        });
        requestTask.execute(gson.toJson(commonRequest));
    }
    
    private void goback()
    {
        // Only when no payment extra was passed and the screen was not opened for card donation is
        // the main screen opened before closing.
        if (payment == null)
        {
            if (!isFccardDonation)
            {
                openActivity(FKNewMainActivity.class);
                
            }
        }
        mfinish();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The back key takes the same path as the on-screen return button.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            goback();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume()
    {
        // Refreshes the status each time the screen returns to the front, so visibility and
        // hasBankCard follow the latest account state.
        queryPayStatus();
        super.onResume();
    }
    
}
