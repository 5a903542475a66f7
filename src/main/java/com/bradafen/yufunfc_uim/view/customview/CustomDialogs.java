package com.bradafen.yufunfc_uim.view.customview;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.bradafen.yufunfc_uim.R;

/**
 * 确认对话框: 标题 + 内容 + 确定/取消, 点击结果以 "ok"/"no" 回调
 */
public class CustomDialogs extends Dialog implements View.OnClickListener {
    private Activity context;
    private View view;
    private Button dialog_tvok, dialog_tvno;
    private TextView dialog_msgtv, dialog_titletv;
    private onDialogClickinstener seleListener;
    private String msg;
    private String title;
    private int xml;
    private int flag;//1可外部点击取消 2不可外部点击

    public CustomDialogs(Activity context, String title, String msg, int xml, int flag) {
        super(context, R.style.MyDialogStyle);
        this.context = context;
        this.title = title;
        this.msg = msg;
        this.xml = xml;
        this.flag = flag;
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
                dialog_tvok.setText("确定");
                dialog_tvno.setText("取消");
                dialog_tvok.setOnClickListener(this);
                dialog_tvno.setOnClickListener(this);
                this.setCanceledOnTouchOutside(flag == 1);//设置外部点击是否取消
                break;
        }
        setContentView(view);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);//宽度为屏幕宽度的80%
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_ok1) {
            seleListener.onDialogClick("ok");
        } else if (v.getId() == R.id.dialog_no1) {
            seleListener.onDialogClick("no");
        } else {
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
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setSeleListener(onDialogClickinstener seleListener) {
        this.seleListener = seleListener;
    }

    public interface onDialogClickinstener {
        void onDialogClick(String confirmOrcancel);
    }
}
