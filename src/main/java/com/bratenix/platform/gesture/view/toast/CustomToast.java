/*
 * A Toast subclass that only forwards the context to Toast.
 */
package com.bratenix.platform.gesture.view.toast;

import android.content.Context;
import android.widget.Toast;

public class CustomToast extends Toast {

    public CustomToast(Context context) {

        super(context);

    }


}
