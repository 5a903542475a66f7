/*
 * Loads the home page's function icons, optionally behind a loading dialog, and caches them
 * through SpUtils. The request carries the login user id and phone and goes out through a
 * RequestTask. On success, the icon groups are sorted by typeSeq and saved under all_apply. Every
 * function marked isdefault 1 is collected into a list, saved under person_apply and passed to the
 * callback with the raw JSON. When isShow is true, each reply path closes the dialog first.
 */
package com.bradafen.wallet.api;

import android.content.Intent;
import android.text.TextUtils;

import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.http.RequestTask;
import com.bradafen.wallet.request.entity.GetFukaHomePageFunctionReq;
import com.bradafen.wallet.response.entity.AllApplyResponse;
import com.bradafen.wallet.response.entity.GetHomePageAllFunctionRsp;
import com.bradafen.wallet.ui.FKErrorDialogActivity;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bradafen.wallet.utils.SpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HomePageFunctionApi {
    public interface HomePageFunctionCallback {
        /**
         * Receives the raw response plus the default functions, ordered by group and then by
         * position within the group.
         */
        void onFunctionsLoaded(String responseJson, List<AllApplyResponse.Apply> personApply);

        void onFailed();
    }

    /**
     * isShow decides whether the dialog is shown here and closed again in each reply hook.
     */
    public static void loadHomePageFunctions(final boolean isShow, final BaseActivity activity, final HomePageFunctionCallback callback) {
        if (isShow) {
            activity.baseShowDialog();
        }
        GetFukaHomePageFunctionReq req = new GetFukaHomePageFunctionReq(activity.getDeviceId_2(),
                "GetHomePageAllFunction.Req");
        req.setUserId(activity.getLoginUserIds());
        req.setLoginMobile(activity.getLoginPhoneNumbers());

        String mes = activity.gson.toJson(req);
        new RequestTask(new ActivityCallback(activity) {
            @Override
            public void setErrorData(String desc, String code) {
                if (isShow) {
                    activity.baseDissmissDialog();
                }
                // The three listed codes open the error dialog activity instead of a toast, and
                // other codes toast the description. onFailed runs either way.
                if (code.equals("5011014") || code.equals("5651014") || code.equals("5012019")) {
                    Intent intent = new Intent(activity, FKErrorDialogActivity.class);
                    activity.startActivity(intent);
                } else
                    activity.showToast(desc);

                callback.onFailed();
            }

            @Override
            public void setNoData(String code) {
                if (isShow) {
                    activity.baseDissmissDialog();
                }
                // No-data and connection replies show a toast but do not call the callback.
                activity.showToast(code);
            }

            @Override
            public void setConnectDesc(String desc) {

                if (isShow) {
                    activity.baseDissmissDialog();
                }
                activity.showToast(desc);
            }

            @Override
            public void setOKData(String code) {
                if (isShow) {
                    activity.baseDissmissDialog();
                }
                LogUtils.e("fukaApi", "ok---" + code);
                // An empty body ends here after the dialog is closed, so neither callback method
                // runs.
                if (TextUtils.isEmpty(code))
                    return;
                List<AllApplyResponse.MoreApply> moreApplies = activity.gson.fromJson(code, GetHomePageAllFunctionRsp.class).getIconFunctionList();
                //按typeSeq升序排序
                Collections.sort(moreApplies, new Comparator<AllApplyResponse.MoreApply>() {
                    @Override
                    public int compare(AllApplyResponse.MoreApply o1, AllApplyResponse.MoreApply o2) {
                        // typeSeq is compared as an int, so 9 sorts before 10, which a string
                        // compare would reverse. A value that does not parse throws
                        // NumberFormatException.
                        if (Integer.parseInt(o1.getTypeSeq()) > Integer.parseInt(o2.getTypeSeq())) {
                            return 1;
                        } else if (Integer.parseInt(o1.getTypeSeq()) == Integer.parseInt(o2.getTypeSeq())) {
                            return 0;
                        }
                        return -1;
                    }
                });

                String moreJson = activity.gson.toJson(moreApplies);
                // The whole sorted list is stored with all_apply and allApply before the default
                // list is built from it.
                SpUtils.setSaveString(activity, "all_apply", "allApply", moreJson);
                List<AllApplyResponse.Apply> personApply = new ArrayList<>();
                for (int i = 0; i < moreApplies.size(); i++) {
                    for (int j = 0; j < moreApplies.get(i).getFunctionlist().size(); j++) {
                        // For example, groups [A: f1 isdefault 1, f2 isdefault 0] and [B: f3
                        // isdefault 1] give personApply [f1, f3]. isdefault must be non-null here.
                        if (moreApplies.get(i).getFunctionlist().get(j).getIsdefault().equals("1")) {
                            personApply.add(moreApplies.get(i).getFunctionlist().get(j));
                        }
                    }
                }
                String personJson = activity.gson.toJson(personApply);
                SpUtils.setSaveString(activity, "person_apply", "personApply", personJson);
                callback.onFunctionsLoaded(code, personApply);
            }
        }) .execute(mes);
    }
}
