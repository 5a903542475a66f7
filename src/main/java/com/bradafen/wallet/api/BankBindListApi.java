package com.bradafen.wallet.api;

import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.request.entity.UserGetPanBankBindList;
import com.bradafen.wallet.response.entity.UserGetPanBankBindListResponce;

/**
 * 已绑定银行卡列表(GetCardList).
 */
public class BankBindListApi {

    public interface BankBindListCallback {
        void onBankCardsLoaded(UserGetPanBankBindListResponce responce);
    }

    /**
     * @param merNo 商户号, 只列该商户可用的卡
     * @param flags 来源页面: 999 收银台, 8 充值, -1 银行卡管理
     */
    public static void fetchBankCards(BaseActivity activity, String merNo, int flags, BankBindListCallback callback) {
        activity.baseShowDialog();
        request(activity, merNo, null, flags, callback);
    }

    /** 收银台按订单查可用的卡 */
    public static void fetchBankCardsByOrder(BaseActivity activity, String merNo, String orderNo, int flags, BankBindListCallback callback) {
        request(activity, merNo, orderNo, flags, callback);
    }

    private static void request(final BaseActivity activity, String merNo, String orderNo, int flags, final BankBindListCallback callback) {
        UserGetPanBankBindList request = new UserGetPanBankBindList();
        request.setUserId(activity.getLoginUserIds());
        request.setMerNo(merNo);
        request.setOrderNo(orderNo);
        request.setRechargeAccountType(String.valueOf(flags));
        activity.BaseRequest(activity.gson.toJson(request), new ActivityCallback(activity) {
            @Override
            public void setOKData(String json) {
                super.setOKData(json);
                callback.onBankCardsLoaded(activity.gson.fromJson(json, UserGetPanBankBindListResponce.class));
            }
        });
    }
}
