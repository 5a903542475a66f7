/*
 * Wraps the fuka card requests: home-page functions, card detail, gift records and confirmation,
 * gift cancellation, bank unbinding and QR payment info. Each method builds or receives a request
 * entity, serializes it with the activity's Gson and sends it through activity.BaseRequest. It
 * passes the raw response string to FukaCallback.onSuccess after the base ActivityCallback has
 * handled it. Only queryFukaHomePage, queryCardDetail, checkCardQuery and queryQrCodePayment
 * override the error hook and call onFailed. The other methods leave errors to the inherited
 * ActivityCallback handling, so their onFailed is never triggered from here.
 */
package com.bradafen.wallet.api;

import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.entity.CardDetail;
import com.bradafen.wallet.entity.FCQrCodePayMentInfo;
import com.bradafen.wallet.request.entity.CancelTheGiftReq;
import com.bradafen.wallet.request.entity.CheckCardQueryReq;
import com.bradafen.wallet.request.entity.ConfirmTheGiftCardReq;
import com.bradafen.wallet.request.entity.GetFukaHomePageFunctionReq;
import com.bradafen.wallet.request.entity.TheGiftFukaRecordRequest;
import com.bradafen.wallet.request.entity.UserUnbindBank;
import com.bradafen.wallet.request.entity.ZengyuGiftListReq;
import com.bradafen.etcsdk.utils.LogUtils;

public class FukaApi {
    /**
     * Every method here shares this callback: onSuccess gets the response JSON unparsed, and
     * onFailed carries no reason.
     */
    public interface  FukaCallback {
        void onSuccess(String mes);
        void onFailed();
    }
    //查询福卡首页功能
    public static void queryFukaHomePage(final BaseActivity activity,  FukaCallback callback) {
        // Sends GetFukaHomePageFunction.Req with only the login user id. HomePageFunctionApi
        // reuses this request type under a different transaction name.
        GetFukaHomePageFunctionReq req = new GetFukaHomePageFunctionReq(activity.getDeviceId_2(), "GetFukaHomePageFunction.Req");
        req.setUserId(activity.getLoginUserIds());
        String mes = activity.gson.toJson(req);
        activity.BaseRequest(mes, new ActivityCallback(activity) {
            @Override
            public void setOKData(String code) {
                super.setOKData(code);
                LogUtils.e("fukaApi", "ok---" + code);
                callback.onSuccess(code);
            }

            @Override
            public void setErrorData(String desc, String code) {
                // Runs the base error handling first, then reports the failure to the caller.
                super.setErrorData(desc, code);
                callback.onFailed();
            }
        });
    }
    //查询卡片信息
    public static void queryCardDetail(final BaseActivity activity, String cardNo, FukaCallback callback) {
        // CardDetail is built from the user id and card number alone; no device id or transaction
        // name is passed here.
        CardDetail cardDetail = new CardDetail(activity.getLoginUserIds(), cardNo);
        String mes = activity.gson.toJson(cardDetail);
        activity.BaseRequest(mes, new ActivityCallback(activity) {
            @Override
            public void setOKData(String code) {
                super.setOKData(code);
                LogUtils.e("fukaApi", "ok---" + code);
                callback.onSuccess(code);
            }

            @Override
            public void setErrorData(String desc, String code) {
                super.setErrorData(desc, code);
                callback.onFailed();
            }
        });
    }

    //查询赠卡记录
    public static void queryGiftList(final BaseActivity activity, FukaCallback callback) {

        // Fills the gift user id and gift mobile from the activity's login state.
        ZengyuGiftListReq req1 = new ZengyuGiftListReq(activity.getDeviceId_2(), "GiftList.Req");
        req1.setGiftUserId(activity.getLoginUserIds());
        req1.setGiftMobile(activity.getLoginPhoneNumbers());
        String mes1 = activity.gson.toJson(req1);
        activity.BaseRequest(mes1, new ActivityCallback(activity) {
            @Override
            public void setOKData(String code) {
                super.setOKData(code);
                LogUtils.e("fukaApi", "ok---" + code);
                callback.onSuccess(code);
            }
        });
    }

    //赠送福卡记录
    public static void theGiftFukaRecord(final BaseActivity activity, TheGiftFukaRecordRequest request, FukaCallback callback)  {
        // The caller builds the request, and this method only serializes and sends it.
        // confirmGiftCard, checkCardQuery, cancelGift and sendCancelTheGiftReq follow the same
        // pattern.
        activity.BaseRequest(activity.gson.toJson(request), new ActivityCallback(activity) {
            @Override
            public void setOKData(String code) {
                super.setOKData(code);
                LogUtils.e("fukaApi", "ok---" + code);
                callback.onSuccess(code);
            }
        });
    }
    //确认赠卡信息
    public static void confirmGiftCard(final BaseActivity activity, ConfirmTheGiftCardReq req, FukaCallback callback)  {
        activity.BaseRequest(activity.gson.toJson(req), new ActivityCallback(activity) {
            @Override
            public void setOKData(String code) {
                super.setOKData(code);
                LogUtils.e("fukaApi", "ok---" + code);
                callback.onSuccess(code);
            }
        });
    }

    //查询赠卡信息
    public static void checkCardQuery(final BaseActivity activity, CheckCardQueryReq req, FukaCallback callback)  {
        activity.BaseRequest(activity.gson.toJson(req), new ActivityCallback(activity) {
            @Override
            public void setOKData(String code) {
                super.setOKData(code);
                LogUtils.e("fukaApi", "ok---" + code);
                callback.onSuccess(code);
            }

            @Override
            public void setErrorData(String desc, String code) {
                // After the base error handling, the loading dialog is closed here as well, before
                // onFailed.
                super.setErrorData(desc, code);
                activity.baseDissmissDialog();
                callback.onFailed();
            }
        });
    }

    //取消赠送
    public static void cancelGift(final BaseActivity activity, CancelTheGiftReq req, FukaCallback callback)  {
        activity.BaseRequest(activity.gson.toJson(req), new ActivityCallback(activity) {
            @Override
            public void setOKData(String code) {
                // This body matches sendCancelTheGiftReq: both send a caller-built
                // CancelTheGiftReq and report only success.
                super.setOKData(code);
                LogUtils.e("fukaApi", "ok---" + code);
                callback.onSuccess(code);
            }
        });
    }

    //发送取消赠送请求
    public static void sendCancelTheGiftReq(final BaseActivity activity, CancelTheGiftReq req, FukaCallback callback)  {
        activity.BaseRequest(activity.gson.toJson(req), new ActivityCallback(activity) {
            @Override
            public void setOKData(String code) {
                super.setOKData(code);
                LogUtils.e("fukaApi", "ok---" + code);
                callback.onSuccess(code);
            }
        });
    }

    //解绑卡片
    public static void unbindBank(final BaseActivity activity,String cardNo, FukaCallback callback)  {
        UserUnbindBank bank=new UserUnbindBank();
        bank.setUserId(activity.getLoginUserIds());
        bank.setCardNo(cardNo);
        // The card type is fixed to P5 for every unbind request sent from here.
        bank.setCardType("P5");
        activity.BaseRequest(activity.gson.toJson(bank), new ActivityCallback(activity) {
            @Override
            public void setOKData(String code) {
                super.setOKData(code);
                LogUtils.e("fukaApi", "ok---" + code);
                callback.onSuccess(code);
            }
        });
    }

    //二维码支付信息查询
    public static void queryQrCodePayment(final BaseActivity activity, String cardNo, FukaCallback callback)  {
        FCQrCodePayMentInfo info=new FCQrCodePayMentInfo();
        // The QR payment query is keyed by the login user id, the given card number and the login
        // phone.
        info.setUserId(activity.getLoginUserIds());
        info.setCardNo(cardNo);
        info.setMobile(activity.getLoginPhoneNumbers());
        activity.BaseRequest(activity.gson.toJson(info), new ActivityCallback(activity) {
            @Override
            public void setOKData(String code) {
                super.setOKData(code);
                LogUtils.e("fukaApi", "ok---" + code);
                callback.onSuccess(code);
            }

            @Override
            public void setErrorData(String desc, String code) {
                super.setErrorData(desc, code);
                // As in checkCardQuery, the base handling runs, then the dialog is closed, then
                // onFailed is called.
                activity.baseDissmissDialog();
                callback.onFailed();
            }
        });
    }
}
