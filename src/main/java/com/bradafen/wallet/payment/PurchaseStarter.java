/*
 * Builds PurchaseParams from the logged-in activity's account fields, login state and client id,
 * adds a saved private key, and opens the purchase module through PurchaseNavigator with an entry
 * index limited to 0, 1 or 3.
 */
package com.bradafen.wallet.payment;

import com.bradafen.purchase.entry.PurchaseNavigator;
import com.bradafen.purchase.entry.PurchaseParams;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.utils.SpUtils;

/**
 * 跳转到购买模块
 */
public class PurchaseStarter {

    public static void startPurchase(BaseActivity activity, int index) {
        PurchaseParams params = new PurchaseParams(
                activity.getLoginPhoneNumbers(),
                activity.getLoginUserIds(),
                activity.getCertStatus(),
                activity.getPayStatus(),
                (Boolean) SpUtils.getLoginState(activity)[1],
                activity.getClientid()
        );
        // The key is read from saved storage under "private_key", with "pky" as the fallback
        // value.
        params.setPrivateKey(SpUtils.getSaveString(activity, "private_key", "pky"));
        // Indexes 3, 0 and 1 pass through unchanged; any other value, such as 2 or a negative
        // number, starts entry 0.
        switch (index) {
            case 3:
                PurchaseNavigator.start(activity, 3, params);
                break;
            case 0:
            case 1:
                PurchaseNavigator.start(activity, index, params);
                break;
            default:
                // 未知入口按 0 处理
                PurchaseNavigator.start(activity, 0, params);
                break;
        }
    }
}
