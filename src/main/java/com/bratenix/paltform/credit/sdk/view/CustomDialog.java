/*
 * Dialog that shows one text message from the "dialog_view" layout, with a semi-transparent
 * window. Back dismisses it.
 */
package com.bratenix.paltform.credit.sdk.view;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.TextView;

import com.bratenix.paltform.credit.sdk.R;
import com.bratenix.paltform.credit.sdk.utils.ResourceIdUtils;

public class CustomDialog extends Dialog {

    private String content;
    private Context context;

    public CustomDialog(Context context, String content) {
        super(context, R.style.CustomDialog);
        this.content = content;
        this.context = context;
        initView();
    }

    private void initView() {
        // The layout and text view IDs are resolved by name at runtime through ResourceIdUtils
        // rather than through the generated R fields.
        setContentView(ResourceIdUtils.getResourceID(context, context.getPackageName(), "layout", "dialog_view"));
        TextView tvContent = (TextView) findViewById(ResourceIdUtils.getResourceID(context, context.getPackageName(), "id", "tvcontent"));
        tvContent.setText(content);
        setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Alpha 0.8 makes the whole dialog window 80% opaque.
        lp.alpha = 0.8f;
        getWindow().setAttributes(lp);
        this.setCancelable(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && this.isShowing()) {
            this.dismiss();
        }
        // Returning true for every key consumes all key events, so only the back branch above has
        // any effect.
        return true;
    }

}
