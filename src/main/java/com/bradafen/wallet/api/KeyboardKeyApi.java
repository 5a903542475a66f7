package com.bradafen.wallet.api;

import android.text.TextUtils;

import com.bradafen.etcsdk.utils.LogUtils;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.request.entity.RequestBaseEntity;
import com.bradafen.wallet.response.entity.KeyBoardKeyResponce;
import com.bradafen.wallet.utils.SpUtils;

/**
 * 获取密码键盘的控制密钥(GetKeyBoardKey), 存到 KeyBoardHelper 读取的位置.
 */
public class KeyboardKeyApi {

    public interface KeyboardKeyCallback {
        /** @param isOk 是否拿到了新的密钥 */
        void onKeyboardResult(boolean isOk);
    }

    public static void fetchKeyboardKey(final BaseActivity activity, final KeyboardKeyCallback callback) {
        RequestBaseEntity request = new RequestBaseEntity(activity.getDeviceId_2(), "GetKeyBoardKey.Req");
        activity.BaseRequest(activity.gson.toJson(request), new ActivityCallback(activity) {
            @Override
            public void setOKData(String json) {
                super.setOKData(json);
                KeyBoardKeyResponce response = activity.gson.fromJson(json, KeyBoardKeyResponce.class);
                boolean isOk = response != null && !TextUtils.isEmpty(response.getMsgExt());
                if (isOk) {
                    SpUtils.setSaveString(activity, "key", "pass_key", response.getMsgExt());
                }
                callback.onKeyboardResult(isOk);
            }

            @Override
            public void setErrorData(String desc, String code) {
                LogUtils.e("TAG", "GetKeyBoardKey " + code + desc);
                callback.onKeyboardResult(false);
            }

            @Override
            public void setNoData(String desc) {
                callback.onKeyboardResult(false);
            }

            @Override
            public void setConnectDesc(String desc) {
                callback.onKeyboardResult(false);
            }
        });
    }
}
