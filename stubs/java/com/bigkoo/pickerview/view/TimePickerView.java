// Stand-in for Android-PickerView (com.bigkoo.pickerview.view): a DatePicker in a bottom dialog, answering onTimeSelect.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.DatePicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private final OnTimeSelectListener listener;
    private final DatePicker datePicker;
    private final Calendar date;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date) {
        this(context, listener, date, new DatePicker(context));
    }

    private TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, DatePicker picker) {
        super(context, null, 0xFFDDDDDD, picker);
        this.listener = listener;
        this.datePicker = picker;
        this.date = date != null ? (Calendar) date.clone() : Calendar.getInstance();
        picker.updateDate(this.date.get(Calendar.YEAR), this.date.get(Calendar.MONTH), this.date.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    protected void onConfirm() {
        date.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        if (listener != null) listener.onTimeSelect(date.getTime(), clickView);
    }
}
