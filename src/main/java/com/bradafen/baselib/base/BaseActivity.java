package com.bradafen.baselib.base;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.Toast;

import com.bradafen.baselib.callback.ResponseCallback;
import com.bradafen.baselib.entity.KeyBoardKeyResponce;
import com.bradafen.baselib.entity.RequestBaseEntity;
import com.bradafen.baselib.http.HttpAsyncTask;
import com.bradafen.baselib.util.ActivityStack;
import com.bradafen.baselib.util.LoadingDialogUtils;
import com.bradafen.common.net.NetAddressURL;
import com.bradafen.common.net.RequestManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

import cn.passguard.PassGuardEdit;

/**
 * 页面基类: 请求、加载框、提示、页面跳转、密码键盘
 */
public class BaseActivity extends FragmentActivity {
    private static final long KEY_TIMEOUT = 20 * 60 * 1000;// 键盘密钥刷新间隔
    private static final String DEFAULT_CIPHER_KEY = "YOUR_DEFAULT_CIPHER_KEY";

    public Gson gson;
    private RequestManager requestManager;
    private Dialog loadingDialog;
    private final Handler handler = new Handler();
    private ArrayList<PassGuardEdit> passGuardEdits = new ArrayList<PassGuardEdit>();

    // 定时刷新键盘密钥并更新已注册的密码框
    private final Runnable updateKey = new Runnable() {
        @Override
        public void run() {
            requestKeyBoardKey();
            for (PassGuardEdit edit : passGuardEdits) {
                edit.setCipherKey(getCipherKey());
                edit.clear();
            }
            handler.postDelayed(this, KEY_TIMEOUT);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gson = new GsonBuilder().disableHtmlEscaping().create();
        ActivityStack.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        baseDissmissDialog();
        ActivityStack.removeActivity(this);
        super.onDestroy();
    }

    public RequestManager getRequestManager() {
        if (requestManager == null) {
            requestManager = new RequestManager();
        }
        return requestManager;
    }

    /**
     * 发送请求(报文json), 请求期间显示加载框
     */
    public void BaseRequest(String json, final ResponseCallback callback) {
        baseShowDialog();
        new HttpAsyncTask(new ResponseCallback(this) {
            @Override
            public void setOKData(String okStr) {
                baseDissmissDialog();
                callback.setOKData(okStr);
            }

            @Override
            public void setErrorData(String errorStr, String errorCode) {
                baseDissmissDialog();
                callback.setErrorData(errorStr, errorCode);
            }

            @Override
            public void setConnectDesc(String connectDesc) {
                baseDissmissDialog();
                callback.setConnectDesc(connectDesc);
            }

            @Override
            public void setNoData(String noData) {
                baseDissmissDialog();
                callback.setNoData(noData);
            }
        }).execute(json);
    }

    public void baseShowDialog() {
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogUtils.createLoadingDialog(this);
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void baseDissmissDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showToast(String text) {
        Toast.makeText(getApplicationContext(), text == null ? "系统异常，请稍后再试" : text, Toast.LENGTH_SHORT).show();
    }

    public void mfinish() {
        finish();
    }

    public void openActivity(Class<?> cls) {
        openActivity(cls, null);
    }

    public void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * 设备号(请求报文的terminalPhysicalNo)
     */
    public String getDeviceId_2() {
        String deviceId = null;
        try {
            TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
            deviceId = tm.getDeviceId();
        } catch (Exception e) {
            // 无READ_PHONE_STATE权限
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return deviceId;
    }

    /**
     * 初始化密码键盘, maxLength为最大输入长度, useServerKey为true时使用服务端下发的控制密钥
     */
    public void setPassGuardKeyBoard(PassGuardEdit passGuardEdit, int maxLength, boolean useServerKey) {
        passGuardEdit.setMaxLength(maxLength);
        passGuardEdit.setEncrypt(true);
        passGuardEdit.setButtonPressAnim(true);
        passGuardEdit.setWatchOutside(true);
        passGuardEdit.setLongClickable(false);
        passGuardEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        passGuardEdit.setPublicKey(NetAddressURL.PSG_PUBLIC_KEY);
        passGuardEdit.setCipherKey(useServerKey ? getCipherKey() : DEFAULT_CIPHER_KEY);
        passGuardEdit.initPassGuardKeyBoard();
    }

    /**
     * 注册密码框, 定时刷新其控制密钥
     */
    public void ResigerInvalidTimeHander(PassGuardEdit... edits) {
        passGuardEdits = new ArrayList<PassGuardEdit>();
        for (PassGuardEdit edit : edits) {
            passGuardEdits.add(edit);
        }
        handler.removeCallbacks(updateKey);
        handler.post(updateKey);
    }

    private String getCipherKey() {
        return getKeyPreferences().getString("pass_key", DEFAULT_CIPHER_KEY);
    }

    private SharedPreferences getKeyPreferences() {
        return getSharedPreferences("key", MODE_PRIVATE);
    }

    /**
     * 获取密码键盘控制密钥(GetKeyBoardKey)
     */
    private void requestKeyBoardKey() {
        RequestBaseEntity request = new RequestBaseEntity(getDeviceId_2(), "GetKeyBoardKey.Req");
        new HttpAsyncTask(new ResponseCallback(this) {
            @Override
            public void setOKData(String json) {
                KeyBoardKeyResponce rsp = gson.fromJson(json, KeyBoardKeyResponce.class);
                if (rsp != null && !TextUtils.isEmpty(rsp.getMsgExt())) {
                    getKeyPreferences().edit().putString("pass_key", rsp.getMsgExt()).apply();
                }
            }

            @Override
            public void setErrorData(String errorStr, String errorCode) {
            }

            @Override
            public void setConnectDesc(String connectDesc) {
            }

            @Override
            public void setNoData(String noData) {
            }
        }).execute(gson.toJson(request));
    }
}
