// Stand-in for Android-PickerView (com.bigkoo.pickerview.listener): the chosen date and the view passed to show(View).
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
