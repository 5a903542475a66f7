/*
 * Shows an error screen whose message and single button label come from the static
 * AppConfig.errorMessage and AppConfig.errorCode, which must be set before the activity starts.
 * onCreate binds the two text views by name and refreshViews picks their texts. onClick then does
 * one of two things: it broadcasts to an explicit receiver and finishes every tracked activity, or
 * it closes this screen (for some codes another screen as well) and clears the shared error
 * fields. The back key is swallowed, so the button is the only way out.
 */
package com.bradafen.baselib.base;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.bradafen.baselib.util.ActivityStack;
import com.bradafen.baselib.util.AppConfig;
import com.bradafen.baselib.util.ResourceUtils;
import com.bradafen.purchase.R;
import com.bradafen.purchase.activity.EnterpriseGoukaXinXiActivity;

public class FCErrorDialogActivity extends BaseActivity implements
        View.OnClickListener {
    public TextView content;
    public TextView btn_false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(this, "f_wallet_error_dialog_layout"));

        // Ids are resolved by name at run time, so a renamed layout id makes getIdentifier return
        // 0 and no view is found.
        content = (TextView) findViewById(ResourceUtils.getId(this, "content2"));
        btn_false = (TextView) findViewById(ResourceUtils.getId(this, "tv_cancle2"));

        btn_false.setOnClickListener(this);

        // Must run after both views are bound, because it writes to them.
        refreshViews();

    }

    private void refreshViews() {
        // A null or empty message gets the fixed fallback text. One known message fragment is
        // swapped for a fixed text. Any other message is shown as it is.
        if (!(AppConfig.errorMessage == null || AppConfig.errorMessage.length() == 0)) {
            if (AppConfig.errorMessage.contains("\u9500\u552e\u7cfb\u7edf\u51fa\u5355\u5931\u8d25-\u4ed8\u6b3e\u65b9\u5f0f\u4e0e\u914d\u9001\u65b9\u5f0f\u4e0d\u4e00\u81f4")) {
                content.setText("\u5feb\u9012\u5bc4\u9001\u4e0d\u652f\u6301\u652f\u7968\u6c47\u6b3e\u548c\u8d27\u5230\u4ed8\u6b3e");
            } else {
                content.setText(AppConfig.errorMessage);
            }

        } else {
            content.setText("\u7f51\u7edc\u4e0d\u7a33\u5b9a\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
        }
        // The label depends on the code: 0009999 gets one text, 0009991 to 0009994 get another,
        // and every other code gets the default text.
        if (AppConfig.errorCode.equals("0009999")) {
            btn_false.setText("\u77e5\u9053\u4e86");
        } else if (AppConfig.errorCode.equals("0009991")
                || AppConfig.errorCode.equals("0009992")
                || AppConfig.errorCode.equals("0009993")
                || AppConfig.errorCode.equals("0009994")) {
            btn_false.setText("\u786e  \u5b9a");
        } else {
            btn_false.setText("\u53d6  \u6d88");
        }

        // Runs last, so for these two codes it overrides both the text and the label chosen above
        // and shows the raw message.
        if (AppConfig.errorCode.equals("5011014")
                || AppConfig.errorCode.equals("5012019")) {
            content.setText(AppConfig.errorMessage);
            btn_false.setText("\u767b  \u5f55");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Consuming the back key here means the screen can only be left through the button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View paramView) {
        // Compares against the compile-time R id while the view was bound by name, so both must
        // resolve to the same id.
        if (paramView.getId() == R.id.tv_cancle2) {
            if (AppConfig.errorCode.equals("5011014")) {
                // Both of these codes send the same explicit broadcast with extra code=1 and then
                // finish all activities in ActivityStack. The shared error fields are left
                // unchanged on this path.
                Intent i = new Intent("com.bradafen.purchase.receiver");
                i.putExtra("code", 1);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    i.addFlags(0x01000000);//允许后台应用接收该广播
                }
                ComponentName componentName = new ComponentName(getApplicationContext(), "com.bradafen.wallet.receiver.FKPurReceiver");
                i.setComponent(componentName);
                sendBroadcast(i);
                ActivityStack.finishAll();
            }
            else if (AppConfig.errorCode.equals("5012019")) {
                Intent i = new Intent("com.bradafen.purchase.receiver");
                i.putExtra("code", 1);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    i.addFlags(0x01000000);//允许后台应用接收该广播
                }
                ComponentName componentName = new ComponentName(getApplicationContext(), "com.bradafen.wallet.receiver.FKPurReceiver");
                i.setComponent(componentName);
                sendBroadcast(i);
                ActivityStack.finishAll();
            }
            else {
                // Codes 0009993 and 0009999 also close the screen held in
                // EnterpriseGoukaXinXiActivity.instance. Every other code only closes this one.
                if (AppConfig.errorCode.equals("0009993")) {
                    mfinish();
                    EnterpriseGoukaXinXiActivity.instance.finish();
                }else if (AppConfig.errorCode.equals("0009999")) {
                    mfinish();
                    EnterpriseGoukaXinXiActivity.instance.finish();
                }else if (AppConfig.errorCode.equals("0009994")){
                    mfinish();
                } else {
                    mfinish();

                }

                // Reset so that the next error screen does not show this error's text or label.
                AppConfig.errorCode = "";
                AppConfig.errorMessage = "";
            }
        }
    }

}
