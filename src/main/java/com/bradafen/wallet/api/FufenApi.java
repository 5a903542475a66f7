/*
 * Sends two requests about the logged-in user's fufen: a balance query and a QR-code generation,
 * both through the activity's BaseRequest. Each builds a FufenQueryBalanceReq from the device id,
 * login phone, user id and the current time from DateUtil. It serializes the request with the
 * activity's Gson and hands the raw response string to FufenCallback.onSuccess. On an error reply
 * the loading dialog is dismissed here, and onFailed gets no details.
 */
package com.bradafen.wallet.api;

import com.sobot.chat.utils.DateUtil;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.request.entity.FufenQueryBalanceReq;
import com.bradafen.etcsdk.utils.LogUtils;

public class FufenApi {
    /**
     * onSuccess receives the unparsed response JSON, and onFailed carries no reason.
     */
    public interface  FufenCallback {
        void onSuccess(String mes);
        void onFailed();
    }

    //查询福分余额
    public static void queryFufenBalance(final BaseActivity activity,  FufenCallback callback) {
        FufenQueryBalanceReq req = new FufenQueryBalanceReq(activity.getDeviceId_2(), "FufenQueryBalance.Req");
        req.setMobile(activity.getLoginPhoneNumbers());
        req.setMemId(activity.getLoginUserIds());
        req.setMerchantTime(DateUtil.getCurrentTime22());
        String mes = activity.gson.toJson(req);
        LogUtils.e("error", mes);
        activity.BaseRequest(mes, new ActivityCallback(activity) {
            @Override
            public void setOKData(String code) {
                // The base ActivityCallback handling runs before the body is logged and passed on.
                super.setOKData(code);
                LogUtils.e("error", code);
                callback.onSuccess(code);
            }
            @Override
            public void setErrorData(String desc, String code) {
                // Does not call the base error handling. It only closes the dialog and signals
                // onFailed.
                activity.baseDissmissDialog();
                callback.onFailed();
            }
        });
    }

    //生成福分码
    public static void  genFufenQrCode(final BaseActivity activity, FufenCallback callback) {
        FufenQueryBalanceReq req = new FufenQueryBalanceReq(activity.getDeviceId_2(), "FufenGenQrCode.Req");
        req.setMobile(activity.getLoginPhoneNumbers());
        req.setMemId(activity.getLoginUserIds());
        // Uses the same request type as the balance query, but the time goes into
        // merchantOrderTime and gwType is fixed to 04.
        req.setMerchantOrderTime(DateUtil.getCurrentTime22());
        req.setGwType("04");
        String mes = activity.gson.toJson(req);
        LogUtils.e("error", mes);
        activity.BaseRequest(mes, new ActivityCallback(activity) {
            @Override
            public void setOKData(String code) {
                super.setOKData(code);
                LogUtils.e("error", code);
                callback.onSuccess(code);
            }
            @Override
            public void setErrorData(String desc, String code) {
                activity.baseDissmissDialog();
                callback.onFailed();
            }
        });

    }
}
