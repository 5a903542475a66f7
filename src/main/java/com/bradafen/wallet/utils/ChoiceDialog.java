/*
 * Shows a one-button AlertView on the given activity and reports the user's choice to a
 * ChoiceListener: position 0, the submit button, calls onSure, position -1 calls cancle, and each
 * path dismisses the dialog first.
 */
package com.bradafen.wallet.utils;

import android.util.Log;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bradafen.wallet.base.BaseActivity;

public class ChoiceDialog {
    private BaseActivity activity;
    AlertView dialog;

    public ChoiceDialog(BaseActivity activity){
        this.activity=activity;
    }
    public void showAlert(String title,String nocityphonetext,String message,String submit, final ChoiceListener listener){
        dialog = new AlertView(title,nocityphonetext, message, null, new String[]{submit},
                activity,
                AlertView.Style.Alert, new OnItemClickListener() {
            @Override
            public void onItemClick(Object monthUrl, int position) {
                Log.i("xinfu",  " position="+position);
                // Positions other than -1 and 0 are ignored, so any further button would do
                // nothing.
                switch (position){
                    case -1:
                        dialog.setCancelable(false);
                        dialog.dismiss();
                        listener.cancle();
                        break;
                    case 0:
                        dialog.setCancelable(false);
                        dialog.dismiss();
                        listener.onSure();
                        break;
                }
            }
        });
        // The dialog starts cancelable; each handler turns this off just before dismissing.
        dialog.setCancelable(true);
        dialog.setMarginBottom(150);
        dialog.show();
    }

    public interface ChoiceListener{
        public void cancle();
        public void onSure();
    }

}
