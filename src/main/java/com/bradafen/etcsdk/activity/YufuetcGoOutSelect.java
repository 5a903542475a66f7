/*
 * Shows a paged list of ETC travel records for one card. initViews reads the phone from the
 * "sptest" preferences and the card number from the intent, and initListView makes this activity
 * the list's refresh and load-more listener. loadRecords then sends a query with the current page,
 * the page size and an end time. Its callback keeps the reported total count and appends each
 * decoded page to the shared adapter. onLoadMore advances currentPage only while earlier pages
 * have not reached that total, and the back key opens the home activity.
 */
package com.bradafen.etcsdk.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bradafen.common.bean.ResponseBean;
import com.bradafen.etcsdk.R;
import com.bradafen.etcsdk.adapter.TravelRecordAdapter;
import com.bradafen.etcsdk.response.EtcQueryEtcTravelRecordData;
import com.bradafen.etcsdk.response.EtcQueryEtcTravelRecordResponse;
import com.bradafen.etcsdk.utils.ActivityUtils;
import com.bradafen.etcsdk.utils.BaseActivity;
import com.bradafen.etcsdk.utils.ConstantsInner;
import com.bradafen.etcsdk.utils.RemoteService;
import com.bratenix.platform.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * ETC出行记录查询界面
 */
public class YufuetcGoOutSelect extends BaseActivity implements XListView.IXListViewListener{
	private AbstractRequestCallback requestCallback;
	private String phone;
	private String etcCardNo;
	XListView listView ;
	private TextView  etcServiceTitle,gooutSelectTitle,titleRightText;
	/**
	 * One-based page index, sent as currentPage and raised only by onLoadMore.
	 */
	private int currentPage = 1;//初始化第一页
	private int pageSize = 10;// 每页10条
	/**
	 * Stays null until a query with code "0000" succeeds, and is kept as the server's string.
	 */
	String totalCount ;
	private String endTime ;
	EtcQueryEtcTravelRecordData[] arrays ;
	TravelRecordAdapter adapter = new TravelRecordAdapter(YufuetcGoOutSelect.this);
	/**
	 * Joda DateTime is immutable and is built once with the activity, so every page request sends
	 * the same end time.
	 */
	private DateTime dateFormat = new DateTime();
	
	private void initViews(){
		SharedPreferences sp = getSharedPreferences("sptest", Context.MODE_PRIVATE);
		phone = sp.getString("phone", "");
		etcCardNo = getIntent().getStringExtra("etcCardNo");
		
		listView = (XListView) findViewById(R.id.lv1);
		
		etcServiceTitle = (TextView) findViewById(R.id.etcservice_title);
		gooutSelectTitle = (TextView) findViewById(R.id.gooutselect_title);
		titleRightText = (TextView) findViewById(R.id.etc_title_right_tv);
		
		etcServiceTitle.setVisibility(View.GONE);
		gooutSelectTitle.setVisibility(View.VISIBLE);
		titleRightText.setVisibility(View.GONE);
		
	}
	
	private void initListView() {
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
	}
	
	private void stopLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
		// Called by both listener methods straight after they act, so the indicators stop at once
		// and not when a response arrives.
		listView.setRefreshTime("刚刚");
	}
	
	/**
	 * Copies the array in order into a new list. It is only called after the decoded array has
	 * been checked for null.
	 */
	public ArrayList<EtcQueryEtcTravelRecordData> toList (EtcQueryEtcTravelRecordData[] temarr) { 
        ArrayList<EtcQueryEtcTravelRecordData> arrlist = new ArrayList<EtcQueryEtcTravelRecordData>();
        for (int i = 0; i < temarr.length; i++) { 
                arrlist.add(temarr[i]); 
        } 
        return arrlist; 
	} 
	
	public void loadRecords(){
		// A new callback is built on each call; each success or error dismisses the dialog that
		// the end of this method shows.
		requestCallback = new AbstractRequestCallback() {
			
			@Override
			public void onSuccess(String result) {
				baseDissmissDialog();
				
				Log.e("TAG", "出行记录查询成功 : "+result.replace("\\", ""));
				EtcQueryEtcTravelRecordResponse response = new Gson().fromJson(result,
						new TypeToken<EtcQueryEtcTravelRecordResponse>() {
						}.getType());
				
				if(response != null){
					if("0000".equals(response.getRetCode())){
						Log.e("TAG", "data:"+response.getData());
						totalCount = response.getTotalCount();
						// The data field is itself a JSON string, so it is decoded a second time
						// into an array of records.
						arrays = gson.fromJson(response.getData(), EtcQueryEtcTravelRecordData[].class);
						if(arrays!=null ){
							listView.setAdapter(adapter);
							// addRecords appends, so pages loaded by onLoadMore pile up below the
							// earlier ones.
							adapter.addRecords(toList(arrays));
						}
					}else{
						showToast(response.getRetMsg());
					}
				}
			}
			
			@Override
			public void onError(ResponseBean rspBean) {
				baseDissmissDialog();
				showToast(rspBean.getRetMsg());
				Log.e("TAG", "出行记录查询失败 : "+rspBean.getRetMsg());
			}
			
			@Override
			public void onErrorMsg(String errorCode, String errorMsg) {

			}
		};
		
		
		// Formats the fixed creation time, for example as 2000-01-31 08:05:09, which is 24-hour
		// with zero padding.
		endTime = dateFormat.toString("yyyy-MM-dd HH:mm:ss");
		
		// Starts from the base class's map and adds the query fields; the keys must match what
		// queryEtcTravelRecord.do expects, including the lower-case "endtime".
		Map<String, String> map = getMapTerminalNo();
		map.put("phone", phone);
		map.put("etcCardNo", etcCardNo);
		map.put("endtime", "" + endTime);
		map.put("currentPage", "" + currentPage);
		map.put("pageSize", "" + pageSize);

		// RemoteService turns the parameter map into the request pairs that invoke posts.
		List pairs = RemoteService.getInstance().getEncString(
				this, map, "");
		
		RemoteService.getInstance().invoke(this,
				ConstantsInner.EtcAdress + "queryEtcTravelRecord.do", pairs,
				requestCallback);
		
		baseShowDialog();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yufuetc_gooutselect);
		initViews();
		initListView();
		goBack(YufuetcGoOutSelect.this);
		loadRecords();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	        // Returning true consumes the back key, so this screen is not simply popped.
	        ActivityUtils.openHomeActivity(YufuetcGoOutSelect.this);
	        
	        return true;
	    }
	    return super.onKeyDown(keyCode, event);
	
	}
	
	
	@Override
	public void onRefresh() {
        // Refresh does not re-query; it only stops the list's indicators.
        stopLoading();
	}


	@Override
	public void onLoadMore() {
		// totalCount is only known after a successful query
		if(totalCount != null && currentPage * pageSize < Integer.parseInt(totalCount)){
			// Example: with pageSize 10 and totalCount "25", 10 < 25 loads page 2, 20 < 25 loads
			// page 3, and 30 < 25 stops. A total that is not numeric makes parseInt throw.
			currentPage++;
			loadRecords();
		}
		stopLoading();
	}


}
