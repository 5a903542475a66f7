/*
 * Balance and transaction-history screen for a card number that is either typed in or picked from
 * saved cards. validateAndQuery checks the number's length and the network, and requestBalance
 * posts the query. A successful reply goes through the Handler as message 0, which fills the
 * balance views and saves the number with CardDao. The bill button resets paging and
 * loadBillDetail fetches one page; each page lands in billItems and is appended through message 1.
 * onLoadMore advances currentPage until it exceeds the value in detailResponse. Focusing the card
 * field reloads the saved cards, hides all results and resets paging.
 */
package com.bradafen.wallet.card;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.youth.banner.Banner;
import com.bradafen.wallet.adapter.CardTransAdapter;
import com.bradafen.wallet.adapter.FuKaCardAdapter;
import com.bradafen.wallet.api.LoopPicApi;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.database.CardDao;
import com.bradafen.wallet.entity.CardAmoundDetail;
import com.bradafen.wallet.entity.CardDetailAmoundResponce;
import com.bradafen.wallet.entity.CardTransDetailCardDetail;
import com.bradafen.wallet.entity.CardTransDetailCardDetailList;
import com.bradafen.wallet.entity.CardTransDetailCardDetailResponce;
import com.bradafen.wallet.entity.FuKa;
import com.bradafen.wallet.response.entity.HomeBean;
import com.bradafen.wallet.response.entity.HomeImgBean;
import com.bradafen.etcsdk.utils.NullMenuEditText;
import com.bradafen.wallet.utils.AppConstants;
import com.bradafen.wallet.utils.BankCardUtils;
import com.bradafen.wallet.utils.BannerImageLoader;
import com.bradafen.wallet.utils.DateUtils2;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bradafen.wallet.utils.MoneyUtils;
import com.bratenix.platform.xlistview.XListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 福卡余额查询
 */
public class FuKaBalanceQuery extends BaseActivity implements
		View.OnClickListener, XListView.IXListViewListener {

	@ViewInject(R.id.f_card_balance_query_etid)
	NullMenuEditText cardNumberEdit;
	@ViewInject(R.id.blance_LL)
	private View balanceLayout;
	@ViewInject(R.id.f_card_balance_list_query)
	private View queryListLayout;
	@ViewInject(R.id.f_card_balance_query_RL)
	View queryResultLayout;
	@ViewInject(R.id.blance_LL1)
	private View propertyLayout;

	private CardDao cardStore;
	private List<FuKa> fukaList;
	@ViewInject(R.id.fuka_balance_banner)
	private Banner banner;

	private CardTransAdapter billAdapter;
	private ArrayList<CardTransDetailCardDetailList> billItems;
	@ViewInject(R.id.f_card_balance_List_LV)
	private XListView billListView;
	@ViewInject(R.id.money_balance_TV)
	private TextView balanceText;
	@ViewInject(R.id.f_card_balance_query_view2)
	private TextView cardNumberText;
	@ViewInject(R.id.name_money_TV)
	private TextView realNameMoneyText;
	@ViewInject(R.id.jifen_balance_TV)
	private TextView fukaIntegralText;
	@ViewInject(R.id.name_jifen_TV)
	private TextView jointIntegralText;

	/**
	 * Filled from the intent's "flag" extra, default -1; only the value 4 prefills the card field.
	 */
	private int flag;
	@ViewInject(R.id.more_card_LV)
	private ListView cardListView;
	FuKaCardAdapter cardListAdapter;
	@ViewInject(com.bradafen.etcsdk.R.id.tv_title)
	private TextView tvTitle;

	/**
	 * Page numbers start at 1 and each request asks for pageSize (10) rows.
	 */
	private int currentPage = 1;
	private int pageSize = 10;
	private final int startPage = 1;

	/**
	 * Holds the trimmed text as entered, possibly with spaces; every request strips the spaces
	 * before sending.
	 */
	String cardNumber = null;
	/**
	 * This is the most recent bill-page reply; onLoadMore compares against it, so a bill query
	 * must have run first.
	 */
	CardTransDetailCardDetailResponce detailResponse;

	ProgressDialog progressDialog = null;
	Bundle bundle = null;
	private List<HomeImgBean> looppicItems = new ArrayList<>();

	private void loadBanner(){
		// The city name is sent with "市" removed, and a null city name is passed on as null.
		LoopPicApi.fetchLoopPics(this, "7", AppConstants.cityName
				!= null ? AppConstants.cityName.replace("市","") : AppConstants.cityName, new LoopPicApi.LoopPicCallback() {
			@Override
			public void onSuccess(String json) {
				LogUtils.e("error", "lopic=" + json);
				if (!TextUtils.isEmpty(json)) {
					HomeBean homeBean = gson.fromJson(json, HomeBean.class);
					// The banner appears only for code "0000000" with a non-empty image list;
					// failures and empty replies leave it unchanged.
					if (homeBean.getRespCode().equals("0000000")) {
						looppicItems = homeBean.getLooppicItems();
						if (looppicItems != null && looppicItems.size() != 0) {
							BannerImageLoader.showBanner(AppConstants.bannerImageHost,banner, looppicItems, FuKaBalanceQuery.this);
						}
					}
				}
			}

			@Override
			public void onFailed() {

			}
		});
	}

	private void loadBillDetail() {
		CardTransDetailCardDetail cardDetail = new CardTransDetailCardDetail();
		// Page number and size are sent as strings, the end date is today's date from DateUtils2,
		// and the start date is left empty.
		cardDetail.setCardNumber(cardNumber.replace(" ", ""));
		cardDetail.setCurrentPage("" + currentPage);
		cardDetail.setPageSize("" + pageSize);
		cardDetail.setEndDate(DateUtils2.getStringDate());
		cardDetail.setStartDate("");
		String request = gson.toJson(cardDetail);
		BaseRequest(request, new ActivityCallback(this) {

			@Override
			public void setOKData(String json) {
				baseDissmissDialog();
				detailResponse = gson.fromJson(json,
						CardTransDetailCardDetailResponce.class);

				if (detailResponse.getRespCode().equals("0000000")) {// 正常交易
					billItems = detailResponse.getBillItems();

					if (billItems != null && billItems.size() != 0) {
						// A non-empty page is handed to the Handler to be appended; an empty page
						// shows a toast and leaves the list as it is.
						handler.sendEmptyMessage(1);
					} else {
						showToast("没有更多数据");
					}
				} else {// 交易失败
					showToast(detailResponse.getRespDesc());
				}
			}

		});

	}

	private void goBack() {
		mfinish();
	}

	private void init() {
		// The 19-character limit also counts any spaces that bankCardNumAddSpace inserts into the
		// field.
		cardNumberEdit.setFilters(new InputFilter[] { new InputFilter.LengthFilter(19)});
		BankCardUtils.bankCardNumAddSpace(cardNumberEdit);
		cardStore = new CardDao(this);

		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText("福卡余额查询");

		billAdapter = new CardTransAdapter(this);
		billListView.setPullLoadEnable(true);
		billListView.setPullRefreshEnable(false);
		billListView.setXListViewListener(this);
		billListView.setAdapter(billAdapter);

		// 卡列表查询
		fukaList = cardStore.getAllCards();
		cardListAdapter = new FuKaCardAdapter(this, fukaList);
		cardListView.setAdapter(cardListAdapter);
		cardListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						cardNumberEdit.clearFocus();
						// Clearing focus first fires the listener's hide branch, which closes the
						// saved-card list before the chosen number is filled in.
						cardNumberEdit.setText(fukaList.get(position).getCardNo());
					}
				});
		cardNumberEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {

					@Override
					public void onFocusChange(View v, boolean hasFocus) {
						// Gaining focus starts a fresh query: the saved cards are reloaded
						// (picking up any newly added ones), all result views are hidden, the
						// bills are cleared and paging returns to page 1.
						if (hasFocus) {
							fukaList = cardStore.getAllCards();
							cardListAdapter = new FuKaCardAdapter(FuKaBalanceQuery.this, fukaList);
							cardListView.setAdapter(cardListAdapter);
							cardListView.setVisibility(View.VISIBLE);
							balanceLayout.setVisibility(View.GONE);
							queryResultLayout.setVisibility(View.GONE);
							queryListLayout.setVisibility(View.GONE);

							if (billAdapter != null) billAdapter.clear();
							billListView.setVisibility(View.GONE);
							currentPage = 1;
						} else {
							cardListView.setVisibility(View.GONE);
						}
					}
				});
	}

	private void initIntent() {
		Intent intent = getIntent();
		flag = intent.getIntExtra("flag", -1);
		if (flag == 4) {
			String card= intent.getStringExtra("cardNo");
			cardNumberEdit.setText(card);
		}
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh is disabled in init, so this only stops the list's indicators.
		onLoad();
	}

	private void onLoad() {
		billListView.stopRefresh();
		billListView.stopLoadMore();
		billListView.setRefreshTime("刚刚");
	}

	@Override
	@OnClick({R.id.btn_return, R.id.f_card_balance_query, R.id.f_card_balance_list_query})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.f_card_balance_query:
			validateAndQuery();
			break;
		case R.id.btn_return:
			goBack();
			break;
		case R.id.f_card_balance_list_query:
			// Paging goes back to page 1 and the old rows are cleared, so each press of the bill
			// button shows page 1 again instead of appending to the old list.
			if (billAdapter != null) {
				billAdapter.clear();
				currentPage = 1;
			}

			if (isNetworkConnected(this)) {
				loadBillDetail();
			} else {
				showToast("当前无网络连接");
			}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.f_wallet_activity_fu_ka_balance_query);
		ViewUtils.inject(this);

		init();
		initIntent();

		loadBanner();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Created on the UI thread with no looper given, so messages are handled on the main thread
	 * where views may be changed.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (progressDialog != null) {
				progressDialog.cancel();
				progressDialog = null;
			}
			switch (msg.what) {
			case 0:
				// 查询余额
				CardDetailAmoundResponce amoundResponse = (CardDetailAmoundResponce) msg.obj;
				if (amoundResponse.getBalance() != null) {
					balanceText.setText(MoneyUtils.formatAmount(amoundResponse.getBalance()));
				}
				if (amoundResponse.getRealNameAmount() != null) {
					realNameMoneyText.setText(MoneyUtils.formatAmount(amoundResponse.getRealNameAmount()));
				}
				if (amoundResponse.getFukaCardIntegralAmount() != null) {
					// The formatted amount is parsed back into a double and formatted again by
					// formatDecimal, so formatAmount must return a plain number string or
					// parseDouble throws.
					fukaIntegralText.setText("￥"
							+ MoneyUtils.formatDecimal(Double.parseDouble(MoneyUtils.formatAmount(amoundResponse
									.getFukaCardIntegralAmount()))));
				}
				if (amoundResponse.getJointlyCardIntegralAmount() != null) {
					jointIntegralText.setText("￥"
							+ MoneyUtils.formatDecimal(Double.parseDouble(MoneyUtils.formatAmount(amoundResponse
									.getJointlyCardIntegralAmount()))));
				}
				// The number is shown as entered, with any spaces, while the property-card prefix
				// check strips them first.
				cardNumberText.setText(cardNumber);
				cardNumberText.setVisibility(View.VISIBLE);
				balanceLayout.setVisibility(View.VISIBLE);

				// 属性卡
				if (cardNumber.replace(" ", "").startsWith(AppConstants.PROPERTY_CARD))
					propertyLayout.setVisibility(View.VISIBLE);

				queryResultLayout.setVisibility(View.VISIBLE);
				// 保存卡号
				cardStore.addCard(cardNumber);
				// Clearing focus hides the saved-card list, and it runs only after the number has
				// been saved, so the list shows it the next time the field gains focus.
				cardNumberEdit.clearFocus();
				break;
			case 1:
				// 查询交易流水

				billAdapter.addItems(billItems);

				billListView.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		}
	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == event.KEYCODE_BACK) {
			goBack();
			// Returning true consumes the back key after goBack closes the screen.
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onLoadMore() {
		currentPage++;
		// If detailResponse reports 2, the first pull moves currentPage to 2 and loads it, and the
		// next pull moves it to 3, which is greater than 2, so loading stops.
		if (currentPage > detailResponse.getCurrentPage()) {
			billListView.stopLoadMore();
		} else {
			loadBillDetail();
			// The load indicators stop and the footer hides right away, without waiting for the
			// reply.
			onLoad();
			billListView.hideFooterView();
		}
	}

	void requestBalance() {
		CardAmoundDetail cardAmoundDetail = new CardAmoundDetail(cardNumber.replace(" ", ""));
		String requestMessage = gson.toJson(cardAmoundDetail);
		BaseRequest(requestMessage, new ActivityCallback(this) {

			@Override
			public void setOKData(String json) {
				baseDissmissDialog();
				CardDetailAmoundResponce amoundResponse = gson.fromJson(json,
						CardDetailAmoundResponce.class);
				if (amoundResponse.getRespCode().equals("0000000")) {// 正常交易
					Message msg = Message.obtain();
					msg.what = 0;
					msg.obj = amoundResponse;
					// The reply is passed through the Handler rather than updating the views
					// directly in the callback.
					handler.sendMessage(msg);
				} else {// 交易失败
					showToast(amoundResponse.getRespDesc());
				}

			}
		});

	}

	void validateAndQuery() {
		cardNumber = cardNumberEdit.getText().toString();
		if (!TextUtils.isEmpty(cardNumber)) {
			cardNumber = cardNumber.trim();
				// Only the ends are trimmed, so the length check counts any separators inside the
				// number; lengths other than 19 or 14 are rejected before any request.
				if (cardNumber.length() == 19
						|| cardNumber.length() == 14) {
					if (isNetworkConnected(this)) {
						requestBalance();
					} else {
						showToast("当前无网络连接");// 当前无网络连接
					}
				} else {
					showToast("输入的卡号不正确");// 输入的卡号不正确
				}
		} else {
			showToast("请输入查询卡号");// 请输入查询卡号
		}
	}
}
