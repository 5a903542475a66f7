/*
 * Queries an account balance for a merchant number. It builds an AccountBalance.Req from the
 * activity's device id and logged-in user, sends it as JSON through a RequestTask rather than
 * activity.BaseRequest, and reports back through BalanceCallback. A successful body is parsed into
 * AccountBalanceResponse, and every failure path calls onFailed.
 */
package com.bradafen.wallet.api;

import android.content.Intent;
import android.widget.Toast;

import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.http.RequestTask;
import com.bradafen.wallet.request.entity.QueryYuEPayRequest;
import com.bradafen.wallet.response.entity.AccountBalanceResponse;
import com.bradafen.wallet.ui.FKErrorDialogActivity;
import com.bradafen.etcsdk.utils.LogUtils;

public class AccountBalanceApi {

    /**
     * Reads the activity's Gson and login state, so the activity must have a logged-in user before
     * this is called.
     */
    public static void queryBalance(final BaseActivity activity, String merNo, BalanceCallback callback) {
        final QueryYuEPayRequest entity = new QueryYuEPayRequest(activity.getDeviceId_2(), "AccountBalance.Req");
        entity.setUserId(activity.getLoginUser().getUserId());
        entity.setMerNo(merNo);

        String mes = activity.gson.toJson(entity);
        LogUtils.e("error", "账户余额查询 " + mes);
        new RequestTask(new ActivityCallback(activity) {
            @Override
            public void setErrorData(String desc, String code) {
                // The error dialog opens for every code except the two listed ones. onFailed runs
                // in both cases, with the server description.
                if (!code.equals("5011014")&&!code.equals("5012019")) {
                    Intent intent = new Intent(activity, FKErrorDialogActivity.class);
                    activity.startActivity(intent);
                }
                callback.onFailed(desc);
            }

            @Override
            public void setNoData(String code) {
                // The no-data and connection paths both pass the same string to onFailed and to a
                // long toast.
                callback.onFailed(code);
                Toast.makeText(activity, code, Toast.LENGTH_LONG).show();
            }

            @Override
            public void setConnectDesc(String code) {
                callback.onFailed(code);
                Toast.makeText(activity, code, Toast.LENGTH_LONG).show();
            }

            @Override
            public void setOKData(String code) {
                LogUtils.e("error", "账户余额返回" + code);
                // The body is parsed with the activity's shared Gson, and the response object goes
                // to onBalance unchanged.
                AccountBalanceResponse response = activity.gson.fromJson(code, AccountBalanceResponse.class);
                callback.onBalance(response);
            }
        }) .execute(mes);

    }

    /**
     * On failure, callers get one string: the error description, or the text handed to the no-data
     * or connection hook.
     */
    public interface BalanceCallback {
        void onBalance(AccountBalanceResponse response);

        void onFailed(String msg);
    }
}
