/*
 * A confirmation dialog with a title, a message and two buttons, whose choice is reported to a
 * listener as "ok" or "no". The constructors only store texts and options; the layout is built in
 * onCreate, when the dialog is first shown, and only layout selector 2 inflates a view. A click on
 * either button calls the listener and then dismisses the dialog, while the back key never closes
 * it.
 */
package com.bradafen.etcsdk.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.bradafen.etcsdk.R;
import android.app.Activity;

public class CustomDialogs extends Dialog implements View.OnClickListener {
    private Activity context;
    private View view;
    private Button dialog_tvok, dialog_tvno;
    private TextView dialog_msgtv, dialog_titletv;
    private onDialogClickinstener seleListener;
    private String msg;
    private String mLeftButton;
    private String mRightButton;
    private String title;
    private int xml;
    private int flag;//1可外部点击取消 2不可外部点击

    public CustomDialogs(Activity context) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
    }

    public CustomDialogs(Activity context, String mLeftButton, String mRightButton, String title, String msg, int xml, int flag) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        this.msg = msg;
        this.title = title;
        this.xml = xml;
        this.flag = flag;
        this.mLeftButton = mLeftButton;
        this.mRightButton = mRightButton;
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        switch (xml) {
            case 2:
                view = inflater.inflate(R.layout.coutom_dialog, null);
                dialog_msgtv = (TextView) view.findViewById(R.id.dialog_msgtvs);
                dialog_tvok = (Button) view.findViewById(R.id.dialog_ok1);
                dialog_tvno = (Button) view.findViewById(R.id.dialog_no1);
                dialog_titletv = (TextView) view.findViewById(R.id.dialog_title);
                dialog_msgtv.setText(msg);
                dialog_titletv.setText(title);
                dialog_tvok.setText(mLeftButton);
                dialog_tvno.setText(mRightButton);
                dialog_tvok.setOnClickListener(this);
                dialog_tvno.setOnClickListener(this);
                isCanceled();
                break;
        }
        setContentView(view);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);//宽度为屏幕宽度的80%
        dialogWindow.setAttributes(lp);
    }

    /**
     * 判断是否让弹框消失
     */
    private void isCanceled() {
        // Flag 1 lets a touch outside the dialog cancel it and flag 2 blocks this; any other value
        // returns early and leaves the setting unchanged.
        boolean b = false;
        switch (flag) {
            case 1:
                b = true;
                break;
            case 2:
                b = false;
                break;
            default:
                return;
        }
        this.setCanceledOnTouchOutside(b);//设置外部点击是否取消
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.dialog_ok1) {
            // setSeleListener must be called before a button is clicked, because the listener is
            // used without a null check; the left button reports "ok" and the right one "no".
            seleListener.onDialogClick("ok");
        } else if (v.getId() == R.id.dialog_no1) {
            seleListener.onDialogClick("no");
        } else {
            // Clicks from any other view return here without dismissing the dialog.
            return;
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key, so it neither cancels nor dismisses the
            // dialog.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public void setSeleListener(onDialogClickinstener seleListener) {
        this.seleListener = seleListener;
    }

    //回调

    public interface onDialogClickinstener {
        void onDialogClick(String token);
    }
}
