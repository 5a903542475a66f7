package com.bradafen.wallet.api;

import com.bradafen.etcsdk.utils.LogUtils;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.request.entity.HomeImgRequest;

/**
 * 轮播图/广告图(LooppicList): 按广告位类型和城市查询, 返回 HomeBean 的JSON.
 */
public class LoopPicApi {

    public interface LoopPicCallback {
        void onSuccess(String json);

        void onFailed();
    }

    /**
     * @param type 广告位: 2 启动页, 3 首页弹窗, 4 首页浮标, 5 卡消费, 7 余额查询, 其它为页面自己的位置
     * @param city 城市名(不带"市"), 可为空
     */
    public static void fetchLoopPics(BaseActivity activity, String type, String city, final LoopPicCallback callback) {
        HomeImgRequest request = new HomeImgRequest(activity.getDeviceId_2(), "LooppicList.Req");
        request.setType(type);
        request.setAddress(city);
        request.setBelongTo("0");
        // 广告图加载失败不打扰用户
        activity.BaseRequest(activity.gson.toJson(request), new ActivityCallback(activity) {
            @Override
            public void setOKData(String json) {
                callback.onSuccess(json);
            }

            @Override
            public void setErrorData(String desc, String code) {
                LogUtils.e("TAG", "LooppicList " + code + desc);
                callback.onFailed();
            }

            @Override
            public void setNoData(String desc) {
                callback.onFailed();
            }

            @Override
            public void setConnectDesc(String desc) {
                callback.onFailed();
            }
        });
    }
}
