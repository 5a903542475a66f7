/*
 * Lets the user pick a card to pay with, for whichever payment flow opened this screen. initIntent
 * reads the channel key "qufens" and that flow's extras, then sets the title and the amount to
 * check. getFukaList then posts a list request, and its callback shows either the no-card state or
 * a list bound to an adapter. A row tap runs checkBalance, which compares the card balance with
 * amount and opens FKFukaPayActivity through startFukaPay, passing the same channel extras again
 * via buildExtras. The list is fetched again on restart, after the pay screen returns, and on
 * refresh.
 */
package com.bradafen.wallet.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.wallet.adapter.CardListAdapter;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.card.FKBindEntityCardAtivity;
import com.bradafen.wallet.entity.FuKa;
import com.bradafen.wallet.entity.FukaList;
import com.bradafen.wallet.entity.FukaListResponce;
import com.bradafen.wallet.request.entity.BuyCardParam;
import com.bradafen.wallet.request.entity.PosRequest;
import com.bradafen.wallet.request.entity.QuickPayRequest;
import com.bradafen.wallet.response.entity.MrchUserDetailDto;
import com.bradafen.wallet.response.entity.PayAllResponse;
import com.bradafen.wallet.response.entity.PaymentQueryRsp;
import com.bradafen.wallet.utils.ConfirmHelper;
import com.bradafen.wallet.utils.ListViewUtils;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bratenix.platform.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

/*
 * 功能概述：福卡选择列表界面
 */
public class FKChooseFukaListActivity extends BaseActivity implements View.OnClickListener,
		AdapterView.OnItemClickListener, XListView.IXListViewListener {
	@ViewInject(R.id.kongtai_tv)
	private TextView kongtai_tv;// 没有福卡界面显示

	@ViewInject(com.bradafen.etcsdk.R.id.tv_title)
	private TextView tvTitle;

	@ViewInject(R.id.card_kongtairela)
	RelativeLayout card_kongtairela;

	@ViewInject(R.id.bottom_real)
	private RelativeLayout relativeLayout;

	@ViewInject(R.id.paycard_addcard)
	private LinearLayout layout;

	private XListView listView;
	/**
	 * Holds the unfiltered response list when cardtype is not 2; onItemClick reads it when
	 * cardtype is 1.
	 */
	private ArrayList<FuKa> cardlist;// 福卡列表
	private ArrayList<FuKa> fukas;
	private CardListAdapter adapter;
	/**
	 * Read from the extra "katype", and -1 when it is absent; showFukaList filters only when it is
	 * 2, while showNoCardState and onItemClick test for 1.
	 */
	private int cardtype;// 卡类型
	private String qufens;// 渠道来源：PC/...
	private String merchantId;// 商家编号

	private String phonenum;
	private String money;
	private String selectNum;

	private PayAllResponse payAllResponse;
	private QuickPayRequest quickPayRequest;
	private String etcMoney;
	private String xinfumoney;
	private String xinfucardNo;
	private String quhao;

	/**
	 * Kept as a string and parsed as a number in checkBalance; each channel branch of initIntent
	 * fills it from its own extra.
	 */
	private String amount; // 总金额

	private PaymentQueryRsp paymentQueryRsp;
	private String sayMoney;// 扫码金额
	private MrchUserDetailDto sessionId; // 扫码
	private PosRequest posRequest; // Pos
	/**
	 * Sent with the list request only when non-empty; initIntent sets it for the xinfupay channel
	 * and for the bill-payment channels, and leaves it null for the rest.
	 */
	private String recordId;

	/**
	 * 初始化Intent
	 */
	private void initIntent() {

		// qufens selects the branches here, in getFukaList and in buildExtras, so the launching
		// intent has to supply it.
		qufens = getIntent().getStringExtra("qufens");
		cardtype = getIntent().getIntExtra("katype", -1);
		merchantId = getIntent().getStringExtra("merchantId");
		if (qufens.equals("PC")) {
			tvTitle.setText(R.string.f_phone_title);
			phonenum = getIntent().getStringExtra("phnum");
			money = getIntent().getStringExtra("phmoney");
			amount = money;
		} else if (qufens.equals("xinfupay")) {
			tvTitle.setText("信福通充值");
			xinfumoney = getIntent().getStringExtra("xinfumoney");
			xinfucardNo = getIntent().getStringExtra("cardNo");
			amount = xinfumoney;
			recordId = "201";
		} else if (qufens.equals("capture_activity")) {
			// The scan and POS extras are each optional; when both posRequest and sessionId are
			// present, a sessionId msgExt of 1 or 2 overwrites the POS title set just before.
			if (getIntent().hasExtra("money")) {
				Bundle bundles = getIntent().getExtras();
				sayMoney = bundles.getString("money");
			}

			if (getIntent().hasExtra("sessionId")) {
				Bundle bundles = getIntent().getExtras();
				sessionId = (MrchUserDetailDto) bundles.getSerializable("sessionId");
			}

			if (getIntent().hasExtra("posRequest")) {
				Bundle bundles = getIntent().getExtras();
				posRequest = (PosRequest) bundles.getSerializable("posRequest");
			}

			// A POS tranType of "1" gets the refund title, and checkBalance skips the balance
			// comparison for that same case.
			if (posRequest != null) {
				// 退款
				if (posRequest.getTranType().equals("1")) {
					tvTitle.setText("POS退款");
				} else {
					tvTitle.setText("POS付款");
				}
			}

			if (sessionId != null) {
				if (sessionId.getMsgExt().equals("1")) {
					tvTitle.setText("扫码付款");
				} else if (sessionId.getMsgExt().equals("2")) {
					tvTitle.setText("扫码支付");
				}
			}
			amount = sayMoney;
		}else if(qufens.equals("etcBuycard")){ // ETC 购物车 ETC充值
			payAllResponse = (PayAllResponse) getIntent().getSerializableExtra("allResponse");
			// Tags 0, 1, 3 and 4 or 999 each get their own title; any other value, for example 2,
			// falls through to the purchase title.
			if(payAllResponse.getTags() == 0){
				tvTitle.setText("交通一卡通充值");
			}else if(payAllResponse.getTags() == 1){
				tvTitle.setText("ETC充值");
			}else if(payAllResponse.getTags()==3){
				tvTitle.setText("ETC记账卡");
			}
			else if(payAllResponse.getTags() == 4 || payAllResponse.getTags() == 999) {
				tvTitle.setText("ETC充值还款");
			}else{
				tvTitle.setText("ETC购买");
			}
			quickPayRequest = (QuickPayRequest) getIntent().getSerializableExtra("quickPayRequest");
			etcMoney = getIntent().getStringExtra("etcMoney");
			amount = etcMoney;
		}else if(qufens.equals("buycard")){ // 购卡、福卡充值的订单
			tvTitle.setText("福卡支付");
			payAllResponse = (PayAllResponse) getIntent().getSerializableExtra("allResponse");
			quickPayRequest = (QuickPayRequest) getIntent().getSerializableExtra("quickPayRequest");
			etcMoney = getIntent().getStringExtra("etcMoney");
			amount = etcMoney;
		}else if(qufens.equals("siao_pay")){
			tvTitle.setText("扫码支付");
			payAllResponse = (PayAllResponse) getIntent().getSerializableExtra("allResponse");
			quickPayRequest = (QuickPayRequest) getIntent().getSerializableExtra("quickPayRequest");
			etcMoney = getIntent().getStringExtra("etcMoney");
			amount = etcMoney;
		} else if(qufens.equals("WC")) {
			tvTitle.setText(R.string.sdm_sfjiaofei);
		} else if(qufens.equals("EC")) { // 电费缴费
			tvTitle.setText(R.string.sdm_dfjiaofei);
		} else { // 天然气缴费
			tvTitle.setText(R.string.sdm_trqjiaofei);
		}

		// Every channel outside the six named ones is handled as a bill payment (WC, EC and the
		// default branch); these read the area code and the query result, and take amount from the
		// query's pay amount.
		if (!qufens.equals("PC") && !qufens.equals("xinfupay")  && !qufens.equals("capture_activity")
				&& !qufens.equals("etcBuycard") && !qufens.equals("siao_pay") && !qufens.equals("buycard")) {
			recordId = "202";

			quhao = getIntent().getStringExtra("quhao");
			paymentQueryRsp = (PaymentQueryRsp) getIntent().getSerializableExtra("items");

			if (paymentQueryRsp != null) {
				amount = paymentQueryRsp.getPayAmount().toString();
			}
		}
		getFukaList();
	}

	/*
	 * 获取福卡列表
	 */
	private void getFukaList() {
		FukaList fukaList;

		// Only the capture_activity channel uses the filter request name and sends a card-bin
		// filter list with a single entry.
		if (qufens.equals("capture_activity")) {
			fukaList = new FukaList(getDeviceId_2(), "GetFKCardListFilter.Req");
			List<String> filterCardBin = new ArrayList<String>();
			filterCardBin.add("wanke");
			fukaList.setFilterCardBin(filterCardBin);
		} else {
			fukaList = new FukaList(getDeviceId_2(), "GetFKCardList.Req");
		}

		if(!TextUtils.isEmpty(recordId)){
			fukaList.setRecordId(recordId);
		}

		// The request also carries the logged-in user, cardtype as a string (-1 becomes "-1") and
		// merchantId.
		fukaList.setUserId(getLoginUserIds());
		fukaList.setType(cardtype + "");
		fukaList.setMerchantId(merchantId);
		String json = gson.toJson(fukaList);
		LogUtils.e("error","福卡列表请求" + json);

		// The callback dismisses the loading dialog before it parses; any response code other than
		// the success code only shows the server description and leaves the current list and empty
		// state as they were.
		BaseRequest(json, new ActivityCallback(this) {

			@Override
			public void setOKData(String data) {
				LogUtils.e("error","福卡列表返回数据" + data);
				baseDissmissDialog();
				FukaListResponce fukaListResponce = gson.fromJson(data, FukaListResponce.class);
				if (fukaListResponce.getRespCode().equals("0000000")) {
					// A missing or empty card list goes to the no-card branch instead of binding
					// an empty adapter.
					fukas = fukaListResponce.getCardItems();
					if (fukas == null || fukas.size()==0) {
						showNoCardState();
					}else{
						showFukaList();
					}

				} else {
					showToast(fukaListResponce.getRespDesc());
				}
			}
		});

	}

	/**
	 * 没有福卡显示
	 */
	private void showNoCardState() {
		// cardtype 1 shows the inline empty panel; any other type asks for confirmation and, on
		// confirm, opens the pay screen with katype 0 and whatever selectNum holds at that moment.
		if (cardtype == 1) {
			card_kongtairela.setVisibility(View.VISIBLE);
			kongtai_tv.setText("您没有可用于支付的电子卡,请先购买");
		} else {
			showBuyCardPrompt();
		}

	}

	/*
	 * 显示福卡列表
	 */
	private void showFukaList() {
		// Type 2 rebuilds filteredFukas from scratch on every fetch and shows the add-card row;
		// the adapter gets mode 0 for this list and mode 1 for the unfiltered one.
		if (cardtype == 2) {
			layout.setVisibility(View.VISIBLE);
			filteredFukas = new ArrayList<FuKa>();
			// Scan and POS payments drop cards whose trimmed number is exactly 12 characters long;
			// the other channels drop numbers that start with 1199 or 1919.
			if (qufens.equals("capture_activity")) {
				for (FuKa fuKa: fukas) {
					if (fuKa.getCardNo().trim().length() == 12) {
						continue;
					}
					filteredFukas.add(fuKa);
				}
			} else {
				for (FuKa fuKa: fukas) {
					if (fuKa.getCardNo().substring(0, 4).equals("1199") || fuKa.getCardNo().substring(0, 4).equals("1919")) {
						continue;
					}
					filteredFukas.add(fuKa);
				}
			}
			if (filteredFukas == null) {
				return;
			}
			bindAdapter(filteredFukas, 0);
		} else {
			cardlist = fukas;
			bindAdapter(cardlist, 1);
		}
	}

	/**
	 * 展示确认提示，确认后进入支付
	 */
	private void showBuyCardPrompt() {
		// Cancelling leaves the screen as it is.
		ConfirmHelper confirmHelper = new ConfirmHelper(this);

		confirmHelper.show(new ConfirmHelper.ConfirmCallback() {

			@Override
			public void onConfirm() {
				startFukaPay(0);
			}

			@Override
			public void onCancel() {

			}
		});
	}

	/**
	 * 各个福卡支付请求
	 */
	private void startFukaPay(int type) {
		// buildExtras supplies the channel payload first, then the channel key, the selected card
		// number and katype are added on top; request code 0 is what lets onActivityResult refetch
		// the list.
		Bundle bundle = buildExtras();
		bundle.putString("qufens", qufens);
		bundle.putString("kanum", selectNum);
		bundle.putInt("katype", type);
		Intent intent = new Intent(this, FKFukaPayActivity.class);
		intent.putExtras(bundle);
		startActivityForResult(intent, 0);
	}

	/**
	 * 根据渠道组装支付页参数
	 */
	private Bundle buildExtras() {
		Bundle bundle = new Bundle();
		if (qufens.equals("PC")) {
			bundle.putString("phnum", phonenum);
			bundle.putString("phmoney", money);
		} else if (qufens.equals("xinfupay")) {
			bundle.putString("xinfumoney", xinfumoney);
			bundle.putString("cardNo", xinfucardNo);
		} else if (qufens.equals("etcBuycard") || qufens.equals("buycard")) {
			bundle.putSerializable("buyCardParam", getIntent().getSerializableExtra("buyCardParam"));
			bundle.putSerializable("allResponse", payAllResponse);
			bundle.putSerializable("quickPayRequest", quickPayRequest);
			bundle.putString("etcMoney", etcMoney);
		} else if (qufens.equals("siao_pay")) {
			// The current cardtype is written onto the shared payAllResponse object itself before
			// it is forwarded.
			payAllResponse.setType(cardtype+"");
			bundle.putSerializable("allResponse", payAllResponse);
			bundle.putSerializable("quickPayRequest", quickPayRequest);
			bundle.putString("etcMoney", etcMoney);
		}else if (qufens.equals("capture_activity")) {
			if (sayMoney != null) {
				bundle.putString("money", sayMoney);
			}
			if (sessionId != null) {// 扫码
				bundle.putSerializable("sessionId", sessionId);
			}

			if (posRequest != null) { // Pos
				bundle.putSerializable("posRequest", posRequest);
			}
		} else {
			// Bill channels forward the area code and the query result that initIntent read.
			bundle.putString("quhao", quhao);
			bundle.putSerializable("items", paymentQueryRsp);
		}
		return bundle;
	}

	private void checkBalance(ArrayList<FuKa> adapterData, int position) {
		// selectNum is recorded before any check, so the pay button can still use this card even
		// when the checks below reject the tap.
		selectNum = adapterData.get(position).getCardNo();
		// Support status "02" blocks the card: its prompt message is shown if there is one, and
		// nothing else happens.
		if ("02".equals(adapterData.get(position).getSuportStatus())) {
			if(! TextUtils.isEmpty(adapterData.get(position).getPromptMsg())){
				showToast(adapterData.get(position).getPromptMsg());
			}
			return;
		}
		if (adapterData.get(position).getBalance() != null) {
			if (posRequest != null && posRequest.getTranType().equals("1")) {
				startFukaPay(1);
			} else {
				// Both values are divided by 100 before comparing. For example, amount "1500" and
				// balance "1200" give 15.0 and 12.0, so the shortfall toast appears. A balance of
				// "1500" goes ahead, because only a strictly smaller balance is rejected.
				double f2 = Double.parseDouble(amount) / 100;// 卡需要支付的金额
				double balance = Double.parseDouble(adapterData.get(position).getBalance()) / 100;
				LogUtils.e("error", selectNum + "需要支付金额" + f2 + "卡余额" + balance);
				if (balance < f2) {
					showToast("此卡余额不足,请选择其他卡支付");
				} else {
					startFukaPay(1);
				}
			}

		} else {
			showToast("卡余额查询失败,请您稍后再试");
		}

	}

	/**
	 * Cards shown when cardtype is 2, after the per-channel filter in showFukaList; null until the
	 * first successful fetch.
	 */
	private ArrayList<FuKa> filteredFukas;

	/**
	 * A new adapter is created on every fetch, and the list height is then recalculated from its
	 * rows through ListViewUtils.
	 */
	private void bindAdapter(ArrayList<FuKa> list, int type) {
		adapter = new CardListAdapter(this, list, type);
		listView.setAdapter(adapter);
		ListViewUtils.setListViewHeightBasedOnChildren(listView);
	}

	private void setupListView() {
		/* 禁用刷新 */
		listView.setPullLoadEnable(false);
		// Both pull gestures are turned off, but the refresh listener is still registered.
		listView.setPullRefreshEnable(false);
		listView.setXListViewListener(this);
		listView.setOnItemClickListener(this);

	}

	/**
	 * 支付页返回后刷新列表
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 0 is the pay screen started by startFukaPay; the bottom bar is hidden and
		// the list is fetched again so it reflects any change made there.
		if (requestCode == 0) {
			relativeLayout.setVisibility(View.GONE);
			getFukaList();
		}
	}

	@Override
	@OnClick({ R.id.btn_return, R.id.cardlist_zhifubtn, R.id.paycard_addcard })
	public void onClick(View view) {
		int i = view.getId();
		if (i == R.id.btn_return) {
			mfinish();
		} else if (i == R.id.cardlist_zhifubtn) {// 选择支付
			if (selectNum != null) {
				startFukaPay(1);
			}

		} else if (i == R.id.paycard_addcard) {// 添加卡
			// Add-card opens the bind screen with a fresh BuyCardParam whose flags and position
			// are both 21, plus a bindCardFlag naming this screen.
			Bundle bundle = new Bundle();
			BuyCardParam buyCardParam = new BuyCardParam();

			buyCardParam.setFlags(21);
			buyCardParam.setPosition(21);

			bundle.putSerializable("buyCardParam", buyCardParam);
			bundle.putSerializable("bindCardFlag", "FKChooseFukaListActivity");
			openActivity(FKBindEntityCardAtivity.class, bundle);
		}
	}

	/**
	 * Static reference that onCreate points at the most recently created instance; nothing in this
	 * class clears it.
	 */
	public static FKChooseFukaListActivity instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_wallet_payment_cardlist);
		// Injection has to run before initIntent, because initIntent writes to the title view that
		// injection fills.
		ViewUtils.inject(this);// 自动注入
		instance = this;
		// The list has no @ViewInject field, so it is looked up by hand; setupListView registers
		// the item listener a second time later.
		listView = (XListView) findViewById(R.id.paycard_list);
		listView.setOnItemClickListener(this);
		tvTitle.setVisibility(View.VISIBLE);
		initIntent();
		setupListView();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The row is marked checked using the raw position, while the data index used below is one
		// less than the position the list reports.
		listView.setItemChecked(position, true);
		position = position - 1;
		ArrayList<FuKa> dataSource;

		if (cardtype == 1) {
			if (cardlist == null) {
				return;
			}
			dataSource = cardlist;
		} else {
			if (filteredFukas == null) {
				return;
			}
			dataSource = filteredFukas;
		}
		checkBalance(dataSource, position);

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key goes through mfinish, the same as the return button, and the event is
		// consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			mfinish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void onLoad() {
		// Resets the refresh and load-more indicators and the refresh-time label.
		listView.stopRefresh();
		listView.stopLoadMore();
		listView.setRefreshTime("刚刚");
	}

	@Override
	public void onRefresh() {
		// The fetch is asynchronous, so onLoad resets the indicators before the new data arrives.
		getFukaList();
		onLoad();
	}

	@Override
	public void onLoadMore() {

	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Coming back from any other activity refetches the list, so a return from the pay screen
		// runs both this fetch and the one in onActivityResult.
		getFukaList();
	}

	@Override
	public void onResume(){
		super.onResume();
		getPayStatusInfo(true);
	}
}
