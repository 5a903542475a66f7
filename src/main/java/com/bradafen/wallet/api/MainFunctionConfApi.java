package com.bradafen.wallet.api;

import com.bradafen.etcsdk.utils.LogUtils;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.request.entity.GetMainFuctionReq;
import com.bradafen.wallet.response.entity.MainFunctionConfResponse;
import com.bradafen.wallet.utils.SpUtils;

/**
 * 首页推荐模块的功能配置(GetMainFuction), 登录后拉取并缓存.
 */
public class MainFunctionConfApi {

    /** 缓存位置: SpUtils 文件名与键 */
    public static final String SP_FILE = "main_function_conf";
    public static final String SP_KEY = "functionConfMap";

    public static void fetchMainFunctionConf(final BaseActivity activity) {
        GetMainFuctionReq request = new GetMainFuctionReq(activity.getDeviceId_2(), "GetMainFuction.Req");
        request.setUserId(activity.getLoginUserIds());
        activity.BaseRequest(activity.gson.toJson(request), new ActivityCallback(activity) {
            @Override
            public void setOKData(String json) {
                MainFunctionConfResponse response = activity.gson.fromJson(json, MainFunctionConfResponse.class);
                if (response != null && "0000000".equals(response.getRespCode()) && response.functionConfMap != null) {
                    SpUtils.setSaveString(activity, SP_FILE, SP_KEY, activity.gson.toJson(response.functionConfMap));
                }
            }

            @Override
            public void setErrorData(String desc, String code) {
                LogUtils.e("TAG", "GetMainFuction " + code + desc);
            }

            @Override
            public void setNoData(String desc) {
            }

            @Override
            public void setConnectDesc(String desc) {
            }
        });
    }
}
