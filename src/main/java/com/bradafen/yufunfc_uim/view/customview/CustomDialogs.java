package com.bradafen.yufunfc_uim.view.customview;

import android.app.Activity;

/**
 * 一卡通的确认弹框: 与 ETC 的确认弹框相同, 按钮为"确定"与"取消".
 */
public class CustomDialogs extends com.bradafen.etcsdk.view.CustomDialogs {

    public CustomDialogs(Activity context, String title, String msg, int xml, int flag) {
        super(context, "确定", "取消", title, msg, xml, flag);
    }
}
