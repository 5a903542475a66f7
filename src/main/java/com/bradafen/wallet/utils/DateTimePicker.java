package com.bradafen.wallet.utils;

import android.app.Activity;
import android.view.View;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 选择日期的对话框. 模式 0 选年月, 回调 "yyyy年MM月"; 模式 1 选年月日, 回调 "yyyy年MM月dd日".
 */
public class DateTimePicker {

	public interface DateSelectListener {
		void onDateSelected(String date);
	}

	private final Activity activity;
	private final String title;
	private final int mode;
	private DateSelectListener listener;
	private TimePickerView pickerView;

	public DateTimePicker(Activity activity, String title, int mode) {
		this.activity = activity;
		this.title = title;
		this.mode = mode;
	}

	/** 建立并显示选择框 */
	public void init() {
		pickerView = new TimePickerBuilder(activity, new OnTimeSelectListener() {
			@Override
			public void onTimeSelect(Date date, View v) {
				String pattern = mode == 0 ? "yyyy年MM月" : "yyyy年MM月dd日";
				if (listener != null) {
					listener.onDateSelected(new SimpleDateFormat(pattern).format(date));
				}
			}
		}).build();
		if (pickerView.getDialog() != null) {
			pickerView.getDialog().setTitle(title);
		}
		pickerView.show();
	}

	public void setOnDateSelectListener(DateSelectListener listener) {
		this.listener = listener;
	}
}
