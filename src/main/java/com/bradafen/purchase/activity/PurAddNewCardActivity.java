/*
 * Lets the user create an electronic card by choosing a face value from CouponUtil's grid or
 * typing one, and entering a count capped at 10. On create, when a network is available, a coupon
 * query fills the coupon image and hint, and a user-info request sets the real-name flag; the user
 * info is requested again on each restart. The pay button validates count and amount and sends
 * unverified users over the limits to a confirm dialog. Otherwise it opens
 * FKDianziPaySelectActivity with the amount, the count and, when present, the mobile number and
 * auth name.
 */
package com.bradafen.purchase.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradafen.baselib.callback.ResponseCallback;
import com.bradafen.baselib.util.Logger;
import com.bradafen.baselib.entity.RequestBaseEntity;
import com.bradafen.baselib.view.MyGridView;
import com.bradafen.purchase.R;
import com.bradafen.purchase.adapter.AmountGridAdapter;
import com.bradafen.purchase.act.butvirtual.FKDianziPaySelectActivity;
import com.bradafen.purchase.base.PubBaseActivity;
import com.bradafen.purchase.transform.PurchaseConfig;
import com.bradafen.wallet.response.entity.UserManagerPayStatusRsp;

/**
 * @description: 新增电子卡
 */
public class PurAddNewCardActivity extends PubBaseActivity implements
		View.OnClickListener {

	private TextView tvTitle;
	private View returnBtn;
	private Button paymentBtn;


	private EditText addInputEt; // 金额
	private EditText numberEt; // 数量
	private MyGridView chooseGrid;
	private AmountGridAdapter adapter;

	/**
	 * Set from a grid tap and re-read from the field on every pay tap, so typed values are picked
	 * up at that point.
	 */
	private String merchantOrderAmt;// 金额: 单位: 元
	private String cardCount;// 数量
	private ImageView youhuiquanIv;
	private TextView hintTv;

	/**
	 * Starts as an empty response so the pay path and dialog can read its fields before the
	 * user-info request returns; each response replaces it.
	 */
	public UserManagerPayStatusRsp userStatus = new UserManagerPayStatusRsp();

	boolean realNameVerified = false;

	private void setupGridView() {
		adapter = new AmountGridAdapter(CouponUtil.getStrings(),
				PurAddNewCardActivity.this);
		chooseGrid.setAdapter(adapter);
	}

	// 获取用户信息
	private void queryUserInfo() {
		String customLoginJson = gson.toJson(new RequestBaseEntity(getDeviceId_2(),
				"QueryMemUserInfo.Req"));

		BaseRequest(customLoginJson, new ResponseCallback(this) {

			@Override
			public void setOKData(String result) {
				Logger.logInfo("TAG", "queryMemberUserInfo--->" + result);
				baseDissmissDialog();

				userStatus = gson.fromJson(result,
						UserManagerPayStatusRsp.class);
				// Verified needs a non-empty auth name or ID number and an auth level parsed as at
				// least 2; a non-numeric level would throw from parseInt.
				if (userStatus!=null&&

                        (userStatus.getAuthName() != null
                        && !userStatus.getAuthName().equals("")
                        || (userStatus.getIdNo() != null && !userStatus
                        .getIdNo().equals(""))) && userStatus.getAuthLevel() != null
                        && Integer.parseInt(userStatus.getAuthLevel()) >= 2) {
					realNameVerified = true;
				} else {
					realNameVerified = false;
				}

			}
		});

	}




	private void openPayActivity() {
		Bundle bundle = new Bundle();
		bundle.putString("merchantOrderAmt", merchantOrderAmt);
		bundle.putString("merchantOrdernumber", cardCount);

		// Mobile number and auth name are sent only as a pair, when both are non-null.
		if (userStatus.getMobileNum() != null
				&& userStatus.getAuthName() != null) {
			bundle.putString("mobileNum", userStatus.getMobileNum());
			bundle.putString("authName", userStatus.getAuthName());
		}

		openActivity(FKDianziPaySelectActivity.class, bundle);
	}

	private void goBack() {
		mfinish();
	}

	private void initEditText(){
		addInputEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Send, done, or an Enter key-down all hide the keyboard and consume the action;
				// other actions fall through.
				if (actionId == EditorInfo.IME_ACTION_SEND
						|| actionId == EditorInfo.IME_ACTION_DONE
						|| (event != null && KeyEvent.KEYCODE_ENTER == event.getKeyCode() && KeyEvent.ACTION_DOWN == event.getAction())) {

					//回车键、发送键和完成键都收起键盘
					InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(addInputEt.getWindowToken(), 0);
					return true;
				}
				return false;
			}
		});

		numberEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Counts above 10 are reset to "10"; the setText re-runs this watcher, which stops
				// because 10 is not above 10.
				if(!TextUtils.isEmpty(numberEt.getText().toString().trim())
						&&Integer.parseInt(numberEt.getText().toString().trim())>10){
					showToast("最大数量不得超过10张");
					numberEt.setText("10");
					numberEt.setSelection(numberEt.getText().toString().trim().length());
				}
			}
		});

		addInputEt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the amount field clears the grid highlight with -1, so a typed value is
				// not shown as a grid choice.
				adapter.setSeclection(-1);
				adapter.notifyDataSetChanged();
				addInputEt.setFocusable(true);
				addInputEt.setFocusableInTouchMode(true);
				addInputEt.requestFocus();
				addInputEt.requestFocusFromTouch();
			}
		});

		chooseGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				adapter.setSeclection(position);
				adapter.notifyDataSetChanged();
				// The grid value is written as is and mirrored into merchantOrderAmt at once.
				addInputEt.setText((CharSequence) CouponUtil.getStrings().get(position));
				merchantOrderAmt = addInputEt.getText().toString();

				addInputEt.setSelection(addInputEt.getText().length());

			}
		});
	}

	private void initView() {
		tvTitle = (TextView) findViewById(R.id.tv_title);
		hintTv = (TextView) findViewById(R.id.add_new_card_tv_hint);

		returnBtn = findViewById(R.id.btn_return);
		paymentBtn = (Button)findViewById(R.id.payment_TV);

		addInputEt = (EditText)findViewById(R.id.card_add_inputs);
		numberEt = (EditText)findViewById(R.id.number_et);
		chooseGrid = (MyGridView)findViewById(R.id.choose_gridview);
		youhuiquanIv = (ImageView)findViewById(R.id.image_youhuiquan);
		
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText("新增电子卡");
		
		returnBtn.setOnClickListener(this);
		paymentBtn.setOnClickListener(this);

		// Listeners are attached before the adapter exists; the adapter is only used inside
		// callbacks, which fire after setupGridView has run.
		initEditText();
		setupGridView();
	}

	public void showConfirmDialog(String content,final int mode) {
		new AlertDialog.Builder(this).setTitle("提示").setMessage(content)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The dialog's mode (3 for opening a pay account, 4 for real-name
						// verification) is passed on together with the stored name and ID number.
						openPayOrReal(mode,userStatus.getAuthName(),userStatus.getIdNo());
						dialog.dismiss();
					}
				}).setNegativeButton("取消",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		}).create().show();
	}


	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_return) {
            goBack();
		} else if (id == R.id.payment_TV) {
			// Example: count "6" and amount "2000" for an unverified user gives 2000 > 1000, so
			// the dialog shows and the pay screen does not open; a verified user with "250" gets
			// the multiple-of-100 error.
			merchantOrderAmt = addInputEt.getText().toString().trim();
			cardCount = numberEt.getText().toString().trim();
			String errorMsg = null;

			if (TextUtils.isEmpty(cardCount)) {
				showToast("请输入卡数量");
				return;
			}

			final int number = Integer.parseInt(cardCount);
			if (!TextUtils.isEmpty(merchantOrderAmt)) {
				int isPriceLegal = Integer.parseInt(merchantOrderAmt);
				if(isPriceLegal > 1000 && !realNameVerified){
					// Mode 4 is chosen when payAccountFlag parses to 1 or more, mode 3 otherwise;
					// the total check below uses the same choice.
					if (Integer.parseInt(PurchaseConfig.payAccountFlag) >= 1) {
						showConfirmDialog("是否去实名认证？",4);
					} else {
						showConfirmDialog("是否去开通支付账户？",3);
					}
					return;
				}
				// Total checked here is count times face value, for example 3 × 4000 = 12000 >
				// 10000.
				if(number * isPriceLegal > 10000 && !realNameVerified){
					if (Integer.parseInt(PurchaseConfig.payAccountFlag) >= 1) {
						showConfirmDialog("是否去实名认证？",4);
					} else {
						showConfirmDialog("是否去开通支付账户？",3);
					}
					return;
				}
				// Only multiples of 100 from 100 to 5000 open the pay screen: 250 fails the modulo
				// check and 5100 fails the range.
				if (isPriceLegal > 0 && isPriceLegal <=5000 ) {
					if(isPriceLegal>=100&&((isPriceLegal%100)==0)){
						openPayActivity();
					}else{
						errorMsg="请输入100元整数倍且小于5000元的金额";
					}
				} else {
					errorMsg="请输入100元整数倍且小于5000元的金额";
				}
			} else {
				errorMsg="请输入卡面值";
			}

			if(!TextUtils.isEmpty(errorMsg)){
				showToast(errorMsg);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addneew_card_layout);
		initView();
        // Both the coupon query and the user info need a network; otherwise only a toast is shown
        // and the real-name flag stays false.
        if (isNetworkConnected(this)) {
            CouponUtil.queryCoupon(this, youhuiquanIv,hintTv);
            queryUserInfo();
        } else {
            showToast("网络异常,请稍后重试!");
        }
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back always leaves through mfinish and consumes the key.
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Unlike onCreate, this refresh runs without a network check.
		queryUserInfo();
	}
}
