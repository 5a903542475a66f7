/*
 * Gathers exactly as many distinct 19-character card numbers as the "number" extra asks for. It
 * then hands them, with the count, the unit amount and a computed total, to
 * FKChoosePayTypeActivity. selectedCards is the single list behind the on-screen list: addCard
 * appends to it, delete-button clicks routed here from the adapter rows remove from it, and each
 * change is pushed to SelectedCardAdapter through setArray. The pay button proceeds only when the
 * list size equals the requested count.
 */
package com.bradafen.wallet.card;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bradafen.wallet.adapter.SelectedCardAdapter;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.pay.FKChoosePayTypeActivity;
import com.bradafen.wallet.utils.BankCardUtils;

import java.util.ArrayList;

/**
 * 线下购福卡填写卡号界面
 *
 */
public class LinePurchaseSelectCardActivity extends BaseActivity implements View.OnClickListener{

	private View  backButton ;
	private ListView cardList;
	private View addCardButton;
	private EditText cardInput;
	private Button selectButton;
	private SelectedCardAdapter cardAdapter;
	/**
	 * Shared with the adapter and forwarded in the bundle; its order is the order in which cards
	 * were added.
	 */
	private ArrayList<String> selectedCards = new ArrayList<String>();
	private String number,balance;
	private TextView tvTitle;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_wallet_activity_linepurchase_select_card);
		tvTitle = (TextView) findViewById(com.bradafen.etcsdk.R.id.tv_title);
		backButton = findViewById(R.id.btn_return);
		selectButton = (Button)findViewById(R.id.line_purchase_select_card_BT);
		cardList=(ListView)findViewById(R.id.linepurchase_select_c_LV);
		addCardButton = findViewById(R.id.line_purchase_add_card_BT);
		cardInput=(EditText)findViewById(R.id.intput_card__ET);
		// Caps the field at 19 characters, the same length addCard demands.
		cardInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(19)}); 
		BankCardUtils.bankCardNumAddSpace(cardInput);
		number=getIntent().getStringExtra("number");
		balance=getIntent().getStringExtra("buyBlance");
		cardAdapter = new SelectedCardAdapter(this, selectedCards, this);
		cardList.setAdapter(cardAdapter); 
		tvTitle.setText("线下购福卡");
		bindListeners();
	}
	private void bindListeners(){
		backButton.setOnClickListener(this);
		selectButton.setOnClickListener(this);
		addCardButton.setOnClickListener(this);
	}
	
	private void addCard(){
		String card = cardInput.getText().toString().trim();
		// A number is accepted only when it is exactly 19 characters long after trimming.
		if (!TextUtils.isEmpty(card)&&card.length() == 19) {
			if (!selectedCards.contains(card)) {
				// With number "2", cards are accepted while the list holds 0 or 1 entries, and a
				// third distinct card is refused.
				if(selectedCards.size()<Double.parseDouble(number)){
					selectedCards.add(card);
					cardAdapter.setArray(selectedCards);
				}else{
					showToast("购买的副卡数量已经足够");
				}
			}else {
				showToast("购买的卡号不能重复");
			}
		}else  {
			showToast("请输入16位福卡卡号");
		}
		// Clears the field after every attempt, whether the card was accepted or refused.
		cardInput.setText("");
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		 case R.id.btn_return:
			    mfinish();
			break;
		case R.id.delete_BT: // 删除卡
			// Each delete button carries its row position as an Integer tag, which is used as the
			// index to remove.
			int position=(Integer) v.getTag();
			selectedCards.remove(position);
			cardAdapter.setArray(selectedCards);
			break;
		case R.id.line_purchase_add_card_BT: // 添加卡
			addCard();
			break;
		case R.id.line_purchase_select_card_BT: // 选择支付方式
			// Moving on requires the list size to equal the requested count exactly.
			if(selectedCards.size()<0 || selectedCards.size() != Double.parseDouble(number)){
				showToast("选择的卡数不够"+number+"张");
			}else{
			Bundle bundle = new Bundle();
			bundle.putString("number", number);
			bundle.putString("buyBlance", balance);
			// The total is count times unit amount, written as a double string: number "3" and
			// balance "50" give "150.0".
			bundle.putString("totleBlance", (Double.parseDouble(number)*Double.parseDouble(balance))+"");
			// Tags the bundle with this screen's class name under "qufens".
			bundle.putString("qufens", "LinePurchaseSelectCardActivity");
			bundle.putStringArrayList("cards" , selectedCards );
			((BaseActivity) LinePurchaseSelectCardActivity.this).openActivity(FKChoosePayTypeActivity.class, bundle);
			mfinish();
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
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}
}
