package com.bratenix.paltform.credit.sdk.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Toast;

import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.BuildBean;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.bradafen.common.bean.ResponseBean;
import com.bradafen.common.bean.URLData;
import com.bradafen.common.encrypt.WalletEncryptUtils;
import com.bradafen.common.net.DefaultThreadPool;
import com.bradafen.common.net.HttpRequest;
import com.bradafen.common.net.RequestCallback;
import com.bradafen.common.net.RequestManager;
import com.bratenix.paltform.credit.sdk.common.resp.ResponseBase;
import com.bratenix.paltform.credit.sdk.utils.ActivityManager;
import com.bratenix.paltform.credit.sdk.utils.CCConstant;
import com.bratenix.paltform.credit.sdk.utils.CreditCardUtils;

/**
 * 信用卡还款页面基类: setContentView(intiLayout()) -> initView() -> initData();
 * doRequest(json) 把请求加密提交到 CCConstant.REQUEST_URL, 结果回调 dataSuccess / dataFailed
 */
public abstract class BaseActivity extends Activity {
    public static final String TAG = "CCBaseActivity";

    public Gson gson;
    public BuildBean buildBean;
    public boolean isShowLog = !CCConstant.RELEASE;
    private RequestManager requestManager;
    private Toast toast;

    public abstract int intiLayout();

    public abstract void initView();

    public abstract void initData();

    public abstract void dataSuccess(String json);

    public abstract void dataFailed(ResponseBase responseBase);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ActivityManager.getInstance().addActivity(this);
        gson = new GsonBuilder().disableHtmlEscaping().create();
        requestManager = new RequestManager();
        buildBean = DialogUIUtils.showLoading(this, "正在加载...", false, false, false, false);
        setContentView(intiLayout());
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        if (buildBean != null && buildBean.dialog.isShowing()) {
            buildBean.dialog.dismiss();
        }
        ActivityManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    public RequestManager getRequestManager() {
        return requestManager;
    }

    /**
     * 登录用户id (CreditCardUtils.setUserInfo 保存)
     */
    public String getUserId_2() {
        return PreferencesUtils.getString(this, "cc-preference", "userId");
    }

    /**
     * 登录用户手机号
     */
    public String getUserPhone() {
        return PreferencesUtils.getString(this, "cc-preference", "mobile");
    }

    /**
     * 设备号: IMEI, 取不到时用 ANDROID_ID
     */
    public static String getDeviceId(Context context) {
        String deviceId = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = tm.getDeviceId();
        } catch (Exception e) {
            LogUtil.v(TAG, "getDeviceId " + e.getMessage(), true);
        }
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return deviceId;
    }

    /**
     * 提交请求: 显示加载圈, 钱包加密后 POST
     */
    public void doRequest(String json) {
        LogUtil.v(TAG, "json=|" + json, isShowLog);
        if (buildBean != null && !isFinishing()) {
            buildBean.show();
        }
        URLData urlData = new URLData();
        urlData.setEncryptJson(WalletEncryptUtils.encode(json));
        urlData.setUrl(CCConstant.REQUEST_URL);
        urlData.setWallet(true);
        urlData.setEncrypt(true);
        urlData.setNetType("post");
        HttpRequest request = getRequestManager().createRequest(urlData, new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                dataSuccess(result);
            }

            @Override
            public void onErrorMsg(final String errorMsg, final String errorCode) {
                if (CCConstant.EXIT_LOGIN_CODE.equals(errorCode) || CCConstant.EXIT_LOGIN_CODE2.equals(errorCode)) {
                    // 登录失效: 交给宿主退出登录并关闭还款页面
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (buildBean != null && buildBean.dialog.isShowing()) {
                                buildBean.dialog.dismiss();
                            }
                            CreditCardUtils.getInstance(BaseActivity.this).getCreditCardCall().exitLogin(errorCode, errorMsg);
                            ActivityManager.getInstance().killAllActivity();
                        }
                    });
                } else {
                    dataFailed(new ResponseBase(errorCode, errorMsg));
                }
            }

            @Override
            public void onFail(String errorMsg) {
                dataFailed(new ResponseBase("", errorMsg));
            }

            @Override
            public void onError(ResponseBean error) {
                dataFailed(new ResponseBase(error.getRetCode(), error.getRetMsg()));
            }
        });
        DefaultThreadPool.getInstance().execute(request);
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

    public void showToast(String msg) {
        showToast(msg, 2000);
    }

    /**
     * @param duration 显示的毫秒数
     */
    public void showToast(String msg, int duration) {
        if (toast != null) {
            toast.cancel();
        }
        final Toast shown = Toast.makeText(this, TextUtils.isEmpty(msg) ? "系统异常，请稍后再试" : msg,
                duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        toast = shown;
        shown.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                shown.cancel();
            }
        }, duration);
    }

    /**
     * 关闭页面
     */
    public void mFinish(Activity activity) {
        activity.finish();
    }
}
