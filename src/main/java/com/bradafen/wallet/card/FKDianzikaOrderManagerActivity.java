package com.bradafen.wallet.card;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bradafen.wallet.adapter.DianzikaOrderAdapter;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.entity.HtmlCallEtcBuy;
import com.bradafen.wallet.etc.FKEtcOrderActivity;
import com.bradafen.wallet.request.entity.BuyCardParam;
import com.bradafen.wallet.request.entity.GetOrdersBusinessReq;
import com.bradafen.wallet.response.entity.FkDianzikaPageData;
import com.bradafen.wallet.response.entity.GetDianzikaOrdersBusinessRespData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * 电子卡订单: 分页列出电子卡订单 (GetOrdersBusiness.Req, cardType 1), 待支付的订单可继续支付.
 */
public class FKDianzikaOrderManagerActivity extends BaseActivity implements View.OnClickListener {

	private static final int PAGE_SIZE = 10;

	private ListView listView;
	private TextView emptyText;
	private DianzikaOrderAdapter adapter;
	private int currentPage = 1;
	private boolean loading, noMore;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_wallet_dianzika_order_manager);
		TextView title = (TextView) findViewById(com.bradafen.etcsdk.R.id.tv_title);
		title.setVisibility(View.VISIBLE);
		title.setText("电子卡订单");
		findViewById(R.id.btn_return).setOnClickListener(this);
		listView = (ListView) findViewById(R.id.dianzika_order_list);
		emptyText = (TextView) findViewById(R.id.dianzika_order_empty_tv);
		adapter = new DianzikaOrderAdapter(this, this);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}

			@Override
			public void onScroll(AbsListView view, int first, int visible, int total) {
				if (total > 0 && first + visible >= total && !loading && !noMore) {
					currentPage++;
					loadOrders();
				}
			}
		});
		loadOrders();
	}

	private void loadOrders() {
		loading = true;
		GetOrdersBusinessReq request = new GetOrdersBusinessReq(getDeviceId_2(), "GetOrdersBusiness.Req");
		request.setOrderCode("");
		request.setMobile(getLoginPhoneNumbers());
		request.setUserMobile(getLoginPhoneNumbers());
		request.setOrderStatus("-1");
		request.setCardType("1");
		request.setOrderStartTime("2016-02-01 00:00:00");
		request.setOrderEndTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		request.setLinkMan("");
		request.setPageSize(String.valueOf(PAGE_SIZE));
		request.setCurrentPage(String.valueOf(currentPage));
		baseShowDialog();
		BaseRequest(gson.toJson(request), new ActivityCallback(this) {
			@Override
			public void setOKData(String data) {
				super.setOKData(data);
				loading = false;
				GetDianzikaOrdersBusinessRespData rsp = gson.fromJson(data, GetDianzikaOrdersBusinessRespData.class);
				if (rsp == null || !"0000000".equals(rsp.getRespCode())) {
					return;
				}
				ArrayList<FkDianzikaPageData> list = rsp.getListData();
				if (list == null || list.size() < PAGE_SIZE) {
					noMore = true;
				}
				adapter.setArrayList(list);
				emptyText.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
				if (currentPage > 1 && (list == null || list.isEmpty())) {
					showToast("暂时无更多订单");
				}
			}

			@Override
			public void setNoData(String desc) {
				super.setNoData(desc);
				loading = false;
				noMore = true;
			}

			@Override
			public void setErrorData(String desc, String code) {
				super.setErrorData(desc, code);
				loading = false;
				if (currentPage > 1) {
					currentPage--;
				}
			}

			@Override
			public void setConnectDesc(String desc) {
				super.setConnectDesc(desc);
				loading = false;
				if (currentPage > 1) {
					currentPage--;
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_return) {
			mfinish();
		} else if (v.getTag() instanceof FkDianzikaPageData) {
			pay((FkDianzikaPageData) v.getTag());
		}
	}

	/** 待支付的订单交给订单支付页 (tags 5, 电子卡购买); 订单金额与支付金额均为分 */
	private void pay(FkDianzikaPageData order) {
		String fen = order.getOrderAmount();
		BuyCardParam buyCardParam = new BuyCardParam();
		buyCardParam.setFlags(5);
		buyCardParam.setIsPerson(3);
		buyCardParam.setMerchantOrderAmt(fen);
		HtmlCallEtcBuy etcBuy = new HtmlCallEtcBuy();
		try {
			etcBuy.setOrderDate(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(order.getCreateTime()))));
		} catch (RuntimeException e) {
			etcBuy.setOrderDate(order.getCreateTime());
		}
		etcBuy.setMerchantOrderAmt(fen);
		etcBuy.setMerchantOrderId(order.getOrderNo());
		etcBuy.setPayParentId(order.getOrderNo());
		etcBuy.setPerson(3);
		Bundle bundle = new Bundle();
		bundle.putInt("tags", 5);
		bundle.putString("qufens", "buycard");
		bundle.putSerializable("callEtcBuy", etcBuy);
		bundle.putSerializable("buyCardParam", buyCardParam);
		openActivity(FKEtcOrderActivity.class, bundle);
	}
}
