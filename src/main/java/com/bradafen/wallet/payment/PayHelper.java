/*
 * Static helpers for the bank-card payment flows copy the fields of a bound card and the logged-in
 * user from a BaseActivity into the request objects for balance recharge, card purchase, generic
 * payment and quick pay. They also send the quick-pay SMS request while driving a 60-second
 * countdown. After a payment, returnToMain or the confirmation dialog clears the activity stack,
 * opens the main screen and notifies the shared static MainShownListener. That listener must be
 * assigned before returnToMain runs, because it is called without a null check.
 */
package com.bradafen.wallet.payment;

import android.os.Bundle;
import android.view.View;

import com.bradafen.wallet.activity.ActivityStack;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.pay.FKBankPayActivity;
import com.bradafen.wallet.request.entity.BalanceReCharge;
import com.bradafen.wallet.request.entity.FukaBuyRequest;
import com.bradafen.wallet.request.entity.PayRequest;
import com.bradafen.wallet.request.entity.QuickPayInfos;
import com.bradafen.wallet.request.entity.SendQuickPaySmsReq;
import com.bradafen.wallet.response.entity.PanBankBindItem;
import com.bradafen.wallet.ui.FKNewMainActivity;
import com.bradafen.wallet.view.CustomDialogs;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

public class PayHelper {

    static MainShownListener mainShownListener;

    public interface MainShownListener {
        void onMainShown();
    }
    public static MainShownListener getMainShownListener() {
        return mainShownListener;
    }


    /**
     * The card number is copied with its spaces, unlike createFukaBuyRequest and sendQuickPaySms,
     * which strip them. The order date is 14 digits, year down to second, in the device's default
     * time zone, and payPrice is passed through as the caller's string.
     */
    public static BalanceReCharge createBalanceRecharge(BaseActivity activity, PanBankBindItem panBankBindItem, String payPrice) {
        BalanceReCharge balanceReCharge = new BalanceReCharge(activity.getDeviceId_2(), "ReChargeBalance.Req");
        balanceReCharge.setUserId(activity.getLoginUser().getUserId());
        balanceReCharge.setUserName(activity.getLoginPhoneNumbers());
        balanceReCharge.setPayPrice(payPrice);
        balanceReCharge.setOrderId("0");
        balanceReCharge.setMerchantId("005");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String date = sdf.format(new Date());
        balanceReCharge.setMakeOrderDate(date);
        balanceReCharge.setPayType("1");

        balanceReCharge.setBankNo(panBankBindItem.getBankNo());
        balanceReCharge.setBankAccount(panBankBindItem.getCardNo());
        balanceReCharge.setBankAccountType(panBankBindItem.getCardType());
        balanceReCharge.setCacheId(panBankBindItem.getCacheId());
        balanceReCharge.setTractId(panBankBindItem.getTractId());
        return balanceReCharge;
    }


    public static FukaBuyRequest createFukaBuyRequest(BaseActivity activity, PanBankBindItem panBankBindItem) {
        FukaBuyRequest fukaBuyRequest = new FukaBuyRequest(activity.getDeviceId_2(), "FukaRechargeList.Req");
        fukaBuyRequest.setUserId(activity.getLoginUser().getUserId());
        // Spaces are removed, so "1234 5678" is sent as "12345678"; a null card number throws
        // NullPointerException here.
        fukaBuyRequest.setCardNo(panBankBindItem.getCardNo().replaceAll(" ",""));
        fukaBuyRequest.setBankCode(panBankBindItem.getBankNo());
        fukaBuyRequest.setTractId(panBankBindItem.getTractId());
        fukaBuyRequest.setFukaType("1");
        fukaBuyRequest.setWscTransType("2");
        fukaBuyRequest.setFukaNo("0");
        fukaBuyRequest.setPayCardType(panBankBindItem.getCardType());
        fukaBuyRequest.setPayType("1");
        fukaBuyRequest.setCacheId(panBankBindItem.getCacheId());
        fukaBuyRequest.setLoginMobile(activity.getLoginUser().getMobileNum());
        fukaBuyRequest.setCardStyleId("0");
        fukaBuyRequest.setRiskCode("17");
        return fukaBuyRequest;
    }

    /**
     * Mutates and returns the same PayRequest; with a null card item it is returned untouched, so
     * its card fields keep whatever the caller set earlier.
     */
    public static PayRequest fillPayRequest(BaseActivity activity, PayRequest payRequest, PanBankBindItem panBankBindItem) {
        if (panBankBindItem != null) {
            payRequest.setPayCardNo(panBankBindItem.getCardNo());
            payRequest.setBankNo(panBankBindItem.getBankNo());
            payRequest.setBankAccountType(panBankBindItem.getCardType());
            payRequest.setTractId(panBankBindItem.getTractId());
            payRequest.setCacheId(panBankBindItem.getCacheId());
        }
        return payRequest;
    }

    // 快捷支付创建请求结构体
    public static QuickPayInfos createQuickPayInfos(PanBankBindItem bankBindItem, int rechargeType, String rechargePrice) {
        QuickPayInfos quickPayInfos = new QuickPayInfos();
        quickPayInfos.setTractId(bankBindItem.getTractId());
        quickPayInfos.setCacheId(bankBindItem.getCacheId());
        quickPayInfos.setBankNo(bankBindItem.getBankNo());
        quickPayInfos.setPayType("1");
        quickPayInfos.setOutAccount(bankBindItem.getCardNo());
        quickPayInfos.setOutAcctType(bankBindItem.getCardType());
        // Only type 5 accepts decimals: "12.5" becomes 13 and "12.4" becomes 12. Other types go
        // through Integer.parseInt, so "12.5" there throws NumberFormatException. A null price
        // yields 0, except for type 5, where Float.valueOf throws NullPointerException.
        if (rechargeType == 5) {
            // 四舍五入保留整数
            quickPayInfos.setAmount(Math.round(Float.valueOf(rechargePrice)));
        } else if(rechargePrice != null) {
            quickPayInfos.setAmount(Integer.parseInt(rechargePrice));
        } else {
            quickPayInfos.setAmount(0);
        }
        return quickPayInfos;
    }

    public static void returnToMain(BaseActivity context, int index) {
        ActivityStack.finishAll();
        Bundle bundle = new Bundle();
        // The bundle key "index" tells the main screen which page to show; showConfirmDialog
        // passes 2.
        bundle.putInt("index", index);
        context.openActivity(FKNewMainActivity.class, bundle);
        getMainShownListener().onMainShown();
    }

    public static void showConfirmDialog(BaseActivity activity,String text) {
        CustomDialogs dialog = new CustomDialogs(activity, text,
                1, 1);
        // Either button ends the same way: leftOrRight is ignored, the dialog is dismissed, then
        // the app returns to main page 2.
        dialog.setSeleListener(new CustomDialogs.onDialogClickinstener() {
            @Override
            public void onDialogClick(String leftOrRight) {
                dialog.dismiss();
                returnToMain(activity,2);

            }

            @Override
            public void setForgetClick(View view) {
            }
        });
        dialog.show();
    }

    public interface SmsTickListener {
        void onTick(int second);
    }

    public static void sendQuickPaySms(FKBankPayActivity activity, PanBankBindItem bankBindItem, String phoneNumber, String rechargePrice, SmsTickListener smsTickListener) {
        SendQuickPaySmsReq sendQuickPaySmsReq = new SendQuickPaySmsReq(activity.getDeviceId_2(), "SendQuickPaySmsSign.Req");
        sendQuickPaySmsReq.setUserId(activity.getLoginUserIds());
        sendQuickPaySmsReq.setBankNo(bankBindItem.getBankNo());
        sendQuickPaySmsReq.setTractId(bankBindItem.getTractId());

        sendQuickPaySmsReq.setCardNo(bankBindItem.getCardNo().replaceAll(" ",""));
        sendQuickPaySmsReq.setCardType(bankBindItem.getCardType());
        sendQuickPaySmsReq.setPhone(phoneNumber);
        sendQuickPaySmsReq.setTransAmt(rechargePrice);

        // The countdown starts before the request is sent and does not depend on its outcome. The
        // task runs at once and then every 1000 ms, reporting 60, 59 … 0 (61 calls), and cancels
        // itself on the next run. onTick runs on the Timer's background thread, so a listener that
        // touches views must switch to the UI thread.
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            int i = 60;
            @Override
            public void run() {
                if (i >= 0 ) {
                    smsTickListener.onTick(i--);
                } else {
                    cancel();
                }
            }
        } ;
        timer.schedule(task, 0, 1000);

        // The request is serialized with the activity's Gson instance, and its reply is handled by
        // an ActivityCallback bound to the same activity.
        activity.BaseRequest(activity.gson.toJson(sendQuickPaySmsReq), new ActivityCallback(activity));
    }
}
