// Stand-in for Android-PickerView (com.bigkoo.pickerview.view): up to three linked NumberPicker columns in a bottom dialog.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final NumberPicker[] columns = new NumberPicker[3];
    private List<?> items1 = Collections.emptyList();
    private List<? extends List<?>> items2;
    private List<? extends List<? extends List<?>>> items3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String title,
                             int dividerColor, int textColor, int textSize) {
        this(context, listener, title, dividerColor, textColor, textSize, new LinearLayout(context));
    }

    private OptionsPickerView(Context context, OnOptionsSelectListener listener, String title,
                              int dividerColor, int textColor, int textSize, LinearLayout body) {
        super(context, title, dividerColor, body);
        this.listener = listener;
        for (int i = 0; i < 3; i++) {
            NumberPicker p = new NumberPicker(context);
            p.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            p.setWrapSelectorWheel(false);
            if (Build.VERSION.SDK_INT >= 29) {
                p.setTextColor(textColor);
                p.setTextSize(textSize * context.getResources().getDisplayMetrics().scaledDensity);
            }
            body.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            columns[i] = p;
        }
        columns[0].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillSecond();
            }
        });
        columns[1].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillThird();
            }
        });
    }

    public void setPicker(List<?> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<?> options1, List<? extends List<?>> options2, List<? extends List<? extends List<?>>> options3) {
        items1 = options1 != null ? options1 : Collections.emptyList();
        items2 = options2;
        items3 = options3;
        fill(columns[0], items1);
        fillSecond();
    }

    private void fillSecond() {
        int o1 = columns[0].getValue();
        fill(columns[1], items2 != null && o1 < items2.size() ? items2.get(o1) : null);
        fillThird();
    }

    private void fillThird() {
        int o1 = columns[0].getValue(), o2 = columns[1].getValue();
        List<?> third = null;
        if (items3 != null && o1 < items3.size() && items3.get(o1) != null && o2 < items3.get(o1).size())
            third = items3.get(o1).get(o2);
        fill(columns[2], third);
    }

    private void fill(NumberPicker p, List<?> items) {
        p.setVisibility(items == null ? android.view.View.GONE : android.view.View.VISIBLE);
        String[] names = new String[items == null || items.isEmpty() ? 1 : items.size()];
        names[0] = "";
        for (int i = 0; items != null && i < items.size(); i++) {
            Object o = items.get(i);
            names[i] = o instanceof IPickerViewData ? ((IPickerViewData) o).getPickerViewText() : String.valueOf(o);
        }
        p.setDisplayedValues(null);
        p.setMinValue(0);
        p.setMaxValue(names.length - 1);
        p.setDisplayedValues(names);
        p.setValue(0);
    }

    @Override
    protected void onConfirm() {
        if (listener != null && !items1.isEmpty())
            listener.onOptionsSelect(columns[0].getValue(), columns[1].getValue(), columns[2].getValue(), clickView);
    }
}
