/*
 * Turns network request outcomes into UI feedback on a BaseActivity: each of the four callbacks
 * first calls baseDissmissDialog, then logs under the tag "TAG"; onErrorMsg and onFail also show
 * their text as a toast, while onError and onSuccess only log.
 */
package com.bradafen.etcsdk.utils;

import com.bradafen.common.bean.ResponseBean;
import com.bradafen.common.net.RequestCallback;

public class RequestCallBackImpl implements RequestCallback {
    /**
     * Every callback dereferences this activity, so the constructor must receive a non-null one.
     */
    BaseActivity baseActivity;

    public RequestCallBackImpl(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    @Override
    public void onError(ResponseBean content) {
        baseActivity.baseDissmissDialog();
        LogUtils.e("TAG", "响应错误---" + content);
    }

    @Override
    public void onSuccess(String content) {
        baseActivity.baseDissmissDialog();
        LogUtils.e("TAG", "响应成功---" + content);
    }

    @Override
    public void onErrorMsg(String info, String code) {
        baseActivity.baseDissmissDialog();
        baseActivity.showToast(info);
        LogUtils.e("TAG", "错误码: " + code + "---错误描述: " + info);
    }

    @Override
    public void onFail(String content) {
        baseActivity.baseDissmissDialog();
        baseActivity.showToast(content);
        LogUtils.e("TAG", "响应失败---" + content);
    }
}
