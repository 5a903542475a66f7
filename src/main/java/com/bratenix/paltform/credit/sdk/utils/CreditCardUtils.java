/*
 * Checks the user's real-name authentication status against the credit server and opens the
 * matching screen. The getInstance methods keep one shared instance, and each call replaces its
 * context. checkUserState encrypts a GetAuthRealName request, shows a loading dialog and runs the
 * request on a thread pool. Each network callback posts a Message tagged by arg1 to handler.
 * handler dismisses the dialog, then uses the reply to open the card list, prompt for
 * authentication, pass a code to the CreditCardCall, or show a toast.
 */
package com.bratenix.paltform.credit.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.BuildBean;
import com.dou361.dialogui.listener.DialogUIListener;
import com.google.gson.Gson;
import com.bradafen.common.bean.ResponseBean;
import com.bradafen.common.bean.URLData;
import com.bradafen.common.encrypt.WalletEncryptUtils;
import com.bradafen.common.net.DefaultThreadPool;
import com.bradafen.common.net.HttpRequest;
import com.bradafen.common.net.RequestCallback;
import com.bradafen.common.net.RequestManager;
import com.bratenix.paltform.credit.sdk.act.CCAuthNameActivity;
import com.bratenix.paltform.credit.sdk.act.CCBankManagerActivity;
import com.bratenix.paltform.credit.sdk.act.CCCreditCardListActivity;
import com.bratenix.paltform.credit.sdk.bean.req.GetAuthRealName;
import com.bratenix.paltform.credit.sdk.bean.rsp.GetAuthRealNameRsp;
import com.bratenix.paltform.credit.sdk.bean.rsp.UpRepayOpenRsp;
import com.bratenix.paltform.credit.sdk.common.BaseActivity;
import com.bratenix.paltform.credit.sdk.common.LogUtil;
import com.bratenix.paltform.credit.sdk.common.PreferencesUtils;
import com.bratenix.paltform.credit.sdk.common.resp.ResponseBase;
import com.bratenix.paltform.credit.sdk.inter.CreditCardCall;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

public class CreditCardUtils {

    public static final String TAG = "CreditCardUtils";
    private Context context;
    private String userId;
    private String mobile;
    public BuildBean buildBean;
    /**
     * Shared instance set by the getInstance methods; because it is static, the context stored in
     * it stays referenced until a later getInstance call replaces it.
     */
    public static CreditCardUtils creditCardUtils;
    /**
     * Receiver for exitLogin and openPay in handler; handler calls it without a null check, so it
     * must be set through setCreditCardCall before an error reply with those codes arrives.
     */
    private CreditCardCall creditCardCall;

    private Gson gson = new Gson();

    /**
     * Creates the shared instance on first use; afterwards it only swaps the context and leaves
     * userId and mobile as they were.
     */
    public static CreditCardUtils getInstance(Context context) {
        if(creditCardUtils==null)
            creditCardUtils=new CreditCardUtils(context);
        else
            creditCardUtils.context = context;
        return creditCardUtils;
    }

    /**
     * Same as the one-argument form, but also refreshes userId and mobile through setUserInfo,
     * which writes them to preferences with the new context.
     */
    public static CreditCardUtils getInstance(Context context, String userId, String mobile) {
        if(creditCardUtils==null)
            creditCardUtils=new CreditCardUtils(context,userId,mobile);
        else {
            creditCardUtils.context = context;
            creditCardUtils.setUserInfo(userId,mobile);
        }
        return creditCardUtils;
    }

    /**
     * Returns the shared instance without touching its context; if this call creates it, context
     * stays null until a getInstance call that passes one.
     */
    public static CreditCardUtils getInstance() {
        if(creditCardUtils==null)
            creditCardUtils=new CreditCardUtils();
        return creditCardUtils;
    }

    public CreditCardUtils() {
    }
    public CreditCardUtils(Context context) {
        this.context = context;
    }
    /**
     * The fields are assigned here and again by setUserInfo, which also persists them.
     */
    public CreditCardUtils(Context context, String userId, String mobile) {
        this.context = context;
        this.userId = userId;
        this.mobile = mobile;
        setUserInfo(userId,mobile);
    }

    /**
     * Starts the check asynchronously; the outcome is handled later in handler, not returned.
     */
    public void checkUserState(){
        doGetAuthRealName();
    }

    public CreditCardCall getCreditCardCall() {
        return creditCardCall;
    }

    public void setCreditCardCall(CreditCardCall creditCardCall) {
        this.creditCardCall = creditCardCall;
    }

    /**
     * Builds the request JSON from the current userId and mobile, encodes it with
     * WalletEncryptUtils and posts it encrypted to CCConstant.REQUEST_URL. Exceptions while
     * building or queuing the request are only logged.
     */
    private void doGetAuthRealName() {
        GetAuthRealName getAuthRealName = new GetAuthRealName("GetAuthRealName.Req", BaseActivity.getDeviceId(context));
        getAuthRealName.userid = userId;
        getAuthRealName.phone = mobile;
        String resp = gson.toJson(getAuthRealName);
        LogUtil.v(TAG, "json=|" + resp, true);

        String requestUrl = "" + CCConstant.REQUEST_URL;
        buildBean = DialogUIUtils.showLoading(context, "正在加载...", false, false, false, false);
        try {
            if (buildBean!=null) buildBean.show();

            URLData urlData = new URLData();
            urlData.setEncryptJson(WalletEncryptUtils.encode(resp));
            urlData.setUrl(requestUrl);
            urlData.setWallet(true);
            urlData.setEncrypt(true);
            urlData.setNetType("post");

            // The callbacks only pack their result into a Message for handler: arg1 1 carries the
            // raw reply string, 2 a ResponseBase with code and description, and 0 nothing.
            HttpRequest request = new RequestManager().createRequest(urlData, new RequestCallback() {

                @Override
                public void onSuccess(String result) {
                    Message msg = Message.obtain();
                    msg.obj = result;
                    msg.arg1 = 1;
                    handler.sendMessage(msg);
                }

                @Override
                public void onErrorMsg(String errorMsg, String errorCode) {
                    ResponseBase responseBase = new ResponseBase();
                    responseBase.setRespCode(errorCode);
                    responseBase.setRespDesc(errorMsg);
                    Message msg = Message.obtain();
                    msg.obj = responseBase;
                    msg.arg1 = 2;
                    handler.sendMessage(msg);
                }

                @Override
                public void onFail(String errorMsg) {
                    // Reuses the error path with a null code, which matches none of the special
                    // codes in handler, so the message ends up in a toast.
                    onErrorMsg(errorMsg, null);
                }

                @Override
                public void onError(ResponseBean error) {
                    // handler has no case for 0, so this path only dismisses the loading dialog.
                    Message msg = Message.obtain();
                    msg.arg1 = 0;
                    handler.sendMessage(msg);
                }
            });
            // The request runs on the shared pool, so this method returns before any callback
            // fires.
            DefaultThreadPool.getInstance().execute(request);
        } catch (Exception e) {
            LogUtil.v(TAG,"e=|"+e.getMessage(),true);
        }
    }

    /**
     * 读取assets中test.json的参数并提交请求
     * @return
     * @throws UnsupportedEncodingException
     */
    private String doUnionPayRequest() throws IOException {
        //从assets中获取test.json的值
        String json = readTextFromSDcard(context, "test.json");
        // An empty or missing asset returns null and sends nothing; otherwise the url and paramMap
        // parsed from the JSON are posted as a form by HttpClientUtils.post on the calling thread.
        if(!TextUtils.isEmpty(json)){
            UpRepayOpenRsp upRepayOpenRsp = gson.fromJson(json, UpRepayOpenRsp.class);
            return HttpClientUtils.post(context,upRepayOpenRsp.url,upRepayOpenRsp.paramMap);
        }else{
            Log.i("TAG","json为空");
            return null;
        }
    }


    private void openAuthName() {
        Intent intentPay = new Intent(context, CCAuthNameActivity.class);
        context.startActivity(intentPay);
    }

    private void openBankManage() {
        Intent intentTransfer = new Intent(context, CCBankManagerActivity.class);
        context.startActivity(intentTransfer);
    }

    private void openRepayment() {
        Intent intentPay = new Intent(context, CCCreditCardListActivity.class);
        context.startActivity(intentPay);
    }

    /**
     * Reads the named file from the app's assets as UTF-8 and joins its lines with no separator,
     * so line breaks are dropped; returns null if reading fails.
     */
    private static String readTextFromSDcard(Context context,String path){
        //Assets中读取
        InputStream is = null;
        try {
            is = context.getAssets().open(path);
            InputStreamReader inputStreamReader = new InputStreamReader(is,"UTF-8");
            BufferedReader reader = new BufferedReader(inputStreamReader);
            StringBuilder sb = new StringBuilder();
            String line = "";
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            // Closing the readers also closes is, the asset stream underneath them.
            inputStreamReader.close();
            reader.close();
            String json = sb.toString();
            Log.i("TAG",sb.toString());
            return json;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Built with the no-argument constructor, so it is bound to the looper of the thread that
     * constructs the instance, and messages from the request callbacks are handled there.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Dismissed first so that every outcome, including arg1 0, clears the loading state.
            if (buildBean!=null && buildBean.dialog.isShowing()) {
                buildBean.dialog.dismiss();
            }

            DialogUIListener listener;
            switch (msg.arg1) {
                case 1:
                    String resp = (String) msg.obj;
                    LogUtil.v(TAG, "reqInter=|" + resp, true);

                    GetAuthRealNameRsp rsp = gson.fromJson(resp,GetAuthRealNameRsp.class);
                    // Only the success code goes on; a reply with any other code produces no UI.
                    if (CCConstant.HTTP_RESPONSE_CODE.equals(rsp.getRespCode())) {
                        if(!TextUtils.isEmpty(rsp.customName)){
                            openRepayment();
                        }else {
                            listener = new DialogUIListener() {
                                @Override
                                public void onPositive() {

                                }

                                @Override
                                public void onNegative() {
                                    openAuthName();
                                }
                            };
                            // The cast needs context to be an Activity; in the listener,
                            // onNegative opens the authentication screen and onPositive does
                            // nothing.
                            DialogUIUtils.showAlert((Activity) context, "", "为保证资金安全,请完成实名认证后再进行信用卡还款", "", "", "取消", "确定", false, false, false, listener).show();
                        }
                    }
                    break;
                case 2:
                    ResponseBase responseBase = (ResponseBase) msg.obj;
                    LogUtil.v(TAG, "reqInter=|" + responseBase.toString(), true);
                    // The two logout codes go to exitLogin, 5652018 goes to openPay, and 5251042
                    // shows the same authentication prompt. Anything else, including the null code
                    // from onFail, shows the description as a toast.
                    if (CCConstant.EXIT_LOGIN_CODE.equals(responseBase.getRespCode())||CCConstant.EXIT_LOGIN_CODE2.equals(responseBase.getRespCode())) {
                        // getInstance(context) returns the shared instance, so the callback must
                        // have been set on that instance.
                        CreditCardUtils.getInstance(context).getCreditCardCall().exitLogin(responseBase.getRespCode(),responseBase.getRespDesc());
                    }else if("5652018".equals(responseBase.getRespCode())){
                        CreditCardUtils.getInstance(context).getCreditCardCall().openPay(responseBase.getRespCode(),responseBase.getRespDesc());
                    }else if("5251042".equals(responseBase.getRespCode())){
                        listener = new DialogUIListener() {
                            @Override
                            public void onPositive() {

                            }

                            @Override
                            public void onNegative() {
                                openAuthName();
                            }
                        };
                        DialogUIUtils.showAlert((Activity) context, "", "为保证资金安全,请完成实名认证后再进行信用卡还款", "", "", "取消", "确定", false, false, false, listener).show();
                    }else {
                        Toast.makeText(context, responseBase.getRespDesc(), Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    /**
     * Stores both values in the fields and under the keys userId and mobile in the cc-preference
     * store.
     */
    public void setUserInfo(String userId, String mobile){
        this.userId = userId;
        this.mobile = mobile;
        PreferencesUtils.putString(context,"cc-preference","userId",userId);
        PreferencesUtils.putString(context,"cc-preference","mobile",mobile);
    }
}
