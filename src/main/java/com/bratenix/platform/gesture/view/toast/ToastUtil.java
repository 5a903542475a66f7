/*
 * Shows a short, vertically centred toast built from a layout resource. One static Toast is
 * reused, so repeated calls replace the message text instead of queuing new toasts.
 */
package com.bratenix.platform.gesture.view.toast;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bratenix.platform.gesture.R;

public class ToastUtil {

    /**
     * Created on the first call and kept for the life of the process; later calls only reset the
     * text of its message view.
     */
    private static Toast mToast;

    public static void show(Context context, String msg) {

        if (mToast == null) {
            mToast = new CustomToast(context);
            LayoutInflater inflate = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflate.inflate(R.layout.view_toast, null);
            final TextView message = (TextView) layout.findViewById(android.R.id.message);
            message.setText(msg);
            mToast.setView(layout);
            mToast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }else{
            ((TextView) mToast.getView().findViewById(android.R.id.message)).setText(msg);
        }
        // Reached on both paths, so a message updated on the reused toast is displayed again.
        mToast.show();

    }
}
