/*
 * Shows one card's recharge records in a list that supports pull-to-refresh and load-more,
 * fetching one page at a time from the server. onCreate sets the layout, initViews reads the phone
 * and card number and wires the list, and requestRecords sends the query for currentPage. Its
 * callback parses the reply and appends that page to the adapter. onLoadMore compares currentPage
 * and pageSize with the totalCount from the last reply to decide whether to fetch the next page.
 */
package com.bradafen.etcsdk.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bradafen.common.bean.ResponseBean;
import com.bradafen.etcsdk.R;
import com.bradafen.etcsdk.adapter.RechargeRecordAdapter2;
import com.bradafen.etcsdk.response.EtcQueryEtcRechargeRecordData;
import com.bradafen.etcsdk.response.EtcQueryEtcRechargeRecordResponse;
import com.bradafen.etcsdk.utils.BaseActivity;
import com.bradafen.etcsdk.utils.ConstantsInner;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bradafen.etcsdk.utils.RemoteService;
import com.bratenix.platform.xlistview.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YufuetcRechargeSelect extends BaseActivity implements XListView.IXListViewListener {
	private String phone;
	private String etcCardNo;
	private XListView listView;
	private ImageView  returnButton;
	private TextView etcServiceTitle,rechargeSelectTitle,rightTitle;
	String totalCount;
	EtcQueryEtcRechargeRecordData[] records;
	/**
	 * Built with the activity as context and only ever appended to, so earlier pages stay shown as
	 * later pages arrive.
	 */
	RechargeRecordAdapter2 adapter = new RechargeRecordAdapter2(this);
	//当前页数
	private int currentPage = 1;
	//每页条数
	private int pageSize = 10;
	
	private void initViews(){
		// Falls back to an empty string when no phone is stored, and that value is still sent in
		// the query.
		phone = getSharedPreferences("sptest", MODE_PRIVATE).getString("phone", "");
		etcCardNo = getIntent().getStringExtra("etcCardNo");
		listView = (XListView)findViewById(R.id.lv1);
		returnButton = (ImageView)findViewById(R.id.etc_btn_return);
		etcServiceTitle = (TextView)findViewById(R.id.etcservice_title);
		rechargeSelectTitle = (TextView)findViewById(R.id.rechargeselect_title);
		rightTitle = (TextView)findViewById(R.id.etc_title_right_tv);
		etcServiceTitle.setVisibility(View.GONE);
		rechargeSelectTitle.setVisibility(View.VISIBLE);
		rightTitle.setVisibility(View.GONE);
		// The listener is attached before the adapter is set, so pull and load-more events reach
		// this activity from the start.
		setupListView();
		listView.setAdapter(adapter);
	}
	
	private void setupListView() {
		// 设置可以加载更多
		listView.setPullLoadEnable(true);
		listView.setPullRefreshEnable(true);
		listView.setXListViewListener(this);
	}
	
	private void finishLoading() {
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}
	
	/**
	 * Copies the array in order. A null argument throws NullPointerException, so the caller checks
	 * for null first.
	 */
	public ArrayList<EtcQueryEtcRechargeRecordData> toRecordList(EtcQueryEtcRechargeRecordData[] list){
		ArrayList<EtcQueryEtcRechargeRecordData> records = new ArrayList<EtcQueryEtcRechargeRecordData>();
		for (int i = 0; i < list.length; i++) {
			records.add(list[i]);
		}
		return records;
	}
	private AbstractRequestCallback requestCallback;
	public void requestRecords(){
		requestCallback = new AbstractRequestCallback() {
			
			@Override
			public void onSuccess(String response) {
				baseDissmissDialog();
				Log.e("TAG","充值记录查询成功 : "+response.replace("\\", ""));
				// The reply is parsed twice: once here into an envelope, then its data string is
				// parsed again into the record array.
				EtcQueryEtcRechargeRecordResponse records = new Gson().fromJson(response, new TypeToken<EtcQueryEtcRechargeRecordResponse>(){}.getType());
				if (records != null) {
					// Only "0000" counts as success. Any other code shows retMsg, and a null
					// envelope does nothing further.
					if ("0000".equals(records.getRetCode())) {
						LogUtils.e("TAG","data:"+records.getData());
						YufuetcRechargeSelect.this.totalCount = records.getTotalCount();
						YufuetcRechargeSelect.this.records = gson.fromJson(records.getData(), EtcQueryEtcRechargeRecordData[].class);
						if (YufuetcRechargeSelect.this.records != null) {
							adapter.addRecords(YufuetcRechargeSelect.this.toRecordList(YufuetcRechargeSelect.this.records));
						}
					} else {
						baseDissmissDialog();
						showToast(records.getRetMsg());
					}
				}
			}
			
			@Override
			public void onError(ResponseBean error) {
				baseDissmissDialog();
				showToast(error.getRetMsg());
				Log.e("TAG","充值记录查询失败:" +error.getRetMsg());
			}
		};
		Map<String, String> map = new HashMap<String, String>();
		map.put("phone", phone);
		map.put("etcCardNo", etcCardNo);
		// Paging values go out as decimal strings, and pages start at 1.
		map.put("currentPage", ""+currentPage);
		map.put("pageSize", ""+pageSize);
		List headers = RemoteService.getInstance().getEncString(this,map, "");
		RemoteService.getInstance().invoke(this, ConstantsInner.EtcAdress+"queryEtcRechargeRecord.do", headers, requestCallback);
		// The loading dialog is shown after the call starts, and each callback path dismisses it.
		baseShowDialog();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yufuetc_rechargeselect);
		initViews();
		goBack(this);
		requestRecords();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity and consumes the event.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onRefresh() {
        // Refresh does not re-query. It only stops the indicator.
        finishLoading();
	}
	
	@Override
	public void onLoadMore() {
		// With totalCount "25" and pageSize 10: page 1 gives 10<25, so page 2 loads; page 2 gives
		// 20<25, so page 3 loads; page 3 gives 30, so loading stops. A non-numeric count throws
		// NumberFormatException.
		if (totalCount != null && (currentPage*pageSize) < Integer.parseInt(totalCount)) {
			currentPage ++;
			requestRecords();
		}
        // This runs right away, before the requested page arrives.
        finishLoading();
	}
}
