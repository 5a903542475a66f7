/*
 * Splash screen that sequences app startup: runtime permissions, then privacy-agreement consent,
 * then an optional notification prompt, session restore, an update check and finally a
 * signature-gated launch of the advertisement screen. Each stage hands off by callback. Permission
 * grant reaches onRefresh, the privacy dialogs call back through LoadCallback, network replies
 * arrive through RequestTask callbacks and the update result through updateListener. UI work from
 * background threads is posted to the handler as numbered messages. The serverVersion, updateInfo,
 * timer and task fields carry state between these asynchronous steps.
 */
package com.bradafen.wallet.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import cn.fingerprint.sdk.core.DeviceFingerprint;

import com.android.yufupay.R;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnDismissListener;
import com.bigkoo.alertview.OnItemClickListener;
import com.bradafen.purchase.entity.req.GetTextConfValueReq;
import com.bradafen.purchase.entity.rsp.GetTextConfValueRsp;
import com.bradafen.wallet.activity.ActivityStack;
import com.bradafen.wallet.api.KeyboardKeyApi;
import com.bradafen.wallet.api.MainFunctionConfApi;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.callback.LoadCallback;
import com.bradafen.wallet.callback.RefreshCallback;
import com.bradafen.wallet.fragment.PermissionDialogFragment;
import com.bradafen.wallet.fragment.PrivacyDialogFragment;
import com.bradafen.wallet.fragment.PrivacyHintDialogFragment;
import com.bradafen.wallet.http.RequestTask;
import com.bradafen.wallet.permission.PermissionHelper;
import com.bradafen.wallet.request.entity.UserPushTokenUpdate;
import com.bradafen.wallet.response.entity.UserLoginResponce;
import com.bradafen.wallet.utils.AppConstants;
import com.bradafen.wallet.utils.AppOpsUtils;
import com.bradafen.wallet.utils.ConfirmHelper;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bradafen.wallet.utils.LoginIntents;
import com.bradafen.wallet.utils.SignatureChecker;
import com.bradafen.wallet.utils.SpUtils;
import com.bradafen.wallet.utils.UpdateChecker;
import com.bratenix.platform.update.UpdateService;
import com.bratenix.platform.update.entity.UpdateInfo;

import java.util.Timer;
import java.util.TimerTask;

public class FKWelcomeActivity extends BaseActivity implements OnDismissListener, OnItemClickListener, RefreshCallback {
    public ConfirmHelper confirmHelper;
    /**
     * Privacy version recorded when the user accepts the agreement; checkPrivacyVersion overwrites
     * it with the server value, and "1.0" is stored if acceptance happens before any server reply.
     */
    private String serverVersion = "1.0";
    private PrivacyHintDialogFragment privacyHintFragment;
    private PrivacyDialogFragment privacyFragment;
    private UserLoginResponce loginResponse;
    /**
     * Only the most recently created Timer is kept here, so onDestroy can cancel just that one.
     */
    private Timer timer;
    /**
     * Pending delayed launch; scheduleLaunch cancels it before replacing it, so calling
     * scheduleLaunch twice within 2000 ms lets only the second task reach launchNextScreen.
     */
    private TimerTask task;
    private UpdateChecker updateChecker;
    private UpdateInfo updateInfo;
    /**
     * Kept so onDestroy can dismiss the update prompt if it is still showing.
     */
    private AlertView alertDialog;
    /**
     * Receives the UpdateChecker result, possibly off the main thread; the required-update path
     * goes through the handler so the dialog is built there.
     */
    UpdateChecker.UpdateListener updateListener = new UpdateChecker.UpdateListener() {
        @Override
        public void onUpdateRequired(UpdateInfo update) {
            LogUtils.i("TAG", "need=" + update.toString());
            updateInfo = update;
            handler.sendEmptyMessage(0);
        }

        @Override
        public void onNoUpdate() {
            LogUtils.i("TAG", "noNesd=");
            scheduleLaunch();
        }
    };

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // the description marks its line breaks with "n" or "yf"
                    String des = null;
                    // The "n" marker is checked first, so "yf" is only replaced when the
                    // description has no "n" in it.
                    if (updateInfo.getDescription() != null && updateInfo.getDescription().contains("n")) {
                        des = updateInfo.getDescription().replace("n", "\n");
                    } else {
                        if (updateInfo.getDescription() != null && updateInfo.getDescription().contains("yf")) {
                            des = updateInfo.getDescription().replace("yf", "\n");
                        } else {
                            des = updateInfo.getDescription();
                        }
                    }
                    // Not cancelable, so the user must pick a button. The choice comes back
                    // through onItemClick, and the dismissal through onDismiss.
                    alertDialog = new AlertView("提示", des, "取消", new String[]{"确定"}, null, FKWelcomeActivity.this, AlertView.Style.Alert, FKWelcomeActivity.this).setCancelable(false).setOnDismissListener(FKWelcomeActivity.this);
                    alertDialog.show();
                    break;
                case 1:
                    Intent intent = new Intent(FKWelcomeActivity.this, UpdateService.class);
                    intent.setAction("android.intent.action.RESPOND_VIA_MESSAGE");
                    // Strips that fixed suffix from the download URL before handing it to
                    // UpdateService.
                    intent.putExtra("downUrl", updateInfo.getUrl().replace("#mp.weixin.qq.com", ""));
                    startService(intent);//启动服务:后台下载
                    // Startup continues right away while the download runs in the service.
                    launchNextScreen();
                    break;
                case 2:
                    scheduleLaunch();
                    break;
                case 3:
                    showToast("网络异常,程序即将退出");
                    break;
                case 4:
                    showToast("请前往应用程序管理打开电话权限", 2000);
                    break;
                case 5:
                    AlertDialog.Builder builder = new AlertDialog.Builder(FKWelcomeActivity.this);
                    // Has only a positive button, and back is swallowed by onKeyDown, so nothing
                    // here continues startup.
                    builder.setMessage("请前往官方渠道下载正版 app，http://download.wallet.example/")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://download.wallet.example/"));
                                    startActivity(intent);
                                }
                            }).show();
                    break;
            }
        }
    };

    @Override
    public void onItemClick(Object dialog, int which) {
        switch (which) {
            case -1:
                scheduleLaunch();
                break;
            case 0:
                handler.sendEmptyMessage(1);
                break;

        }
    }

    @Override
    public void onRefresh() {
        LogUtils.i("TAG", "permissionGrant");
        checkPrivacy();
    }

    /**
     * Registers the device for push with the user id, push client id and the device fingerprint.
     * Only the success path goes further: it loads the main function configuration and publishes
     * the user id in AppConstants. Errors are only logged.
     */
    private void uploadPushToken(String deviceFinger) {
        UserPushTokenUpdate modpwdreq = new UserPushTokenUpdate(getDeviceId_2(), "PushTokenUpdate.Req");
        modpwdreq.setUserId(getLoginUser().getUserId());
        modpwdreq.setToken(getClientid());
        modpwdreq.setDeviceFinger(deviceFinger);
        LogUtils.i("TAG", modpwdreq.toString());
        new RequestTask(new ActivityCallback(this) {
            @Override
            public void setConnectDesc(String connectDesc) {
                Toast.makeText(FKWelcomeActivity.this.getApplicationContext(), connectDesc, Toast.LENGTH_LONG).show();
            }

            @Override
            public void setErrorData(String errorCode, String errorDesc) {
                LogUtils.i("TAG", "doPushTokenUpdate--->" + errorDesc + errorCode);
            }

            @Override
            public void setNoData(String noDataDesc) {
                Toast.makeText(FKWelcomeActivity.this.getApplicationContext(), noDataDesc, Toast.LENGTH_LONG).show();
            }

            @Override
            public void setOKData(String jsonData) {
                LogUtils.i("TAG", jsonData);
                MainFunctionConfApi.fetchMainFunctionConf(FKWelcomeActivity.this);
                AppConstants.userId = FKWelcomeActivity.this.getLoginUser().getUserId();
            }
        }).execute(gson.toJson(modpwdreq));
    }

    /**
     * Compares the server's agreement version with the locally stored one. If they match, startup
     * continues. If they differ, the agreement is shown again, and accepting it stores this server
     * value through the serverVersion field set here.
     */
    private void checkPrivacyVersion(String serverVersion) {
        String privacyVersion = SpUtils.getSaveString(this, "privacy_version_file", "privacy_version");
        this.serverVersion = serverVersion;
        LogUtils.i("TAG", "serverVersion--->" + serverVersion + "|privacyVersion--->" + privacyVersion);
        if (serverVersion.equals(privacyVersion)) {
            SpUtils.setSaveString(this, "privacy_version_file", "privacy_version", serverVersion);
            continueStartup();
        } else {
            // Removing an already-added instance first avoids showing the same fragment twice. The
            // same pattern is used for every dialog shown in this class.
            if (privacyFragment.isAdded()) {
                getFragmentManager().beginTransaction().remove(privacyFragment).commit();
            }
            privacyFragment.show(getFragmentManager(), "privacy");
        }
    }

    /**
     * Users with notifications disabled see the confirm prompt first, which restores the session
     * afterward. Otherwise, a VIEW intent with data is handled inside isBrowsable, which restores
     * the session itself. The negation keeps restoreSession from running twice in that case.
     */
    private void continueStartup() {
        if (!AppOpsUtils.isNotificationEnabled(FKWelcomeActivity.this)) {
            showStartupDialog();
        } else {
            if (!isBrowsable()) {
                restoreSession();
            }
        }
    }

    /**
     * Wires the two privacy dialogs into a loop. Declining the agreement shows the hint dialog.
     * From the hint, retrying re-runs checkPrivacy, and the stored status is still unset or
     * "false", so the agreement shows again. Leaving the hint dialog exits the app.
     */
    private void initDialogs() {
        privacyHintFragment = PrivacyHintDialogFragment.getInstance();
        privacyHintFragment.setListener(new LoadCallback() {
            @Override
            public void onLoadStart() {
                checkPrivacy();
            }

            @Override
            public void onLoadFinish() {
                ActivityStack.exitApp();
            }
        });
        privacyFragment = PrivacyDialogFragment.getInstance();
        privacyFragment.setListener(new LoadCallback() {
            @Override
            public void onLoadStart() {
                // Both values must be saved before continuing, so the next start passes
                // checkPrivacy and compares against this version.
                SpUtils.setSaveString(FKWelcomeActivity.this, "privacy_status_file", "privacy_status", "true");
                SpUtils.setSaveString(FKWelcomeActivity.this, "privacy_version_file", "privacy_version", serverVersion);
                continueStartup();
            }

            @Override
            public void onLoadFinish() {
                if (privacyHintFragment.isAdded()) {
                    getFragmentManager().beginTransaction().remove(privacyHintFragment).commit();
                }
                privacyHintFragment.show(getFragmentManager(), "privacy_hint");
            }
        });
    }

    private void showPermissionDialog() {
        PermissionDialogFragment permissionDialog = PermissionDialogFragment.getInstance();
        permissionDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for the permission set with request code 1.
                requestEasy(1);
            }
        });
        if (permissionDialog.isAdded()) {
            getFragmentManager().beginTransaction().remove(permissionDialog).commit();
        }
        permissionDialog.show(getFragmentManager(), "dialog");
    }


    private void showStartupDialog() {
        // Either choice restores the session; choice 0 also opens the login-related screen first.
        confirmHelper.showConfirm(new OnItemClickListener() {
            @Override
            public void onItemClick(Object dialog, int which) {
                if (which == 0) {
                    startActivity(LoginIntents.buildIntent(FKWelcomeActivity.this));
                }
                restoreSession();
            }
        });
    }

    /**
     * The keyboard-key fetch must finish first, because its success flag is passed into
     * UpdateChecker.
     */
    private void startUpdateCheck() {
        KeyboardKeyApi.fetchKeyboardKey(this, new KeyboardKeyApi.KeyboardKeyCallback() {
            @Override
            public void onKeyboardResult(boolean isOk) {
                LogUtils.i("TAG", "keyCallBack=" + isOk);
                updateChecker = new UpdateChecker(FKWelcomeActivity.this, isOk);
                updateChecker.checkUpdate(updateListener);
            }
        });
    }


    /**
     * Runs launchNextScreen on the Timer's background thread after 2000 ms.
     */
    private void scheduleLaunch() {
        timer = new Timer();
        if (null != task) {
            task.cancel();
        }
        task = new TimerTask() {
            @Override
            public void run() {
                launchNextScreen();
            }
        };
        timer.schedule(task, 2000);
    }

    /**
     * Fetches the current agreement version from the text configuration under the key
     * "privacyAgreementVersion". A connection failure, error, missing data or empty value all fall
     * through to continueStartup, so startup never stalls on this request.
     */
    private void fetchPrivacyVersion() {
        GetTextConfValueReq privacyReq = new GetTextConfValueReq(getDeviceId_2(), "GetTextConfValue.Req");
        privacyReq.setCacheKey("privacyAgreementVersion");
        new RequestTask(new ActivityCallback(this) {
            @Override
            public void setConnectDesc(String connectDesc) {
                continueStartup();
            }

            @Override
            public void setErrorData(String errorCode, String errorDesc) {
                continueStartup();
            }

            @Override
            public void setNoData(String noDataDesc) {
                continueStartup();
            }

            @Override
            public void setOKData(String jsonData) {
                LogUtils.i("TAG", "GetTextConfValueRsp--->" + jsonData);
                GetTextConfValueRsp privacyRsp = FKWelcomeActivity.this.gson.fromJson(jsonData, GetTextConfValueRsp.class);
                if (privacyRsp != null && !TextUtils.isEmpty(privacyRsp.getValue())) {
                    checkPrivacyVersion(privacyRsp.getValue());
                } else {
                    continueStartup();
                }
            }
        }).execute(gson.toJson(privacyReq));
    }

    /**
     * Restores a saved login. If auto-login is on and a saved response exists, the push-token
     * upload runs on its own thread, because computing the device fingerprint happens there. The
     * update check or delayed launch starts right after, without waiting for the upload.
     */
    private void restoreSession() {
        Object[] item = SpUtils.getLoginState(FKWelcomeActivity.this);
        boolean isAutoLogin = SpUtils.isAutoLogin(FKWelcomeActivity.this);
        if (null != item && item.length > 0) {
            loginResponse = (UserLoginResponce) item[0];
            if (isAutoLogin && loginResponse != null) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        String localDeviceFinger = DeviceFingerprint.getFingerprint(FKWelcomeActivity.this, "", "");
                        uploadPushToken(localDeviceFinger);
                    }
                }).start();
            }
        }
        // Without a network connection the update check is skipped and the app goes straight to
        // the delayed launch.
        if (isNetworkConnected(FKWelcomeActivity.this)) {
            startUpdateCheck();
        } else {
            scheduleLaunch();
        }
    }

    /**
     * Entry point of the startup chain, used both from onCreate and from onRestart.
     */
    private void requestPermissions() {

        if (PermissionHelper.hasPermissions(this, permissions)) {
            checkPrivacy();
        } else {
            showPermissionDialog();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so the splash can't be left while the startup chain is still running.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private boolean isBrowsable() {
        Intent intent = getIntent();
        // Only a VIEW intent with non-null data counts. The query values read here are discarded,
        // and the session is restored directly.
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            Uri uri = intent.getData();
            if (uri != null) {
                uri.getQueryParameter("source");
                uri.getQueryParameter("pk_name");
                restoreSession();
                return true;
            }
        }
        return false;
    }

    public void checkPrivacy() {
        String status = SpUtils.getSaveString(this, "privacy_status_file", "privacy_status");
        Log.i("TAG", "checkPrivacy privacy_status" + status);
        // A status that is missing, empty or "false" means the agreement was never accepted; any
        // other stored value goes on to the server version check.
        if (TextUtils.isEmpty(status) || "false".equals(status)) {
            if (privacyFragment.isAdded()) {
                getFragmentManager().beginTransaction().remove(privacyFragment).commit();
            }
            privacyFragment.show(getFragmentManager(), "privacy");
        } else {
            fetchPrivacyVersion();
        }
    }

    /**
     * Runs on the Timer thread when it is reached through scheduleLaunch. The failure path
     * therefore posts message 5 rather than building a dialog here.
     */
    public void launchNextScreen() {
        // The app's signing certificate is checked against this fixed fingerprint before it may go
        // on to the advertisement screen.
        boolean isCheck = new SignatureChecker(getApplication(), "6E:2D:36:18:48:17:AF:1A:CB:0B:0E:24:15:76:2B:E8:3D:F7:9D:5B").isSignatureValid();
        LogUtils.e("error", "isCheck  " + isCheck);
        if (isCheck) {
            startActivity(new Intent(FKWelcomeActivity.this, FKAdvertisementActivity.class));
            mfinish();
        } else {
            handler.sendEmptyMessage(5);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_wallet_welcome_layout);
        confirmHelper = new ConfirmHelper(this, true);
        initDialogs();
        // Registers this activity as the RefreshCallback so a permission grant resumes at
        // onRefresh.
        setPermissionCall(this);
        requestPermissions();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending launch so it doesn't start the next screen after this activity is
        // gone.
        if (null != timer) {
            timer.cancel();
        }
        if (null != alertDialog) {
            alertDialog.dismiss();
        }
    }

    @Override
    public void onDismiss(Object object) {
        // Every dismissal of the update AlertView schedules the delayed launch, including
        // dismissals that follow a button click.
        handler.sendEmptyMessage(2);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-runs the whole permission and privacy sequence every time the activity returns from
        // being stopped.
        requestPermissions();
    }
}
