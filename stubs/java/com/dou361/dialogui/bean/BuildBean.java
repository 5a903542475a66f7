// Stand-in for DialogUI (com.dou361.dialogui.bean): holds the built dialog; show() puts it on screen.
package com.dou361.dialogui.bean;

import android.app.Dialog;

public class BuildBean {
    public Dialog dialog;

    public BuildBean(Dialog dialog) {
        this.dialog = dialog;
    }

    public Dialog show() {
        if (dialog != null && !dialog.isShowing()) dialog.show();
        return dialog;
    }
}
