/*
 * Shows a paged list of registrations recommended by the logged-in user within a date range, which
 * starts as the seven days up to today. The range is kept twice: as yyyy-MM-dd strings in
 * startTime and endTime for the request, and as Chinese text split into a year label and a
 * month-day label. Every load goes through initData, which sends the current page and range; its
 * callback replaces the list for page 1 and appends for later pages. Pull-to-refresh and each
 * accepted date pick reset to page 1, while load-more advances the page only while it is below the
 * last reported total.
 */
package com.bradafen.wallet.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.wallet.adapter.RegisterAdapter;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.http.RequestTask;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.request.entity.SinopecExtendRequest;
import com.bradafen.wallet.response.entity.Register;
import com.bradafen.wallet.response.entity.SinopecExtendResponse;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bradafen.wallet.utils.ShareUtil;
import com.bradafen.wallet.utils.DateTimePicker;
import com.bratenix.platform.xlistview.XListView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * <p>名称：FKMyRecommendActivity.java</p>
 * <p>功能：我的推荐页面</p>
 */
public class FKMyRecommendActivity extends BaseActivity implements XListView.IXListViewListener {

	@ViewInject(com.bradafen.etcsdk.R.id.tv_title)
	private TextView tvTitle;

	@ViewInject(R.id.start_year )
	private TextView startYearText;
	
	@ViewInject(R.id.start_day )
	private TextView startDayText;
	@ViewInject(R.id.end_year )
	private TextView endYearText;
	
	@ViewInject(R.id.end_day )
	private TextView endDayText;

	@ViewInject(R.id.total )
	private TextView totalText;

	/**
	 * 结束时间 yyyy-MM-dd
	 */
	private String endTime;
	
	/**
	 * 开始时间 yyyy-MM-dd
	 */
	private String startTime;
	
	/// 当前页码
    private int currentPage = 1;
    
    /// 页码总数
    private int totalPage;

	@ViewInject(R.id.recommendList )
	private XListView recommendList;
	
	@ViewInject(R.id.linearLayout )
	private LinearLayout contentLayout;
	
	/**
	 * Created only when a first page reports a positive count, and replaced each time that
	 * happens; appends reuse it.
	 */
	RegisterAdapter adapter;
	
	/**
	 * Used only to delay the end-of-list handling in onLoadMore.
	 */
	private Handler mHandler = new Handler();

	private DateTimePicker datePicker;

	@ViewInject(com.bradafen.purchase.R.id.title_right_bt )
	private ImageView titleRightButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_wallet_my_recommend_layout);
		
		ViewUtils.inject(this);
		// 设置标题
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText("我的推荐");
		
		titleRightButton.setImageResource(com.bradafen.etcsdk.R.drawable.share);
		titleRightButton.setVisibility(View.VISIBLE);

		recommendList.setXListViewListener(this);
		recommendList.setPullLoadEnable(true);
		// Created before the first request so that the page-1 callback always has a list to clear.
		registerList = new ArrayList<Register>();
		// A four-digit year plus 年 is five characters, so substring(0, 5) gives the year label and
		// substring(5) gives the month-day label, matching what the end labels get from
		// getCurrentYearText and getCurrentMonthDayText.
		startYearText.setText(toChineseDate(getWeekAgoDate()).substring(0, 5));
		startDayText.setText(toChineseDate(getWeekAgoDate()).substring(5));
		endYearText.setText(getCurrentYearText());
		endDayText.setText(getCurrentMonthDayText());
		startTime = getWeekAgoDate();
		endTime = getTodayDate();
		
		initData();
	}
	
	/**
	 * Subtracts seven days of milliseconds from now and formats the result as yyyy-MM-dd; the
	 * calendar only round-trips the same instant.
	 */
	private String getWeekAgoDate() {
		Date d = new Date(); 
		long time = d.getTime(); 
		// 1000*60*60*24*7 is 604,800,000, which fits in an int, so the product does not overflow
		// before it is widened to long.
		long oneday = 1000 * 60 * 60 * 24 *7; 
		Date d1 = new Date(time-oneday); 
		GregorianCalendar gc = new GregorianCalendar(); 
		gc.setTime(d1); 
		DateFormat dd = new SimpleDateFormat("yyyy-MM-dd"); 
		String weekAgoDate = dd.format(gc.getTime()); 
		return weekAgoDate;
	}
	
	ArrayList<Register> registerList;
	
	private void initData() {
		
		// The same request is built for the first load, refreshes, page advances and date changes;
		// only currentPage, startTime and endTime differ between them.
		SinopecExtendRequest request = new SinopecExtendRequest(getDeviceId_2(), "SinopecExtend.Req");
		request.setUserId(getLoginUserIds());
		request.setPhone(getLoginPhoneNumbers());
		request.setCurrentPage(currentPage);
		request.setStartDate(startTime);
		request.setEndDate(endTime);
		baseShowDialog();
		
		RequestTask requestTask = new RequestTask(new ActivityCallback(this) {

			@Override
			public void setOKData(String result) {

				LogUtils.e("TAG", result);
				baseDissmissDialog();
				SinopecExtendResponse response = gson.fromJson(result, SinopecExtendResponse.class);
				if (response != null) {
					// Only this response code updates the screen; any other code leaves the list
					// as it was, with the dialog already dismissed.
					if (response.getRespCode().equals("0000000")) {
						contentLayout.setVisibility(View.VISIBLE);
						// 页面总数
			            totalPage = response.getTotalPage();
            			String total = response.getCount();
            			totalText.setText(total);
			            // Page 1 replaces the content; any other page appends to it.
			            if(currentPage == 1){
			            	// 清空老数据
			            	registerList.clear();
			            	// The count arrives as text and is parsed here, so it must be numeric.
			            	if(Integer.parseInt(total) > 0){
			            		registerList = response.getRegisterList();
				            	adapter = new RegisterAdapter(FKMyRecommendActivity.this, registerList);
				            	recommendList.setAdapter(adapter);
			            	}
			            	if (adapter != null) {
			            		adapter.notifyDataSetChanged();
			            	}
			            	// Ends the pull-down header and stamps it with the HH:mm:ss time from
			            	// getCurrentTime.
			            	recommendList.stopRefresh();
			                recommendList.setRefreshTime(getCurrentTime());
			            }else{
			            	// 真实追加
			            	registerList.addAll(response.getRegisterList());
			            	adapter.notifyDataSetChanged();
			                recommendList.stopLoadMore();
			            }
					}
					
				}
			}
		});
		requestTask.execute(gson.toJson(request));
	}
	
	/**  
     * 将中文时间 yyyy年M月d日 转换为标准时间 yyyy-MM-dd
     * @param iso2 中文时间 yyyy年M月d日
     * @return 标准时间，解析失败时为 null
     */  
    public String toIsoDate(String iso2) {  
        
        // The Chinese pattern accepts an unpadded month and day, and the output pads them: month
        // 3, day 5 becomes 03 and 05.
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd"); 
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年M月d日"); 
        
        String date = null;
		try {
			date = sdf1.format(sdf2.parse(iso2));
		} catch (ParseException e) {
			e.printStackTrace();
		}
        
        return date;  
    }
    
    /**  
     * 将标准时间 yyyy-MM-dd 转换为中文时间 yyyy年M月d日
     * @param iso2 标准时间 yyyy-MM-dd
     * @return 中文时间，解析失败时为 null
     */  
    public String toChineseDate(String iso2) {  
        
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd"); 
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年M月d日"); 
        
        String date = null;
		try {
			date = sdf2.format(sdf1.parse(iso2));
		} catch (ParseException e) {
			e.printStackTrace();
		}
        
        return date;  
    }
	
	public String getCurrentYearText() {
		Date d = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年"); 
		String dateNowStr = sdf.format(d);
		return dateNowStr;
	}
	
	public String getCurrentMonthDayText() {
		Date d = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("M月d日"); 
		String dateNowStr = sdf.format(d);
		return dateNowStr;
	}

	/**
	 * Returns 1 if d1 is later, -1 if earlier, 0 if equal. A parse failure also returns 0, and
	 * since callers reject only a result of 1, such a pick is accepted.
	 */
	public int compareDates(String d1, String d2)
    {
		DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        try
        {
            Date dt1 = df.parse(d1);
            Date dt2 = df.parse(d2);
            if (dt1.getTime() > dt2.getTime())
            {
                System.out.println("dt1 大");
                return 1;
            }
            else if (dt1.getTime() < dt2.getTime())
            {
                System.out.println("dt2大");
                return -1;
            }
            else
            {
                System.out.println("相等");
                return 0;
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
        return 0;
    }
	
	public String getTodayDate() {
		Date d = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd"); 
		String dateNowStr = sdf.format(d);
		return dateNowStr;
	}

	// 刷新时间 HH:mm:ss
	public String getCurrentTime() {
		Date d = new Date();
		SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss"); 
		String timeNowStr = sdf.format(d);
		return timeNowStr;
	}
	
	@OnClick({R.id.btn_return, R.id.re_start, R.id.re_end,
		com.bradafen.purchase.R.id.title_right_bt})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_return: // 返回
				this.finish();
				break;
			case R.id.re_start: // 开始时间
				// A new picker is made on every tap. The listener receives the chosen date in the
				// yyyy年M月d日 form, which toIsoDate converts back.
				datePicker = new DateTimePicker(this, "开始时间", 1);
		        datePicker.init();
		        datePicker.setOnDateSelectListener(new DateTimePicker.DateSelectListener() {
					
					@Override
					public void onDateSelected(String date) {
						String iso3 = toIsoDate(date);
						// Rejects a start later than the current end; a start equal to the end is
						// allowed.
						if (compareDates(iso3, endTime) == 1) {
							showToast("开始时间不能比截止时间晚");
						} else {
							startYearText.setText(date.substring(0, 5));
							startDayText.setText(date.substring(5));
							startTime = iso3;
							// Resetting to page 1 makes the callback replace the list rather than
							// append the new range to the old one.
							currentPage = 1;
							initData();
						}
					}
				});
				break;
			case R.id.re_end: // 截止时间
				datePicker = new DateTimePicker(this, "截止时间", 1);
		        datePicker.init();
		        datePicker.setOnDateSelectListener(new DateTimePicker.DateSelectListener() {
					
					@Override
					public void onDateSelected(String date) {
						String iso3 = toIsoDate(date);
						// Rejects an end earlier than the current start, using the same comparison
						// with the arguments swapped.
						if (compareDates(startTime, iso3) == 1) {
							showToast("截止时间不能比开始时间早");
						} else {
							endYearText.setText(date.substring(0, 5));
							endDayText.setText(date.substring(5));
							endTime = iso3;
							currentPage = 1;
							initData();
						}
					}
				});
				break;
			case com.bradafen.purchase.R.id.title_right_bt: // 分享
				ShareUtil.share(FKMyRecommendActivity.this, "http://download.example", "福卡改变生活", "下载地址http://download.example");
				break;
		}

	}

	@Override
	public void onRefresh() {
		currentPage = 1;
		initData();
	}

	@Override
	public void onLoadMore() {
		// totalPage comes from the last successful response and is 0 before one arrives, so no
		// extra request is sent then.
		if (currentPage < totalPage) {
            currentPage++;
            initData();
        } else {
            /// 没有更多数据
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    recommendList.stopLoadMore();
                    Toast.makeText(FKMyRecommendActivity.this,"没有更多数据",Toast.LENGTH_SHORT).show();
                }
            }, 800);
        }
	}
}
