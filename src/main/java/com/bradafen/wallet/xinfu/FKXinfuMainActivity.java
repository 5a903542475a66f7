package com.bradafen.wallet.xinfu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bradafen.wallet.api.ThreeAccountRequests;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.pay.FKAddBankInfoActivity;
import com.bradafen.wallet.response.entity.ThreeAccountInfoRsp;
import com.bradafen.wallet.response.entity.ThreeCardOpendBankListItem;
import com.bradafen.wallet.response.entity.ThreeCardOpendBankListRsp;
import com.bradafen.wallet.response.entity.ThreeCardSupportBankListRspItem;

import java.util.List;

/**
 * 信福通首页: 查询已开通的二类账户 (ThreeCardOpendBankList.Req) 与账户信息 (NewThreeAccountInfo.Req),
 * 显示余额并进入充值、明细、充值订单、账户信息、绑定银行卡、激活; 没有账户时进入开通.
 */
public class FKXinfuMainActivity extends BaseActivity implements View.OnClickListener {

	private View openLayout, accountLayout, activateButton;
	private TextView bankNameText, accountNoText, balanceText;
	private ThreeCardOpendBankListItem openedItem;
	private ThreeAccountInfoRsp accountInfoRsp;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_wallet_xinfu_main_layout);
		TextView title = (TextView) findViewById(com.bradafen.etcsdk.R.id.tv_title);
		title.setVisibility(View.VISIBLE);
		title.setText("信福通");
		openLayout = findViewById(R.id.xinfu_main_open_layout);
		accountLayout = findViewById(R.id.xinfu_main_account_layout);
		activateButton = findViewById(R.id.xinfu_main_activate_btn);
		bankNameText = (TextView) findViewById(R.id.xinfu_main_bank_tv);
		accountNoText = (TextView) findViewById(R.id.xinfu_main_account_tv);
		balanceText = (TextView) findViewById(R.id.xinfu_main_balance_tv);
		activateButton.setOnClickListener(this);
		findViewById(R.id.btn_return).setOnClickListener(this);
		findViewById(R.id.xinfu_main_open_btn).setOnClickListener(this);
		findViewById(R.id.xinfu_main_recharge_btn).setOnClickListener(this);
		findViewById(R.id.xinfu_main_detail_tv).setOnClickListener(this);
		findViewById(R.id.xinfu_main_order_tv).setOnClickListener(this);
		findViewById(R.id.xinfu_main_info_tv).setOnClickListener(this);
		findViewById(R.id.xinfu_main_bind_tv).setOnClickListener(this);
		openLayout.setVisibility(View.GONE);
		accountLayout.setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {
		super.onResume();
		queryOpenedAccounts();
	}

	private void queryOpenedAccounts() {
		baseShowDialog();
		ThreeAccountRequests.queryOpenedBankList(this, new ThreeAccountRequests.ThreeAccountCallback() {
			@Override
			public void onSuccess(String data) {
				ThreeCardOpendBankListRsp rsp = gson.fromJson(data, ThreeCardOpendBankListRsp.class);
				List<ThreeCardOpendBankListItem> list = rsp == null ? null : rsp.getBody();
				if (list == null || list.isEmpty()) {
					openedItem = null;
					openLayout.setVisibility(View.VISIBLE);
					accountLayout.setVisibility(View.GONE);
				} else {
					openedItem = list.get(0);
					queryAccountInfo();
				}
			}

			@Override
			public void onFailed() {
			}
		});
	}

	private void queryAccountInfo() {
		String cardNo = TextUtils.isEmpty(openedItem.getCardNo()) ? openedItem.getAccountNo() : openedItem.getCardNo();
		ThreeAccountRequests.queryThreeAccountInfo(cardNo, this, new ThreeAccountRequests.ThreeAccountCallback() {
			@Override
			public void onSuccess(String data) {
				accountInfoRsp = gson.fromJson(data, ThreeAccountInfoRsp.class);
				if (accountInfoRsp != null && accountInfoRsp.getBody() != null) {
					showAccount(accountInfoRsp.getBody());
				}
			}

			@Override
			public void onFailed() {
			}
		});
	}

	private void showAccount(ThreeAccountInfoRsp.BodyBean body) {
		openLayout.setVisibility(View.GONE);
		accountLayout.setVisibility(View.VISIBLE);
		bankNameText.setText(TextUtils.isEmpty(body.getBankName()) ? openedItem.getBankName() : body.getBankName());
		String eaccno = body.getEaccno();
		accountNoText.setText(eaccno == null || eaccno.length() <= 4 ? eaccno : "**** **** **** " + eaccno.substring(eaccno.length() - 4));
		balanceText.setText((TextUtils.isEmpty(body.getAvailableBalance()) ? "0.00" : body.getAvailableBalance()) + "元");
		// 状态 1 已开通, 其它为待激活
		activateButton.setVisibility("1".equals(body.getStatus()) ? View.GONE : View.VISIBLE);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_return) {
			mfinish();
			return;
		}
		if (id == R.id.xinfu_main_open_btn) {
			openActivity(FKXinfuOpenActivity.class);
			return;
		}
		if (accountInfoRsp == null || accountInfoRsp.getBody() == null) {
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putSerializable("accountInfoRsp", accountInfoRsp);
		if (id == R.id.xinfu_main_activate_btn) {
			bundle.putString("source", "1");
			bundle.putString("eaccno", accountInfoRsp.getBody().getEaccno());
			bundle.putString("mobile", accountInfoRsp.getBody().getMobile());
			openActivity(FKXinfuAuthLastActivity.class, bundle);
		} else if (id == R.id.xinfu_main_recharge_btn) {
			Bundle recharge = new Bundle();
			recharge.putString("cardNo", accountInfoRsp.getBody().getEaccno());
			openActivity(FKXinfuRechargeActivity.class, recharge);
		} else if (id == R.id.xinfu_main_detail_tv || id == R.id.xinfu_main_order_tv) {
			bundle.putInt("type", id == R.id.xinfu_main_detail_tv ? 1 : 2);
			bundle.putSerializable("opendBankListItem", openedItem);
			openActivity(FKXinfuOrderListActivity.class, bundle);
		} else if (id == R.id.xinfu_main_info_tv) {
			openActivity(FKXinfuInfoActivity.class, bundle);
		} else if (id == R.id.xinfu_main_bind_tv) {
			ThreeCardSupportBankListRspItem card = new ThreeCardSupportBankListRspItem();
			card.setAccountNo(accountInfoRsp.getBody().getBindCardNo());
			card.setBankName(accountInfoRsp.getBody().getBindCardBankname());
			bundle.putSerializable("item", card);
			openActivity(FKAddBankInfoActivity.class, bundle);
		}
	}
}
