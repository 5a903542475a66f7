package com.bradafen.common.net;

import com.bradafen.common.bean.ResponseBean;

/**
 * 网络请求回调 (在主线程回调)
 */
public interface RequestCallback {
    /** 请求成功, content 为解密后的返回json */
    void onSuccess(String content);

    /** 网络异常或返回无法解析 */
    void onFail(String errorMessage);

    /** 后台返回错误 (retCode/retMsg) */
    void onError(ResponseBean responseBean);

    /** 钱包接口返回错误: 描述, 错误码 */
    void onErrorMsg(String errorMsg, String errorCode);
}
