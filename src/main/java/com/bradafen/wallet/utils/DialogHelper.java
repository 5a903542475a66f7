/*
 * Creates ConfirmDialog instances for one BaseActivity and keeps the most recent one in the public
 * dialog field so callers can reach it later; showDialog builds through createDialog and shows the
 * dialog at once.
 */
package com.bradafen.wallet.utils;

import android.view.View;

import com.bradafen.wallet.base.BaseActivity;
import com.bratenix.payplatform.dialog.ConfirmDialog;

public class DialogHelper {
    private BaseActivity activity;
    public ConfirmDialog dialog;

    public DialogHelper(BaseActivity activity) {
        this.activity = activity;
    }

    public ConfirmDialog createDialog(String title, String message, View.OnClickListener onOkBtnClickListener, String cancelName, View.OnClickListener onCancelBtnClickListener) {
        // The null and the three false arguments are passed to ConfirmDialog.create unchanged for
        // every dialog.
        dialog = ConfirmDialog.create(activity, null, title, message, onOkBtnClickListener, cancelName, onCancelBtnClickListener, false, false, false);
        return dialog;
    }

    public void showDialog(String title, String message, View.OnClickListener onOkBtnClickListener, String cancelName, View.OnClickListener onCancelBtnClickListener) {
        dialog = createDialog(title, message, onOkBtnClickListener, cancelName, onCancelBtnClickListener);

        dialog.show();
    }
}
