/*
 * Shows the ETC card number, plate and balance, takes a recharge amount from a preset grid or
 * typed input, and creates an order once the amount passes the checks. Card data and the device
 * address come from intent extras, with a fallback to the "sptest" preferences. A text watcher
 * copies the typed amount into a tip view, and the pay button converts the text into hundredths
 * and checks it before calling ETCDataUtils.etcCreateOrderFunction. The back key opens the home
 * activity.
 */
package com.bradafen.etcsdk.activity;

import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.bradafen.etcsdk.R;
import com.bradafen.etcsdk.adapter.AmountAdapter;
import com.bradafen.etcsdk.utils.ActivityUtils;
import com.bradafen.etcsdk.utils.BaseActivity;
import com.bradafen.etcsdk.utils.ETCDataUtils;
import com.bradafen.etcsdk.utils.ETCSDKUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens for item clicks on the preset-amount grid itself.
 */
public class YufuetcRechargePay extends BaseActivity implements AdapterView.OnItemClickListener {
	
	private String merchantUserId;
	private String phone;
	private String cardNo;
	private String cardBalance;
	private String plateNo;
	private String devAddr;
	private String amount;
	private String selectedAmount;
	private GridView amountGrid;
	private AmountAdapter amountAdapter;
	private int selectedIndex;
	private TextView cardNoView;
	private TextView plateNoView;
	private TextView balanceView;
	private TextView amountTipView;
	private Button payButton;
	private TextView rightTitle;
	private TextView serviceTitle;
	private TextView rechargeTitle;
	SharedPreferences prefs;
	private AbstractRequestCallback callback;
	
	private EditText amountEdit;
	/**
	 * Each value comes from the intent first and from preferences when the extra is missing; for
	 * the device address, an empty extra also falls back to preferences.
	 */
	private void initData() {
		prefs = getSharedPreferences("sptest", MODE_PRIVATE);
		merchantUserId =prefs.getString("mechantUserid", "");
		 phone = getIntent().getStringExtra("phone");
		if(phone==null){
			phone = prefs.getString("phone", "");
		}
		cardNo = getIntent().getStringExtra("etcCardNo");
		if(cardNo==null){
			cardNo = prefs.getString("etcCardNo", "");
		}
		cardBalance = getIntent().getStringExtra("cardBalance");
		if(cardBalance==null){
			cardBalance = prefs.getString("cardBalance", "");
		}
		plateNo = getIntent().getStringExtra("vehiclePlateNo");
		if(plateNo==null){
			plateNo = prefs.getString("vehiclePlateNo", "");
		}
		
		devAddr = getIntent().getStringExtra("mSelectedDevAddr");
		if(devAddr==null||"".equals(devAddr)){
			devAddr = prefs.getString("mSelectedDevAddr", "");
		}

		cardNoView = findViewById(R.id.cardno);
		plateNoView = findViewById(R.id.chepaino);
		balanceView = findViewById(R.id.yueno);
		amountTipView = findViewById(R.id.tv1);
		amountEdit = findViewById(R.id.et);
		// The default "100.00" matches grid position 0, which is selected a few lines below.
		amountEdit.setText("100.00");
		// Limits typed input to digits, so a decimal point only appears through setText.
		amountEdit.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
		payButton = findViewById(R.id.Btn);
		rightTitle = findViewById(R.id.etc_title_right_tv);
		serviceTitle = findViewById(R.id.etcservice_title);
		rechargeTitle = findViewById(R.id.recharge_title);
		
		
		
		rightTitle.setVisibility(View.GONE);
		serviceTitle.setVisibility(View.GONE);
		rechargeTitle.setVisibility(View.VISIBLE);
		
		cardNoView.setText(cardNo);
		plateNoView.setText(plateNo);
		balanceView.setText(ETCSDKUtils.fenToYuan(cardBalance));
		amountGrid = findViewById(R.id.cargrid);
		amountGrid.setOnItemClickListener(this);
		amountAdapter = new AmountAdapter(getAmountOptions(), this);
		amountGrid.setAdapter(amountAdapter);
		amountAdapter.setSelectedIndex(0);
		amountGrid.setSelector(new ColorDrawable(0));
		setAmountWatcher();
		setPayClickListener();
	}
	
	
/**
 * Amounts are handled in hundredths: text with a dot has the dot removed, and plain digits are
 * multiplied by 100.
 */
private void setPayClickListener() {
		
		payButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//金额判断  充值金额不能小于100元，直接支持整数百倍
				String strAmount = amountEdit.getText().toString();
				if(TextUtils.isEmpty(strAmount)){
					showToast("输入的金额不能为空");
					return;
				}
				int intAmount;
				String amount;
				if(strAmount.contains(".")){
					// "300.00" becomes 30000; the value is read as a plain integer, so the text
					// needs exactly two decimals to scale correctly.
					intAmount = Integer.parseInt(strAmount.replace(".", ""));
					amount=intAmount+"";
				}else{
					// "300" becomes 30000, the same value as "300.00".
					intAmount = Integer.parseInt(strAmount)*100;
					amount=intAmount+"";
				}
				
				// 10000 hundredths is the 100.00 minimum.
				if(intAmount<10000){
					showToast("输入的金额不能低于100");
					return;
				}
				// Only whole multiples of 100 pass, so 30000 creates an order and 15000 shows the
				// toast.
				if(intAmount%10000==0){
					ETCDataUtils.etcCreateOrderFunction(YufuetcRechargePay.this, amountTipView,devAddr,plateNo,cardBalance,merchantUserId, phone, cardNo, amount);
				}else{
					showToast("输入的金额必须为100的整数倍");
				}
			
			}
		});
	}
	/**
	 * A new list is built on each call; its order matches the grid positions used in onItemClick.
	 */
	private List<String> getAmountOptions(){
		List<String> list = new ArrayList<String>();
		list.add("100");
		list.add("300");
		list.add("500");
		list.add("1000");
		list.add("3000");
		list.add("5000");
		return list;
		
		
	}

	/**
	 * 设置监听，同步显示输入的金额
	 */
	public void setAmountWatcher(){
		// Echoes the amount into amountTipView, adding ".00" when the text has no dot, so "300"
		// shows as "300.00".
		amountEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				if(amountEdit.getText().toString().contains(".")){
					amountTipView.setText(amountEdit.getText());
				}else {
					amountTipView.setText(amountEdit.getText().toString()+".00");
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {


			}

			@Override
			public void afterTextChanged(Editable s) {
				amount = amountEdit.getText().toString();

			}
		});
	}
	 @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	        setContentView(R.layout.activity_yufuetc_rechargepay);
	        initData();
	        goBack(this);
	    }

	/**
	 * Position 2 gives "500", so the field becomes "500.00" with the cursor placed after "500".
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		amountAdapter.setSelectedIndex(position);
		amountAdapter.notifyDataSetChanged();
		selectedIndex = position;
		selectedAmount = getAmountOptions().get(selectedIndex);
		amountEdit.setText(selectedAmount+".00");
		amountEdit.setSelection(selectedAmount.length());
		
	}

	/**
	 * The back key opens the home activity instead of returning to the previous screen.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ActivityUtils.openHomeActivity(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
