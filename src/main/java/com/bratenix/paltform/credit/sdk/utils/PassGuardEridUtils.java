/*
 * Fetches a password-keyboard control key from the server, stores it in preferences, and applies
 * it to PassGuardEdit fields. The constructor fires getKeyBoard at once. Its network callback
 * posts the response body to handler, which parses it and saves a non-empty msgExt under
 * "cc_sdk_key"/"sdk_pass_key". setPassGuardKeyBoard reads that stored value when isEncrypt is
 * true. resigerInvalidTimeHander starts updateThread, which refetches and pushes the stored key
 * into the registered fields every numTimeout ms until removeHandler clears the handler.
 */
package com.bratenix.paltform.credit.sdk.utils;

import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;

import cn.passguard.PassGuardEdit;

import com.bradafen.common.bean.ResponseBean;
import com.bradafen.common.bean.URLData;
import com.bradafen.common.encrypt.WalletEncryptUtils;
import com.bradafen.common.net.DefaultThreadPool;
import com.bradafen.common.net.HttpRequest;
import com.bradafen.common.net.NetAddressURL;
import com.bradafen.common.net.RequestCallback;
import com.bratenix.paltform.credit.sdk.bean.req.GetKeyBoardKey;
import com.bratenix.paltform.credit.sdk.bean.rsp.GetKeyboardRsp;
import com.bratenix.paltform.credit.sdk.common.BaseActivity;
import com.bratenix.paltform.credit.sdk.common.LogUtil;
import com.bratenix.paltform.credit.sdk.common.PreferencesUtils;
import com.bratenix.paltform.credit.sdk.common.resp.ResponseBase;

import java.util.ArrayList;

public class PassGuardEridUtils {
    public static final String TAG = "PassGuardEridUtils";
    //失效时间20分钟,轮询线程单位毫秒
    private long numTimeout = 20 * 60 * 1000;
    /**
     * Fields that updateThread re-keys; replaced wholesale by each resigerInvalidTimeHander call.
     */
    private ArrayList<PassGuardEdit> arrayList = new ArrayList<PassGuardEdit>();

    private BaseActivity activity;

    public PassGuardEridUtils(BaseActivity activity) {
        this.activity = activity;
        getKeyBoard();
    }

     /**
      * The no-argument Handler binds to the Looper of the thread that builds this object, so
      * parsing and the preference write run on that thread. Field initializers run before the
      * constructor body, so handler exists before the constructor's getKeyBoard callback can fire.
      */
     Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only arg1 1 (success body) is acted on; the arg1 2 message from onErrorMsg passes
            // through without effect.
            if (msg.arg1 == 1) {
                String resp = (String) msg.obj;
                LogUtil.v(TAG, "返回="+resp, activity.isShowLog);
                GetKeyboardRsp rsp = activity.gson.fromJson(resp, GetKeyboardRsp.class);
                // The key is saved only when the response code matches
                // CCConstant.HTTP_RESPONSE_CODE and msgExt is non-empty, so a failed or empty
                // reply leaves the previously stored key in place.
                if (CCConstant.HTTP_RESPONSE_CODE.equals(rsp.getRespCode())){
                    if (!TextUtils.isEmpty(rsp.getMsgExt())) {
                        PreferencesUtils.putString(activity, "cc_sdk_key", "sdk_pass_key", rsp.getMsgExt());
                    }
                }
            }

        }
    };

     Runnable updateThread = new Runnable() {
        @Override
        public void run() {
            // getKeyBoard only queues the request, so the loop below reads whatever key an earlier
            // response already stored; the newly fetched key lands later through handler.
            getKeyBoard();
            for (int i = 0; i <arrayList.size() ; i++) {
                updatePgdkey(arrayList.get(i), PreferencesUtils.getString(activity,"cc_sdk_key","sdk_pass_key"));
            }
            // Re-posting itself makes this a repeating timer that runs until removeHandler removes
            // it.
            handler.postDelayed(this, numTimeout);
        }
    };


    /*
       * 转换密码键盘等级，等级2、3原样返回，其余均为等级1
       * */
    public static int getLevel(int passwordLevel) {
        // Maps 2 to 2 and 3 to 3; any other input, e.g. 0 or 5, falls through to 1.
        int Level = 1;// 默认为等级1
        switch (passwordLevel) {
            case 2:
                Level = 2;
                break;
            case 3:
                Level = 3;
                break;
        }
        return Level;
    }


    /*
    * 获取密码键盘包
    * */
    public void getKeyBoard(){
        // Builds a "GetKeyBoardKey.Req" bean with device id, user id and phone, serializes it with
        // the activity's gson, encrypts it, and runs it on DefaultThreadPool.
        String deviceId = BaseActivity.getDeviceId(activity);
        GetKeyBoardKey red = new GetKeyBoardKey("GetKeyBoardKey.Req", deviceId);
        red.userid = activity.getUserId_2();
        red.phone = activity.getUserPhone();
        String reqJson = activity.gson.toJson(red);
        String url = CCConstant.REQUEST_URL;
        URLData urlData = new URLData();
        try {
            // If encoding throws, the trace is printed and the request is still built and sent
            // with whatever URLData holds.
            urlData.setEncryptJson(WalletEncryptUtils.encode(reqJson));
        } catch (Exception e) {
            e.printStackTrace();
        }
        urlData.setUrl(url);
        urlData.setWallet(true);
        urlData.setEncrypt(true);
        urlData.setNetType("post");
        HttpRequest requestKey = activity.getRequestManager().createRequest(urlData, new RequestCallback() {
            @Override
            public void onSuccess(String body) {
                Message rep = Message.obtain();
                rep.obj = body;
                rep.arg1 = 1;
                handler.sendMessage(rep);

            }

            @Override
            public void onFail(String msg) {

            }

            @Override
            public void onError(ResponseBean responseBean) {

            }

            @Override
            public void onErrorMsg(String msg, String code) {
                ResponseBase responseBase = new ResponseBase();
                responseBase.setRespCode(code);
                responseBase.setRespDesc(msg);
                Message rep = Message.obtain();
                rep.obj = responseBase;
                rep.arg1=2;
                handler.sendMessage(rep);
            }
        });
        DefaultThreadPool.getInstance().execute(requestKey);
    }

    public void removeHandler() {
        // A null token removes every pending callback and message, stopping the updateThread cycle
        // and dropping any queued response not yet handled.
        handler.removeCallbacksAndMessages(null);
    }
    /*
     * 交给Handler管理时间的方法,注意：Handler的泄露问题
     * 用定时线程轮询，使失效的密钥自动更换
     * */
    public void resigerInvalidTimeHander(final PassGuardEdit... passGuardEdits) {
        // The list is replaced, not appended, so only fields passed in the latest call get
        // re-keyed.
        arrayList =new ArrayList<PassGuardEdit>();
        for (int i = 0; i < passGuardEdits.length; i++) {
            arrayList.add(passGuardEdits[i]);
        }

        // post runs the first update right away; later runs follow every numTimeout ms.
        handler.post(updateThread);
    }
    /*
    *  以加密的方式初始化密码键盘，keylevel为最大输入长度，
    *  isEncrypt为true时使用服务端下发的控制密钥，否则使用默认控制密钥
    * */
    public void setPassGuardKeyBoard(PassGuardEdit passGuardEdit,int keylevel,boolean isEncrypt){
        passGuardEdit.setMaxLength(keylevel);
        // Encryption is on regardless of isEncrypt; that flag only chooses where the cipher key
        // comes from.
        passGuardEdit.setEncrypt(true);
        //设置按键完成后的动画---按键完成后出现一个小气泡
        passGuardEdit.setButtonPressAnim(true);
        //设置可否在背景显示
        passGuardEdit.setWatchOutside(true);
        //设置密码框不让进行复制粘贴、长按
        passGuardEdit.setLongClickable(false);
        //设置输入类型
        passGuardEdit.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE|InputType.TYPE_CLASS_TEXT);
        //设置公钥和控制密钥
        passGuardEdit.setPublicKey(NetAddressURL.PSG_PUBLIC_KEY);
        String cipherKey="YOUR_PASSGUARD_CIPHER_KEY";
        if (isEncrypt){
            // Reads the key handler stored from the server reply, so it is only present after a
            // successful getKeyBoard response.
            cipherKey=PreferencesUtils.getString(activity,"cc_sdk_key","sdk_pass_key");
            Log.e("TAG","密码键盘加密isReq:"+isEncrypt);
        }
        passGuardEdit.setCipherKey(cipherKey);
        //加载密码键盘属性设置
        passGuardEdit.initPassGuardKeyBoard();
    }
    //更新密钥
    public void updatePgdkey(PassGuardEdit passGuardEdit,String key){
        passGuardEdit.setCipherKey(key);
        // Clearing after the key change discards any input typed under the old key.
        passGuardEdit.clear();
    }
}
