/*
 * Static helpers that wrap this module's server requests and its home-menu navigation. Each
 * request method builds a parameter map and has RemoteService.getInstance().getEncString turn it
 * into a request list. It then posts that list with invoke to a path under NetAddressURL, and
 * every method except goFlashRecharge then shows the activity's dialog. Replies are parsed with
 * Gson where needed and passed to a CallBack. onItemClick chains two of the requests, checkFuction
 * for the chosen function code and then getReadCardCommand, and saves the result in the "uim"
 * SharedPreferences before it opens the matching screen. The static fields mCallBack,
 * mRequestCallBack, commandList, intents and mType are shared by all calls and keep only the
 * latest values.
 */
package com.bradafen.yufunfc_uim.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.google.gson.Gson;
import com.bradafen.common.bean.RequestParameter;
import com.bradafen.common.bean.ResponseBean;
import com.bradafen.common.net.NetAddressURL;
import com.bradafen.common.net.RequestCallback;
import com.bradafen.yufunfc_uim.base.BaseActivity;
import com.bradafen.yufunfc_uim.interfaces.RequestCallBackImpl;
import com.bradafen.yufunfc_uim.model.bean.responseBean.CardInfoResponse;
import com.bradafen.yufunfc_uim.model.bean.responseBean.CheckPersonAccountResponse;
import com.bradafen.yufunfc_uim.model.bean.responseBean.FlashRechargeResponse;
import com.bradafen.yufunfc_uim.model.bean.responseBean.RechargeRecordResponse;
import com.bradafen.yufunfc_uim.model.bean.responseBean.RechargeVerifyResponse;
import com.bradafen.yufunfc_uim.model.bean.responseBean.UIMHomeBannerData;
import com.bradafen.yufunfc_uim.model.bean.responseBean.UIMHomeBannerResponse;
import com.bradafen.yufunfc_uim.model.net.RemoteService;
import com.bradafen.yufunfc_uim.view.activity.DirectionsForUseActivity;
import com.bradafen.yufunfc_uim.view.activity.NFC_GuideActivity;
import com.bradafen.yufunfc_uim.view.activity.SeekBluetoothActivity;
import com.bradafen.yufunfc_uim.view.activity.UIMBannerWebActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UIMDataUtils {


    /**
     * Listener for goFlashRecharge, replaced on every call to that method.
     */
    static RequestCallback mRequestCallBack;
    /**
     * Listener of the latest request from every method except goFlashRecharge; each call
     * overwrites it, so it only refers to the most recent request's handler.
     */
    static RequestCallBackImpl mCallBack;
    /**
     * Read-card command text from the last successful getReadCardCommand started by onItemClick;
     * it is also saved to preferences under "commandList".
     */
    static String commandList;
    /**
     * Requests the read-card command from cpuReadCard. The raw reply String, unparsed, goes to
     * callBack.onSuccess, and the error's retMsg goes to callBack.onError, each after the
     * base-class handler has run. The dialog is shown after the request is sent, so the caller
     * must dismiss it in its callback, as onItemClick does.
     */
    public static void getReadCardCommand(final BaseActivity activity, final Gson gson, final CallBack callBack){

        mCallBack = new RequestCallBackImpl(activity){
            @Override
            public void onError(ResponseBean error) {
                super.onError(error);
                callBack.onError(error.getRetMsg());
            }

            @Override
            public void onSuccess(String bean) {
                super.onSuccess(bean);
                callBack.onSuccess(bean);

            }

        };
        // Starts from the activity's terminal-number map and adds the UID entry before encoding.
        Map<String, String> data = activity.getMapTerminalNo();
        data.put("UID","1234567");
        List<RequestParameter> requestParameters = RemoteService.getInstance().getEncString(activity, data, "");
        RemoteService.getInstance().invoke(activity, NetAddressURL.UIMAdress + "cpuReadCard", requestParameters, mCallBack);
        activity.showDialog();

    }


    /**
     * Asks switch/checkFunction whether the function funCode is available, sending busType "01"
     * and funCode along with the terminal map. Note the CheckAdress base here, not UIMAdress. It
     * logs and forwards the raw reply or the error's retMsg. onItemClick goes on to
     * getReadCardCommand only after this succeeds.
     */
    public static void  checkFuction( final BaseActivity activity, final String funCode, final  CallBack callBack){
        mCallBack = new RequestCallBackImpl(activity){
            @Override
            public void onError(ResponseBean error) {
                super.onError(error);
                Log.e("TAG", error.getRetMsg());
                callBack.onError(error.getRetMsg());
            }

            @Override
            public void onSuccess(String bean) {
                super.onSuccess(bean);
                Log.e("TAG", bean);
                callBack.onSuccess(bean);
            }


        };
        Map<String, String> data = activity.getMapTerminalNo();
        data.put("busType","01");
        data.put("funCode",funCode);
        List<RequestParameter> requestParameters = RemoteService.getInstance().getEncString(activity, data, "");
        RemoteService.getInstance().invoke(activity, NetAddressURL.CheckAdress + "switch/checkFunction", requestParameters, mCallBack);
        activity.showDialog();
    }


    /**
     * 判断是否支持NFC
     */
    public static boolean isNFC(BaseActivity ctx){
        // True when the device declares the NFC hardware feature; it does not tell whether NFC is
        // switched on.
        return ctx.getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC);

    }


    /**
     * Posts the caller's params as given to checkPersonAccount and hands back a
     * CheckPersonAccountResponse. The error handler does not call super.onError, so only
     * callBack.onError runs.
     */
    public static void  checkPersonAccount(BaseActivity activity, final Gson gson, Map<String, String> params, final CallBack<Object> callBack){
        mCallBack = new RequestCallBackImpl(activity){

            @Override
            public void onSuccess(String bean) {
                super.onSuccess(bean);

                CheckPersonAccountResponse checkPersonAccountResponse = gson.fromJson(bean, CheckPersonAccountResponse.class);
                callBack.onSuccess(checkPersonAccountResponse);
            }

            @Override
            public void onError(ResponseBean error) {


                callBack.onError(error.getRetMsg());
            }

        };

        List<RequestParameter> requestParameters = RemoteService.getInstance().getEncString(activity, params, "");
        RemoteService.getInstance().invoke(activity, NetAddressURL.UIMAdress + "checkPersonAccount", requestParameters, mCallBack);
        activity.showDialog();
    }



    /**
     * Fetches the recharge records for one appsid. The map holds only appsid, with no terminal
     * fields, and the result is a RechargeRecordResponse.
     */
    public static void getRechargeRecord(BaseActivity activity, final Gson gson, String appsid, final CallBack<Object> callBack){
        mCallBack = new RequestCallBackImpl(activity){


            @Override
            public void onSuccess(String bean) {
                super.onSuccess(bean);
                RechargeRecordResponse rechargeRecordResponse = gson.fromJson(bean, RechargeRecordResponse.class);
                callBack.onSuccess(rechargeRecordResponse);
            }

            @Override
            public void onError(ResponseBean error) {
                callBack.onError(error.getRetMsg());
            }

        };
        Map<String, String> data = new HashMap<>();
        data.put("appsid",appsid);
        List<RequestParameter> requestParameters = RemoteService.getInstance().getEncString(activity, data, "");
        RemoteService.getInstance().invoke(activity, NetAddressURL.UIMAdress + "getRechargeRecord", requestParameters, mCallBack);
        activity.showDialog();
    }


    /**
     * Prechecks a recharge order with the caller's params; the reply is parsed as
     * RechargeVerifyResponse, whatever the local variable is called.
     */
    public static void  rechargeOrderPrecheck(BaseActivity activity, final Gson gson, Map<String, String> params, final CallBack<Object> callBack){
        mCallBack = new RequestCallBackImpl(activity){


            @Override
            public void onSuccess(String bean) {
                super.onSuccess(bean);

                RechargeVerifyResponse rechargeRecordResponse = gson.fromJson(bean, RechargeVerifyResponse.class);
                callBack.onSuccess(rechargeRecordResponse);
            }

            @Override
            public void onError(ResponseBean error) {
                callBack.onError(error.getRetMsg());

            }

        };
        List<RequestParameter> requestParameters = RemoteService.getInstance().getEncString(activity, params, "");
        RemoteService.getInstance().invoke(activity, NetAddressURL.UIMAdress + "rechargeOrderPrecheck", requestParameters, mCallBack);
        activity.showDialog();
    }

    /**
     * Sends the recharge to cpuCardRecharge with a plain RequestCallback rather than
     * RequestCallBackImpl, so no base-class handling runs and this method shows no dialog. All
     * three failure routes, onFail, onError and onErrorMsg, end in callBack.onError with a String.
     */
    public static void  goFlashRecharge(BaseActivity activity, final Gson gson,
                                        Map<String, Object> params, final FlashRechargeCallBack callBack){
        mRequestCallBack = new RequestCallback() {
            @Override
            public void onSuccess(String bean) {

                FlashRechargeResponse checkPersonAccountResponse = gson.fromJson(bean, FlashRechargeResponse.class);
                callBack.onSuccess(checkPersonAccountResponse);

            }

            @Override
            public void onFail(String msg) {
                callBack.onError(msg);
            }

            @Override
            public void onError(ResponseBean error) {
                callBack.onError(error.getRetMsg());
            }

            @Override
            public void onErrorMsg(String error, String msg) {

                // Forwards the first argument; msg is dropped.
                callBack.onError(error);
            }
        };
        List<RequestParameter> requestParameters = RemoteService.getInstance().getEncString(activity, params, "");
        RemoteService.getInstance().invoke(activity, NetAddressURL.UIMAdress + "cpuCardRecharge", requestParameters, mRequestCallBack);
    }
    /**
     * Loads the home banners of the given type from EtcHomeBannerUrl and passes on only the pics
     * list, which Gson leaves null when the reply has no such field. Errors become a toast and
     * never reach callBack, and neither handler calls super.
     */
    public static void  getBannerList(final BaseActivity activity, String type, final CallBack callBack){
        mCallBack = new RequestCallBackImpl(activity){


            @Override
            public void onSuccess(String bean) {

                // Uses a fresh Gson, not a caller's one; the TypeToken names a non-generic type,
                // so the result is the same as parsing with UIMHomeBannerResponse.class.
                UIMHomeBannerResponse homeBannerResponse = new Gson().fromJson(bean, new TypeToken<UIMHomeBannerResponse>() {
                }.getType());
                List<UIMHomeBannerData> pics = homeBannerResponse.getPics();
                callBack.onSuccess(pics);

            }

            @Override
            public void onError(ResponseBean error) {
                activity.showToast(error.getRetMsg());
            }

        };
       Map<String, String> data = activity.getMapTerminalNo();
        data.put("type",type);
        List<RequestParameter> requestParameters = RemoteService.getInstance().getEncString(activity, data, "");
        RemoteService.getInstance().invoke(activity, NetAddressURL.EtcHomeBannerUrl, requestParameters, mCallBack);
        activity.showDialog();
    }



    /**
     * Sends a nested params map, string keys to lists of string maps, to cpuRechargeReadCard and
     * returns a CardInfoResponse. Both the request params and the raw reply are logged.
     */
    public static void  getCardInfo(final BaseActivity activity, final Gson gson, Map<String, List<Map<String, String>>>  params, final CallBack<Object> callBack){
        mCallBack = new RequestCallBackImpl(activity){


            @Override
            public void onSuccess(String bean) {
                super.onSuccess(bean);
                Log.e("TAG", "卡信息:"+bean);
                CardInfoResponse rechargeRecordResponse = gson.fromJson(bean, CardInfoResponse.class);
                callBack.onSuccess(rechargeRecordResponse);
            }

            @Override
            public void onError(ResponseBean error) {
                callBack.onError(error.getRetMsg());
            }

        };

        Log.e("TAG", "读卡入参:"+params.toString());
        List<RequestParameter> requestParameters = RemoteService.getInstance().getEncString(activity, params, "");
        RemoteService.getInstance().invoke(activity, NetAddressURL.UIMAdress + "cpuRechargeReadCard", requestParameters, mCallBack);
        activity.showDialog();
    }

    //跳转H5在线购卡页面
    public static void openBannerUrl(BaseActivity activity,String url){
        // The target page reads the address from the "url" extra.
        Intent intent = new Intent(activity, UIMBannerWebActivity.class);
        intent.putExtra("url",url);
        activity. startActivity(intent);
    }

    /**
     * Screen chosen by the balance-query branch of onItemClick. It is kept static so the nested
     * callback can start it later, and a later balance-query click replaces it.
     */
    static Intent intents;
    /**
     * 1 for the NFC route and 2 for the Bluetooth route, saved to preferences under "type".
     */
    static int mType;

    /**
     * 点击首页GridView  条目获取对应条目功能编码,回调成功获取  鉴权指令集合 ,
     * 根据name 判断跳转到对应界面.
     */
    public static void onItemClick(final BaseActivity activity, final Gson gson,
                                   final String name){
        // All preference writes in this method go through one Editor that the callbacks also use;
        // each commit() writes synchronously.
        final SharedPreferences sharedPreferences = activity.getSharedPreferences("uim", Context.MODE_PRIVATE);
        final SharedPreferences.Editor edit = sharedPreferences.edit();
        // Stays null for any name not matched below, and then the method does nothing.
        String funcode = null;
        // Example: "购卡" sets funcode 1001, passes both requests, saves commandList, then opens
        // PURCHASE_CARD in UIMBannerWebActivity.
        if (name.equals("购卡")){
            funcode = "1001";
        }else if (name.equals("充值指引")){
            if (isNFC(activity)){
                mType = 1;
            }else {
                mType = 2;
            }
            edit.putInt("type",mType);
            edit.commit();
            Intent intent = new Intent(activity, DirectionsForUseActivity.class);
            activity.startActivity(intent);
            return;
        }
        else if (name.equals("NFC充值")){
            // An NFC recharge on a device without NFC stops with a toast before any request is
            // sent.
            if (isNFC(activity)){
                funcode = "1002";
            }else {
                activity.showToast("您的手机没有NFC功能 ,请选择蓝牙读卡器充值 !");
                return;
            }
        }else if (name.equals("蓝牙充值")){
            funcode = "1003";
        }else if (name.equals("余额查询")){
            // Balance query picks its screen now, by NFC support, with path extra 1, while the
            // other branches pick theirs only after both requests succeed and use path 0.
            funcode = "1004";
            if (isNFC(activity)){
                mType = 1;
                intents = new Intent(activity, NFC_GuideActivity.class);


            }else {
                mType = 2;
                intents = new Intent(activity, SeekBluetoothActivity.class);
            }
            edit.putInt("type",mType);
            edit.commit();
            intents.putExtra("path",1);


        }

        if (funcode != null){
            // Two requests run in sequence, checkFuction first and then getReadCardCommand only if
            // it succeeded. Every success and error handler dismisses the dialog that its request
            // showed.
            checkFuction(activity, funcode, new CallBack() {
                @Override
                public void onSuccess(Object data) {
                    activity.dissmissDialog();
                    getReadCardCommand(activity, gson, new CallBack() {
                        @Override
                        public void onSuccess(Object data) {
                            activity.dissmissDialog();
                            // The cast holds because getReadCardCommand passes the raw reply
                            // String.
                            commandList = (String)data;
                            edit.putString("commandList",commandList);
                            edit.commit();
                            if (name.equals("购卡")){
                                String url = UIMAddressUtils.PURCHASE_CARD;
                                openBannerUrl(activity,url);
                            }else if (name.equals("NFC充值")){
                                // type is saved again here so the NFC route is stored as 1
                                // whatever value was there before.
                                mType = 1;
                                edit.putInt("type",mType);
                                edit.commit();
                                Intent intent = new Intent(activity, NFC_GuideActivity.class);
                                intent.putExtra("path",0);
                                activity.startActivity(intent);
                            }else if(name.equals("蓝牙充值")){
                                mType = 2;
                                edit.putInt("type",mType);
                                edit.commit();
                                Intent intent = new Intent(activity, SeekBluetoothActivity.class);
                                intent.putExtra("path",0);
                                activity.startActivity(intent);
                            }else if(name.equals("余额查询")){
                                // Starts the Intent built before the requests; if a newer
                                // balance-query click has run meanwhile, its Intent is the one
                                // started.
                                activity.startActivity(intents);

                            }
                        }

                        @Override
                        public void onError(Object error) {
                            activity.dissmissDialog();
                            // Errors reach here as the retMsg String from the request methods, so
                            // the cast holds.
                            String mError = (String)error;
                            activity.showToast(mError);
                        }
                    });
                }

                @Override
                public void onError(Object error) {
                    activity.dissmissDialog();
                    String mError = (String)error;
                    activity.showToast(mError);
                }
            });
        }

    }




    /**
     * Result listener for the request methods. onError takes the same type T as onSuccess, and
     * every method in this class that calls it passes a String message.
     */
    public interface CallBack<T>{
        void onSuccess(T data);
        void onError(T error);

    }

    /**
     * Same shape as CallBack, taken only by goFlashRecharge.
     */
    public interface FlashRechargeCallBack<T>{
        void onSuccess(T data);
        void onError(T error);

    }


}
