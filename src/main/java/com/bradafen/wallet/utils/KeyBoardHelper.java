/*
 * Sets up PassGuardEdit secure keyboards and keeps their cipher key current. A key is fetched with
 * a GetKeyBoardKey request and stored in preferences under "key"/"pass_key". Fields set up with
 * isPosdkey true read that key and are registered with a task that re-requests it and re-applies
 * the stored value every 20 minutes. The context is cast to BaseActivity for the callback and its
 * Gson, so it must be one.
 */
package com.bradafen.wallet.utils;

import com.bradafen.etcsdk.utils.LogUtils;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;

import cn.passguard.PassGuardEdit;

import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.http.RequestTask;
import com.bradafen.wallet.request.entity.RequestBaseEntity;
import com.bradafen.wallet.response.entity.KeyBoardKeyResponce;
import com.bratenix.platform.update.utils.UpdateDialogUtils;

import java.util.ArrayList;

public class KeyBoardHelper {
    private Context context;
    /**
     * Set true only when a response carries a non-empty MsgExt; reset to false on no data, a
     * connection message or error code 5011020, while other errors leave it unchanged.
     */
    public boolean isSucs = false;
    /**
     * 20 × 60 × 1000 = 1,200,000 ms, i.e. 20 minutes between refreshes.
     */
    private long numTimeout = 20 * 60 * 1000;
    /**
     * Fields refreshed by updateThread; each registration call replaces this list rather than
     * adding to it.
     */
    private ArrayList<PassGuardEdit> arrayList = new ArrayList<PassGuardEdit>();

    /**
     * Bound to the constructing thread's Looper, so the helper must be built on a Looper thread,
     * normally the UI thread.
     */
    Handler handler = new Handler();
    // 定时刷新键盘密钥并更新已注册的输入框
    Runnable updateThread = new Runnable() {
        @Override
        public void run() {
            // Returning without re-posting ends the refresh cycle once the activity is finishing.
            if (context instanceof android.app.Activity && ((android.app.Activity) context).isFinishing()) {
                return;
            }
            requestKeyBoardKey(CardNoUtils2.getDeviceId(context));
            // The request above is asynchronous, so this loop applies the key preferences hold
            // right now; the new key reaches that slot only when the response arrives.
            for (int i = 0; i < arrayList.size(); i++) {
                updatePgdkey(arrayList.get(i), SpUtils.getSaveString(context, "key", "pass_key"));
            }
            handler.postDelayed(this, numTimeout);
        }
    };

    public KeyBoardHelper(Context context) {
        this.context = context;
    }

    public void requestKeyBoardKey(String terminalId) {
        RequestBaseEntity request = new RequestBaseEntity(terminalId, "GetKeyBoardKey.Req");
        RequestTask requestTask = new RequestTask(new ActivityCallback((BaseActivity) context) {

            @Override
            public void setOKData(String json) {
                LogUtils.i("TAG", "getKeyBoard success");
                KeyBoardKeyResponce responseBaseEntity = ((BaseActivity) context).gson.fromJson(json, KeyBoardKeyResponce.class);

                // An empty MsgExt leaves both the stored key and isSucs untouched.
                if (!TextUtils.isEmpty(responseBaseEntity.getMsgExt())) {
                    isSucs = true;
                    SpUtils.setSaveString(context, "key", "pass_key", responseBaseEntity.getMsgExt());
                }
            }

            @Override
            public void setNoData(String json) {
                isSucs = false;
            }


            @Override
            public void setConnectDesc(String desc) {
                isSucs = false;
            }

            @Override
            public void setErrorData(String message, String errorCode) {
                LogUtils.i("TAG", "getKeyBoard--->" + message + errorCode);
                if ("5011020".equals(errorCode)) {
                    isSucs = false;
                    // On this code an update dialog is shown, and its error callback sends an
                    // ACTION_VIEW intent for AppConstants.UPDATE_PAGE_URL.
                    UpdateDialogUtils updateDialogUtils = new UpdateDialogUtils(context, AppConstants.UPDATE_DIALOG_PARAM);
                    updateDialogUtils.initDialog();
                    updateDialogUtils.getDialog().show();
                    updateDialogUtils.setErrorCallBack(new UpdateDialogUtils.UpdateErrorCallBack() {
                        @Override
                        public void errorCall() {
                            Uri uri = Uri.parse(AppConstants.UPDATE_PAGE_URL);
                            Intent it = new Intent(Intent.ACTION_VIEW, uri);
                            context.startActivity(it);
                        }
                    });

                }
            }
        });

        requestTask.execute(((BaseActivity) context).gson.toJson(request));
    }

    public void resigerInvalidTimeHander(PassGuardEdit... passGuardEdit) {
        arrayList = new ArrayList<PassGuardEdit>();
        for (int i = 0; i < passGuardEdit.length; i++) {
            arrayList.add(passGuardEdit[i]);
        }

        // Removing before posting leaves only one refresh chain pending, and the post runs the
        // first refresh at once rather than after 20 minutes.
        handler.removeCallbacks(updateThread);
        handler.post(updateThread);
    }

    public void updatePgdkey(PassGuardEdit passGuardEdit, String pgdKey) {
        passGuardEdit.setCipherKey(pgdKey);
        // Clearing after the key change discards input already entered under the previous key.
        passGuardEdit.clear();
    }

    public void setPassGuardKeyBoard(PassGuardEdit passGuardEdit, int messDic, boolean isPosdkey) {
        passGuardEdit.setMaxLength(messDic);
        passGuardEdit.setEncrypt(true);
        passGuardEdit.setButtonPressAnim(true);
        passGuardEdit.setWatchOutside(true);
        passGuardEdit.setLongClickable(false);
        passGuardEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        passGuardEdit.setPublicKey(com.bradafen.common.net.NetAddressURL.PSG_PUBLIC_KEY);
        // With isPosdkey false the field gets a fixed key and is not registered for refresh.
        passGuardEdit.setCipherKey(isPosdkey ? SpUtils.getSaveString(context, "key", "pass_key") : "YOUR_DEFAULT_CIPHER_KEY");
        passGuardEdit.initPassGuardKeyBoard();

        if (isPosdkey) {
            resigerInvalidTimeHander(passGuardEdit);
        }
    }

    /**
     * Maps a level to 1, 2 or 3: 2 and 3 pass through, any other value, e.g. 0 or 5, yields 1.
     */
    public static int getLevel(int level) {
        int result = 1;
        switch (level) {
            case 2:
                result = 2;
                break;
            case 3:
                result = 3;
                break;
            default:
                break;
        }
        return result;
    }
}
