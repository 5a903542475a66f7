package com.bradafen.baselib.callback;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.bradafen.baselib.base.FCErrorDialogActivity;
import com.bradafen.baselib.util.AppConfig;

/**
 * 请求结果回调: 默认错误时弹出错误页, 网络异常/无数据时提示
 */
public class ResponseCallback {
    protected Context context;

    public ResponseCallback(Context context) {
        this.context = context;
    }

    /** 请求成功, 返回解密后的报文json */
    public void setOKData(String okStr) {
    }

    /** 后台返回错误: 描述, 错误码 */
    public void setErrorData(String errorStr, String errorCode) {
        AppConfig.errorMessage = errorStr;
        AppConfig.errorCode = errorCode == null ? "" : errorCode;
        if (context != null) {
            Intent intent = new Intent(context, FCErrorDialogActivity.class);
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    /** 连接超时 */
    public void setConnectDesc(String connectDesc) {
        showToast(connectDesc);
    }

    /** 网络异常, 无返回 */
    public void setNoData(String noData) {
        showToast(noData);
    }

    private void showToast(String text) {
        if (context != null && text != null) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
        }
    }
}
