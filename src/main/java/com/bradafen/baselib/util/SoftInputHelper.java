/*
 * Hides the soft keyboard when a touch lands outside the given view's bounds, and only when that
 * view is an EditText. Any exception is printed and swallowed, so a touch handler that calls this
 * never fails.
 */
package com.bradafen.baselib.util;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SoftInputHelper {

    //点击外部区域收起键盘
    public static void hideSoftInputIfOutside(MotionEvent event, View v, Activity activity) {
        try {
            if (v != null && v instanceof EditText) {
                int[] location = {0, 0};
                v.getLocationInWindow(location);
                int left = location[0], top = location[1], right = left + v.getWidth(), bootom = top + v.getHeight();
                // A touch exactly on an edge counts as inside. For a 100-pixel-wide field at left
                // 20, an x of 120 keeps the keyboard.
                if (event.getRawX() < left || event.getRawX() > right || event.getY() < top || event.getRawY() > bootom) {
                    // 点击位置在EditText区域之外，收起键盘。
                    IBinder token = v.getWindowToken();
                    InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    // With HIDE_NOT_ALWAYS the keyboard stays up if it was shown with SHOW_FORCED.
                    inputMethodManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
