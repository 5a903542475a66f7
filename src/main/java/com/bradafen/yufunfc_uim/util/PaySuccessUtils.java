package com.bradafen.yufunfc_uim.util;

import android.content.Intent;
import android.util.Log;

import com.privodex.utils.IResult;
import com.privodex.utils.SDKUtils;
import com.bradafen.baselib.util.ActivityStack;
import com.bradafen.yufunfc_uim.base.BaseActivity;
import com.bradafen.yufunfc_uim.view.activity.RechargeFailureActivity;
import com.bradafen.yufunfc_uim.view.activity.RechargeSuccessActivity;

/**
 * 支付SDK结果回调: 成功进入圈存, 失败进入失败页
 */
public class PaySuccessUtils {
    public static void initPaySuccess(final BaseActivity contexts) {
        SDKUtils.getIresult(new IResult() {
            @Override
            public void results(String string) {
                if ("1".equals(string)) {
                    //支付成功
                    ActivityStack.finishAll();
                    contexts.startActivity(new Intent(contexts, RechargeSuccessActivity.class));
                } else if ("10".equals(string)) {
                    //关闭订单页
                    contexts.finish();
                } else {
                    //支付失败
                    Log.i("TAG", "result" + string);
                    ActivityStack.finishAll();
                    contexts.startActivity(new Intent(contexts, RechargeFailureActivity.class));
                }
            }
        });
    }
}
