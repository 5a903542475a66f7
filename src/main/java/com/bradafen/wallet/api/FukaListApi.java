/*
 * Sends fuka list requests: the filtered card list, a VIP upgrade, a limit quota query and the
 * list of cards that can be merged. Each builds a request entity from the device id and a
 * transaction name, fills it from the login state or the caller's values, and posts its Gson JSON
 * through activity.BaseRequest. On success, the raw response string goes to
 * FukaListCallback.onSuccess after the base ActivityCallback handling. Only queryLimitQuota
 * reports failures to the callback; the other three rely on the inherited error handling alone.
 */
package com.bradafen.wallet.api;

import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.entity.FukaList;
import com.bradafen.wallet.entity.FukaVipBean;
import com.bradafen.wallet.request.entity.QueryFukaLimitQuotaReq;
import com.bradafen.wallet.request.entity.VIPFukaUpgradeReq;

import java.util.ArrayList;
import java.util.List;

public class FukaListApi {
    /**
     * onSuccess receives unparsed JSON. onFailed has no argument, so callers cannot tell failure
     * kinds apart.
     */
    public interface FukaListCallback {
        void onSuccess(String mes);

        void onFailed();
    }
    //查询福卡列表
    public static void queryFukaList(final BaseActivity activity,FukaListCallback callback) {
        FukaList fukaList = new FukaList(activity.getDeviceId_2(), "GetFKCardListFilter.Req");
        fukaList.setMobile(activity.getLoginPhoneNumbers());
        // Type is 0 and isFilter is 1, and the filter list holds one card bin, fukavip.
        fukaList.setType("0");
        fukaList.setIsFilter("1");
        fukaList.setUserId(activity.getLoginUserIds());
        List<String> filterCardBin = new ArrayList<>();
        filterCardBin.add("fukavip");
        fukaList.setFilterCardBin(filterCardBin);
        activity.BaseRequest(activity.gson.toJson(fukaList), new ActivityCallback(activity){
            @Override
            public void setOKData(String code) {
                super.setOKData(code);
                callback.onSuccess(code);
            }
        });

    }

    //VIP福卡升级
    public static void upgradeVipFuka(final BaseActivity activity, FukaVipBean bean, FukaListCallback callback) {
        VIPFukaUpgradeReq req = new VIPFukaUpgradeReq(activity.getDeviceId_2(), "VIPFukaUpgrade.Req");

        // The normal card number becomes outCardNo. inCardNo is set only when the bean reports a
        // VIP card; otherwise it keeps the request's own default.
        req.setOutCardNo(bean.getNormalCardNo());
        if (bean.isHasVipCard())
            req.setInCardNo(bean.getVipCardNo());
        // Initial money becomes transAmount and total amount becomes actualAmount. Fate is sent as
        // riskCode, together with the pay password, MAC and device fingerprint taken from the
        // bean.
        req.setTransAmount(bean.getInitialMoney());
        req.setActualAmount(bean.getTotalAmount());
        req.setRiskCode(bean.getFate());
        req.setPayPassword(bean.getPayPassword());
        req.setMobileMac(bean.getMobileMac());
        req.setMobileNum(activity.getLoginPhoneNumbers());
        req.setDeviceFinger(bean.getDeviceFinger());
        String mes1 = activity.gson.toJson(req);
        activity.BaseRequest(mes1, new ActivityCallback(activity){
            @Override
            public void setOKData(String code) {
                super.setOKData(code);
                callback.onSuccess(code);
            }
        });
    }

    //额度查询
    public static void queryLimitQuota(final BaseActivity activity,String cardType, String cardNo, String transType,FukaListCallback callback) {
        QueryFukaLimitQuotaReq req = new QueryFukaLimitQuotaReq(activity.getDeviceId_2(), "QueryFukaLimitQuota.Req");
        req.setCardType(cardType);
        req.setTransType(transType);
        req.setCardNo(cardNo);
        activity.BaseRequest(activity.gson.toJson(req), new ActivityCallback(activity){
            @Override
            public void setOKData(String code) {
                super.setOKData(code);
                callback.onSuccess(code);
            }

            @Override
            public void setNoData(String code) {
                // No-data, connection and error replies each run the base handling, then call
                // onFailed.
                super.setNoData(code);
                callback.onFailed();
            }

            @Override
            public void setConnectDesc(String desc) {
                super.setConnectDesc(desc);
                callback.onFailed();
            }

            @Override
            public void setErrorData(String desc, String code) {
                super.setErrorData(desc, code);
                callback.onFailed();
            }
        });
    }

    //获取可合并的福卡列表
    public static void queryMergeableFuka(final BaseActivity activity,FukaListCallback callback) {
        FukaList list = new FukaList(activity.getDeviceId_2(), "GetFKCardBeMerged.Req");
        list.setMobile(activity.getLoginPhoneNumbers());
        list.setUserId(activity.getLoginUserIds());
        // Uses the same FukaList entity as the card list, with type 0, no filter settings and a
        // different transaction name.
        list.setType("0");
        activity.BaseRequest(activity.gson.toJson(list), new ActivityCallback(activity){
            @Override
            public void setOKData(String code) {
                super.setOKData(code);
                callback.onSuccess(code);
            }
        });
    }
}
