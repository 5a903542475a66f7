/*
 * Lets the user pick a start month and an end month, then hands both back to the calling screen as
 * "yyyy-MM" strings. On creation the end label shows the current month and the start label the
 * month before it, and both labels are parsed into startTime and endTime. Tapping either row opens
 * a DateTimePicker whose listener checks month order with compareYearMonth before it updates the
 * label and the field. The select button puts the two fields into the result intent.
 */
package com.bradafen.wallet.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.utils.DateTimePicker;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

public class FKSelectTimeActivity extends BaseActivity {


	@ViewInject(com.bradafen.etcsdk.R.id.tv_title)
	private TextView tvTitle;
	@ViewInject(R.id.start_year)
	private TextView startTimeView;
	@ViewInject(R.id.end_year)
	private TextView endTimeView;
	/**
	 * Both fields hold "yyyy-MM" text, the form compareYearMonth parses, while the labels show the
	 * Chinese year-month form.
	 */
	private  String startTime;
	private String endTime;
	
	
	private DateTimePicker timePicker;

	
	private Handler mHandler = new Handler();

	
	/**
	 * Subtracts seven days of milliseconds from now and formats the result as "yyyy-MM-dd".
	 * onCreate uses only its year part.
	 */
	private String getDateOneWeekAgo() {
		long todayTime = new Date().getTime();
		Date oneWeekAgo = new Date(todayTime - 7*24*60*60*1000l);
		GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(oneWeekAgo);
        String dateNow = new SimpleDateFormat("yyyy-MM-dd").format(gc.getTime()); 
		return dateNow;
	}
	
	/**
	 * Parses a label such as year plus "3月" into year plus "-03", padding the month to two digits.
	 * Returns null when the text does not match the pattern.
	 */
	public String toYearMonth(String dateString) {
		SimpleDateFormat srcSdf = new SimpleDateFormat("yyyy年M月");
		SimpleDateFormat desSdf = new SimpleDateFormat("yyyy-MM");
		String yearMonth = null;
		try {
			Date date = srcSdf.parse(dateString);
			yearMonth = desSdf.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return yearMonth;
	}

	/**
	 * Reformats "yyyy-MM-dd" into the Chinese form without leading zeros, for example month "03"
	 * becomes "3月". Returns null if parsing fails.
	 */
	public String toChineseDate(String dateString) {
		SimpleDateFormat srcSdf = new SimpleDateFormat("yyyy-MM-dd");
		SimpleDateFormat desSdf = new SimpleDateFormat("yyyy年M月d日");
		String desDate = null;
		try {
			Date date = srcSdf.parse(dateString);
			desDate = desSdf.format(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return desDate;
	}
	
	public String getCurrentYearText() {
		Date date = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年");
		String dateString = formatter.format(date);
		return dateString;
	}
	
	public String getCurrentMonthText() {
		Date date = new Date();
		SimpleDateFormat formatter = new SimpleDateFormat("M月");
		String dateString = formatter.format(date);
		return dateString;
	}
	
	/**
	 * Returns 1 if the first month is later, -1 if it is earlier, and 0 if they are equal. Any
	 * parse failure, including a null argument, is caught and also yields 0, so callers accept the
	 * pick.
	 */
	public  int compareYearMonth(String dateString1, String dateString2) {
	    int returnValue = 0; 
	    DateFormat df = new SimpleDateFormat("yyyy-MM");
	    Date dt1;
	    try {
	        dt1 = df.parse(dateString1);
	        Date dt2 = df.parse(dateString2);
	        if (dt1.getTime() > dt2.getTime()) {
	            System.out.println("dt1 大");
	            returnValue = 1;
	        } else if (dt1.getTime() < dt2.getTime()) {
	        	System.out.println("dt2大");
	            returnValue = -1;
	        } else {
	        	System.out.println("相等");
	            returnValue = 0;
	        }
	    } catch (Exception e) {
	        e.printStackTrace();
	    }
	    return returnValue;
	}
	
	@OnClick({ R.id.btn_return,R.id.re_end,R.id.re_start,R.id.selectbtn })

	public void onClick(View v) {
		DateTimePicker.DateSelectListener dateSelectListener = null;
		switch (v.getId()) {
		case R.id.btn_return:
			finish();
			break;
		case R.id.selectbtn:
			Intent intent=new Intent();
			intent.putExtra("startdate", startTime);
			intent.putExtra("enddate", endTime);
			// Result code 1002 carries both "yyyy-MM" values under the keys "startdate" and
			// "enddate".
			setResult(1002,intent);
			mfinish();
			break;
		case R.id.re_start: {
			timePicker = new DateTimePicker(this,"开始时间",0);
			timePicker.init();
			dateSelectListener = new DateTimePicker.DateSelectListener() {
				@Override
				public void onDateSelected(String dateString) {
					String yearMonth = toYearMonth(dateString);
					// Only a start strictly later than the end is rejected, so equal months are
					// accepted.
					if (compareYearMonth(yearMonth, endTime) == 1) {
						showToast("开始时间不能比结束时间晚");
					}else {
						// The label takes the picker string's first seven characters, while the
						// field stores the normalized "yyyy-MM" value.
						startTimeView.setText(dateString.substring(0,7));
						startTime=yearMonth;
					}				
				}
			};
			timePicker.setOnDateSelectListener(dateSelectListener);
			break;
		}
		case R.id.re_end: {
			timePicker = new DateTimePicker(this,"截止时间",0);
			timePicker.init();
			dateSelectListener = new DateTimePicker.DateSelectListener() {
				@Override
				public void onDateSelected(String dateString) {
					String yearMonth = toYearMonth(dateString);;
					// Mirrors the start check: an end month earlier than startTime is refused.
					if (compareYearMonth(startTime, yearMonth) == 1) {
						showToast("结束时间不能比开始时间早");
					}else {
						endTimeView.setText(dateString.substring(0,7));
						endTime=yearMonth;	
					}				
				}
			};
			timePicker.setOnDateSelectListener(dateSelectListener);
			break;
		}
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_wallet_selecttime);
		// Injection must follow setContentView so the annotated views are found before tvTitle is
		// used.
		ViewUtils.inject(this);
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText("选择时间");
		String currentYear = getCurrentYearText();
		String currentMonth = getCurrentMonthText();
		endTimeView.setText(currentYear+currentMonth);
		String chineseDate = toChineseDate(getDateOneWeekAgo());
		// month number without the trailing month character
		int monthInt=Integer.parseInt(currentMonth.substring(0,currentMonth.length()-1));
		// For months 2 to 12 the start is the previous month, using the "yyyy年" prefix from the
		// week-ago date. For example, "5月" gives the start "4月".
		if (monthInt!=1) {
			monthInt--;
			String newMonthText = chineseDate.substring(0,5)+monthInt+"月";
			startTimeView.setText(newMonthText);
		}else {
			int yearInt=Integer.parseInt(currentYear.substring(0,4));
			String newMonthText = (yearInt-1)+"年12月";	
			startTimeView.setText(newMonthText);
		}	
		// Parsing the labels back gives both fields the "yyyy-MM" form before any picker
		// comparison runs.
		startTime=toYearMonth(startTimeView.getText().toString());
		endTime=toYearMonth(endTimeView.getText().toString());
	
	}

}
