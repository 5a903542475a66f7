package com.bradafen.wallet.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.bradafen.wallet.adapter.BankCardAdapter3;
import com.bradafen.wallet.api.BankBindListApi;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.cert.FKChooseCertActivity;
import com.bradafen.wallet.pay.FKAddBankActivity;
import com.bradafen.wallet.request.entity.UserUnbindBank;
import com.bradafen.wallet.response.entity.PanBankBindItem;
import com.bradafen.wallet.response.entity.ResponseBaseEntity;
import com.bradafen.wallet.response.entity.UserGetPanBankBindListResponce;

import java.util.ArrayList;

/**
 * 我的银行卡: 已绑定的银行卡 (GetCardList), 点击可解绑 (UnBindCardSign.Req), 添加银行卡, 支持的银行.
 * 未实名的用户添加银行卡时先选择实名认证方式 (FKChooseCertActivity).
 * 附加参数 flags (来源, -1 为银行卡管理).
 */
public class FKBankActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	private ListView listView;
	private TextView emptyText;
	private ArrayList<PanBankBindItem> cards = new ArrayList<PanBankBindItem>();
	private int flags;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_wallet_bank_layout);
		TextView title = (TextView) findViewById(com.bradafen.etcsdk.R.id.tv_title);
		title.setVisibility(View.VISIBLE);
		title.setText("我的银行卡");
		flags = getIntent().getIntExtra("flags", -1);
		listView = (ListView) findViewById(R.id.bank_card_list);
		emptyText = (TextView) findViewById(R.id.bank_card_empty_tv);
		listView.setOnItemClickListener(this);
		findViewById(R.id.btn_return).setOnClickListener(this);
		findViewById(R.id.bank_add_layout).setOnClickListener(this);
		findViewById(R.id.bank_support_tv).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		getPayStatusInfo(false);
		loadCards();
	}

	private void loadCards() {
		BankBindListApi.fetchBankCards(this, "", flags, new BankBindListApi.BankBindListCallback() {
			@Override
			public void onBankCardsLoaded(UserGetPanBankBindListResponce responce) {
				cards = responce == null || responce.getCardInfos() == null ? new ArrayList<PanBankBindItem>() : responce.getCardInfos();
				listView.setAdapter(new BankCardAdapter3(FKBankActivity.this, cards));
				emptyText.setVisibility(cards.isEmpty() ? View.VISIBLE : View.GONE);
			}
		});
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_return) {
			mfinish();
		} else if (id == R.id.bank_add_layout) {
			// 绑卡要求已实名; 未实名时先选择实名认证方式
			openActivity(Integer.parseInt(getCertStatus()) >= 2 ? FKAddBankActivity.class : FKChooseCertActivity.class);
		} else if (id == R.id.bank_support_tv) {
			openActivity(FKSupportBankActivity.class);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		final PanBankBindItem item = cards.get(position);
		new AlertView("解除绑定", item.getBankName() + "\n确定解除绑定这张银行卡吗?", "取消", new String[] { "解绑" }, null, this,
				AlertView.Style.Alert, new OnItemClickListener() {
					@Override
					public void onItemClick(Object o, int which) {
						if (which == 0) {
							unbind(item);
						}
					}
				}).show();
	}

	private void unbind(PanBankBindItem item) {
		UserUnbindBank request = new UserUnbindBank();
		request.setUserId(getLoginUserIds());
		request.setCardNo(item.getCardNo());
		request.setCardType(item.getCardType());
		baseShowDialog();
		BaseRequest(gson.toJson(request), new ActivityCallback(this) {
			@Override
			public void setOKData(String data) {
				super.setOKData(data);
				ResponseBaseEntity rsp = gson.fromJson(data, ResponseBaseEntity.class);
				if (rsp != null && "0000000".equals(rsp.getRespCode())) {
					showToast("解绑成功");
					loadCards();
				}
			}
		});
	}
}
