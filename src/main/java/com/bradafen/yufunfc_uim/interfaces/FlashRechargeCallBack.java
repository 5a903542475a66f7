/*
 * Implements RequestCallback with four empty handlers, so error, failure, error-message and
 * success results are all accepted and ignored, with no state kept.
 */
package com.bradafen.yufunfc_uim.interfaces;

import com.bradafen.common.bean.ResponseBean;
import com.bradafen.common.net.RequestCallback;

public class FlashRechargeCallBack implements RequestCallback {


    @Override
    public void onError(ResponseBean bean) {

    }

    @Override
    public void onFail(String message) {

    }

    @Override
    public void onErrorMsg(String errorCode, String errorMsg) {

    }

    @Override
    public void onSuccess(String result) {

    }
}
