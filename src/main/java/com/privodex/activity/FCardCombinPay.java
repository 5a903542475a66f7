/*
 * Runs a checkout screen that pays one order with one or more selected fuka cards and, when their
 * balances fall short, one bank card for the remainder. On create it reads the order from stored
 * preferences, loads the bank-card and fuka lists through TokenAsyncTask, sorts the fukas by
 * balance and may preselect the largest. It then keeps payList, bankCardInfo and the enabled state
 * of btnOk in step as the user toggles cards. The chosen bank card's transFields flags decide
 * which SMS, cvv2 and expiry rows appear, and PayInputEidtLisener re-checks those rows on every
 * edit. Confirming opens a password dialog that fetches a keyboard key; yufuPay then splits the
 * amount across the cards and posts one PayAllSign request, storing the outcome via
 * SDKUtils.setIresult before exitApp.
 */
package com.privodex.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fingerprint.sdk.core.DeviceFingerprint;
import cn.passguard.PassGuardEdit;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.privodex.R;
import com.privodex.entity.CardInfos;
import com.privodex.entity.FukaCardInfo;
import com.privodex.entity.PayInfo;
import com.privodex.pop.FukaPop;
import com.privodex.request.GetCardListRequest;
import com.privodex.request.GetFKListRequest;
import com.privodex.request.GetKeyBoardKeyRequest;
import com.privodex.request.PayAllSignRequest;
import com.privodex.request.SendQuickPaySmsRequest;
import com.privodex.responce.GetCardListResponce;
import com.privodex.responce.GetFKListResponce;
import com.privodex.responce.GetKeyBoardKeyResponce;
import com.privodex.task.TokenAsyncTask;
import com.privodex.utils.BaseActivity;
import com.privodex.utils.ConstantsInner;
import com.bratenix.paltform.credit.sdk.view.CustomDialog;
import com.privodex.utils.RequestCallBack;
import com.privodex.utils.SDKUtils;
import com.privodex.utils.SdkTitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Many callbacks share the state below. payList holds the picked fukas, bankCardInfo holds the
 * picked bank card, and setPayCard copies that card's fields into the strings used by the SMS
 * request.
 */
public class FCardCombinPay extends BaseActivity {
	private TextView btnOk;// 确认支付
	private Context context;
	private LinearLayout select_bank_ly;// 银行卡信息
	private LinearLayout smsCode_ly;// 短信校验码布局
	private TextView get_confirm_sms;// 获取验证码
	private EditText confirm_code;// 验证码
	private LinearLayout cvn2_ly;// cvv2布局
	private EditText cvv2;// cvv2栏
	private LinearLayout date_ly;// 有效日期布局
	private EditText date;// 有效期栏
	private TextView combinAmount, addFcard, bankname, cardno;
	RelativeLayout combin_add_icon_layout;
	private ListView PayListView;
	private ListView bankListView;
	private TextView findPw;
	private PopupWindow bankPopView;
	private BaseAdapter banListAdapter, payListAdapter;
	private TextView delBank;
	/**
	 * -1 means no bank row is marked. bankPost is the row the bank adapter draws as checked;
	 * bankTempPost is the row last tapped in the popup, copied into bankPost when the popup's
	 * confirm button is pressed.
	 */
	private int bankTempPost = -1, bankPost = -1;
	private TextView bank_btn_ok;
	RelativeLayout bank_layout, choose_bank_layout;
	/**
	 * Filled from stored preferences by initData. These values go into every request sent from
	 * this screen.
	 */
	private String merNo, orderNo, token, isRealName, mallUserName;
	/**
	 * Each showDailogOne call builds a new PayPw, and getKey and yufuPay act on the one created
	 * most recently.
	 */
	private PassGuardEdit PayPw;
	private TextView fuka_btn_ok;
	private CustomDialog mDialog;
	private SdkTitleBar titleBar;
	private boolean isShowBank;
	private TextView bank_hint_tv;
	private View rootView;
	private List<FukaCardInfo> fukaList;
	/**
	 * One watcher is shared by the cvv2, expiry and SMS fields. showCreditCard keeps its
	 * transFields equal to the flags that decide which of those rows are visible.
	 */
	private PayInputEidtLisener bankEidtLinsener;
	private TimeCount time;
	/**
	 * Written by the background thread started in onCreate and read when the payment request is
	 * built. It stays null until that thread has run.
	 */
	String diveceFinger;
	/**
	 * onRestart sets both flags so the code that runs after a reload can tell a reload apart from
	 * the first load. While exRefreshFK is set, the add-fuka button merges refreshed balances
	 * instead of opening FCardInfo.
	 */
	private boolean exRefreshFK = false, exRefreshBK = false;
	/**
	 * Order amount from preferences, in the same unit as card balances. onCreate treats -1 as "not
	 * found". Every coverage check compares the summed balances against this value.
	 */
	private int amount;

	/**
	 * getBankList replaces this list wholesale with the server response, which can also leave it
	 * null.
	 */
	private List<CardInfos> bankList = new ArrayList<CardInfos>();
	public CardInfos bankCardInfo = null;
	/**
	 * Cards added by list taps are the same objects held in fukaList, so toggling isSelect on one
	 * also changes the drawn row. contains and remove here rely on FukaCardInfo equality.
	 */
	public List<FukaCardInfo> payList = new ArrayList<FukaCardInfo>();
	FukaPop fukaPop;
	private String cardNo, cardType, bankNo, expired, phone, cacheId, tractId, bankName, personCustomId;
	private String userId;
	/**
	 * Replaces the picked fukas with the list that FukaPop returns, then rebuilds the fuka list
	 * view from fukaList.
	 */
	FukaPop.FukaCallback fukaCallback = new FukaPop.FukaCallback() {
		@Override
		public void fukaSelectList(List<FukaCardInfo> mfukaList) {
			payList.clear();
			for (FukaCardInfo cardInfo : mfukaList) {
				payList.add(cardInfo);
			}
			if (payList != null) {
				initPayCardList();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// context must be set before SDKUtils.getResourceID is called, because every layout, id,
		// style and drawable here is looked up by name at runtime.
		context = this;
		super.onCreate(savedInstanceState);
		setContentView(SDKUtils.getResourceID(context, getPackageName(), "layout", "yf_sdk_a_fcard_combin_pay"));

		// Read before initView, which uses isShowBank to decide whether the bank section starts
		// visible.
		if (getIntent().hasExtra("isShowBank")) {
			isShowBank = getIntent().getBooleanExtra("isShowBank", false);
		}

		// The device fingerprint is computed off the main thread. Only the final payment request
		// uses it.
		new Thread(new Runnable() {
			@Override
			public void run() {
				diveceFinger = DeviceFingerprint.getFingerprint(FCardCombinPay.this, "", "");
			}
		}).start();

		// Order matters: initData loads token, amount and the ids that the views and requests
		// need, initView binds the views, and initEvent attaches listeners to those views.
		initData();
		initView();
		initEvent();

		fukaPop = new FukaPop(this);
		fukaPop.setFukaCallback(fukaCallback);

		getBankList();
		getFukaList();
		// A stored amount of -1 shows the "order amount not found" text. Any other value is
		// converted by changeF2Yuan and prefixed with a yuan sign.
		if (amount != -1) {
			combinAmount.setText("¥" + changeF2Yuan(amount));
		} else {
			combinAmount.setText("订单金额未查出");
		}

		// A 60-second countdown that ticks every second, started by get_confirm_smsOnClick to
		// throttle SMS requests.
		time = new TimeCount(60000, 1000);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Dismisses any held mDialog so it does not outlive the activity window.
		if (mDialog != null) {
			mDialog.dismiss();
			mDialog = null;
		}
	}

	@Override
	public void onRestart() {
		super.onRestart();
		// On return from another screen, such as adding a card, the selections are cleared and
		// both lists are requested again. The refresh flags are raised first so the response
		// handlers and the add-fuka button treat the data as a reload.
		if (payList != null && payList.size() > 0) {
			payList.clear();
		}
		bankCardInfo = null;
		exRefreshBK = true;
		getBankList();
		exRefreshFK = true;
		getFukaList();
	}

	private void initView() {
		// The decor view is both the anchor for the bank popup and the source of the window token
		// used to hide the keyboard.
		rootView = getWindow().getDecorView();
		btnOk = (TextView) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "btn_ok"));
		combin_add_icon_layout = (RelativeLayout) findViewById(
				SDKUtils.getResourceID(context, getPackageName(), "id", "combin_add_icon_layout"));

		combinAmount = (TextView) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "combin_pay_amount"));
		addFcard = (TextView) findViewById(
				SDKUtils.getResourceID(context, getPackageName(), "id", "combin_pay_add_fcard_text"));

		PayListView = (ListView) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "combin_fuka_listview"));
		bank_hint_tv = (TextView) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "bank_hint_tv"));
		bankname = (TextView) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "combin_pay_bankname"));
		cardno = (TextView) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "combin_pay_cardno"));
		delBank = (TextView) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "combin_pay_del_bank"));
		bank_layout = (RelativeLayout) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "bank_layout"));
		choose_bank_layout = (RelativeLayout) findViewById(
				SDKUtils.getResourceID(context, getPackageName(), "id", "choose_bank_layout"));

		select_bank_ly = (LinearLayout) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "combin_pay_bank_ly"));
		smsCode_ly = (LinearLayout) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "combin_pay_smsCode_ly"));
		cvn2_ly = (LinearLayout) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "combin_pay_cvn2_ly"));
		date_ly = (LinearLayout) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "combin_pay_date_ly"));
		get_confirm_sms = (TextView) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "combin_pay_get_sms"));
		confirm_code = (EditText) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "combin_pay_confirm_code"));
		date = (EditText) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "combin_pay_date"));
		cvv2 = (EditText) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "combin_pay_cvv2"));
		titleBar = (SdkTitleBar) findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "activity_title"));
		titleBar.setTitleBarBack(ConstantsInner.TITLE_BACK_COLOR);
		titleBar.setTitleColor(ConstantsInner.TITLE_COLOR);
		titleBar.setTitleBackDrawable(ConstantsInner.BACK_DRAWABLE);
		setBtnColor(btnOk, ConstantsInner.BTN_COLOR, ConstantsInner.BTN_BACK_COLOR);
		titleBar.setTitleName("福卡支付");
		// A single watcher listens to all three extra bank-card fields, so every edit re-evaluates
		// the whole rule set.
		bankEidtLinsener = new PayInputEidtLisener();
		confirm_code.addTextChangedListener(bankEidtLinsener);
		cvv2.addTextChangedListener(bankEidtLinsener);
		date.addTextChangedListener(bankEidtLinsener);

		// This is only the starting visibility; setFukaInfo and setBtnVisiable override it once
		// the fuka list arrives.
		if (isShowBank) {
			bank_layout.setVisibility(View.VISIBLE);
			bank_hint_tv.setVisibility(View.VISIBLE);
		} else {
			bank_layout.setVisibility(View.GONE);
			bank_hint_tv.setVisibility(View.GONE);
		}

	}


	private void initData() {
		token = getStringSpData("token");
		amount = getIntSpData("amount");
		orderNo = getStringSpData("orderNo");
		merNo = getStringSpData("merNo");
		isRealName = getStringSpData("isRealName");
		mallUserName = getStringSpData("mallUserName");
		personCustomId = getStringSpData("personCustomId");
	}

	private void initEvent() {
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The network is checked first. After that, only rows visible for the current card
				// are validated: cvv2 must be exactly 3 characters, the expiry date at least 4 and
				// the SMS code at least 6. The first failing check shows its toast and stops.
				if (!isNetworkAvailable(FCardCombinPay.this)) {
					showToast("请检查网络连接");
					return;
				}
				// 校验输入
				if (cvn2_ly.getVisibility() == View.VISIBLE && cvv2.getText().toString().length() != 3) {
					showToast("请输入正确的cvv2");
				} else if (date_ly.getVisibility() == View.VISIBLE && date.getText().toString().length() < 4) {
					showToast("请输入正确的有效日期");
				} else if (smsCode_ly.getVisibility() == View.VISIBLE && confirm_code.getText().toString().length() < 6) {
					showToast("请输入正确的手机验证码");
				} else {
					// Once the inputs pass, the password dialog opens, and its confirm button runs
					// the listener below.
					showDailogOne(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							// As used here, a true result from isFastDoubleClick lets the click
							// through and false shows the "do not repeat" toast. Payment also
							// needs amount above zero and a non-empty password.
							if (SDKUtils.isFastDoubleClick()) {
								if (amount > 0) {
									if (!TextUtils.isEmpty(PayPw.getText().toString())) {
										yufuPay();
									} else {
										showToast("请输入支付密码");
									}
								} else {
									showToast("订单金额错误");
								}
							} else {
								showToast("请勿连续操作");
							}
						}
					});
				}
			}
		});

		titleBar.setBackClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// Both the empty chooser and the row showing the chosen card open the same popup, which
		// closes instead if it is already showing.
		choose_bank_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openBankPopList();
			}
		});
		select_bank_ly.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				openBankPopList();
			}
		});

		addFcard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With a non-empty fuka list and exRefreshFK set, this click only syncs data. For
				// each picked card whose number matches a refreshed card, it copies the fresh
				// balance and marks the refreshed card selected, then redraws without navigating.
				// Example: picked card A held 500 and the refreshed A shows 300, so A in payList
				// becomes 300. Otherwise FCardInfo opens, with the double-click guard applied only
				// when the list is non-empty.
				Intent intent = null;
				if (fukaList != null && !fukaList.isEmpty()) {
					if (exRefreshFK) {
						for (FukaCardInfo cardInfo : payList) {
							for (FukaCardInfo cardInfo1 : fukaList) {
								if (cardInfo.getCardNo().equals(cardInfo1.getCardNo())) {
									cardInfo.setBalance(cardInfo1.getBalance());
									cardInfo1.setSelect(true);
								}
							}
						}
						exRefreshFK = false;
						initPayCardList();
						return;
					}
					if (SDKUtils.isFastDoubleClick()) {
						intent = new Intent(FCardCombinPay.this, FCardInfo.class);
					} else {
						showToast("请勿连续操作");
						return;
					}

				} else {
					intent = new Intent(FCardCombinPay.this, FCardInfo.class);
				}
				startActivity(intent);
			}
		});

		delBank.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Drops the bank card and blanks its inputs. An all-'0' flag string hides the SMS,
				// cvv2 and expiry rows, and setBankVisiable then enables btnOk only if the picked
				// fukas alone cover the amount.
				bankCardInfo = null;
				bankPost = -1;
				if (banListAdapter != null) {
					banListAdapter.notifyDataSetChanged();
				}
				cvv2.setText("");
				date.setText("");
				confirm_code.setText("");
				showCreditCard("00000000");
				select_bank_ly.setVisibility(View.GONE);
				choose_bank_layout.setVisibility(View.VISIBLE);
				setBankVisiable();
			}
		});
		get_confirm_sms.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				get_confirm_smsOnClick();
			}
		});
	}

	/**
	 * 获取安全控件的key
	 */
	private void getKey() {
		// The response's msgExt becomes PayPw's cipher key. Since this acts on the PayPw field, it
		// must run after showDailogOne has assigned the new field.
		GetKeyBoardKeyRequest request = new GetKeyBoardKeyRequest(getDeviceId_2(), "GetKeyBoardKey.Req");
		String Json = gson.toJson(request);
		new TokenAsyncTask(FCardCombinPay.this, false, new RequestCallBack() {
			@Override
			public void onError(String error) {
				// Three error kinds are told apart: "connecteError" for a timeout, "rusultError"
				// for no response, and anything else as a system error.
				if ("connecteError".equals(error)) {
					showToast("连接超时，请检查网络");
				} else if ("rusultError".equals(error)) {
					showToast("请求无响应，请稍后再试");
				} else {
					showToast("系统异常，请稍后再试");
					Log.e("error", error);
				}
			}

			@Override
			public void onFailure(String result) {
				// The failure string is split on '|', with index 1 holding the code and index 2
				// passed to SDKUtils.Errordecode for the message. Example: "x|5031004|y" shows the
				// timeout toast, stores result "2" and exits. If decoding throws, errorCode stays
				// null and the toast gets null.
				String[] results = result.split("\\|");
				if ("5031004".equals(results[1])) {
					showToast("支付超时，请重新支付");
					SDKUtils.setIresult("2");
					exitApp();
				} else {
					String errorCode = null;
					try {
						errorCode = SDKUtils.Errordecode(results[2]);
					} catch (Exception e) {
						e.printStackTrace();
					}
					showToast(errorCode);
				}
			}

			@Override
			public void onSuccess(String result) {
				GetKeyBoardKeyResponce request = gson.fromJson(result, new TypeToken<GetKeyBoardKeyResponce>() {
				}.getType());
				PayPw.setCipherKey(request.getMsgExt());
			}
		}).execute(ConstantsInner.NET_ADDRESS, Json, token);
	}

	/**
	 * bank 布局
	 */
	private void initBankPopup() {
		// The whole popup, including its view, adapter, listeners and PopupWindow, is rebuilt on
		// each open, so it always reflects the current bankList and bankPost.
		View view = getLayoutInflater().inflate(
				SDKUtils.getResourceID(context, getPackageName(), "layout", "yf_sdk_w_pop_bank_card_list"), null, false);
		bankListView = ((ListView) view
				.findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "bankcard_listview")));
		TextView btnAddBankCard = ((TextView) view
				.findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "single_add_bankcard")));
		bank_btn_ok = ((TextView) view
				.findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "select_bank_single_ok")));
		TextView reback_bank = (TextView) view
				.findViewById(SDKUtils.getResourceID(context, getPackageName(), "id", "back_pay_btn"));
		// Confirm stays disabled until a supported row is tapped in this popup.
		bank_btn_ok.setEnabled(false);
		banListAdapter = new BaseAdapter() {
			@Override
			public int getCount() {
				if (bankList != null && bankList.size() > 0) {
					return bankList.size();
				}
				return 0;
			}

			@Override
			public Object getItem(int position) {
				if (bankList != null && bankList.size() > 0) {
					return bankList.get(position);
				}
				return null;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ViewHolder mHolder;
				// Recycled rows keep their ViewHolder in the view tag, so the findViewById lookups
				// run only when a row is first inflated.
				if (convertView == null) {
					mHolder = new ViewHolder();
					convertView = View.inflate(FCardCombinPay.this, SDKUtils.getResourceID(context, context.getPackageName(),
							"layout", "yf_sdk_w_item_bank_single"), null);
					mHolder.bank_item_layout = (LinearLayout) convertView.findViewById(
							SDKUtils.getResourceID(context, context.getPackageName(), "id", "bank_item_layout"));
					mHolder.SingleItemCardNo = (TextView) convertView
							.findViewById(SDKUtils.getResourceID(context, context.getPackageName(), "id", "ItemCardNo"));
					mHolder.SingleItemText = (TextView) convertView
							.findViewById(SDKUtils.getResourceID(context, context.getPackageName(), "id", "list_bankname"));
					mHolder.ItemCardHint = (TextView) convertView
							.findViewById(SDKUtils.getResourceID(context, context.getPackageName(), "id", "ItemCardHint"));
					mHolder.bank_icon = (ImageView) convertView
							.findViewById(SDKUtils.getResourceID(context, context.getPackageName(), "id", "bank_icon"));
					mHolder.ItemIcon = (ImageView) convertView
							.findViewById(SDKUtils.getResourceID(context, context.getPackageName(), "id", "ItemIcon"));
					convertView.setTag(mHolder);
				} else {
					mHolder = (ViewHolder) convertView.getTag();
				}
				// The checkmark follows bankPost, so the confirmed or last-tapped card shows
				// checked and every other row shows unchecked.
				if (bankPost == position) {
					mHolder.bank_icon.setBackgroundResource(SDKUtils.getResourceID(context, context.getPackageName(), "drawable",
							"y_sdk_fuka_select"));
				} else {
					mHolder.bank_icon.setBackgroundResource(SDKUtils.getResourceID(context, context.getPackageName(), "drawable",
							"yf_sdk_p_uncheckmark"));
				}

				// 设置数据
				CardInfos info = bankList.get(position);
				// The icon loads only when a URL is present. placeholder(0) passes resource id 0
				// as the placeholder.
				if (!TextUtils.isEmpty(info.getIconURL())) {
					Glide.with(context).load(info.getIconURL()).placeholder(0).into(mHolder.ItemIcon);
				}
				
				// The label joins bank name, card-type text and cardNum24 of the number. For
				// example, a "P2" card reads as name + 信用卡 + the masked number.
				mHolder.SingleItemText.setText(info.getBankName() + getBankCardType(info.getCardType()) + cardNum24(info.getCardNo()));
				
				// Rows whose isSupport is not 1 get the grey background.
				if (bankList.get(position).getIsSupport() == 1) {

				} else {
					mHolder.bank_item_layout
							.setBackgroundColor(context.getResources().getColor(R.color.corlor_dcdcdc));
					if (!TextUtils.isEmpty(info.getSupportExplain())) {
						mHolder.ItemCardHint.setText(info.getSupportExplain());
					}
					mHolder.ItemCardHint.setVisibility(View.GONE);


				}

				return convertView;
			}

		};
		bankListView.setAdapter(banListAdapter);
		// The list is sized to fit all of its rows, so the popup grows with the card count.
		SDKUtils.setListViewHeightToAllRows(bankListView);
		banListAdapter.notifyDataSetChanged();
		reback_bank.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bankPopView.dismiss();
			}
		});

		bankListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only supported cards can be picked. A tap sets both bankTempPost and bankPost so
				// the check moves at once, and enables confirm. An unsupported card only shows its
				// explanation when one exists.
				if (bankList.get(position).getIsSupport() == 1) {
					bankTempPost = position;
					bankPost = bankTempPost;
					banListAdapter.notifyDataSetChanged();
					bank_btn_ok.setEnabled(true);
				} else {
					if (!TextUtils.isEmpty(bankList.get(position).getSupportExplain())) {
						showToast(bankList.get(position).getSupportExplain());
					}

				}
			}
		});
		// 添加银行卡
		btnAddBankCard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Adding a card clears the list and the selection before BankCardBin opens.
				// onRestart reloads the bank list on return.
				if (bankList != null) {
					bankList.clear();
				}
				bankCardInfo = null;
				Intent intent = new Intent(FCardCombinPay.this, BankCardBin.class);
				startActivity(intent);
				if (bankPopView != null) {
					bankPopView.dismiss();
				}
			}
		});

		// 确认选定银行卡
		bank_btn_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Commits the tapped row as the chosen card, fills the bank fields through
				// setChooseBank and re-enables the pay button.
				if (bankList == null)
					return;
				bankPost = bankTempPost;
				bankCardInfo = bankList.get(bankPost);
				setChooseBank(bankCardInfo);
				bankPopView.dismiss();
				btnOk.setEnabled(true);
			}
		});

		// The popup is full width, wraps its content height and takes focus so it can be
		// dismissed. The background is black at alpha 0xb0, about 69% opaque.
		bankPopView = new PopupWindow(view, 0, 0);
		bankPopView.setContentView(view);
		bankPopView.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		bankPopView.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		bankPopView.setFocusable(true);
		bankPopView.setAnimationStyle(SDKUtils.getResourceID(context, getPackageName(), "style", "PopupAnimation"));
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		bankPopView.setBackgroundDrawable(dw);
		bankPopView.setFocusable(true);
		bankPopView.update();
	}

	/**
	 * 打开银行卡列表
	 */
	private void openBankPopList() {
		// The soft keyboard is hidden first so it cannot cover the popup, which is anchored to the
		// bottom of the screen.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
		}
		if (bankPopView != null && bankPopView.isShowing()) {
			bankPopView.dismiss();
		} else {
			initBankPopup();
			bankPopView.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
	}

	/**
	 * 初始化福卡付款列表
	 */
	private void initPayCardList() {
		// The adapter is built over fukaList, not payList, so fukaList must be non-null here.
		// Selection is shown through each card's isSelect flag.
		payListAdapter = new BaseAdapter() {
			@Override
			public int getCount() {
				return fukaList.size();
			}

			@Override
			public Object getItem(int position) {
				return fukaList.get(position);
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ViewHolder holder;
				if (convertView == null) {
					holder = new ViewHolder();
					convertView = View.inflate(FCardCombinPay.this, SDKUtils.getResourceID(context, context.getPackageName(),
							"layout", "yf_sdk_w_itme_fcard_paylist"), null);
					holder.PayFCItemCardName = (TextView) convertView
							.findViewById(SDKUtils.getResourceID(context, context.getPackageName(), "id", "PayFCItemCardName"));
					holder.PayFCItemCardNo = (TextView) convertView
							.findViewById(SDKUtils.getResourceID(context, context.getPackageName(), "id", "PayFCItemCardNo"));
					holder.PayFCItemBalance = (TextView) convertView
							.findViewById(SDKUtils.getResourceID(context, context.getPackageName(), "id", "PayFCItemBalance"));
					holder.PayFCItemDeleteImg = (TextView) convertView.findViewById(
							SDKUtils.getResourceID(context, context.getPackageName(), "id", "PayFCItemDeleteImg"));
					holder.PayFCItemDivider = (TextView) convertView
							.findViewById(SDKUtils.getResourceID(context, context.getPackageName(), "id", "PayFCItemDivider"));
					holder.PayFCItemSupport = (TextView) convertView
							.findViewById(SDKUtils.getResourceID(context, context.getPackageName(), "id", "PayFCItemSupport"));
					holder.PayFCItemEnable = (TextView) convertView
							.findViewById(SDKUtils.getResourceID(context, context.getPackageName(), "id", "PayFCItemEnable"));
					holder.PayFCItemlayout = (LinearLayout) convertView.findViewById(
							SDKUtils.getResourceID(context, context.getPackageName(), "id", "PayFCItemlayout"));
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
				holder.PayFCItemDeleteImg.setVisibility(View.VISIBLE);

				if (position >= 0) {
					holder.PayFCItemDivider.setVisibility(View.VISIBLE);
				} else {
					holder.PayFCItemDivider.setVisibility(View.GONE);
				}

				FukaCardInfo fukaCardInfo = fukaList.get(position);
				// A fukaVipRemark of "0" labels the row 福卡VIP; any other value, or an empty one,
				// labels it 福卡.
				if (!TextUtils.isEmpty(fukaCardInfo.getFukaVipRemark()) && "0".equals(fukaCardInfo.getFukaVipRemark())) {
					holder.PayFCItemCardName.setText("福卡VIP");
				} else {
					holder.PayFCItemCardName.setText("福卡");
				}
				holder.PayFCItemCardNo.setText(cardNum24(fukaCardInfo.getCardNo()));
				// A balance of -1 marks a failed balance query and shows 余额查询失败 instead of an
				// amount.
				if (-1 != fukaCardInfo.getBalance()) {
					holder.PayFCItemBalance.setText("¥" + changeF2Yuan(fukaCardInfo.getBalance()));
				} else {
					holder.PayFCItemBalance.setText("余额查询失败");
				}
				// Status "02" greys the row and shows the Enable label. The item click handler
				// also refuses these cards.
				if (!TextUtils.isEmpty(fukaCardInfo.getSuportStatus())
						&& "02".equals(fukaCardInfo.getSuportStatus())) {
					holder.PayFCItemlayout.setBackgroundColor(context.getResources().getColor(R.color.corlor_dcdcdc));
					holder.PayFCItemEnable.setVisibility(View.VISIBLE);
					holder.PayFCItemCardName.setTextColor(context.getResources().getColor(R.color.corlor_a6a6a6));
					holder.PayFCItemCardNo.setTextColor(context.getResources().getColor(R.color.corlor_a6a6a6));
					holder.PayFCItemBalance.setTextColor(context.getResources().getColor(R.color.corlor_a6a6a6));
				} else {
					holder.PayFCItemEnable.setVisibility(View.GONE);
					holder.PayFCItemlayout.setBackgroundColor(context.getResources().getColor(R.color.TextTrue));
					holder.PayFCItemCardName.setTextColor(context.getResources().getColor(R.color.corlor_8e8e93));
					holder.PayFCItemCardNo.setTextColor(context.getResources().getColor(R.color.corlor_8e8e93));
					holder.PayFCItemBalance.setTextColor(context.getResources().getColor(R.color.corlor_8e8e93));
				}

				// The row drawable follows isSelect, which the click handler and setFukaInfo
				// toggle.
				if (fukaCardInfo.isSelect()) {
					holder.PayFCItemDeleteImg.setBackgroundResource(
							SDKUtils.getResourceID(context, context.getPackageName(), "drawable", "y_sdk_fuka_select"));
				} else {
					holder.PayFCItemDeleteImg.setBackgroundResource(
							SDKUtils.getResourceID(context, context.getPackageName(), "drawable", "yf_sdk_p_uncheckmark"));
				}

				return convertView;
			}
		};
		PayListView.setAdapter(payListAdapter);
		// With more than three fukas, the list height is capped at three rows and the rest scroll.
		// For example, five cards show three rows. Three or fewer show in full.
		if (fukaList.size() > 3) {
			SDKUtils.setListViewHeightToFirstThreeRows(PayListView);
		} else {
			SDKUtils.setListViewHeightToAllRows(PayListView);
			PayListView.setScrollbarFadingEnabled(false);
		}
		PayListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A tap is rejected for status "02", where the card's prompt message is shown, for
				// a negative balance and for a zero balance. Otherwise it flips isSelect and adds
				// the card to payList or removes it.
				FukaCardInfo cardInfo = fukaList.get(position);
				if (!TextUtils.isEmpty(cardInfo.getSuportStatus())
						&& "02".equals(cardInfo.getSuportStatus())) {
					// 福卡不支持支付
					if (!TextUtils.isEmpty(cardInfo.getSuportStatus())) {
						showToast(cardInfo.getPromptMsg());
					}
					return;
				}
				if (cardInfo.getBalance() < 0) {
					showToast("请选择其他福卡");
					return;
				}
				if (cardInfo.getBalance() == 0) {
					showToast("此卡余额为0,请选择其他福卡");
					return;
				}
				cardInfo.setSelect(!cardInfo.isSelect());
				payListAdapter.notifyDataSetChanged();
				if (!payList.contains(cardInfo)) {
					payList.add(cardInfo);
				} else {
					payList.remove(cardInfo);
				}
				// Re-evaluates after every toggle whether a bank card is still needed and whether
				// paying is allowed.
				setBtnVisiable();
			}
		});

	}

	/**
	 * 根据已选福卡余额是否足够设置确认按钮
	 */
	private void setBankVisiable() {
		// Enables btnOk only when the picked fuka balances alone reach the amount. Example:
		// balances 300 + 200 against amount 600 give 500, so the button is disabled.
		int totalMoney = 0;
		for (int j = 0; j < payList.size(); j++) {
			totalMoney += payList.get(j).getBalance();
		}
		Log.i("TAG", "setBankVisiable totalMoney=" + totalMoney + ",amount=" + amount);
		if (totalMoney >= amount) {
			btnOk.setEnabled(true);
		} else {
			btnOk.setEnabled(false);
		}
	}

	/**
	 * 可否使用银行卡
	 */
	private void setBtnVisiable() {
		// If the picked fukas cover the amount, setNoBank hides and clears the bank section and
		// the button is enabled. If they do not, the bank section is shown, and the button is
		// enabled only when a bank card is chosen and at least one fuka is picked.
		int totalMoney = 0;
		for (int j = 0; j < payList.size(); j++) {
			totalMoney += payList.get(j).getBalance();
		}
		Log.i("TAG", "setBtnVisiable totalMoney=" + totalMoney + ",amount=" + amount);
		if (totalMoney >= amount) {
			setNoBank();
		} else {
			bank_hint_tv.setVisibility(View.VISIBLE);
			choose_bank_layout.setVisibility(View.VISIBLE);
			combin_add_icon_layout.setVisibility(View.VISIBLE);
			bank_layout.setVisibility(View.VISIBLE);

			// When no card is chosen and the first bank card is supported, that card is chosen
			// automatically.
			if (bankCardInfo == null && bankList != null && !bankList.isEmpty()
					&& bankList.get(0).getIsSupport() == 1) {
				bankPost = 0;
				bankCardInfo = bankList.get(bankPost);
				setChooseBank(bankCardInfo);
			}
			if (bankCardInfo == null || payList == null || payList.isEmpty()) {
				btnOk.setEnabled(false);
				return;
			}
		}
		btnOk.setEnabled(true);
	}

	/**
	 * A supported card fills the bank fields through setPayCard. Otherwise bankPost goes back to
	 * -1 and the row reads 选择银行卡.
	 */
	private void setChooseBank(CardInfos card) {
		if (card.getIsSupport() == 1) {
			bankPost = 0;
			setPayCard(card);
		} else {
			bankPost = -1;
			bankname.setText("选择银行卡");
		}
	}

	/**
	 * 对福卡进行降序排列
	 */
	private void setFukaInfo() {
		if (fukaList != null && fukaList.size() > 0) {

			// The comparator sorts by ascending balance and reverse then turns the order
			// descending, so index 0 holds the largest balance.
			Collections.sort(fukaList, new Comparator<FukaCardInfo>() {
				@Override
				public int compare(FukaCardInfo lhs, FukaCardInfo rhs) {
					return lhs.getBalance() - rhs.getBalance();
				}
			});
			Collections.reverse(fukaList);
			FukaCardInfo fukaInfo = fukaList.get(0);
			// If the largest card alone covers the amount, the bank section is hidden and that
			// card is toggled into payList, unless its status is "02".
			if (fukaInfo.getBalance() >= amount) {
				bank_hint_tv.setVisibility(View.GONE);
				choose_bank_layout.setVisibility(View.GONE);
				bank_layout.setVisibility(View.GONE);

				combin_add_icon_layout.setVisibility(View.GONE);


				if (!"02".equals(fukaInfo.getSuportStatus())) {
					fukaInfo.setSelect(!fukaInfo.isSelect());
					if (!payList.contains(fukaInfo)) {
						payList.add(fukaInfo);
					} else {
						payList.remove(fukaInfo);
					}
				}


			} else {
				List<FukaCardInfo> tempFuKaLists = new ArrayList<FukaCardInfo>();
				// Otherwise the four largest balances are summed, or all of them when there are
				// four or fewer. Only a sum strictly above the amount hides the bank section.
				// Example: amount 1000 with 600, 300 and 200 sums to 1100, so it hides; exactly
				// 1000 keeps it shown.
				if (fukaList.size() > 4) {
					tempFuKaLists = fukaList.subList(0, 4);
				} else {
					tempFuKaLists = fukaList;
				}

				int totalFuKaMoney = 0;

				for (int i = 0; i < tempFuKaLists.size(); i++) {
					totalFuKaMoney += tempFuKaLists.get(i).getBalance();
				}

				if (totalFuKaMoney > amount) {
					bank_hint_tv.setVisibility(View.GONE);
					choose_bank_layout.setVisibility(View.GONE);
					bank_layout.setVisibility(View.GONE);

					combin_add_icon_layout.setVisibility(View.GONE);


				} else {
					bank_hint_tv.setVisibility(View.VISIBLE);
					choose_bank_layout.setVisibility(View.VISIBLE);
					combin_add_icon_layout.setVisibility(View.VISIBLE);
					bank_layout.setVisibility(View.VISIBLE);

				}
			}
			initPayCardList();
		}
		// Runs even for an empty or null fuka list, and its result can override the visibility
		// chosen above.
		setBtnVisiable();
	}

	private void setNoBank() {
		// Used when the fukas cover the amount. It hides the bank section, clears the chosen bank
		// card and empties and hides the extra bank-card inputs.
		bank_hint_tv.setVisibility(View.GONE);
		choose_bank_layout.setVisibility(View.GONE);
		bank_layout.setVisibility(View.GONE);

		combin_add_icon_layout.setVisibility(View.GONE);


		bankPost = -1;
		if (banListAdapter != null) {
			banListAdapter.notifyDataSetChanged();
		}
		bankCardInfo = null;
		showCreditCard("00000000");
		cvv2.setText("");
		date.setText("");
		confirm_code.setText("");
		select_bank_ly.setVisibility(View.GONE);
	}

	/**
	 * bank get bank card list
	 */
	private void getBankList() {
		// Requests the bank cards for personCustomId under merNo. A successful response replaces
		// bankList.
		GetCardListRequest request = new GetCardListRequest(getDeviceId_2(), "GetCardList.Req");
		request.setUserId(personCustomId);
		request.setMerNo(merNo);
		String postJson = gson.toJson(request);
		new TokenAsyncTask(FCardCombinPay.this, true, new RequestCallBack() {
			@Override
			public void onError(String error) {
				if ("connecteError".equals(error)) {
					showToast("连接超时，请检查网络");
				} else if ("rusultError".equals(error)) {
					showToast("请求无响应，请稍后再试");
				} else {
					showToast("系统异常，请稍后再试");
				}
			}

			@Override
			public void onFailure(String result) {
				String[] results = result.split("\\|");
				if ("5031004".equals(results[1])) {
					showToast("支付超时，请重新支付");
					SDKUtils.setIresult("2");
					exitApp();
				} else {
					String errorCode = null;
					try {
						errorCode = SDKUtils.Errordecode(results[2]);
					} catch (Exception e) {
						e.printStackTrace();
					}
					showToast(errorCode);
				}
			}

			@Override
			public void onSuccess(String result) {
				GetCardListResponce request = gson.fromJson(result, new TypeToken<GetCardListResponce>() {
				}.getType());
				bankList = request.getNewCardInfos();
				if (bankList != null && !bankList.isEmpty()) {
					// On a reload with a card still chosen, the card is matched again by number so
					// bankPost and bankCardInfo point at the fresh object before setChooseBank
					// runs.
					if (exRefreshBK && bankCardInfo != null) {
						for (CardInfos cardInfos : bankList) {
							if (bankCardInfo.getCardNo().equals(cardInfos.getCardNo())) {
								bankPost = bankList.indexOf(cardInfos);
								bankCardInfo = cardInfos;
							}
						}
						exRefreshFK = false;
						setChooseBank(bankCardInfo);
					}
				}
			}
		}).execute(ConstantsInner.NET_ADDRESS, postJson, token);
	}

	/**
	 * bank get fuka card list
	 */
	private void getFukaList() {

		// Requests the fuka list for personCustomId under merNo. The fixed type and flag values
		// are sent as they stand.
		GetFKListRequest request = new GetFKListRequest(getDeviceId_2(), "QueryFKList.Req");
		request.setUserId(personCustomId);
		request.setType("0");
		request.setRegisterNameCard("0");
		request.setOwnCard("0");
		request.setIsDefault("2");
		request.setMerchantId(merNo);
		String postJson = gson.toJson(request);
		new TokenAsyncTask(FCardCombinPay.this, true, new RequestCallBack() {
			@Override
			public void onError(String error) {
				if ("connecteError".equals(error)) {
					showToast("连接超时，请检查网络");
				} else if ("rusultError".equals(error)) {
					showToast("请求无响应，请稍后再试");
				} else {
					showToast("系统异常，请稍后再试");
					Log.e("error", error);
				}
			}

			@Override
			public void onFailure(String result) {
				String[] results = result.split("\\|");
				if ("5031004".equals(results[1])) {
					showToast("支付超时，请重新支付");
					SDKUtils.setIresult("2");
					exitApp();
				} else {
					String errorCode = null;
					try {
						errorCode = SDKUtils.Errordecode(results[2]);
					} catch (Exception e) {
						e.printStackTrace();
					}
					showToast(errorCode);
				}
			}

			@Override
			public void onSuccess(String result) {
				GetFKListResponce response = gson.fromJson(result, new TypeToken<GetFKListResponce>() {
				}.getType());
				fukaList = response.getCardInfos();
				// With no fukas, the list view is hidden and the bank section is shown, since a
				// bank card is the only way left to pay. setFukaInfo runs in both cases.
				if (fukaList != null && fukaList.size() != 0) {
					PayListView.setVisibility(View.VISIBLE);
				} else {
					bank_hint_tv.setVisibility(View.VISIBLE);
					choose_bank_layout.setVisibility(View.VISIBLE);
					combin_add_icon_layout.setVisibility(View.VISIBLE);
					bank_layout.setVisibility(View.VISIBLE);

					PayListView.setVisibility(View.GONE);
				}
				setFukaInfo();
			}

		}).execute(ConstantsInner.NET_ADDRESS, postJson, token);

	}

	/**
	 * @param cardinfo 选中的银行卡
	 */
	public void setPayCard(CardInfos cardinfo) {
		// Copies the card's fields, which get_confirm_smsOnClick sends later, then shows the card
		// in place of the chooser and applies its transFields.
		this.cardNo = cardinfo.getCardNo();
		this.bankName = cardinfo.getBankName();
		this.expired = cardinfo.getExpireDate();
		this.bankNo = cardinfo.getBankNo();
		this.phone = cardinfo.getMobile();
		this.cacheId = cardinfo.getCacheId();
		this.tractId = cardinfo.getTractId();
		this.cardType = cardinfo.getCardType();

		bankname.setText(bankName + getBankCardType(cardType) + cardNum24(cardNo));
		select_bank_ly.setVisibility(View.VISIBLE);
		choose_bank_layout.setVisibility(View.GONE);
		showCreditCard(cardinfo.getTransFields());
	}

	public String getBankCardType(String cardType) {
		// "P1" returns 储蓄卡 and "P2" returns 信用卡. Null, empty or any other code returns an empty
		// string, so the label shows no type.
		if (TextUtils.isEmpty(cardType)) {
			return "";
		}
		String typeName = "";
		if (cardType.equals("P1")) {
			typeName = "储蓄卡";
		} else if (cardType.equals("P2")) {
			typeName = "信用卡";
		}
		return typeName;
	}

	/**
	 * 获取短信验证码
	 */
	private void get_confirm_smsOnClick() {
		// The countdown starts before the request is sent and runs whatever the outcome. The
		// request carries the fields setPayCard copied, so a bank card should be chosen first.
		time.start();

		SendQuickPaySmsRequest request = new SendQuickPaySmsRequest(getDeviceId_2(), "SendQuickPaySms.Req");
		request.setUserId(personCustomId);
		request.setBankNo(bankNo);
		request.setTractId(tractId);
		request.setCardNo(cardNo);
		request.setCardType(cardType);
		request.setPhone(phone);
		request.setTransAmt(amount);

		String mjson = gson.toJson(request);
		new TokenAsyncTask(FCardCombinPay.this, false, new RequestCallBack() {
			@Override
			public void onError(String error) {
				if ("connecteError".equals(error)) {
					showToast("连接超时，请检查网络");
				} else if ("rusultError".equals(error)) {
					showToast("请求无响应，请稍后再试");
				} else {
					showToast("系统异常，请稍后再试");
				}
			}

			@Override
			public void onFailure(String result) {
				String[] results = result.split("\\|");

				if ("5031004".equals(results[1])) {
					showToast("支付超时，请重新支付");
					SDKUtils.setIresult("2");
					exitApp();
				} else {
					String errorCode = null;
					try {
						errorCode = SDKUtils.Errordecode(results[2]);
					} catch (Exception e) {
						e.printStackTrace();
					}
					showToast(errorCode);
				}
			}

			@Override
			public void onSuccess(String result) {
				// A successful send re-enables the button and labels it 重新获取.
				get_confirm_sms.setEnabled(true);
				get_confirm_sms.setText("重新获取");
			}
		}).execute(ConstantsInner.NET_ADDRESS, mjson, token);
	}

	/**
	 * A single holder class serves both adapters. The bank adapter fills only the first six fields
	 * and the fuka adapter only the PayFC fields.
	 */
	private class ViewHolder {
		TextView ItemCardHint;
		ImageView ItemIcon;
		TextView SingleItemCardNo;
		TextView SingleItemText;

		ImageView bank_icon;
		LinearLayout bank_item_layout;

		TextView PayFCItemCardName;
		TextView PayFCItemCardNo;
		TextView PayFCItemBalance;
		TextView PayFCItemDelete;
		TextView PayFCItemDeleteImg;
		TextView PayFCItemDivider;
		TextView PayFCItemSupport;
		TextView PayFCItemEnable;
		LinearLayout PayFCItemlayout;
	}

	/**
	 * Recomputes btnOk on every edit of the three bank-card fields, using the transFields flags at
	 * indices 2, 3 and 4 for SMS, cvv2 and expiry.
	 */
	private class PayInputEidtLisener implements TextWatcher {

		/**
		 * Starts with all flags off; showCreditCard replaces it. At least five characters are
		 * needed because index 4 is read.
		 */
		String transFields = "00000000";

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			char[] transarray = transFields.toCharArray();

			// The score starts at -1. A required but short SMS code subtracts 1, and the cvv2 and
			// expiry checks each add 1 when that field is not required or long enough. Only a
			// score of 1 enables the button. Example: SMS and cvv2 both required, with a
			// 5-character code and "123" for cvv2, gives -1 - 1 + 1 + 1 = 0, so the button is
			// disabled; a 6-character code gives 1.
			int mAgent = -1;
			if ('1' == transarray[2] && confirm_code.getText().toString().length() < 6) {
				mAgent -= 1;
			}
			if ('1' != transarray[3] || cvv2.getText().toString().length() >= 3) {
				mAgent += 1;
			}
			if ('1' != transarray[4] || date.getText().toString().length() >= 4) {
				mAgent += 1;
			}

			if (mAgent == 1) {
				btnOk.setEnabled(true);
			} else {
				btnOk.setEnabled(false);
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void afterTextChanged(Editable s) {
		}

		public void setTransFields(String transFields) {
			this.transFields = transFields;
		}

	}

	/**
	 * @param transFields 显示不同的银行卡输入框信息
	 */
	private void showCreditCard(String transFields) {
		// Shows the SMS, cvv2 and expiry rows for flags '1' at indices 2, 3 and 4. The same string
		// goes to the watcher so that validation matches the visible rows.
		char[] transarray = transFields.toCharArray();
		bankEidtLinsener.setTransFields(transFields);
		if ('1' == transarray[2]) {
			smsCode_ly.setVisibility(View.VISIBLE);
		} else {
			smsCode_ly.setVisibility(View.GONE);
		}
		if ('1' == transarray[3]) {
			cvn2_ly.setVisibility(View.VISIBLE);
		} else {
			cvn2_ly.setVisibility(View.GONE);
		}
		if ('1' == transarray[4]) {
			date_ly.setVisibility(View.VISIBLE);
		} else {
			date_ly.setVisibility(View.GONE);
		}
	}

	/**
	 * 福卡与银行卡组合支付
	 */
	private void yufuPay() {
		// Needs a bank card or at least one fuka. payList is sorted ascending by balance with a
		// bubble sort, and once a pass makes no swap the remaining passes do nothing.
		if (mDialog != null) {
			mDialog.dismiss();
		}
		if (bankCardInfo == null && (payList == null || payList.isEmpty())) {
			showToast("请选择银行卡或福卡进行支付");
		} else {
			List<PayInfo> infos = new ArrayList<PayInfo>();
			int restAmount = amount;
			boolean postFlage = true;
			// 福卡支付金额
			if (payList != null && !payList.isEmpty()) {
				// 对 payList 进行升序排序
				boolean change = true;
				for (int i = 0; i < payList.size() - 1; i++) {
					if (change) {
						change = false;
						for (int j = 0; j < payList.size() - 1 - i; j++) {
							if (payList.get(j).getBalance() > payList.get(j + 1).getBalance()) {
								FukaCardInfo temp = payList.get(j);
								payList.set(j, payList.get(j + 1));
								payList.set(j + 1, temp);
								change = true;
							}
						}
					}

				}

				// The fukas are spent smallest first, skipping zero balances. Example: amount 1000
				// with balances 300 and 800 gives 300, then 700 from the 800 card, leaving 0.
				for (int i = 0; i <= payList.size() - 1; i++) {
					if (restAmount <= 0) {
						break;
					}
					FukaCardInfo fuKaInfo = payList.get(i);
					if (fuKaInfo.getBalance() > 0) {
						PayInfo info = new PayInfo();
						info.setPayType("0");// 0 福卡； 1 银行卡
						info.setTractId("0");
						info.setCacheId("0");
						info.setBankNo("FKN");
						info.setOutAccount(fuKaInfo.getCardNo());
						info.setOutAcctType("p5");

						if (fuKaInfo.getBalance() < restAmount) {
							info.setAmount(fuKaInfo.getBalance());
							restAmount = restAmount - fuKaInfo.getBalance();
						} else {
							info.setAmount(restAmount);
							restAmount = 0;
							// Reaching zero in the fuka loop means a request can be posted without
							// a bank card.
							postFlage = false;
						}
						infos.add(info);
					}
				}
			}
			// 剩余金额由银行卡支付
			if (restAmount > 0) {
				// Any remainder goes to the bank card along with the typed expiry, cvv2 and SMS
				// code. Example: amount 1000 with fukas 200 and 300 leaves 500 for the card.
				// Without a bank card, a toast is shown and no request is sent.
				if (bankCardInfo != null) {
					PayInfo info = new PayInfo();
					info.setTractId(bankCardInfo.getTractId());
					info.setCacheId(bankCardInfo.getCacheId());
					info.setPayType("1");// 0 福卡； 1 银行卡
					info.setBankNo(bankCardInfo.getBankNo());
					info.setOutAccount(bankCardInfo.getCardNo());
					info.setOutAcctType(bankCardInfo.getAccountType());
					info.setAmount(restAmount);
					info.setPhone(bankCardInfo.getMobile());
					info.setExpired(date.getText().toString());
					info.setCvn2(cvv2.getText().toString());
					info.setSmsCode(confirm_code.getText().toString());
					infos.add(info);
					postFlage = false;
				} else {
					showToast("余额不足,可选择多张福卡搭配一张银行卡完成付款");
					postFlage = true;
				}
			}

			// postFlage starts true and becomes false only once the fukas cover the amount or a
			// bank-card line is added, so a request is posted only when the amount is fully
			// assigned.
			if (postFlage) {
				return;
			}

			// Sends every payment line together with PayPw's encrypted output, paySource "01" and
			// the device fingerprint.
			PayAllSignRequest request = new PayAllSignRequest(getDeviceId_2(), "PayAllSign.Req");
			request.setUserId(personCustomId);
			request.setOrderNo(orderNo);
			request.setPaypwd(PayPw.getOutput0());
			request.setPaySource("01");
			request.setInfos(infos);
			request.setMerNo(merNo);
			request.setMallUserName(mallUserName);
			request.setDeviceFinger(diveceFinger);
			String mJson = gson.toJson(request);
			new TokenAsyncTask(FCardCombinPay.this, true, new RequestCallBack() {

				@Override
				public void onError(String error) {
					if ("connecteError".equals(error)) {
						showToast("连接超时，请检查网络");
					} else if ("rusultError".equals(error)) {
						showToast("请求无响应，请稍后再试");
					} else {
						showToast("系统异常，请稍后再试");
					}
				}

				@Override
				public void onFailure(String result) {
					// Timeout, repeat payment and expired order each show a toast, store result
					// "2", "6" or "7" and exit. Code 5031022 opens ConfirmRealName and stays on
					// this screen. Any other code shows the decoded message.
					String[] results = result.split("\\|");
					if ("5031004".equals(results[1])) {
						showToast("支付超时，请重新支付");
						SDKUtils.setIresult("2");
						exitApp();
					} else if ("1000010".equals(results[1])) {
						showToast("支付失败，重复支付");
						SDKUtils.setIresult("6");
						exitApp();
					} else if ("1000015".equals(results[1])) {
						showToast("支付失败，订单过期");
						SDKUtils.setIresult("7");
						exitApp();
					} else if ("5031022".equals(results[1])) {
						// 实名认证
						showToast("该订单需要实名认证");
						Intent intent = new Intent(FCardCombinPay.this, ConfirmRealName.class);
						startActivity(intent);
					} else {
						String errorCode = null;
						try {
							errorCode = SDKUtils.Errordecode(results[2]);
						} catch (Exception e) {
							e.printStackTrace();
						}
						showToast(errorCode);
					}
				}

				@Override
				public void onSuccess(String result) {
					// Success stores result "1" and leaves through exitApp.
					SDKUtils.setIresult("1");
					exitApp();
				}
			}).execute(ConstantsInner.NET_ADDRESS, mJson, token);

		}
	}

	public void showDailogOne(View.OnClickListener sureOnListener) {
		// Each call builds a new dialog. The custom layout is set after show(), because
		// AlertDialog installs its own content when first shown and would replace it.
		final AlertDialog dialog = new AlertDialog.Builder(this,
				SDKUtils.getResourceID(context, context.getPackageName(), "style", "Dialog")).create();
		dialog.show();
		Window window = dialog.getWindow();
		// 设置窗口里的内容,并设置监听事件
		window.setContentView(SDKUtils.getResourceID(context, context.getPackageName(), "layout", "yf_sdk_dialog_layout"));
		PayPw = (PassGuardEdit) window
				.findViewById(SDKUtils.getResourceID(context, context.getPackageName(), "id", "combin_pay_pw"));
		Button singleButton = (Button) window
				.findViewById(SDKUtils.getResourceID(context, context.getPackageName(), "id", "singleButton"));
		TextView dialog_cancle = (TextView) window
				.findViewById(SDKUtils.getResourceID(context, context.getPackageName(), "id", "dialog_cancle"));
		TextView forget_pay_pwd_tv = (TextView) window
				.findViewById(SDKUtils.getResourceID(context, context.getPackageName(), "id", "forget_pay_pwd_tv"));

		// The password field is configured with a 30-character limit, encryption and the public
		// key before initPassGuardKeyBoard runs. getKey then supplies the cipher key.
		PayPw.setMaxLength(30);
		PayPw.setEncrypt(true);
		PayPw.setButtonPressAnim(true);// 点击按键是否有动画
		PayPw.setWatchOutside(true); // 监听外部按下
		PayPw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		PayPw.setPublicKey(ConstantsInner.PSG_PUBLIC_KEY); // 设置公钥
		PayPw.initPassGuardKeyBoard();

		getKey();

		// The dialog sits near the top of the screen, 22% of the screen height down. For example,
		// 1920 px gives an offset of 422 px. The area behind it is dimmed by half.
		WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
		lp.alpha = 1f;
		lp.dimAmount = 0.5f;
		WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics dm = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(dm);
		int height = dm.heightPixels;
		int width = dm.widthPixels;
		lp.gravity = Gravity.TOP;
		lp.y = (int) (height * 0.22);
		dialog.getWindow().setAttributes(lp);
		// Touches outside and the back key cannot cancel the dialog. The key listener closes it
		// instead and clears the password, and returning false lets the event continue.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
					if (dialog != null) {
						dialog.dismiss();
					}
					if (PayPw != null) {
						PayPw.clear();
					}
				}
				return false;
			}
		});
		// The find-password screen opens behind the double-click guard, and the dialog closes with
		// its password cleared.
		forget_pay_pwd_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (SDKUtils.isFastDoubleClick()) {
					Intent intent = new Intent(FCardCombinPay.this, FindPayPw.class);
					startActivity(intent);
					if (dialog != null) {
						dialog.dismiss();
					}
					if (PayPw != null) {
						PayPw.clear();
					}
				} else {
					showToast("请勿连续操作");
				}
			}
		});
		dialog_cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dialog != null) {
					dialog.dismiss();
				}
				if (PayPw != null) {
					PayPw.clear();
				}
			}
		});
		// The dialog stays open while the passed listener runs, so failed checks leave the
		// password in place.
		singleButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				sureOnListener.onClick(v);
			}
		});
	}

	/**
	 * Drives the SMS button: onTick disables it and shows the whole seconds left, and onFinish
	 * restores it.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			get_confirm_sms.setText("重新获取");
			get_confirm_sms.setEnabled(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// Whole seconds are truncated. For example, 45300 ms left shows 45秒后重发.
			get_confirm_sms.setEnabled(false);
			get_confirm_sms.setText(millisUntilFinished / 1000 + "秒后重发");
		}

		/**
		 * Resets the label to 获取验证码 and enables the button.
		 */
		public void onCancel() {
			get_confirm_sms.setText("获取验证码");
			get_confirm_sms.setEnabled(true);
		}
	}
}
