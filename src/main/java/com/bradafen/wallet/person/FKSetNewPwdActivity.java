/*
 * Collects a new password twice through PassGuardEdit fields and submits it with
 * ApiService.resetLoginPassword. On confirm, both fields must be non-empty and score above level 1
 * on KeyBoardHelper's scale, and the new password's level is sent with the request. A success
 * reply opens FKPopupWindowActivity with type 2; a failure stores the server code and message in
 * AppConstants and opens FKErrorDialogActivity. Network exceptions reach the user as a toast
 * through the handler.
 */
package com.bradafen.wallet.person;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.bradafen.wallet.response.entity.ValidateSms;
import com.bradafen.wallet.ui.FKErrorDialogActivity;
import com.bradafen.wallet.ui.FKPopupWindowActivity;
import com.bradafen.wallet.utils.AppConstants;
import com.bradafen.wallet.utils.KeyBoardHelper;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bratenix.payplatform.api.ApiService;
import com.bratenix.payplatform.callback.ResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 设置新密码
 */
public class FKSetNewPwdActivity extends BaseActivity implements View.OnClickListener
{
    @ViewInject(com.bradafen.etcsdk.R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.set_new_pwd_et)
    private PassGuardEdit newPwdEt;
    @ViewInject(R.id.set_sure_pwd_et)
    private PassGuardEdit confirmPwdEt;
    /**
     * Hold getOutput0() values from the PassGuard fields, read on each confirm press.
     */
    private String newPwd;
    private String confirmPwd;
    
    /**
     * Assigned the screen on every onCreate, so it points at the most recently created instance.
     */
    public static FKSetNewPwdActivity instance;
    
    /**
     * onError posts message 1 here so the toast is shown from the handler.
     */
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            if (msg.what == 1)
            {
                showToast("网络异常,请稍后重试");
            }
        }
    };
    
    /**
     * 提交新密码<br />
     */
    private void submitNewPwd(int level)
    {
        baseShowDialog();
        Map<String, String> params = new HashMap<String, String>();
        try
        {
            params.put("newLoginPassword", newPwd);
            params.put("confirmLoginPassword", confirmPwd);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Tells the server how the PassGuard output is encrypted, alongside the strength level
        // chosen in onClick.
        params.put("decryptType", "AES_RSA");
        params.put("loginPasswdStrength", "" + level);
        ApiService.resetLoginPassword(params, new ResultCallback()
        {
            @Override
            public void onResult(String result)
            {
                baseDissmissDialog();
                LogUtils.i("TAG", "doResetLoginPwd--->" + result);
                ValidateSms auth = gson.fromJson(result, ValidateSms.class);
                LogUtils.i("TAG", "doResetLoginPwd--->auth" + auth.toString());
                Intent intent;
                // Only retCode "0000000" counts as success; any other code goes to the error
                // dialog.
                if (auth.getHead().getRetCode().equals("0000000"))
                {
                    intent = new Intent(getApplicationContext(), FKPopupWindowActivity.class);
                    intent.putExtra("type", 2);
                    
                }
                else
                {
                    // The error screen is given no extras, so the code and message are stored in
                    // AppConstants for it.
                    AppConstants.errorCode = auth.getHead().getRetCode();
                    AppConstants.errorMessage = auth.getHead().getRetMsg();
                    // 请求失败
                    intent = new Intent(getApplicationContext(), FKErrorDialogActivity.class);
                }
                startActivity(intent);
                
            }
            
            @Override
            public void onError(Exception e)
            {
                baseDissmissDialog();
                handler.sendEmptyMessage(1);
                LogUtils.i("TAG", "" + String.valueOf(e.getClass()));
            }
        });
        
    }
    
    private void setupPassGuardKeyboards()
    {
        // Both fields get the same keyboard setup, so the two inputs behave alike.
        setPassGuardKeyBoard(newPwdEt, 20, false);
        setPassGuardKeyBoard(confirmPwdEt, 20, false);
    }
    
    private void goback()
    {
        mfinish();
    }
    
    @Override
    @OnClick({R.id.btn_return, R.id.f_set_sure_btn})
    public void onClick(View v)
    {
        int id = v.getId();
        String msg = null;
        switch (id)
        {
            case R.id.btn_return:
                goback();
                break;
            case R.id.f_set_sure_btn:
                newPwd = newPwdEt.getOutput0();
                confirmPwd = confirmPwdEt.getOutput0();
                if (TextUtils.isEmpty(newPwd))
                {
                    msg = "请输入密码！";
                    showToast(msg);
                    return;
                }
                else
                {
                    // Only the first element of getPassLevel() is used; levels of 1 or less are
                    // rejected with the combination hint.
                    int level = KeyBoardHelper.getLevel(newPwdEt.getPassLevel()[0]);
                    if (level > 1)
                    {
                        if (TextUtils.isEmpty(confirmPwd))
                        {
                            msg = "请再次输入密码！";
                            showToast(msg);
                            return;
                        }
                        else
                        {
                            
                            // The confirm field must also pass the strength check, but only the
                            // new password's level is sent to submitNewPwd.
                            if (KeyBoardHelper.getLevel(confirmPwdEt.getPassLevel()[0]) > 1)
                            {
                                if (isNetworkConnected(this))
                                {
                                    submitNewPwd(level);
                                }
                                else
                                {
                                    showToast("当前无网络连接");
                                }
                            }
                            else
                            {
                                msg = "请输入字母、数字和符号两种及以上的组合";
                                showToast(msg);
                                return;
                            }
                        }
                    }
                    else
                    {
                        msg = "请输入字母、数字和符号两种及以上的组合";
                        showToast(msg);
                        return;
                    }
                    
                }
                break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_wallet_set_new_pwd_layout);
        ViewUtils.inject(this);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("设置登录密码");
        // Set before the keyboards are set up, so instance is available as soon as creation
        // finishes.
        instance = this;
        setupPassGuardKeyboards();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Back key and return button both just close the screen through goback.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            goback();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
}
