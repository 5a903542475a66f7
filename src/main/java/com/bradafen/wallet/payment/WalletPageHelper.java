/*
 * Shows a masked identity for the logged-in user and fetches per-user page switches from the
 * server. showMaskedPhone puts either a masked real name or the last four phone digits into a
 * TextView and reports authorization state through AuthStatusCallback. loadPageConfig sends a
 * UserPageConfig request built from the device id and login phone. On success it stores the two
 * switches in the static fields and then passes them to PageConfigCallback. Both methods return at
 * once, and their results arrive later through the callbacks.
 */
package com.bradafen.wallet.payment;

import android.text.TextUtils;
import android.widget.TextView;

import com.bradafen.wallet.api.MemberInfoApi;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.person.FKChooseFaceOrPersonActivity;
import com.bradafen.wallet.request.entity.UserPageConfigRequest;
import com.bradafen.wallet.response.entity.UserLoginResponce;
import com.bradafen.wallet.response.entity.UserManagerPayStatusRsp;
import com.bradafen.wallet.response.entity.UserPageConfigResponse;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bradafen.wallet.utils.NameMasker;

public class WalletPageHelper {

    /**
     * Last switch values from a successful config response, shared by every caller; they start
     * false and the failure paths leave them unchanged.
     */
    public static boolean pushPerson;
    public static boolean fundManage;

    public static void showMaskedPhone(final BaseActivity activity, final TextView phoneView, final AuthStatusCallback callback) {
        UserLoginResponce loginResponce = activity.getLoginUser();
        // Takes the last four characters, so the login phone must have at least four or substring
        // throws; for 13812345678 the view shows *5678.
        final String phone = activity.getLoginPhoneNumbers()
                .substring(activity.getLoginPhoneNumbers().length() - 4, activity.getLoginPhoneNumbers().length());
        // On this activity only the phone suffix is shown; no query runs and the callback is not
        // called.
        if (activity instanceof FKChooseFaceOrPersonActivity) {
            phoneView.setText("*" + phone);
            return;
        }
        if (loginResponce != null) {
            MemberInfoApi.queryMemberInfo(activity, new MemberInfoApi.MemberInfoCallback() {

                @Override
                public void onMemberInfoLoaded(UserManagerPayStatusRsp rsp) {
                    // A non-empty authorized name takes priority over the phone suffix and reports
                    // status 1 with the server's expiry flag and remaining days.
                    if (rsp != null && !TextUtils.isEmpty(rsp.getAuthName())) {
                        phoneView.setText(NameMasker.maskName(rsp.getAuthName()));
                        callback.onAuthStatus(rsp.isComingExp(), 1, rsp.getEffectivedays());
                    } else {
                        phoneView.setText("*" + phone);
                    }
                }

                @Override
                public void onQueryDone() {
                    callback.onUnauthorized();
                    phoneView.setText("*" + phone);
                }
            });
        } else {
            // Without a logged-in user no member query is made, and status 0 with empty days is
            // reported.
            callback.onAuthStatus(false, 0, "");
            phoneView.setText("*" + phone);
        }
    }

    public interface PageConfigCallback {
        void onConfigLoaded(boolean fundManage, boolean pushPerson);
    }

    public interface SureCallback {
        void onSure();
    }

    public interface AuthStatusCallback {
        void onAuthStatus(boolean mISCounting, int status, String effectivedays);

        void onUnauthorized();
    }

    public static void loadPageConfig(final BaseActivity activity, final PageConfigCallback callback) {
        // The request body is serialized with the activity's shared Gson and sent through
        // BaseRequest.
        UserPageConfigRequest request = new UserPageConfigRequest(activity.getDeviceId_2(), "UserPageConfig.Req");
        request.setMobile(activity.getLoginPhoneNumbers());
        activity.BaseRequest(activity.gson.toJson(request), new ActivityCallback(activity) {
            @Override
            public void setErrorData(String s, String s1) {
                // Each failure path reports both switches as false, so the caller still gets a
                // result.
                activity.baseDissmissDialog();
                callback.onConfigLoaded(false, false);
            }

            @Override
            public void setConnectDesc(String s) {
                super.setConnectDesc(s);
                callback.onConfigLoaded(false, false);
            }

            @Override
            public void setNoData(String s) {
                super.setNoData(s);
                callback.onConfigLoaded(false, false);
            }

            @Override
            public void setOKData(String data) {
                super.setOKData(data);
                LogUtils.e("TAG", "okStr:" + data);
                UserPageConfigResponse configResponse = activity.gson.fromJson(data, UserPageConfigResponse.class);
                if (configResponse == null) {
                    callback.onConfigLoaded(false, false);
                    return;
                }
                // Each switch is true only when its field is exactly the string "1"; null, "0" or
                // any other value gives false, so isPushPerson "1" with isFundManage "0" yields
                // onConfigLoaded(false, true).
                if ("1".equals(configResponse.getIsPushPerson())) {
                    pushPerson = true;
                    if (!"1".equals(configResponse.getIsFundManage())) {
                        fundManage = false;
                    } else {
                        fundManage = true;
                    }
                } else {
                    pushPerson = false;
                    if (!"1".equals(configResponse.getIsFundManage())) {
                        fundManage = false;
                    } else {
                        fundManage = true;
                    }
                }
                callback.onConfigLoaded(fundManage, pushPerson);
            }
        });
    }

}
