/*
 * Shows a themed dialog whose layout and behaviour are chosen by two integers passed to the
 * constructor. xml picks one of five layouts: a message with one button, a message with OK and
 * cancel, a message with an image, password entry, or amount entry. flag sets the button text,
 * whether a touch outside cancels the dialog, and some callbacks. onCreate calls initView, which
 * inflates the layout, finds its views by resource name, routes their clicks to this dialog and
 * sizes the window. onClick then dispatches each click by view id, checks input where needed, and
 * reports results through the listener set with setSeleListener.
 */
package com.bradafen.baselib.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.passguard.PassGuardEdit;

import com.bradafen.baselib.base.BaseActivity;
import com.bradafen.baselib.util.ResourceUtils;
import com.bradafen.purchase.R;

@SuppressLint("ShowToast")
public class CustomDialogs extends Dialog implements View.OnClickListener {
    private View view;
    /**
     * Receives every result; it must be set before any click that calls back, since onClick calls
     * it without a null check.
     */
    private onDialogClickinstener seleListener;
    private BaseActivity context;
    /**
     * Bound to a different view id depending on the layout: dialog_msgtv, dialog_msgtvs or
     * dialog_msghei.
     */
    private TextView dialog_msgtv;
    private TextView dialog_msgtvs;
    private TextView dialog_tvno;
    private TextView dialog_tvok;
    private TextView dialogpwd_wangjitv;
    private EditText dialog_moneyedit;
    private PassGuardEdit pwdEdit;
    /**
     * Used by initMsg for the button text and by onClick for dispatch; the value -10 also stops
     * outside touches from cancelling xml 2 and 3 dialogs and changes the cancel and image
     * callbacks.
     */
    private int flag;
    private String msg;// 提示文本
    private ImageView duihao_img;
    /**
     * Layout selector from 1 to 5, read by initView and, for 4 and 5, by the confirm handler in
     * onClick.
     */
    private int xml;

    /**
     * Leaves msg, flag and xml at their defaults: null, 0 and 0.
     */
    public CustomDialogs(BaseActivity context) {
        // The style is looked up by name at runtime rather than through an R constant.
        super(context, ResourceUtils.getStyleId(context, "MyDialogStyle"));
        this.context = context;
    }

    public CustomDialogs(BaseActivity context, String msg, int flag, int xml) {
        super(context, ResourceUtils.getStyleId(context, "MyDialogStyle"));
        this.context = context;
        this.msg = msg;
        this.flag = flag;
        this.xml = xml;
    }

    /**
     * Only flags 1 and 2 fill in the message and button text; for any other flag both keep
     * whatever the layout defines.
     */
    private void initMsg() {
        switch (flag) {
            case 1:// flag=1 弹出提示文本和完成按钮提示框
                dialog_msgtv.setText(msg);
                dialog_tvok.setText("完   成");
                break;
            case 2:// flag=2 弹出提示文本和确定按钮提示框
                dialog_msgtv.setText(msg);
                dialog_tvok.setText("确   定");
                break;

        }
    }

    /**
     * Runs once from onCreate. Views are found by name through ResourceUtils, but onClick compares
     * against R.id constants, so each name used here must match the id that onClick checks.
     */
    private void initView() {
        LayoutInflater inflate = LayoutInflater.from(context);
        if (xml == 1) {
            // 一个确认按钮
            view = inflate.inflate(
                    ResourceUtils.getLayoutId(context,
                            "custom_dialogs_layout"), null);
            dialog_msgtv = (TextView) view.findViewById(ResourceUtils.getId(
                    context, "dialog_msgtv"));
            dialog_tvok = (TextView) view.findViewById(ResourceUtils.getId(
                    context, "dialog_tvok"));
            dialog_tvok.setOnClickListener(this);
            // switch纳入initmsg方法
            initMsg();
        } else if (xml == 2) {
            // 一个文本加确认和取消
            view = inflate
                    .inflate(
                            ResourceUtils.getLayoutId(context,
                                    "custom_dialogs_yuebuzu"), null);
            dialog_msgtv = (TextView) view.findViewById(ResourceUtils.getId(
                    context, "dialog_msgtvs"));
            dialog_tvok = (TextView) view.findViewById(ResourceUtils.getId(
                    context, "dialog_ok"));
            dialog_tvno = (TextView) view.findViewById(ResourceUtils.getId(
                    context, "dialog_no"));
            dialog_msgtv.setText(msg);
            dialog_tvok.setOnClickListener(this);
            dialog_tvno.setOnClickListener(this);
            // With flag -10 the dialog can only be closed through its buttons, because a touch
            // outside no longer cancels it.
            if (flag == -10) {
                setCanceledOnTouchOutside(false);
            } else {
                setCanceledOnTouchOutside(true);
            }
        } else if (xml == 3) {
            if (flag == -10) {
                setCanceledOnTouchOutside(false);
            } else {
                setCanceledOnTouchOutside(true);
            }
            // 黑名单绑定
            view = inflate
                    .inflate(
                            ResourceUtils.getLayoutId(context,
                                    "custom_dialogs_heibangding"), null);
            dialog_msgtv = (TextView) view.findViewById(ResourceUtils.getId(
                    context, "dialog_msghei"));
            duihao_img = (ImageView) view.findViewById(ResourceUtils.getId(
                    context, "duihao_img"));
            dialog_msgtv.setText(msg);
            // The click listener is attached, but onClick's dialog_layout1 branch does nothing, so
            // taps on this area are absorbed.
            view.findViewById(R.id.dialog_layout1).setOnClickListener(this);
            duihao_img.setOnClickListener(this);
        } else if (xml == 4) {
            setCanceledOnTouchOutside(false);
            view = inflate.inflate(ResourceUtils.getLayoutId(context,
                    "custom_input_pwd"), null);
            pwdEdit = (PassGuardEdit) view.findViewById(ResourceUtils.getId(
                    context, "dialog_pwdedit"));
            // Passes the password field to two methods of the hosting activity before its buttons
            // are wired.
            context.setPassGuardKeyBoard(pwdEdit, 20, true);
            context.ResigerInvalidTimeHander(pwdEdit);
            dialog_tvok = (TextView) view.findViewById(ResourceUtils.getId(
                    context, "dialog_zhifu_ok"));
            dialog_tvno = (TextView) view.findViewById(ResourceUtils.getId(
                    context, "dialog_zhifu_no"));
            dialogpwd_wangjitv = (TextView) view.findViewById(ResourceUtils
                    .getId(context, "dialogpwd_wangjitv"));
            dialog_tvok.setOnClickListener(this);
            dialog_tvno.setOnClickListener(this);
            dialogpwd_wangjitv.setOnClickListener(this);
        } else if (xml == 5) {
            setCanceledOnTouchOutside(false);
            // Reuses the password layout: the amount field is made visible, the forget-password
            // text is hidden and gets no listener, and msg is shown in dialog_msgtvs.
            view = inflate.inflate(ResourceUtils.getLayoutId(context,
                    "custom_input_pwd"), null);
            dialog_moneyedit = (EditText) view.findViewById(ResourceUtils
                    .getId(context, "dialog_moneyedit"));
            dialog_moneyedit.setVisibility(View.VISIBLE);
            dialog_tvok = (TextView) view.findViewById(ResourceUtils.getId(
                    context, "dialog_zhifu_ok"));
            dialog_tvno = (TextView) view.findViewById(ResourceUtils.getId(
                    context, "dialog_zhifu_no"));
            dialogpwd_wangjitv = (TextView) view.findViewById(ResourceUtils
                    .getId(context, "dialogpwd_wangjitv"));
            dialogpwd_wangjitv.setVisibility(View.GONE);
            dialog_msgtvs = (TextView) view.findViewById(ResourceUtils.getId(
                    context, "dialog_msgtvs"));
            // Concatenating with an empty string turns a null msg into the text "null".
            dialog_msgtvs.setText("" + msg);

            dialog_tvok.setOnClickListener(this);
            dialog_tvno.setOnClickListener(this);
        }
        setContentView(view);

        // Must run after setContentView. The width is set to 80% of the screen; for example, a
        // 1080-pixel-wide display gives (int)(1080 * 0.8) = 864 pixels.
        final Window win = getWindow();
        final WindowManager.LayoutParams lp = win.getAttributes();
        DisplayMetrics metric = context.getResources().getDisplayMetrics();
        lp.width = (int) (metric.widthPixels * 0.8);
        win.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        String data = "";
        // This branch calls back without dismissing the dialog, and flags other than 1 and 2 make
        // the click do nothing.
        if (v.getId() == R.id.dialog_tvok) {
            switch (flag) {
                case 1:
                    seleListener.onDialogClick("");
                    break;
                case 2:// 根据此处标识符判断成功点击，回调并接收回调数据
                    seleListener.onDialogClick("");
                    break;
            }

        } else if (v.getId() == R.id.dialog_ok) {
            seleListener.onDialogClick("");
        } else if (v.getId() == R.id.dialog_no) {
            // Dismisses first, then sends "no" to the listener, but only when flag is -10.
            dismiss();
            if (flag == -10) {
                seleListener.onDialogClick("no");
            }
        } else if (v.getId() == R.id.duihao_img) {
            // With flag -10 the image click calls back with an empty string and leaves the dialog
            // open; for any other flag it just dismisses.
            if (flag == -10) {
                seleListener.onDialogClick("");
            } else {
                dismiss();
            }
        } else if (v.getId() == R.id.dialog_layout1) {
        } else if (v.getId() == R.id.dialog_zhifu_ok) {
            switch (xml) {
                case 4:// 判断密码长度
                    // A trimmed password shorter than six characters, for example "12345", only
                    // shows a toast; the return keeps the listener from being called.
                    if (pwdEdit.getText().toString().trim().length() < 6) {
                        Toast.makeText(context, "输入的密码不正确", Toast.LENGTH_SHORT)
                                .show();
                        return;// 此处不写return,点击确定后仍然会执行回调，跳转页面
                    }
                    // On success the listener gets pwdEdit.getOutput0(), not the visible text.
                    seleListener.onDialogClick(pwdEdit.getOutput0());

                    break;
                case 5:// 判断金额长度
                    // The amount must be non-blank and parse to more than zero. For example, "0"
                    // shows the second toast, while "12.5" is passed on as the text "12.5",
                    // because data is empty.
                    if (dialog_moneyedit.getText().toString().trim().length() <= 0) {
                        Toast.makeText(context, "请输入金额", Toast.LENGTH_SHORT)
                                .show();
                        return;
                    } else if (Float.parseFloat(dialog_moneyedit.getText()
                            .toString()) <= 0) {
                        Toast.makeText(context, "请输入>0的金额！", Toast.LENGTH_SHORT)
                                .show();
                        return;

                    } else {
                        seleListener.onDialogClick(dialog_moneyedit.getText()
                                + data);
                        break;
                    }

                default:
                    break;
            }
        } else if (v.getId() == R.id.dialog_zhifu_no
                || v.getId() == R.id.dialogpwd_wangjitv) {// 隐藏
            // Cancel and forget-password both dismiss the dialog and then call the activity's
            // mfinish.
            dismiss();
            context.mfinish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the dialog cannot be closed with it; other keys
        // get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    // 2.回调步骤
    public void setSeleListener(onDialogClickinstener seleListener) {
        this.seleListener = seleListener;

    }

    // 1.创建一个监听接口方法
    public interface onDialogClickinstener {
        /**
         * data is "" for plain confirms, "no" for cancel when flag is -10, the password output for
         * xml 4, or the amount text for xml 5.
         */
        void onDialogClick(String data);

        void setForgetClick(View view);// 添加忘记密码回调

    }

    public interface onNoClickinstener {
        void onDialogClick(String data);

        void setNoClick(String data);
    }

}
