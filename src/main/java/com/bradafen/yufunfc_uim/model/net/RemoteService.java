package com.bradafen.yufunfc_uim.model.net;

import android.content.Context;

import com.bradafen.common.bean.RequestParameter;
import com.bradafen.common.net.RequestCallback;
import com.bradafen.yufunfc_uim.base.LibBaseActivity;
import com.bradafen.yufunfc_uim.util.UIMSDKUtils;

import java.util.List;
import java.util.Map;

/**
 * 一卡通服务请求: 与 ETC 的服务请求相同 (参数加密后提交), 密钥取一卡通的.
 */
public class RemoteService {
    private static RemoteService service;
    private final com.bradafen.etcsdk.utils.RemoteService etc = com.bradafen.etcsdk.utils.RemoteService.getInstance();

    private RemoteService() {
    }

    public static synchronized RemoteService getInstance() {
        if (service == null) {
            service = new RemoteService();
        }
        return service;
    }

    /**
     * 服务器参数加密
     */
    @SuppressWarnings("unchecked")
    public List<RequestParameter> getEncString(Context context, Map<String, ?> map, String myKey) {
        return etc.getEncString(context, (Map<String, String>) map, myKey.equals("") ? UIMSDKUtils.getMyprivateKeyEtc() : myKey);
    }

    public void invoke(LibBaseActivity context, String url, List<RequestParameter> param, RequestCallback callback) {
        etc.invoke(context, url, param, callback);
    }

    /**
     * 制单请求(钱包加密报文)
     */
    public void invokeOrder(String param, LibBaseActivity context, RequestCallback callback) {
        etc.invoke(param, context, callback);
    }
}
