/*
 * Asks how many cards to buy offline and forwards that count, along with the unit amount received
 * as "buyBlance", to LinePurchaseSelectCardActivity. The count is checked only when the purchase
 * button is pressed: empty input or a value of zero or less keeps the user here with a toast.
 * After opening the next screen, this one calls mfinish.
 */
package com.bradafen.wallet.card;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bradafen.wallet.base.BaseActivity;

/**
 * 线下购福卡输入张数界面
 *
 */
public class LinePurchaseCardActivity extends BaseActivity implements
		View.OnClickListener {
	private View backButton;
	private Button purchaseButton;
	private EditText cardNumInput;
	
	/**
	 * Replaced in onCreate by the "buyBlance" extra and passed on unchanged.
	 */
	private String balance = "0";
	private TextView tvTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_wallet_activity_line_purchase_card);
		tvTitle = (TextView) findViewById(com.bradafen.etcsdk.R.id.tv_title);
		backButton = findViewById(R.id.btn_return);
		purchaseButton = (Button) findViewById(R.id.line_purchase_card_BT);
		cardNumInput = (EditText) findViewById(R.id.cardNum_ET);
		
		tvTitle.setText("线下购福卡");
		balance = getIntent().getStringExtra("buyBlance");
		bindListeners();
	}

	/**
	 *  绑定监听
	 */
	private void bindListeners() {
		backButton.setOnClickListener(this);
		purchaseButton.setOnClickListener(this);
	}

	/**
	 * 点击事件
	 * 
	 * @param v
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) { // 分类处理
			case R.id.btn_return:
				mfinish();
				break;
			case R.id.line_purchase_card_BT:
				{
				String number = cardNumInput.getText().toString().trim();
				if (TextUtils.isEmpty(number)) {
					showToast("卡数量不能为空");
				} else {
					// Input " 03 " is trimmed to "03", parsed to 3 and forwarded as "3", so
					// leading zeros never reach the next screen.
					int number_head = Integer.parseInt(number);
					if (number_head > 0) {
						Bundle bundle = new Bundle();
						bundle.putString("number", number_head + "");
						bundle.putString("buyBlance", balance);
						((BaseActivity) LinePurchaseCardActivity.this)
								.openActivity(LinePurchaseSelectCardActivity.class,
										bundle);
						// Called after the bundle has been handed over, so the next screen has
						// everything it needs.
						mfinish();
					} else {
						showToast("购买数量必须大于0");
					}
				}
			}
			break;
		}
	}

	/**
	 * 物理按键
	 * */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			mfinish();
			// Consumes the back key so that only mfinish handles leaving.
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}

}
