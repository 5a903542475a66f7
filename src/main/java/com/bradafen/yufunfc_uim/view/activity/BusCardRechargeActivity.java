package com.bradafen.yufunfc_uim.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.bradafen.common.util.CallBackUtils;
import com.bradafen.yufunfc_uim.R;
import com.bradafen.yufunfc_uim.base.BaseActivity;
import com.bradafen.yufunfc_uim.model.bean.PayDistribution;
import com.bradafen.yufunfc_uim.model.bean.responseBean.CardInfoResponse;
import com.bradafen.yufunfc_uim.model.bean.responseBean.CheckPersonAccountResponse;
import com.bradafen.yufunfc_uim.model.bean.responseBean.FlashRechargeResponse;
import com.bradafen.yufunfc_uim.model.bean.responseBean.RechargeVerifyResponse;
import com.bradafen.yufunfc_uim.util.UIMDataUtils;
import com.bradafen.yufunfc_uim.util.UIMSDKUtils;
import com.bradafen.yufunfc_uim.view.adapter.CardDenominationGridViewAdapter;
import com.bradafen.yufunfc_uim.view.customview.CheckDoubleClickListener;
import com.bradafen.yufunfc_uim.view.customview.CustomDialogs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusCardRechargeActivity extends BaseActivity implements
		CheckDoubleClickListener.OnCheckDoubleClick {
	private GridView mCardDenominationGridView;
	private TextView mTitle;
	private Button mRechargeRecord;
	private Button mTiedCardManage;
	private Button mDirectionForUse;
	private Button mNext;
	private TextView mBalance;
	private TextView mCardNo;
	private TextView mActualAmount;
	private EditText mOtherAmount;
	private CardDenominationGridViewAdapter mAdapter;
	private String money = "";
	private SharedPreferences mSharedPreferences;
	private String mMemberId;
	private String mPhone;
	private SpannableString mSs;
	private CheckDoubleClickListener checkDoubleClickListener;
	private String mRechargeMode;
	private CardInfoResponse mCardInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去除标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_bus_card_recharge);
		checkDoubleClickListener = new CheckDoubleClickListener(BusCardRechargeActivity.this);
		mSs = new SpannableString("请输入充值金额(必须为10的整数倍)");  //定义hint的值
		AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15, true);  //设置字体大小
		mSs.setSpan(ass, 0, mSs.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		initView();
		initAdapter();
		otherAmountMonitor();
		openHomeActivity(BusCardRechargeActivity.this);
	}

	/**
	 * 创建网格布局适配器
	 */
	private void initAdapter() {
		mAdapter = new CardDenominationGridViewAdapter(initData(), this);
		mCardDenominationGridView.setSelector(new ColorDrawable(Color.TRANSPARENT)); // 取消item被选中时的背景颜色 
		mCardDenominationGridView.setAdapter(mAdapter);
		mCardDenominationGridView
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> adapterView, View v, int i, long l) {
						mAdapter.setSeclection(i);
						mAdapter.notifyDataSetChanged();
						mOtherAmount.setText("");
						money = initData().get(i) * 100+"";
						mOtherAmount.setCursorVisible(false);
						mOtherAmount.setHint(new SpannedString(mSs));
						mActualAmount.setText(initData().get(i) + "元");
					}
				});
	}

	/**
	 * 添加数据
	 * 
	 * @return
	 */
	private List<Integer> initData() {
		List<Integer> rechargeList = new ArrayList<>();
		rechargeList.add(10);
		rechargeList.add(20);
		rechargeList.add(50);
		rechargeList.add(100);
		rechargeList.add(200);
		return rechargeList;
	}

	/**
	 * 初始化界面
	 */
	@SuppressWarnings("deprecation")
	private void initView() {
		mSharedPreferences = getSharedPreferences("uim", Context.MODE_PRIVATE);
		mMemberId = mSharedPreferences.getString("memberId", "");
		mPhone = mSharedPreferences.getString("phone", "");

		// 充值金额选择布局
		mCardDenominationGridView = (GridView) findViewById(R.id.CardDenominationGrid);
		mTitle = (TextView) findViewById(R.id.tv_title);
		mTitle.setText("充值");
		mBalance = (TextView) findViewById(R.id.balance);
		mCardNo = (TextView) findViewById(R.id.cardNo);
		mOtherAmount = (EditText) findViewById(R.id.other_amount);
		mOtherAmount.setHint(new SpannedString(mSs));
		mActualAmount = (TextView) findViewById(R.id.actual_amount);

		// 底部按钮
		mNext = (Button) findViewById(R.id.next);
		mRechargeRecord = (Button) findViewById(R.id.recharge_record);
		mTiedCardManage = (Button) findViewById(R.id.tiedCardManage);
		mDirectionForUse = (Button) findViewById(R.id.directionForUse);

		// 控制重复点击
		mRechargeRecord.setOnClickListener(checkDoubleClickListener);
		mTiedCardManage.setOnClickListener(checkDoubleClickListener);
		mDirectionForUse.setOnClickListener(checkDoubleClickListener);
		mNext.setOnClickListener(checkDoubleClickListener);

		// 接收上一界面传来的参数
		mCardInfo = (CardInfoResponse) getIntent().getSerializableExtra("cardInfo");
		mRechargeMode = getIntent().getExtras().getString("rechargeMode");
		mBalance.setText("余额 : " + changeF2Yuan(Integer.parseInt(mCardInfo.getWmoney())) + " 元");
		mCardNo.setText("卡号 : " + mCardInfo.getAppsid());
		mOtherAmount.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// 输入其他数额时光标是否显示
					mOtherAmount.setCursorVisible(true);
					mAdapter.setSeclection(-1);
					mAdapter.notifyDataSetChanged();
				}
				return false;
			}
		});
	}

	/**
	 * 监听
	 */
	private void otherAmountMonitor() {
		// 监听输入的其他金额
		mOtherAmount.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
				mActualAmount.setText(mOtherAmount.getText() + "元");
			}

			@Override
			public void afterTextChanged(Editable editable) {
				String s = mOtherAmount.getText().toString().trim();
				if (!s.equals("") && !s.equals("null") && s != null) {
					money = Integer.parseInt(s) * 100 + "";
				} else {
					money = "";
				}
				Log.e("TAG", "输入的金额:" + money);
			}
		});
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(this, NFC_UIMHomeActivity.class);
			startActivity(intent);
			finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onCheckDoubleClick(View v) {
		Intent intent;
		int id = v.getId();
		if (id == R.id.iv_back) {
			Intent intent1 = new Intent(this, NFC_UIMHomeActivity.class);
			startActivity(intent1);
			finish();
		} else if (id == R.id.recharge_record) {
			intent = new Intent(this, RecordQueryActivity.class);
			intent.putExtra("cardInfo", mCardInfo);
			startActivity(intent);
		} else if (id == R.id.directionForUse) {
			startActivity(new Intent(this, DirectionsForUseActivity.class));
		} else if (id == R.id.next) {
			if (money.equals("")) {
				showToast("请选择要充值的金额 !");
			} else if ((Integer.parseInt(money) % 1000) != 0  || (Integer.parseInt(money) == 0)) {
				showToast("您输入的金额必须是10的整数倍且不能为0 !");
			} else if (Integer.parseInt(mCardInfo.getWmoney()) + Integer.parseInt(money) > 100000) {
				showToast("充值后余额不能超过1000 !");
			} else {
				Map<String, String> hashMap = new HashMap<>();
				hashMap.put("appsid", mCardInfo.getAppsid());
				hashMap.put("flag", "android");
				hashMap.put("openCardTime",mCardInfo.getCsdate() );
				UIMDataUtils.checkPersonAccount(BusCardRechargeActivity.this, gson, hashMap, new UIMDataUtils.CallBack<Object>() {
					@Override
					public void onError(Object response) {
						dissmissDialog();
						String e = (String) response;
						showToast(e);
					}

					@Override
					public void onSuccess(Object response) {
						CheckPersonAccountResponse checkPersonAccountResponse = (CheckPersonAccountResponse) response;
						String retState = checkPersonAccountResponse.getRetState();
						if (retState.equals("1")) {
							// 请求支付订单预校验接口
							Map<String, String> mapTerminalNo = getMapTerminalNo();
							mapTerminalNo.put("appsid", mCardInfo.getAppsid());
							mapTerminalNo.put("citycode", mCardInfo.getCitycode());
							mapTerminalNo.put("money", money);
							mapTerminalNo.put("cmoney", mCardInfo.getWmoney());
							mapTerminalNo.put("rechargeMode",mRechargeMode);
							mapTerminalNo.put("userId", mPhone);
							mapTerminalNo.put("openCardTime",mCardInfo.getCsdate() );
							UIMDataUtils.rechargeOrderPrecheck(BusCardRechargeActivity.this, gson, mapTerminalNo, new UIMDataUtils.CallBack<Object>() {

								@Override
								public void onError(Object e) {
									dissmissDialog();
									String response = (String) e;
									showToast(response);
								}

								@Override
								public void onSuccess(Object response) {
									dissmissDialog();
									RechargeVerifyResponse rechargeVerifyResponse = (RechargeVerifyResponse) response;
									String rechargeOrderNo = rechargeVerifyResponse.getOrderNo();
									String stringDate = UIMSDKUtils.getStringDate();
									final SharedPreferences.Editor editor = mSharedPreferences.edit();
									editor.putString("orderNo", rechargeOrderNo);
									editor.commit();

									if ("1".equals("1")) {
										CallBackUtils callBackUtils1 = new CallBackUtils();
										callBackUtils1.getBackInter().callBack("1|" + rechargeOrderNo + "|" + stringDate + "|" + money + "|" + mCardInfo.getAppsid() + "|" + mCardInfo.getWmoney() + "|" + mMemberId, 0);
										exitApp();
									} else {
										PayDistribution payDistribution = new PayDistribution();
										payDistribution.setPhoneNo(mPhone); //手机号
										payDistribution.setOrderNo(rechargeOrderNo); //订单号
										payDistribution.setMerNo("020");  //机构号
										payDistribution.setOrderDate(stringDate);  //订单时间
										payDistribution.setEtcCardNo(mCardInfo.getAppsid()); // etc card number
										payDistribution.setCardBalance(mCardInfo.getWmoney());  //etc card 余额
										payDistribution.setMerchantOrderAmt(changeF2Yuan(Integer.parseInt(money)));  //充值金额
										Intent orderIntent = new Intent(BusCardRechargeActivity.this, UIMOrderActivity.class);
										orderIntent.putExtra("paydist", payDistribution);
										startActivity(orderIntent);
									}
								}
							});
						} else if (retState.equals("2")) {
							showToast(checkPersonAccountResponse.getRetMsg());
							startActivity(new Intent(BusCardRechargeActivity.this, NFC_UIMHomeActivity.class));
							finish();
						} else if (retState.equals("3")) {
							showToast(checkPersonAccountResponse.getRetMsg());
							startActivity(new Intent(BusCardRechargeActivity.this, NFC_UIMHomeActivity.class));
							finish();
						} else if (retState.equals("4")) {
							//提示存在未闪充的订单
							final String orderNo = checkPersonAccountResponse.getOrderNo();
							final String money =checkPersonAccountResponse.getMoney();
							final CustomDialogs dialog = new CustomDialogs(BusCardRechargeActivity.this, "未闪充订单", checkPersonAccountResponse.getRetMsg(), 2, 2);
							dialog.setSeleListener(new CustomDialogs.onDialogClickinstener() {
								@Override
								public void onDialogClick(String confirmOrcancel) {
									//只处理确定按钮
									if ("ok".equals(confirmOrcancel)) {
										Map<String,Object> ok= new HashMap<String, Object>();
										ok.put("appsid",mCardInfo.getAppsid());
										ok.put("citycode",mCardInfo.getCitycode());
										ok.put("money",money);
										ok.put("cmoney",mCardInfo.getWmoney());
										ok.put("step","0");
										ok.put("orderNo",orderNo);
										showDialog();
										UIMDataUtils.goFlashRecharge(BusCardRechargeActivity.this, gson, ok, new UIMDataUtils.FlashRechargeCallBack<Object>() {
											@Override
											public void onError(Object e) {
												dissmissDialog();
												String response = (String) e;
												showToast(response);
											}

											@Override
											public void onSuccess(Object response) {
												dissmissDialog();
												FlashRechargeResponse flashRechargeResponse = (FlashRechargeResponse) response;
												Intent intent = new Intent(BusCardRechargeActivity.this, GoFlashRechargeActivity.class);
												intent.putExtra("money", money);
												intent.putExtra("orderNo", orderNo);
												intent.putExtra("flashRecharge", flashRechargeResponse);
												startActivity(intent);
												finish();
											}
										});
									}
								}
							});
							dialog.show();
						}
					}
				});
			}
		}
	}
}
