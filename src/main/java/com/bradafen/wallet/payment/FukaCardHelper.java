/*
 * Builds a request entity from the activity's device id, serializes it with the activity's Gson,
 * sends it through BaseRequest and acts on the parsed reply inside an ActivityCallback.
 * refreshCache opens FKGongYiActivity only when the reply's respCode is "0000000". loadFukaList
 * adds the login user and fixed card filters, then opens FCQrCodePaymentActivity with the returned
 * cards, or, when the list is null or empty, shows a dialog whose positive button opens
 * FKBindingFuka. Neither method returns anything; all outcomes happen inside setOKData.
 */
package com.bradafen.wallet.payment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.card.FCQrCodePaymentActivity;
import com.bradafen.wallet.entity.FuKa;
import com.bradafen.wallet.entity.FukaList;
import com.bradafen.wallet.entity.FukaListResponce;
import com.bradafen.wallet.request.entity.RequestBaseEntity;
import com.bradafen.wallet.response.entity.ResponseBaseEntity;
import com.bradafen.wallet.ui.FKBindingFuka;
import com.bradafen.wallet.ui.FKGongYiActivity;
import com.bradafen.etcsdk.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 福卡相关操作辅助类
 */
public class FukaCardHelper {

    /**
     * 刷新缓存后跳转到公益页
     */
    public static void refreshCache(final BaseActivity activity) {
        // Only the device id and the request name go on this entity; unlike the card-list request,
        // no user id is set.
        RequestBaseEntity requestBaseEntity = new RequestBaseEntity(activity.getDeviceId_2(),
                "RefreshCache.Req");
        String json = activity.gson.toJson(requestBaseEntity);
        activity.BaseRequest(json, new ActivityCallback(activity) {
            @Override
            public void setOKData(final String result) {
                // The base ActivityCallback handling runs before the reply is parsed here.
                super.setOKData(result);
                ResponseBaseEntity entity = activity.gson.fromJson(result,
                        ResponseBaseEntity.class);
                // Any other respCode falls through with no toast and no navigation, so the user
                // gets no feedback from this method.
                if (entity.getRespCode().equals("0000000")) {
                    activity.openActivity(FKGongYiActivity.class);
                }
            }
        });
    }

    /**
     * 获取福卡列表，有卡则打开付款码页，否则提示绑卡
     */
    public static void loadFukaList(final BaseActivity activity) {
        // The filter values that follow are fixed string codes; changing any of them changes which
        // cards the list request asks for.
        FukaList fukaList = new FukaList(activity.getDeviceId_2(),
                "GetFKCardListFilter.Req");
        fukaList.setUserId(activity.getLoginUserIds());
        fukaList.setType("0");
        fukaList.setIsDefault("2");
        fukaList.setOwnCard("0");
        fukaList.setRegisterNameCard("0");
        // The card-bin filter holds the single entry "wanke"; more bins can be added to this list
        // before setFilterCardBin is called.
        List<String> bin = new ArrayList<>(); // 过滤卡bin
        bin.add("wanke");
        fukaList.setFilterCardBin(bin);
        String json = activity.gson.toJson(fukaList);
        // The full request JSON, including the user id, is written to the log.
        LogUtils.i("TAG", "getFukaList" + json);
        activity.BaseRequest(json, new ActivityCallback(activity) {
            @Override
            public void setOKData(String result) {
                super.setOKData(result);
                FukaListResponce listResp = activity.gson.fromJson(result,
                        FukaListResponce.class);
                if (listResp.getRespCode().equals("0000000")) {
                    ArrayList<FuKa> fukas = listResp.getCardItems();
                    // A null list and an empty list both lead to the bind-card dialog, and the
                    // return keeps the payment page from opening with no cards.
                    if (fukas == null || fukas.size() == 0) {
                        showBindCardDialog(activity);
                        return;
                    }

                    if (fukas.size() == 0) {
                        showBindCardDialog(activity);
                        return;
                    }

                    Bundle bundle = new Bundle();
                    // The whole ArrayList is stored under the key "fukas", so
                    // FCQrCodePaymentActivity has to read that same key; each FuKa is serialized
                    // along with it.
                    bundle.putSerializable("fukas", fukas);
                    activity.openActivity(FCQrCodePaymentActivity.class, bundle);
                } else {
                    // A respCode other than "0000000" shows the reply's respDesc text as a toast.
                    activity.showToast(listResp.getRespDesc());
                }
            }
        });
    }

    /**
     * 弹绑卡提示框
     */
    private static void showBindCardDialog(final BaseActivity activity) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
        alertDialog.setMessage("绑定一张福卡才能开启付款码");
        alertDialog.setNegativeButton("取消",
                                      new DialogInterface.OnClickListener() {
                                          @Override
                                          public void onClick(
                                                  DialogInterface dialog, int which) {
                                              dialog.dismiss();
                                          }
                                      });
        alertDialog.setPositiveButton("去绑卡",
                                      new DialogInterface.OnClickListener() {
                                          @Override
                                          public void onClick(
                                                  DialogInterface dialog, int which) {
                                              // The dialog is dismissed before the binding page
                                              // opens, so it does not stay attached to this
                                              // activity.
                                              dialog.dismiss();
                                              activity.openActivity(
                                                      FKBindingFuka.class);
                                          }
                                      });
        // With setCancelable(false), the back key and outside taps do not close the dialog; only
        // its two buttons do.
        alertDialog.setCancelable(false).create().show();
    }
}
