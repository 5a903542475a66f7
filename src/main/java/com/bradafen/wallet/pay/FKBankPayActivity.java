/*
 * Runs a bank-card payment screen: it reads the order, the bound card and a source tag from the
 * launching intent, shows the SMS, CVN2 and expiry inputs that card requires, and on confirm
 * builds one of four JSON requests. The flags extra and sourceTag choose between quick pay, line
 * card purchase, sdm payment and balance recharge, each sent through BaseRequest. A device
 * fingerprint is computed on a background thread and copied into every request with the PassGuard
 * password output. SMS countdown ticks and quick-pay results reach the UI through the handler,
 * keyed by message arg1.
 */
package com.bradafen.wallet.pay;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fingerprint.sdk.core.DeviceFingerprint;
import cn.passguard.PassGuardEdit;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.etcsdk.R;
import com.bradafen.wallet.activity.ActivityStack;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.card.LineBuyCardResultActivity;
import com.bradafen.wallet.life.FKPaySuccessActivity;
import com.bradafen.wallet.payment.PayHelper;
import com.bradafen.wallet.person.FKResetPayPwdActivity;
import com.bradafen.wallet.request.entity.BalanceReCharge;
import com.bradafen.wallet.request.entity.BuyCardParam;
import com.bradafen.wallet.request.entity.FukaBuyRequest;
import com.bradafen.wallet.request.entity.PayRequest;
import com.bradafen.wallet.request.entity.QuickPayInfos;
import com.bradafen.wallet.request.entity.QuickPayRequest;
import com.bradafen.wallet.response.entity.LineBuyCardResultResponse;
import com.bradafen.wallet.response.entity.PanBankBindItem;
import com.bradafen.wallet.response.entity.PayAllResponse;
import com.bradafen.wallet.response.entity.QuickPayRsp;
import com.bradafen.wallet.ui.FKNewMainActivity;
import com.bradafen.wallet.utils.BankOpenHelper;
import com.bradafen.wallet.utils.DateUtils2;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bradafen.wallet.utils.SpUtils;
import com.bradafen.yufunfc_uim.view.activity.RechargeSuccessActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 银行卡支付界面
 */
public class FKBankPayActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.tv_title)
	private TextView tvTitle;
	@ViewInject(com.android.yufupay.R.id.topup1_et)
	private EditText topupAmountEdit;
	@ViewInject(com.android.yufupay.R.id.pay_bank_phoneedit)
	private EditText phoneEdit;
	@ViewInject(com.android.yufupay.R.id.topup_step_pwd_et)
	private PassGuardEdit passGuardEdit;

	@ViewInject(com.android.yufupay.R.id.yzm_layout)
	private RelativeLayout smsLayout;
    @ViewInject(com.android.yufupay.R.id.pay_yzm_layout)
    private LinearLayout smsCodeLayout;
	@ViewInject(com.android.yufupay.R.id.addbank_setcvn22)
	private EditText cvn2Edit;
	@ViewInject(com.android.yufupay.R.id.addbank_setyouxiao2)
	private EditText expiredEdit;

	@ViewInject(com.android.yufupay.R.id.tv_send_topups_yzm)
	private TextView sendSmsText;

	/**
	 * Created in onCreate before the intent is read, so updateFieldVisibility and
	 * collectCardFields can write into it.
	 */
	private FukaBuyRequest fukaBuyRequest;

	private QuickPayRequest quickPayRequest;
	private PanBankBindItem bankBindItem;
	/**
	 * Selects the submit path in onClick: 999 dispatches on sourceTag, 8 sends a balance recharge,
	 * and any other value sends nothing.
	 */
	private int flags;
	private int cardFlags;
	private int isPerson;
	private String phone;
	private String smsCode;
	private String resultMessage;
	private BuyCardParam buyCardParam;
	private String cvn2;
	/**
	 * Filled by the background thread started in onCreate; each request builder copies whatever
	 * value it holds when the user submits.
	 */
	private String diveceFinger;
	private String orderAmount;
	private String fromTag;
	private PayAllResponse payAllResponse;
	private String expired;
	/**
	 * Taken from the qufens extra; it routes flag-999 submits, is forwarded as qufen to success
	 * pages and is used as the preference key after an sdm payment.
	 */
	private String sourceTag;
	private String number;
	private String buyBalance;
	private String totalBalance;
	private ArrayList<String> cardNos;

	private PayRequest payRequest;



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.android.yufupay.R.layout.f_wallet_topup_step_layout);
		ViewUtils.inject(this);
		tvTitle.setVisibility(View.VISIBLE);
		// Must exist before updateFieldVisibility runs, because that method may set the
		// placeholder SMS code on it.
		fukaBuyRequest = new FukaBuyRequest(getDeviceId_2(), "FukaBuySign.Req");

		// The fingerprint lookup runs off the main thread, and its result lands in diveceFinger
		// for later requests.
		new Thread(new Runnable() {
			@Override
			public void run() {
				diveceFinger = DeviceFingerprint.getFingerprint(FKBankPayActivity.this, "", "");
			}
		}).start();

		// Must run before updateFieldVisibility, which reads the bankBindItem set here; with no
		// buyCardParam extra, bankBindItem stays null and every optional field keeps its layout
		// visibility.
		readIntentExtras();
		tvTitle.setText("银行卡支付");

		updateFieldVisibility();

		setPassGuardKeyBoard(passGuardEdit, 20, true);
		resigerInvalidTimeHander(passGuardEdit);
	}

	/**
	 * Each flag on the bound card is compared with the string 1 to decide visibility. For example,
	 * a needSms of 0 hides both SMS rows and stores 000000 as the SMS code, so the later checks in
	 * onClick skip phone and code validation.
	 */
	private void updateFieldVisibility() {
        if (bankBindItem != null) {
            if (bankBindItem.getNeedSms().equals("1")) {
                smsLayout.setVisibility(View.VISIBLE);
                smsCodeLayout.setVisibility(View.VISIBLE);
            } else {
                smsLayout.setVisibility(View.GONE);
                smsCodeLayout.setVisibility(View.GONE);
                fukaBuyRequest.setSmsCode("000000");
            }
            if (bankBindItem.getNeedCVN2().equals("1")) {
                cvn2Edit.setVisibility(View.VISIBLE);
            } else {
                cvn2Edit.setVisibility(View.GONE);
            }
            if (bankBindItem.getNeedExpired().equals("1")) {
                expiredEdit.setVisibility(View.VISIBLE);
            } else {
                expiredEdit.setVisibility(View.GONE);
            }
        }
	}

	/**
	 * 读取Activity传入的参数
	 */
	private void readIntentExtras() {
		// Optional values are copied only when present, so cardFlags keeps 0 unless the
		// parameter's flag is positive.
		if (getIntent().hasExtra("buyCardParam")) {
			buyCardParam = (BuyCardParam) getIntent().getSerializableExtra("buyCardParam");
			if (buyCardParam.getFlags() > 0)
				cardFlags = buyCardParam.getFlags();
			if (!TextUtils.isEmpty(buyCardParam.getMerchantOrderAmt()))
				orderAmount = buyCardParam.getMerchantOrderAmt();
			if (buyCardParam.getFromTag() != null)
				fromTag = buyCardParam.getFromTag();
			isPerson = buyCardParam.getIsPerson();
			if (buyCardParam.getBankBindItem() != null) {
				bankBindItem = buyCardParam.getBankBindItem();
			}
		}
		if (getIntent().hasExtra("flags")) {
			flags = getIntent().getIntExtra("flags", 0);
		}

		if (getIntent().hasExtra("quickPayRequest")) {
			quickPayRequest = (QuickPayRequest) getIntent().getSerializableExtra("quickPayRequest");

		}
		if (getIntent().hasExtra("allResponse")) {
			payAllResponse = (PayAllResponse) getIntent().getSerializableExtra("allResponse");

		}
		// Read after buyCardParam, so an etcMoney extra overrides the merchant order amount taken
		// above.
		if (getIntent().hasExtra("etcMoney")) {
			orderAmount = getIntent().getStringExtra("etcMoney");
		}

		if (getIntent().hasExtra("pcPayBean")) {
			payRequest = (PayRequest) getIntent().getSerializableExtra("pcPayBean");
		}
		// Checked after pcPayBean, so if both extras are present the sdm bean wins.
		if (getIntent().hasExtra("sdmPayBean")) {
			payRequest = (PayRequest) getIntent().getSerializableExtra("sdmPayBean");
		}

		if (getIntent().hasExtra("qufens")) {
			sourceTag = getIntent().getStringExtra("qufens");
			// Only the line-purchase source supplies the card count, per-card amount, total and
			// card list that requestLineBuyCard later reads.
			if (sourceTag.equals("LinePurchaseSelectCardActivity")) {
				number = getIntent().getStringExtra("number");
				buyBalance = getIntent().getStringExtra("buyBlance");
				totalBalance = getIntent().getStringExtra("totleBlance");
				cardNos = getIntent().getStringArrayListExtra("cards");
			}
		}

	}

	/**
	 * 获得卡片CVN2,有效期等信息
	 */
	private boolean collectCardFields() {
		// Visibility doubles as the requirement flag set in updateFieldVisibility. An invalid CVN2
		// returns false and the caller stops before sending; expiry text is stored without
		// validation. Values are written into the fukaBuyRequest field.
		if (cvn2Edit.getVisibility() == View.VISIBLE) {
			cvn2 = cvn2Edit.getText().toString();
			if (toastUtils.validateCvn(cvn2)) {
				fukaBuyRequest.setCvn2(cvn2);
			} else {
				return false;
			}
		}
		if (expiredEdit.getVisibility() == View.VISIBLE) {
			expired = expiredEdit.getText().toString();
			fukaBuyRequest.setExpired(expired);
		}
		return true;
	}

	@OnClick({ com.android.yufupay.R.id.f_topup_step_sure_btn, com.android.yufupay.R.id.btn_return,
			com.android.yufupay.R.id.tv_send_topups_yzm, com.android.yufupay.R.id.find_pwd_tv })
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.android.yufupay.R.id.btn_return:
			mfinish();
			break;
		case com.android.yufupay.R.id.tv_send_topups_yzm:
			phone = phoneEdit.getText().toString();
			// The phone is validated only when the SMS-code row is shown; otherwise any text, even
			// empty, passes through to the request.
			if (smsCodeLayout.getVisibility() == View.VISIBLE && !toastUtils.validatePhone(phone)) {
				break;
			}
			if (isNetworkConnected(this)) {
				requestSmsCode();
			} else {
				showToast("当前无网络连接");
			}
			break;
		case com.android.yufupay.R.id.f_topup_step_sure_btn:
			phone = phoneEdit.getText().toString();
			// The SMS code is read from the field named topupAmountEdit.
			smsCode = topupAmountEdit.getText().toString();
			// Checks run in order (phone, SMS code, non-empty password), and the first failure
			// ends the click with nothing sent.
			if (smsCodeLayout.getVisibility() == View.VISIBLE && !toastUtils.validatePhone(phone)) {
				break;
			}
			if (smsLayout.getVisibility() == View.VISIBLE && !toastUtils.validateSmsCode(smsCode)) {
				break;
			}
			if (TextUtils.isEmpty(passGuardEdit.getText().toString())) {
				showToast("请输入支付密码");
				break;
			}
			if (isNetworkConnected(this)) {
				if (flags == 999) {
					// With flags 999, a sourceTag outside the listed values sends no request.
					if (sourceTag.equals("etcBuycard") || sourceTag.equals("siao_pay") || sourceTag.equals("buycard")) {
						requestQuickPay();
					} else if (sourceTag.equals("LinePurchaseSelectCardActivity")) {
						requestLineBuyCard();
					} else if (sourceTag.equals("PC") || sourceTag.equals("EC") || sourceTag.equals("WC") || sourceTag.equals("GC")) {
						requestSdmBankPay();
					}
				} else if (flags == 8) {
					requestBalanceRecharge();
				}
			} else {
				showToast("当前无网络连接");
			}
			break;
		case com.android.yufupay.R.id.find_pwd_tv:
			Bundle bundle = new Bundle();
			bundle.putString("payment", "2");
			openActivity(FKResetPayPwdActivity.class, bundle);
			break;
		default:
			break;
		}
	}



	private void requestQuickPay() {

		List<QuickPayInfos> infos = new ArrayList<>();
		// Starts from the card and amount defaults built by PayHelper, then overrides phone and
		// SMS code with what onClick just read from the inputs.
		QuickPayInfos quickPayInfos = PayHelper.createQuickPayInfos(bankBindItem, flags, orderAmount);

		// 如果之前保存有手机号，则替换掉
		if (phone != null)
			quickPayInfos.setPhone(phone);
		if (smsCode != null)
			quickPayInfos.setSmsCode(smsCode);
		// Acts here as the CVN2 gate: an invalid value returns before the request is filled or
		// sent.
		if (!collectCardFields()) {
			return;
		}

		infos.add(quickPayInfos);
		quickPayRequest.setInfos(infos);
		quickPayRequest.setDeviceFinger(diveceFinger);
		quickPayRequest.setPaypwd(passGuardEdit.getOutput0());
		String requestString = gson.toJson(quickPayRequest);

		LogUtils.i("TAG", "requestQuickPay");
		BaseRequest(requestString, new ActivityCallback(this) {
			@Override
			public void setOKData(String requestString) {

				super.setOKData(requestString);
				LogUtils.i("TAG", "requestQuickPay-setOKData" + requestString);
				final QuickPayRsp rsp = gson.fromJson(requestString, QuickPayRsp.class);
				if (rsp.getRespCode().equals("0000000")) {
					Message msg1;
					// A success response becomes handler message 5 when the payment response is
					// tagged 5, otherwise message 1, with the parsed response attached as obj; any
					// other respCode posts nothing.
					if (payAllResponse != null && payAllResponse.getTags() == 5) {
						msg1 = Message.obtain();
						msg1.arg1 = 5;
					} else {
						msg1 = Message.obtain();
						msg1.arg1 = 1;
					}
					msg1.obj = rsp;
					handler.sendMessage(msg1);

				}
			}

		});
	}

	private void requestLineBuyCard() {
		// Builds its own request object, shadowing the field of the same name, so CVN2 and expiry
		// are not collected on this path.
		FukaBuyRequest fukaBuyRequest = PayHelper.createFukaBuyRequest(this, bankBindItem);

		fukaBuyRequest.setPayPassword(passGuardEdit.getOutput0());
		fukaBuyRequest.setDeviceFinger(diveceFinger);
		fukaBuyRequest.setPayAmount(totalBalance);
		HashMap<String, String> hMap = new HashMap<>();
		// Spaces are stripped from each card number and every card is mapped to the same per-card
		// amount; for example, 1234 5678 becomes key 12345678. Numbers that are equal after
		// stripping collapse into one map entry.
		for (String card : cardNos) {
			hMap.put(card.replace(" ", ""), buyBalance);
		}
		fukaBuyRequest.setCardNo2Cost(hMap);
		String requestString = gson.toJson(fukaBuyRequest);
		BaseRequest(requestString, new ActivityCallback(this) {
			@Override
			public void setOKData(String requestString) {

				super.setOKData(requestString);
				final LineBuyCardResultResponse lineBuyCardResultResponse = gson.fromJson(requestString, LineBuyCardResultResponse.class);
				// On success the result page receives the response plus the count and amounts read
				// from the intent, and this screen closes; on failure the server description is
				// shown as a toast.
				if (lineBuyCardResultResponse.getRespCode().equals("0000000")) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("lineBuyCardResultResponse", lineBuyCardResultResponse);
					bundle.putString("number",number);
					bundle.putString("buyBlance",buyBalance);
					bundle.putString("totleBlance",totalBalance);
					openActivity(LineBuyCardResultActivity.class, bundle);
					mfinish();

				} else {

					showToast(lineBuyCardResultResponse.getRespDesc());
				}
			}
		});

	}

	/**
	 * sdm 传过来的bean bankbean 银行卡的item 需要赋值
	 */
	private void requestSdmBankPay() {
		// The intent's bean is completed with the card details, then fingerprint and password are
		// added before CVN2 is checked.
		payRequest = PayHelper.fillPayRequest(this, payRequest, bankBindItem);

		payRequest.setDeviceFinger(diveceFinger);
		payRequest.setPayPassword(passGuardEdit.getOutput0());
		if (!collectCardFields()) {
			return;
		}
		String requestString = gson.toJson(payRequest);
		LogUtils.e("error", "sdm银行卡支付请求");

		BaseRequest(requestString, new ActivityCallback(this) {
			@Override
			public void setNoData(String respCode) {
				super.setNoData(respCode);
				resultMessage = "订单已提交,请等待消息通知";
				PayHelper.showConfirmDialog(FKBankPayActivity.this, resultMessage);
			}

			@Override
			public void setOKData(String requestString) {
				super.setOKData(requestString);
				Bundle bundle = new Bundle();
				bundle.putString("okstr", requestString);
				bundle.putString("qufen", sourceTag);
				openActivity(FKPaySuccessActivity.class, bundle);
				// Saves the charge key under the life preference group, keyed by sourceTag.
				SpUtils.setSaveString(FKBankPayActivity.this, "life", sourceTag, payRequest.getChargeKey());
			}
		});
	}

	/**
	 * 余额充值
	 */
	private void requestBalanceRecharge() {
		// The amount comes straight from buyCardParam rather than orderAmount, so an etcMoney
		// override does not apply to recharges.
		BalanceReCharge charge = PayHelper.createBalanceRecharge(this, bankBindItem, buyCardParam.getMerchantOrderAmt());
		charge.setPhone(phone);
		charge.setPayPassword(passGuardEdit.getOutput0());
		charge.setDeviceFinger(diveceFinger);
		String requestString = gson.toJson(charge);
		LogUtils.e("error", "余额充值请求");
		BaseRequest(requestString, new ActivityCallback(this) {
			@Override
			public void setOKData(String requestString) {
				super.setOKData(requestString);
				LogUtils.e("error", "余额充值响应" + requestString);
				// Any OK response returns to the main screen with code 3; no response field is
				// checked.
				PayHelper.returnToMain(FKBankPayActivity.this, 3);
			}
		});

	}


	private void requestSmsCode() {
		// Every countdown tick is posted to the handler as message 0 with the remaining seconds in
		// arg2.
		PayHelper.sendQuickPaySms(this, bankBindItem, phone, buyCardParam.getMerchantOrderAmt(), new PayHelper.SmsTickListener() {
			@Override
			public void onTick(int time) {
				Message message = new Message();
				message.arg1 = 0;
				message.arg2 = time;
				handler.sendMessage(message);
			}
		});
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Dismisses the progress dialog on every message, countdown ticks included.
			baseDissmissDialog();
			switch (msg.arg1) {
			case 0:
				// At zero the send-SMS text becomes clickable again and reads retry; for example,
				// arg2 of 42 shows 剩余42秒 with clicks disabled.
				if (msg.arg2 == 0) {
					sendSmsText.setClickable(true);
					sendSmsText.setText("重新获取");
					sendSmsText.setTextColor(getResources().getColor(R.color.f_textview1_color));
				} else {
					sendSmsText.setClickable(false);
					sendSmsText.setText("剩余" + msg.arg2 + "秒");
					sendSmsText.setTextColor(getResources().getColor(R.color.default_ev_password_color));

				}
				break;
			case 1:
				Bundle bundle = new Bundle();
				QuickPayRsp quickRsp = (QuickPayRsp) msg.obj;
				// Tags 3 and 4 clear the activity stack and close this screen without opening a
				// result page.
				if (payAllResponse.getTags() == 3 || payAllResponse.getTags() == 4) {
					ActivityStack.finishAll();
					bundle.putInt("tags", payAllResponse.getTags());
					mfinish();
				} else {
					// Stamps the response with the current time, the quick-pay order number and
					// the bank name before serializing it as okstr.
					payAllResponse.setOrderTime(DateUtils2.getStringDate());
					payAllResponse.setOrderNo(quickPayRequest.getOrderNo());
					payAllResponse.setType(bankBindItem.getBankName());
					bundle.putString("okstr", gson.toJson(payAllResponse));

					// Tag 0 clears the stack, then opens the main screen and the recharge success
					// page on top of it; other tags open the payment success page with the raw
					// response and source tag when present.
					if (payAllResponse.getTags() == 0) {
						ActivityStack.finishAll();
						openActivity(FKNewMainActivity.class);
						openActivity(RechargeSuccessActivity.class, bundle);
					} else {
						if (quickRsp != null) {
							bundle.putSerializable("quickRsp", quickRsp);
						}
						if (sourceTag != null) {
							bundle.putString("qufen", sourceTag);
						}
						openActivity(FKPaySuccessActivity.class, bundle);
					}
				}

				break;

			case 5:
			case 6:
				// 只有6号消息携带描述文字
				String respDesc = "";
				// Message 5 carries a QuickPayRsp in obj, so obj is read as text only for message
				// 6; a tag-5 success therefore reaches BankOpenHelper with an empty description.
				if (msg.arg1 == 6 && !TextUtils.isEmpty((String) msg.obj)) {
					respDesc = (String) msg.obj;

				}
				BankOpenHelper.handleBankOpen(respDesc, buyCardParam.getIsPerson(), FKBankPayActivity.this, buyCardParam);
				break;

			default:
				break;
			}

		}

	};

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is routed through mfinish and consumed, so the default back handling never runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			mfinish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
