package com.bradafen.yufunfc_uim.model.net;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.bradafen.common.bean.RequestParameter;
import com.bradafen.common.bean.URLData;
import com.bradafen.common.encrypt.NetProtocolServerCodec;
import com.bradafen.common.encrypt.WalletEncryptUtils;
import com.bradafen.common.net.DefaultThreadPool;
import com.bradafen.common.net.HttpRequest;
import com.bradafen.common.net.NetAddressURL;
import com.bradafen.common.net.RequestCallback;
import com.bradafen.yufunfc_uim.base.LibBaseActivity;
import com.bradafen.yufunfc_uim.util.UIMSDKUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 一卡通服务请求: 参数加密(enc=RSA密钥, data=DES数据)后提交
 */
public class RemoteService {
    private static RemoteService service;
    private static Gson gson;

    private RemoteService() {
    }

    public static synchronized RemoteService getInstance() {
        if (service == null) {
            service = new RemoteService();
        }
        if (gson == null) {
            gson = new Gson();
        }
        return service;
    }

    /**
     * 服务器参数加密
     */
    public List<RequestParameter> getEncString(Context context, Map<String, ?> map, String myKey) {
        if (myKey.equals("")) {
            myKey = UIMSDKUtils.getMyprivateKeyEtc();
        }
        HttpRequest.KEY = myKey;
        List<RequestParameter> parms = new ArrayList<>();
        String enc = null;
        String data = null;
        try {
            String cer = "assets/" + (NetAddressURL.RELEASE ? "release" : "debug") + "/public-rsa.cer";
            enc = NetProtocolServerCodec.encryptRsaKey(myKey.getBytes(), context.getClass().getClassLoader().getResourceAsStream(cer));
            data = NetProtocolServerCodec.encryptToBase64(gson.toJson(map), myKey, "utf-8");
        } catch (Exception e) {
            Log.e("TAG", "参数:" + e);
        }
        parms.add(new RequestParameter("enc", enc));
        parms.add(new RequestParameter("data", data));
        return parms;
    }

    public void invoke(LibBaseActivity context, String url, List<RequestParameter> param, RequestCallback callback) {
        URLData httpData = new URLData();
        httpData.setUrl(url);
        Log.e("TAG", "UIM url=" + httpData.getUrl());
        httpData.setWallet(false);
        httpData.setNetType("post");
        HttpRequest request = context.getRequestManager().createRequest(httpData, param, callback);
        DefaultThreadPool.getInstance().execute(request);
    }

    /**
     * 制单请求(钱包加密报文)
     */
    public void invokeOrder(String param, LibBaseActivity context, RequestCallback callback) {
        URLData httpData = new URLData();
        httpData.setEncryptJson(WalletEncryptUtils.encode(param));
        httpData.setUrl(NetAddressURL.PAY_SDK_ADDRESS);
        Log.e("TAG", "UIM 制单url=" + httpData.getUrl());
        httpData.setWallet(true);
        httpData.setNetType("post");
        HttpRequest request = context.getRequestManager().createRequest(httpData, callback);
        DefaultThreadPool.getInstance().execute(request);
    }
}
