package com.bradafen.purchase.transform;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期选择(营业执照有效期等), 选中的日期格式为 yyyy-MM-dd
 */
public class DatePickerHelper {
	private static final String PATTERN = "yyyy-MM-dd";
	private final Activity activity;
	private DateSelectListener listener;

	public interface DateSelectListener {
		void onDateSelected(String date);
	}

	public DatePickerHelper(Activity activity) {
		this.activity = activity;
	}

	public void setOnDateSelectListener(DateSelectListener listener) {
		this.listener = listener;
	}

	/**
	 * 弹出日期选择框
	 */
	public void init() {
		Calendar calendar = Calendar.getInstance();
		new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
				Calendar selected = Calendar.getInstance();
				selected.set(year, month, dayOfMonth);
				if (listener != null) {
					listener.onDateSelected(new SimpleDateFormat(PATTERN, Locale.CHINA).format(selected.getTime()));
				}
			}
		}, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
	}

	/**
	 * 统一为 yyyy-MM-dd (接受 yyyy-MM-dd、yyyy/MM/dd、yyyyMMdd、yyyy年MM月dd日)
	 */
	public String formatDate(String date) {
		Date parsed = parse(date);
		return parsed == null ? date : new SimpleDateFormat(PATTERN, Locale.CHINA).format(parsed);
	}

	/**
	 * @return 1: first晚于second, 0: 同一天, -1: first早于second
	 */
	public int compareDate(String first, String second) {
		Date a = parse(first);
		Date b = parse(second);
		if (a == null || b == null) {
			return 0;
		}
		return Integer.signum(a.compareTo(b));
	}

	private Date parse(String date) {
		if (date == null) {
			return null;
		}
		String[] patterns = {PATTERN, "yyyy/MM/dd", "yyyyMMdd", "yyyy年MM月dd日"};
		for (String pattern : patterns) {
			try {
				SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
				format.setLenient(false);
				return format.parse(date.trim());
			} catch (ParseException e) {
				// 试下一种格式
			}
		}
		return null;
	}
}
