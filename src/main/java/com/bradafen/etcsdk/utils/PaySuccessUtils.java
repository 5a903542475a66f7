/*
 * Registers a callback with SDKUtils that turns a payment result string into navigation. A result
 * of "1" clears the activity stack and opens the success screen. A result of "10" closes the order
 * screen. Any other value clears the stack and opens the failure screen.
 */
package com.bradafen.etcsdk.utils;

import android.content.Intent;
import android.util.Log;

import com.privodex.utils.IResult;
import com.privodex.utils.SDKUtils;
import com.bradafen.baselib.util.ActivityStack;
import com.bradafen.etcsdk.activity.YufuetcOrderActivity;
import com.bradafen.etcsdk.activity.YufuetcPayDefaultActivity;
import com.bradafen.etcsdk.activity.YufuetcPaySuccess;

public class PaySuccessUtils {
    public static void initPaySuccess(final BaseActivity contexts) {
        SDKUtils.getIresult(new IResult() {
            @Override
            public void results(String string) {
                // The constant comes first in each comparison, so a null result ends up in the
                // failure branch.
                if ("1".equals(string)) {
                    //支付成功
                    ActivityStack.finishAll();
                    contexts.startActivity(new Intent(contexts, YufuetcPaySuccess.class));
                } else if ("10".equals(string)) {
                    //关闭订单页
                    YufuetcOrderActivity aActivity = (YufuetcOrderActivity) contexts;
                    aActivity.finish();
                } else {
                    //支付失败
                    Log.i("TAG", "result" + string);
                    ActivityStack.finishAll();
                    contexts.startActivity(new Intent(contexts, YufuetcPayDefaultActivity.class));
                }
            }
        });
    }
}
