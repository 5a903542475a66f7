/*
 * Shows the user's bound bank cards and, on a tap, decodes the card's transaction-field flags and
 * forwards the chosen card plus the payment data received from the caller to FKBankPayActivity.
 * onCreate injects views and calls readIntentExtras, which copies the caller's extras into fields
 * and starts loadBankCards; onResume reloads the list whenever the network is up. The fields
 * filled there are read later by openPayPage, so the extras decide which ones go forward. The
 * title-bar right button offers a confirm dialog leading to FKAddBankActivity, and that dialog
 * also changes how the back key behaves.
 */
package com.bradafen.wallet.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.wallet.adapter.BankCardAdapter4;
import com.bradafen.wallet.api.BankBindListApi;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.request.entity.BuyCardParam;
import com.bradafen.wallet.request.entity.PayRequest;
import com.bradafen.wallet.request.entity.PosRequest;
import com.bradafen.wallet.request.entity.QuickPayRequest;
import com.bradafen.wallet.response.entity.MrchUserDetailDto;
import com.bradafen.wallet.response.entity.PanBankBindItem;
import com.bradafen.wallet.response.entity.PayAllResponse;
import com.bradafen.wallet.response.entity.UserGetPanBankBindListResponce;
import com.bradafen.wallet.ui.FKErrorDialogActivity;
import com.bradafen.wallet.utils.AppConstants;
import com.bradafen.wallet.utils.ConfirmHelper;
import com.bradafen.etcsdk.utils.LogUtils;

import java.util.ArrayList;

public class FKChoseBankActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener
{

	@ViewInject(R.id.choose_bank_list)
	private ListView mListView;

	@ViewInject(R.id.bank_null_layout)
	LinearLayout bankNullLayout;

	@ViewInject(com.bradafen.purchase.R.id.right_tv)
	private TextView rightText;

	@ViewInject(com.bradafen.etcsdk.R.id.tv_title)
	private TextView tvTitle;

	/**
	 * Caller-supplied mode, passed to the card-list query and forwarded as "flags"; the value 999
	 * makes openPayPage route extras by channel.
	 */
	private int flags;

	private String merNo;

	private BankCardAdapter4 adapter;

	private ArrayList<PanBankBindItem> bankBindItems = new ArrayList<PanBankBindItem>();

	private BuyCardParam buyCardParam;
	/**
	 * Flags copied from the incoming BuyCardParam, written back onto it before forwarding when
	 * flags is 999.
	 */
	private int cardFlags;

	private PosRequest posRequest;

	private MrchUserDetailDto sessionId;

	/**
	 * Read from the "qufens" extra; names the calling flow and picks which extras openPayPage
	 * forwards.
	 */
	private String channel;

	private QuickPayRequest quickPayRequest;
	private PayRequest payRequest;
	private String etcMoney;

	PanBankBindItem selectedBankItem;
	boolean isSuccess = true;
	ConfirmHelper addBankDialog;

	@Override
	@OnClick({ R.id.btn_return, R.id.right_tv })
	public void onClick(View v) {
		switch (v.getId())
		{
		case R.id.btn_return:
			goBack();
			break;
		case com.bradafen.purchase.R.id.right_tv:
			showAddBankDialog();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_wallet_choose_bank_layout);
		ViewUtils.inject(this);

		tvTitle.setVisibility(View.VISIBLE);
		rightText.setVisibility(View.VISIBLE);
		addBankDialog = new ConfirmHelper(this, true);

		tvTitle.setText("选择银行卡");
		readIntentExtras();

		mListView.setOnItemClickListener(this);
	}

	private void goBack()
	{
		mfinish();
	}

	@Override
	public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
		// Position indexes bankBindItems, which is the same list the adapter was built from in
		// loadBankCards, so rows and items line up.
		selectedBankItem = bankBindItems.get(position);
		// A caller may open this screen without a BuyCardParam, so one is created here to carry
		// the chosen card.
		if (buyCardParam == null) {
			buyCardParam = new BuyCardParam();
		}
		buyCardParam.setBankBindItem(selectedBankItem);
		openPayPage();
	};

	private void openPayPage() {
		isSuccess = true;
		// Nothing happens on a tap unless the certification status parses to 2 or more; a
		// non-numeric status throws NumberFormatException.
		if (Integer.parseInt(getCertStatus()) >= 2) {
			//针对新处理银行卡可支持交易字段下处理
			String transfields = selectedBankItem.getTransFields();
			// An empty transFields means the card has no usable channel, so an error dialog is
			// shown instead of the pay page.
			if (TextUtils.isEmpty(transfields)) {
				AppConstants.errorCode = "q3";
				AppConstants.errorMessage = "银行通道 已关闭";
				startActivity(new Intent(FKChoseBankActivity.this, FKErrorDialogActivity.class));
			}
			else {
				// Each of the first eight characters is one requirement flag, in the order cert,
				// cert number, SMS, CVN2, expiry, PIN, name, phone, so transFields must be at
				// least eight characters long; for example "10100011" sets needCert "1",
				// needCertNo "0", needSms "1".
				selectedBankItem.setNeedCert(transfields.substring(0, 1));
				selectedBankItem.setNeedCertNo(transfields.substring(1, 2));
				selectedBankItem.setNeedSms(transfields.substring(2, 3));
				selectedBankItem.setNeedCVN2(transfields.substring(3, 4));
				selectedBankItem.setNeedExpired(transfields.substring(4, 5));
				selectedBankItem.setNeedPin(transfields.substring(5, 6));
				selectedBankItem.setNeedName(transfields.substring(6, 7));
				selectedBankItem.setNeedPhone(transfields.substring(7, 8));

				Intent intent = new Intent(FKChoseBankActivity.this, FKBankPayActivity.class);
				intent.putExtra("flags", flags);
				buyCardParam.setCardNo(selectedBankItem.getCardNo());
				buyCardParam.setCacheId(selectedBankItem.getCacheId());
				intent.putExtra("buyCardParam", buyCardParam);
				// In mode 999 channel must be non-null, since each branch below calls equals on
				// it.
				if (flags == 999) {
					buyCardParam.setFlags(cardFlags);
					intent.putExtra("qufens", channel);
					if (channel.equals("LinePurchaseSelectCardActivity")) {
						intent.putExtra("number", number);
						intent.putExtra("buyBlance", buyBalance);
						intent.putExtra("totleBlance", totalBalance);
						intent.putExtra("cards", cardNumbers);
					}
					else if (channel.equals("capture_activity")) {
						if (buyCardParam.getMerchantOrderAmt() != null) {
							intent.putExtra("money", buyCardParam.getMerchantOrderAmt());
						}
						if (sessionId != null) {
							intent.putExtra("sessionId", sessionId);
						}
						if (posRequest != null) {
							intent.putExtra("posRequest", posRequest);
						}
					}
					else if (channel.equals("PC")) {
						if (payRequest != null)
							intent.putExtra("pcPayBean", payRequest);
					}
					else if (channel.equals("etcBuycard") || channel.equals("siao_pay") || channel.equals("buycard")) {
						intent.putExtra("etcMoney", etcMoney);
						intent.putExtra("quickPayRequest", quickPayRequest);
						intent.putExtra("allResponse", payAllResponse);
					}
					else if (channel.equals("EC") || channel.equals("WC") || channel.equals("GC")) {
						if (payRequest != null) {
							intent.putExtra("sdmPayBean", payRequest);
						}
					}
				}
				else if (buyCardParam != null && (buyCardParam.getIsPerson() == 1 || buyCardParam.getIsPerson() == 2)) {
					intent.putExtra("quickPayRequest", quickPayRequest);
				}
				startActivity(intent);
			}
		}

	}

	ArrayList<String> cardNumbers;
	String number;
	String buyBalance;
	String totalBalance;

	@Override
	protected void onRestart() {
		super.onRestart();
		if (isNetworkConnected(this)) {
			// On restart only the pay status is refreshed here; onResume runs next and reloads the
			// card list.
			getPayStatusInfo(false);
		}
		else {
			showToast("当前无网络连接");
		}
	}

	private PayAllResponse payAllResponse;

	private void readIntentExtras()
	{
		if (getIntent().hasExtra("buyCardParam"))
		{
			buyCardParam = (BuyCardParam) getIntent().getSerializableExtra("buyCardParam");
			cardFlags = buyCardParam.getFlags();
			if (buyCardParam.getPosRequest() != null) {
				posRequest = buyCardParam.getPosRequest();
			}
			if (buyCardParam.getSessionId() != null) {
				sessionId = buyCardParam.getSessionId();
			}
		}
		if (getIntent().hasExtra("flags"))
		{
			flags = getIntent().getIntExtra("flags", 0);
		}
		if (getIntent().hasExtra("merNo"))
		{
			merNo = getIntent().getStringExtra("merNo");
		}
		if (getIntent().hasExtra("qufens")) {
			channel = getIntent().getStringExtra("qufens");
		}
		if (getIntent().hasExtra("quickPayRequest")) {
			quickPayRequest = (QuickPayRequest) getIntent().getSerializableExtra("quickPayRequest");
		}
		if (getIntent().hasExtra("allResponse")) {
			payAllResponse = (PayAllResponse) getIntent().getSerializableExtra("allResponse");
		}
		if (getIntent().hasExtra("etcMoney")) {
			etcMoney = getIntent().getStringExtra("etcMoney");
		}
		if (getIntent().hasExtra("pcPayBean")) {
			payRequest = (PayRequest) getIntent().getSerializableExtra("pcPayBean");
			LogUtils.i("TAG", "pcPayBean paRequest" + payRequest);
		}
		// If both pcPayBean and sdmPayBean are present, the later sdmPayBean read replaces the
		// first.
		if (getIntent().hasExtra("sdmPayBean")) {
			payRequest = (PayRequest) getIntent().getSerializableExtra("sdmPayBean");
			LogUtils.i("TAG", "sdmPayBean paRequest" + payRequest);
		}
		// The purchase-count and balance extras are read only for this channel, matching the only
		// branch in openPayPage that forwards them.
		if (channel != null && channel.equals("LinePurchaseSelectCardActivity")) {
			number = getIntent().getStringExtra("number");
			buyBalance = getIntent().getStringExtra("buyBlance");
			totalBalance = getIntent().getStringExtra("totleBlance");
			cardNumbers = getIntent().getStringArrayListExtra("cards");
		}
		loadBankCards(merNo, flags);
	}

	private void showAddBankDialog() {
		addBankDialog.show(new ConfirmHelper.ConfirmCallback() {

			@Override
			public void onCancel() {
			}

			@Override
			public void onConfirm() {
				Intent intent = new Intent(FKChoseBankActivity.this, FKAddBankActivity.class);
				startActivity(intent);
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning false while the dialog is open leaves the key unconsumed so the system can
			// handle it, instead of leaving the screen.
			if (addBankDialog.isShowing()) {
				return false;
			}
			else {
				goBack();
				return true;
			}

		}
		else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * 查询信用卡列表（储蓄卡列表）信息
	 */
	private void loadBankCards(String merNo, int flags){

		BankBindListApi.fetchBankCards(this, merNo, flags, new BankBindListApi.BankBindListCallback() {
			@Override
			public void onBankCardsLoaded(UserGetPanBankBindListResponce responce) {
				LogUtils.e("error", "银行卡列表响应--" + responce.toString());
				// Only response code "0000000" updates the screen; any other code leaves the
				// previous list and views unchanged.
				if (responce.getRespCode().equals("0000000")) {
					// Replaces the list used by onItemClick, so it stays aligned with the adapter
					// built just below.
					bankBindItems = responce.getCardInfos();
					getPayStatusInfo(false);
					// A null or empty card list hides the ListView and shows the empty-state
					// layout instead.
					if (bankBindItems == null || bankBindItems.size() == 0) {
						mListView.setVisibility(View.GONE);
						bankNullLayout.setVisibility(View.VISIBLE);
					}
					else {
						adapter = new BankCardAdapter4(FKChoseBankActivity.this, responce.getCardInfos());
						mListView.setAdapter(adapter);
						mListView.setVisibility(View.VISIBLE);
						bankNullLayout.setVisibility(View.GONE);
					}
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		if (isNetworkConnected(this)) {
			// Runs on every resume, which includes returning from FKAddBankActivity, so a newly
			// added card shows up.
			isSuccess = true;
			loadBankCards(merNo, flags);
		}
		else {
			showToast("当前无网络连接");
		}
	}

}
