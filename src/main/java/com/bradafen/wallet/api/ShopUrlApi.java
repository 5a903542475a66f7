package com.bradafen.wallet.api;

import android.text.TextUtils;

import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.request.entity.GetShopUrlRequest;
import com.bradafen.wallet.response.entity.GetShopUrlResponse;

/**
 * 商城入口地址(GetShopUrl), 按入口类型查询.
 */
public class ShopUrlApi {

    public interface ShopUrlCallback {
        void onShopUrl(boolean isSuccess, String url);
    }

    public static void fetchShopUrl(final BaseActivity activity, int type, final ShopUrlCallback callback) {
        GetShopUrlRequest request = new GetShopUrlRequest(activity.getDeviceId_2(), "GetShopUrl.Req");
        request.setType(type);
        request.setUserId(activity.getLoginUserIds());
        activity.BaseRequest(activity.gson.toJson(request), new ActivityCallback(activity) {
            @Override
            public void setOKData(String json) {
                GetShopUrlResponse response = activity.gson.fromJson(json, GetShopUrlResponse.class);
                if (response != null && "0000000".equals(response.getRespCode()) && !TextUtils.isEmpty(response.getUrl())) {
                    callback.onShopUrl(true, response.getUrl());
                } else {
                    callback.onShopUrl(false, null);
                }
            }

            @Override
            public void setErrorData(String desc, String code) {
                callback.onShopUrl(false, null);
            }

            @Override
            public void setNoData(String desc) {
                callback.onShopUrl(false, null);
            }

            @Override
            public void setConnectDesc(String desc) {
                callback.onShopUrl(false, null);
            }
        });
    }
}
