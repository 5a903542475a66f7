/*
 * Runs the second step of adding or verifying a bank card: it takes the card-BIN lookup result,
 * optional real-name data, the card number and an isAuth flag from the launching Intent, then
 * shows the bank and masks the known identity fields. The BIN result's sentFields string decides
 * which of the CVN, expiry and PIN inputs appear. The user must first request an SMS code; the
 * saved SMS response supplies the cacheId that the later bind request needs. Both requests read
 * the visible inputs again, and a success code opens the success screen and closes this screen and
 * the earlier card-entry screen.
 */
package com.bradafen.wallet.pay;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fingerprint.sdk.core.DeviceFingerprint;
import cn.passguard.PassGuardEdit;

import com.android.yufupay.R;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.common.net.NetAddressURL;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.http.RequestTask;
import com.bradafen.wallet.request.entity.PersonBindAccountRequest;
import com.bradafen.wallet.response.entity.GetAuthRealNameResponse;
import com.bradafen.wallet.response.entity.QueryCardBinResponse;
import com.bradafen.wallet.response.entity.ResponseBaseEntity;
import com.bradafen.wallet.response.entity.SendSmsBindCardRsp;
import com.bradafen.wallet.ui.FKProtocolActivity;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bradafen.wallet.utils.CardNoUtils2;
import com.bradafen.wallet.utils.BankCardUtils;
import com.bradafen.wallet.utils.CountDownHelper;
import com.bradafen.wallet.utils.NameMasker;
import com.bradafen.baselib.util.IdCardValidator;

/**
 * 绑定银行卡
 */

public class FKAddBankStepActivity extends BaseActivity implements OnClickListener, OnCheckedChangeListener {
	/**
	 * Views are bound by ViewUtils.inject in onCreate, so none of these fields may be used before
	 * setContentView and inject have run.
	 */
	@ViewInject(R.id.addbank_name_et)
	private EditText nameEdit;
	@ViewInject(R.id.addbank_idno_et)
	private EditText idNoEdit;
	@ViewInject(R.id.addbank_phone_edit)
	private EditText phoneEdit;

	@ViewInject(R.id.addbank_set_yanzm)
	private EditText smsCodeEdit;
	@ViewInject(R.id.addbank_setcvn2)
	private EditText cvn2Edit;
	@ViewInject(R.id.addbank_setyouxiao)
	private EditText expiredEdit;

	@ViewInject(R.id.xinfu_auth_bank_bankimg)
	private ImageView bankImage;
	@ViewInject(R.id.addbank_bankname)
	private TextView bankNameText;

	@ViewInject(R.id.addbank_banktype)
	private TextView bankTypeText;
	@ViewInject(R.id.addbank_bankno)
	private TextView bankNoText;
	@ViewInject(com.bradafen.etcsdk.R.id.tv_title)
	private TextView tvTitle;
	/** 重发验证码 */
	@ViewInject(R.id.add_bank_send_sms)
	private TextView sendSmsText;
	@ViewInject(R.id.add_bank_step_btn)
	private Button addButton;

	/** 银行卡密码 */
	@ViewInject(R.id.addbank_step_pwd)
	private PassGuardEdit passGuardEdit;

	@ViewInject(R.id.addbank_bankpwd_layout)
	private LinearLayout pinLayout;
	@ViewInject(R.id.addbank_setcvn_layout)
	private LinearLayout cvnLayout;
	@ViewInject(R.id.addbank_setyouxiao_layout)
	private LinearLayout expiredLayout;

	@ViewInject(R.id.bind_bank_rb)
	private CheckBox readCheckBox;

	private IdCardValidator secureInputHelper;

	private String phone;
	private String name;
	private String idNo;
	private String smsCode;
	private String cvn2;
	private String expired;
	private String pin;
	/**
	 * Parsed BIN result from the Intent; onCreate also fills in its per-field "need" flags, and
	 * both requests read them.
	 */
	private QueryCardBinResponse binResponse;
	/**
	 * Set only when the SMS request returns the success code; onClick refuses to submit while it
	 * is null, and submitBindCard takes the cacheId from it.
	 */
	private SendSmsBindCardRsp sendSmsResponse;
	private GetAuthRealNameResponse authRealNameResponse;
	private String cardNo;
	private boolean isAuth;
	/**
	 * Written by the thread started in onCreate; both requests send whatever value it holds when
	 * they are built.
	 */
	private String diveceFinger;
	CountDownHelper countDown;
	// 是否必填 0：否 1：是
	private String yesFlag = "1";
	/**
	 * Follows the agreement checkbox and starts true, so the user can submit without touching the
	 * box.
	 */
	private boolean isRead = true;

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			baseDissmissDialog();
			if (msg.what == 2) {
				showToast("发送成功,请注意查收");
				countDown.start();

			}
		}
	};

	/**
	 * The Intent extras must be read before the views are filled, because title, bank details and
	 * field visibility all depend on them.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_wallet_addbank_step_layout);
		ViewUtils.inject(this);
		binResponse = (QueryCardBinResponse) getIntent().getSerializableExtra("binResponse");
		authRealNameResponse = (GetAuthRealNameResponse) getIntent().getSerializableExtra("authRealNameResponse");
		cardNo = getIntent().getStringExtra("cardNo");
		isAuth = getIntent().getBooleanExtra("isAuth", false);

		secureInputHelper = new IdCardValidator();

		// The fingerprint is computed off the main thread, and onCreate goes on without waiting
		// for it.
		new Thread(new Runnable() {
			@Override
			public void run() {
				diveceFinger = DeviceFingerprint.getFingerprint(FKAddBankStepActivity.this, "", "");
			}
		}).start();

		tvTitle.setVisibility(View.VISIBLE);
		if (isAuth) {
			tvTitle.setText("认证银行卡");
			addButton.setText("认证");
		} else {
			tvTitle.setText("添加银行卡");
			addButton.setText("绑卡");
		}

		readCheckBox.setOnCheckedChangeListener(this);
		// After each successful SMS request, the resend label runs a 60-second countdown built
		// from the "%s秒后重发" pattern.
		countDown = new CountDownHelper(sendSmsText, "%s秒后重发", 60);

		phoneEdit.setText(getLoginPhoneNumbers());

		// With no BIN result, the bank details, masking and field visibility are all skipped; the
		// bind button then stops at the "卡bin查询为空" toast.
		if (binResponse != null) {
			if (!TextUtils.isEmpty(binResponse.getIconURL())) {
				Glide.with(FKAddBankStepActivity.this).load(binResponse.getIconURL()).placeholder(0).into(bankImage);
			}
			bankNameText.setText(binResponse.getBankName() + "");
			bankNoText.setText("" + BankCardUtils.formBankCard(CardNoUtils2.getStringBankNo(cardNo)));
			// "P1" shows as a debit card and "P2" as the bank's credit card; any other type leaves
			// the label unchanged.
			if (binResponse.getCardType().equals("P1")) {
				bankTypeText.setText("储蓄卡");
			} else if (binResponse.getCardType().equals("P2")) {
				bankTypeText.setText(binResponse.getBankName() + "信用卡");
			}
			if (authRealNameResponse != null) {

				if (!TextUtils.isEmpty(authRealNameResponse.getCustomName())) {

					// The field holds only a masked name and is disabled, so submitBindCard takes
					// the real name from authRealNameResponse instead of from this field.
					nameEdit.setText(NameMasker.maskName(authRealNameResponse.getCustomName()));
					nameEdit.setEnabled(false);
				}
				if (!TextUtils.isEmpty(authRealNameResponse.getCertNo())) {
					// Keeps the first and last characters and puts one '*' for each character
					// between them; an 18-character ID becomes its first character, 16 stars and
					// its last character.
					StringBuffer sb = new StringBuffer();
					String idNo = authRealNameResponse.getCertNo();
					sb.append(idNo.substring(0, 1));
					String l = idNo.substring(1, idNo.length() - 1);
					for (int i = 0; i < l.length(); i++) {
						sb.append("*");
					}
					sb.append(idNo.substring(idNo.length() - 1, idNo.length()));
					idNoEdit.setText(sb.toString());
					idNoEdit.setEnabled(false);
				}

			}
			// Each character of sentFields is a "0"/"1" flag for one field, by position; for
			// example "00011100" asks for CVN, expiry and PIN. The string must have at least eight
			// characters.
			String sentFields = binResponse.getSentFields();
			if (sentFields != null) {
				// 每一位对应一个字段是否需要

				// 持卡人证件类型
				binResponse.setNeedCert(sentFields.substring(0, 1));

				// 证件号
				binResponse.setNeedCertNo(sentFields.substring(1, 2));

				// 短信
				binResponse.setNeedSms(sentFields.substring(2, 3));

				// CVN
				binResponse.setNeedCVN2(sentFields.substring(3, 4));

				// 有效期
				binResponse.setNeedExpired(sentFields.substring(4, 5));

				// Pin
				binResponse.setNeedPin(sentFields.substring(5, 6));

				// 持卡人姓名
				binResponse.setNeedName(sentFields.substring(6, 7));

				// 手机号
				binResponse.setNeedPhone(sentFields.substring(7, 8));
			}

			// Runs only after the flags above are set, because it compares the CVN, expiry and PIN
			// flags with yesFlag.
			applyFieldVisibility();
		}
	}

	// 提交绑卡信息
	private void submitBindCard() {
		// Called only from onClick, after sendSmsResponse and binResponse are known to be
		// non-null. It builds the request first and then checks each visible optional field in the
		// order CVN, expiry, SMS code, PIN, stopping at the first empty or invalid one.
		PersonBindAccountRequest request = new PersonBindAccountRequest();
		request.setUserId(getLoginUser().getUserId());
		// Spaces are stripped from the card number, so a value such as "6222 0000 1111" is sent as
		// "622200001111".
		request.setCardNo(cardNo.replaceAll(" ", ""));
		request.setTractId(binResponse.getTractId());
		request.setCardType(binResponse.getCardType());
		request.setBankNo(binResponse.getBankNo());
		request.setBankName(binResponse.getBankName());
		request.setDeviceFinger(diveceFinger);
		request.setCacheId(sendSmsResponse.getCacheId());
		// Uses the unmasked values from the real-name data when present, because the disabled
		// edits only hold masked text; otherwise it uses the values typed on screen.
		request.setCertNo(authRealNameResponse != null && !TextUtils.isEmpty(authRealNameResponse.getCertNo()) ? authRealNameResponse.getCertNo() : idNo);
		request.setName(authRealNameResponse != null && !TextUtils.isEmpty(authRealNameResponse.getCustomName()) ? authRealNameResponse.getCustomName() : name);
		request.setPhone(phone);
		request.setNeedSMS(binResponse.getNeedSms().equals(yesFlag));

		// Visibility decides whether a field is required, so these checks follow whatever
		// applyFieldVisibility chose.
		if (cvn2Edit.getVisibility() == View.VISIBLE) {

			cvn2 = cvn2Edit.getText().toString();
			if (TextUtils.isEmpty(cvn2)) {
				showToast("请输入卡背后三位数");
				return;
			}

			if (!CardNoUtils2.islegalCvn(cvn2)) {
				showToast("请输入合法cvn");
				return;
			}

			request.setCvn2(cvn2);
		}

		if (expiredEdit.getVisibility() == View.VISIBLE) {
			expired = expiredEdit.getText().toString();
			if (TextUtils.isEmpty(expired)) {
				showToast("请输入有效期");
				return;
			}
			request.setExpired(expired);
		}
		if (smsCodeEdit.getVisibility() == View.VISIBLE) {

			smsCode = smsCodeEdit.getText().toString();
			if (TextUtils.isEmpty(smsCode)) {
				showToast("请输入验证码");
				return;
			}
			request.setSmsCode(smsCode);
		}
		if (pinLayout.getVisibility() == View.VISIBLE) {

			// The PIN comes from the secure input's output, not from plain EditText text.
			pin = passGuardEdit.getOutput0();
			if (TextUtils.isEmpty(pin)) {
				showToast("请输入卡密码");
				return;
			}
			request.setPin(pin);
		}

		// Only the success code "0000000" causes a reaction here; any other response leaves the
		// form as it is.
		BaseRequest(gson.toJson(request), new ActivityCallback(this) {
			public void setOKData(String result) {
				super.setOKData(result);
				LogUtils.i("TAG", result);
				ResponseBaseEntity respEntity = gson.fromJson(result, ResponseBaseEntity.class);
				// 返回成功
				if (respEntity.getRespCode().equals("0000000")) {
					Bundle bundle = new Bundle();
					bundle.putString("type", "bank");
					bundle.putString("cardNo", cardNo.replaceAll(" ", ""));
					bundle.putString("bankName",binResponse.getBankName());
					openActivity(AddBankSuccessActivity.class, bundle);
					mfinish();
					// Also closes the earlier card-entry screen if its static instance is set, so
					// going back does not return to a finished flow.
					if (FKAddBankActivity.currentInstance != null) {
						FKAddBankActivity.currentInstance.mfinish();
					}
				}
			}

		});
	}

	private void goBack() {
		mfinish();
	}


	/**
	 * Hides both the edit and its layout for CVN and expiry, so the visibility checks in the two
	 * requests treat hidden fields as not required.
	 */
	private void applyFieldVisibility() {
		if (binResponse.getNeedCVN2().equals(yesFlag)) {
			cvn2Edit.setVisibility(View.VISIBLE);
			cvnLayout.setVisibility(View.VISIBLE);
		} else {
			cvn2Edit.setVisibility(View.GONE);
			cvnLayout.setVisibility(View.GONE);
		}

		if (binResponse.getNeedExpired().equals(yesFlag)) {
			expiredEdit.setVisibility(View.VISIBLE);
			expiredLayout.setVisibility(View.VISIBLE);
		} else {
			expiredEdit.setVisibility(View.GONE);
			expiredLayout.setVisibility(View.GONE);
		}

		// The secure keyboard and its timeout handler are set up only when a PIN is needed.
		if (binResponse.getNeedPin().equals(yesFlag)) {
			pinLayout.setVisibility(View.VISIBLE);
			setPassGuardKeyBoard(passGuardEdit, 20, true);
			resigerInvalidTimeHander(passGuardEdit);
		} else {
			pinLayout.setVisibility(View.GONE);
		}
	}

	/** 发送短信验证码 */
	private void sendSmsCode() {
		// Builds the SMS request from the BIN data and the phone number already saved by onClick.
		// It checks CVN and expiry when they are visible, but not the SMS code or PIN.
		PersonBindAccountRequest request = new PersonBindAccountRequest(getDeviceId_2(), "SendSmsBindCardSign.Req");
		request.setUserId(getLoginUser().getUserId());
		request.setCardNo(cardNo);
		request.setTractId(binResponse.getTractId());
		request.setBankNo(binResponse.getBankNo());
		request.setPhone(phone);
		request.setCardType(binResponse.getCardType());
		request.setDeviceFinger(diveceFinger);

		// needSMS is true only when the flag equals "1"; any other value sends false.
		if (binResponse.getNeedSms().equals(yesFlag)) {
			request.setNeedSMS(true);
		} else {
			request.setNeedSMS(false);
		}

		if (cvn2Edit.getVisibility() == View.VISIBLE) {
			cvn2 = cvn2Edit.getText().toString();
			if (TextUtils.isEmpty(cvn2)) {
				showToast("请输入卡背后三位数");
				return;
			}
			request.setCvn2(cvn2);
		}

		if (expiredEdit.getVisibility() == View.VISIBLE) {
			expired = expiredEdit.getText().toString();
			if (TextUtils.isEmpty(expired)) {
				showToast("请输入有效期");
				return;
			}
			request.setExpired(expired);
		}

		// This dialog is closed in the callback, and the handler closes it again on success.
		baseShowDialog();

		new RequestTask(new ActivityCallback(this) {
			public void setOKData(String result) {
				LogUtils.i("TAG", result);
				baseDissmissDialog();
				ResponseBaseEntity respEntity = gson.fromJson(result, ResponseBaseEntity.class);
				// A null parse or any other code leaves sendSmsResponse unchanged and starts no
				// countdown.
				if (respEntity != null && "0000000".equals(respEntity.getRespCode())) {
					sendSmsResponse = gson.fromJson(result, SendSmsBindCardRsp.class);
					handler.sendEmptyMessage(2);
				}

			}

		}).execute(gson.toJson(request));
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean statuse) {
		// Lets submission go ahead only while the box is checked.
		isRead = statuse;
	}

	@Override
	@OnClick({ R.id.add_bank_step_btn, R.id.btn_return, R.id.add_bank_send_sms,
			R.id.bind_bank_tv })
	public void onClick(View v) {
		String sendText = null;
		// Both request paths first check the network and then the phone number, so no request is
		// sent offline or with an empty or invalid phone.
		switch (v.getId()) {
		case R.id.btn_return:
			goBack();
			break;
		case R.id.add_bank_send_sms:
			if (isNetworkConnected(this)) {
				phone = phoneEdit.getText().toString();
				if (TextUtils.isEmpty(phone)) {
					sendText = "请输入手机号！";
					showToast(sendText);
					return;
				}
				if (!CardNoUtils2.isMobileNO(phone)) {
					sendText = "手机号不合法,请重新输入";
					showToast(sendText);
					return;
				}
				sendSmsCode();
			} else {
				sendText = "当前无网络连接";
				showToast(sendText);
			}
			break;
		case R.id.add_bank_step_btn:
			if (isNetworkConnected(this)) {

				phone = phoneEdit.getText().toString();
				name = nameEdit.getText().toString();
				idNo = idNoEdit.getText().toString();

				if (TextUtils.isEmpty(phone)) {
					sendText = "请输入手机号！";
					showToast(sendText);
					return;
				}
				if (!CardNoUtils2.isMobileNO(phone)) {
					sendText = "手机号不合法,请重新输入";
					showToast(sendText);
					return;
				}
				if (TextUtils.isEmpty(name)) {
					sendText = "请输入姓名！";
					showToast(sendText);
					return;
				}

				if (TextUtils.isEmpty(idNo)) {
					sendText = "请输入身份证号！";
					showToast(sendText);
					return;
				}

				// An SMS request must have succeeded first, because the bind request needs its
				// cacheId.
				if (sendSmsResponse == null) {
					sendText = "请先发送验证码";
					showToast(sendText);
					return;
				}

				// Submission needs both the BIN result and the agreement; each missing item shows
				// its own toast.
				if (binResponse != null) {
					if (isRead) {

						submitBindCard();

					} else {
						sendText = "请阅读《银行卡快捷支付服务协议》！";
						showToast(sendText);
					}
				} else {
					sendText = "卡bin查询为空";
					showToast(sendText);
				}

			} else {
				sendText = "当前无网络连接";
				showToast(sendText);
			}
			break;
		case R.id.bind_bank_tv:
			Intent intent = new Intent(this, FKProtocolActivity.class);
			intent.putExtra("url", NetAddressURL.BANK_PROCTROL_URL);
			intent.putExtra("title", "银行卡快捷支付服务协议");
			startActivity(intent);
		// The agreement case has no break and falls into default, which only breaks.
		default:
			break;
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The Back key goes through goBack like the return button and is consumed, so the
		// superclass does not handle it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the resend countdown, which may still be running when the screen is destroyed.
		if (countDown != null) {
			countDown.stop();
		}
	}

}
