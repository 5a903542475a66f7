/*
 * Handles request results for one BaseActivity and acts only on failures. The activity's dialog is
 * dismissed and an alert shows the failure message, and its confirm button leads back to the NFC
 * UIM home screen. Error, error-message and success callbacks do nothing.
 */
package com.bradafen.yufunfc_uim.interfaces;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.bradafen.common.bean.ResponseBean;
import com.bradafen.common.net.RequestCallback;
import com.bradafen.yufunfc_uim.base.BaseActivity;
import com.bradafen.baselib.util.ActivityStack;
import com.bradafen.yufunfc_uim.view.activity.NFC_UIMHomeActivity;

public class RequestCallBackImpl implements RequestCallback {

    /**
     * Set once by the constructor and used as the context for both the alert and the home Intent,
     * so it must not be null.
     */
    BaseActivity baseActivity;

    public RequestCallBackImpl(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    /*
     * 后台返回错误申请
     */
    @Override
    public void onError(ResponseBean bean) {

    }


    @Override
    public void onFail(String message) {
        // Called before the alert is built; the message is shown exactly as passed.
        baseActivity.dissmissDialog();
        new AlertDialog.Builder(baseActivity)
                .setTitle("出错啦")
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 关闭所有页面并回到首页
                        ActivityStack.finishAll();
                        Intent intent = new Intent(baseActivity, NFC_UIMHomeActivity.class);
                        baseActivity.startActivity(intent);
                    }
                })
                .show();
    }


    @Override
    public void onErrorMsg(String errorCode, String errorMsg) {

    }


    @Override
    public void onSuccess(String result) {

    }


}
