/*
 * Queries merchant and location data: the city table, merchant entry records by filter or by shop
 * id, and the area table for a city. Each method serializes a request with the activity's Gson,
 * logs it and sends it through activity.BaseRequest. On a non-empty reply, it parses the body into
 * the matching response type and passes it to MerchantCallback.onSuccess; an empty reply calls
 * neither callback method. Only queryMerchantEnter overrides error handling. The others leave
 * failures to the inherited ActivityCallback and never call onFailed.
 */
package com.bradafen.wallet.api;

import android.content.Intent;
import android.text.TextUtils;

import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.request.entity.GetAreaTableRequest;
import com.bradafen.wallet.request.entity.QueryEnterMerchantsReq;
import com.bradafen.wallet.request.entity.QueryEnterShopRequest;
import com.bradafen.wallet.request.entity.RequestBaseEntity;
import com.bradafen.wallet.response.entity.GetCityTableResponse;
import com.bradafen.wallet.response.entity.QueryEnterMerchantItem;
import com.bradafen.wallet.response.entity.QueryEnterMerchantsResponse;
import com.bradafen.wallet.response.entity.ResponseBaseEntity;
import com.bradafen.wallet.ui.FKErrorDialogActivity;
import com.bradafen.etcsdk.utils.LogUtils;

public class MerchantApi {
    public interface MerchantCallback {
        /**
         * onSuccess takes the base response type, so callers cast it to the type the method
         * parsed: GetCityTableResponse, QueryEnterMerchantsResponse or QueryEnterMerchantItem.
         */
        void onSuccess(ResponseBaseEntity response);

        void onFailed(String msg);
    }

    //获取城市列表
    public static void queryCityTable(final BaseActivity activity, MerchantCallback callback) {
        // The city table request carries only the device id and transaction name.
        RequestBaseEntity entity = new RequestBaseEntity(activity.getDeviceId_2(), "GetCityTable.Req");
        String mes = activity.gson.toJson(entity);
        LogUtils.e("error", "获取城市列表参数:" + mes);
        activity.BaseRequest(mes, new ActivityCallback(activity) {
            @Override
            public void setOKData(String code) {
                super.setOKData(code);
                LogUtils.e("error", "获取城市列表:" + code);
                // A null or empty body is skipped, so the callback is not notified.
                if (!TextUtils.isEmpty(code)) {
                    GetCityTableResponse response = activity.gson.fromJson(code, GetCityTableResponse.class);
                    callback.onSuccess(response);
                }
            }
        });
    }

    //商户入驻查询接口
    public static void queryMerchantEnter(QueryEnterMerchantsReq req, final BaseActivity activity, MerchantCallback callback) {
        // The caller builds the query, and only serialization, logging and sending happen here.
        String mes = activity.gson.toJson(req);
        LogUtils.e("error", "商户入驻查询接口参数:" + mes);
        activity.BaseRequest(mes, new ActivityCallback(activity) {
            @Override
            public void setErrorData(String desc, String code) {
                // The base error handling is not called. Instead, the dialog is closed here, the
                // listed codes open the error dialog activity, and the description goes to
                // onFailed for every code.
                activity.baseDissmissDialog();
                if (code.equals("5011014") || code.equals("5651014") || code.equals("5012019")) {
                    Intent intent = new Intent(activity, FKErrorDialogActivity.class);
                    activity.startActivity(intent);
                }
                callback.onFailed(desc);
            }

            @Override
            public void setOKData(String code) {
                super.setOKData(code);
                LogUtils.e("error", "商户入驻查询接口:" + code);
                if (!TextUtils.isEmpty(code)) {
                    QueryEnterMerchantsResponse response = activity.gson.fromJson(code, QueryEnterMerchantsResponse.class);
                    callback.onSuccess(response);
                }
            }
        });
    }

    //按店铺id查询商户入驻信息
    public static void queryEnterShop(String shopId, final BaseActivity activity, MerchantCallback callback) {
        // Looks up a single entry by shop id, and the reply is parsed as one
        // QueryEnterMerchantItem.
        QueryEnterShopRequest request = new QueryEnterShopRequest(activity.getDeviceId_2(), "QueryEnterShop.Req");
        request.setShopId(shopId);
        String mes = activity.gson.toJson(request);
        LogUtils.e("error", "商户入驻查询接口参数:" + mes);
        activity.BaseRequest(mes, new ActivityCallback(activity) {
            @Override
            public void setOKData(String code) {
                super.setOKData(code);
                LogUtils.e("error", "商户入驻查询接口:" + code);
                if (!TextUtils.isEmpty(code)) {
                    QueryEnterMerchantItem response = activity.gson.fromJson(code, QueryEnterMerchantItem.class);
                    callback.onSuccess(response);
                }
            }
        });
    }


    //根据城市id查询区域列表
    public static void queryAreaTable(String cityId, final BaseActivity activity, MerchantCallback callback) {
        GetAreaTableRequest request = new GetAreaTableRequest(activity.getDeviceId_2(), "GetAreaTable.Req");
        request.setCityId(cityId);
        String mes = activity.gson.toJson(request);
        // The city id is the only field added to the area request beyond the device id and
        // transaction name.
        LogUtils.e("error", "根据城市id查询区域列表参数:" + mes);
        activity.BaseRequest(mes, new ActivityCallback(activity) {
            @Override
            public void setOKData(String code) {
                super.setOKData(code);
                LogUtils.e("error", "根据城市id查询区域列表:" + code);
                if (!TextUtils.isEmpty(code)) {
                    // Area replies are parsed with the same GetCityTableResponse type as the city
                    // table.
                    GetCityTableResponse response = activity.gson.fromJson(code, GetCityTableResponse.class);
                    callback.onSuccess(response);
                }
            }
        });
    }


}
