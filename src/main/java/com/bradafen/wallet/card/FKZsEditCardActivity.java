package com.bradafen.wallet.card;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.entity.FuKa;
import com.bradafen.wallet.entity.NewFuKa;
import com.bradafen.wallet.entity.VirtualCarddGiftGroup;
import com.bradafen.wallet.utils.MoneyUtils;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * 编辑赠送: 用选中的电子卡 (selectFuka) 赠出若干张同面额(整元)的卡, 面额 x 数量不超过卡余额,
 * 然后进入 FCCardDonationActivity 选择受赠人并确认.
 */
public class FKZsEditCardActivity extends BaseActivity implements View.OnClickListener {

	private EditText amountEdit, numberEdit;
	private TextView totalText;
	private NewFuKa selectFuka;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_wallet_zs_edit_card_layout);
		TextView title = (TextView) findViewById(com.bradafen.etcsdk.R.id.tv_title);
		title.setVisibility(View.VISIBLE);
		title.setText("赠送福卡");
		findViewById(R.id.btn_return).setOnClickListener(this);
		TextView cardNoText = (TextView) findViewById(R.id.zs_edit_card_no_tv);
		TextView balanceText = (TextView) findViewById(R.id.zs_edit_balance_tv);
		amountEdit = (EditText) findViewById(R.id.zs_edit_amount_et);
		numberEdit = (EditText) findViewById(R.id.zs_edit_number_et);
		totalText = (TextView) findViewById(R.id.zs_edit_total_tv);
		Button nextButton = (Button) findViewById(R.id.zs_edit_next_btn);
		nextButton.setOnClickListener(this);

		selectFuka = (NewFuKa) getIntent().getSerializableExtra("selectFuka");
		if (selectFuka != null) {
			cardNoText.setText(selectFuka.getCardNo());
			balanceText.setText("可赠余额: " + MoneyUtils.formatAmount(selectFuka.getBalance()) + "元");
		}
		numberEdit.setText("1");
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_return) {
			mfinish();
		} else if (v.getId() == R.id.zs_edit_next_btn) {
			next();
		}
	}

	private void next() {
		if (selectFuka == null) {
			showToast("请选择要赠送的福卡");
			return;
		}
		long amount = whole(amountEdit.getText().toString().trim());
		long number = whole(numberEdit.getText().toString().trim());
		if (amount <= 0) {
			showToast("请输入赠送面额");
			return;
		}
		if (number <= 0) {
			showToast("请输入赠送数量");
			return;
		}
		long total = amount * number * 100;
		totalText.setText("合计: " + yuan(total) + "元");
		if (total > Long.parseLong(selectFuka.getBalance())) {
			showToast("赠送总额不能超过卡余额");
			return;
		}
		VirtualCarddGiftGroup group = new VirtualCarddGiftGroup();
		group.setAmound(String.valueOf(amount * 100));
		group.setNumber(String.valueOf(number));
		group.setSelect(true);
		ArrayList<FuKa> fukas = new ArrayList<FuKa>();
		for (int i = 0; i < number; i++) {
			FuKa card = new FuKa();
			card.setCardNo(selectFuka.getCardNo());
			card.setCardType(selectFuka.getCardType());
			card.setBalance(selectFuka.getBalance());
			card.setCardFace(String.valueOf(amount * 100));
			fukas.add(card);
		}
		Bundle bundle = new Bundle();
		bundle.putSerializable("selectVirtualCarddGiftGroup", group);
		bundle.putString("zengyufukasStr", gson.toJson(fukas));
		openActivity(FCCardDonationActivity.class, bundle);
	}

	/** 整数(面额为整元, 张数), 不合法时为 0 */
	private static long whole(String s) {
		try {
			return Long.parseLong(s.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	private static String yuan(long fen) {
		return BigDecimal.valueOf(fen).movePointLeft(2).setScale(2).toPlainString();
	}
}
