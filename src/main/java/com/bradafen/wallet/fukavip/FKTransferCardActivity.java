package com.bradafen.wallet.fukavip;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.fingerprint.sdk.core.DeviceFingerprint;
import cn.passguard.PassGuardEdit;

import com.android.yufupay.R;
import com.bradafen.wallet.api.FukaListApi;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.entity.FuKa;
import com.bradafen.wallet.entity.FukaVipBean;
import com.bradafen.wallet.response.entity.QueryFukaLimitQuotaRsp;
import com.bradafen.wallet.response.entity.VIPFukaUpgradeRsp;
import com.bradafen.wallet.utils.MoneyUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

/**
 * 福卡VIP升级: 把一张普通福卡的余额转入福卡VIP (没有VIP卡时转入新开的VIP电子卡).
 * 附加参数 cardItems (已有的福卡VIP), isHaveVip.
 * 查询额度与费率(QueryFukaLimitQuota.Req), 确认费用后以支付密码升级(VIPFukaUpgrade.Req).
 */
public class FKTransferCardActivity extends BaseActivity implements View.OnClickListener, FukaSelectPopup.OnFukaSelectListener {

	private TextView vipCardText, normalCardText, amountText, hintText;
	private PassGuardEdit payPasswordEdit;
	private ArrayList<FuKa> vipCards;
	private boolean isHaveVip;
	private FuKa vipCard, normalCard;
	private FukaSelectPopup vipPopup, cardPopup;
	private String deviceFinger = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_wallet_transfer_card_layout);
		TextView title = (TextView) findViewById(com.bradafen.etcsdk.R.id.tv_title);
		title.setVisibility(View.VISIBLE);
		title.setText("福卡VIP升级");
		vipCardText = (TextView) findViewById(R.id.transfer_vip_card_tv);
		normalCardText = (TextView) findViewById(R.id.transfer_normal_card_tv);
		amountText = (TextView) findViewById(R.id.transfer_amount_tv);
		hintText = (TextView) findViewById(R.id.transfer_hint_tv);
		payPasswordEdit = (PassGuardEdit) findViewById(R.id.transfer_pay_pwd_et);
		Button nextButton = (Button) findViewById(R.id.transfer_next_btn);
		nextButton.setOnClickListener(this);
		vipCardText.setOnClickListener(this);
		normalCardText.setOnClickListener(this);
		findViewById(R.id.btn_return).setOnClickListener(this);
		setPassGuardKeyBoard(payPasswordEdit, 6, true);

		isHaveVip = getIntent().getBooleanExtra("isHaveVip", false);
		vipCards = (ArrayList<FuKa>) getIntent().getSerializableExtra("cardItems");
		vipPopup = new FukaSelectPopup(this);
		vipPopup.setListener(this);
		cardPopup = new FukaSelectPopup(this);
		cardPopup.setListener(this);
		if (isHaveVip && vipCards != null && vipCards.size() > 0) {
			vipPopup.setCardItems(vipCards);
			onVipCardSelected(vipCards.get(0));
		} else {
			vipCardText.setText("申请福卡VIP电子卡");
		}
		cardPopup.loadCards();
		new Thread(new Runnable() {
			@Override
			public void run() {
				deviceFinger = DeviceFingerprint.getFingerprint(FKTransferCardActivity.this, "", "");
			}
		}).start();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_return) {
			mfinish();
		} else if (id == R.id.transfer_vip_card_tv) {
			if (isHaveVip) {
				vipPopup.show("选择福卡VIP", 1);
			} else {
				openActivity(FKApplyForVirtualActivity.class);
			}
		} else if (id == R.id.transfer_normal_card_tv) {
			cardPopup.show("选择福卡", 2);
		} else if (id == R.id.transfer_next_btn) {
			queryQuota();
		}
	}

	@Override
	public void onVipCardSelected(FuKa fuKa) {
		vipCard = fuKa;
		vipCardText.setText((TextUtils.isEmpty(fuKa.getBankName()) ? "" : fuKa.getBankName() + " ") + fuKa.getCardNo());
		hintText.setText(TextUtils.isEmpty(fuKa.getFukaVipRemark()) ? "" : fuKa.getFukaVipRemark());
	}

	@Override
	public void onCardSelected(FuKa fuKa) {
		normalCard = fuKa;
		normalCardText.setText((TextUtils.isEmpty(fuKa.getBankName()) ? "" : fuKa.getBankName() + " ") + fuKa.getCardNo());
		amountText.setText(MoneyUtils.formatAmount(fuKa.getBalance()) + "元");
	}

	@Override
	public void onNoCardFound() {
		normalCardText.setText("没有可升级的福卡");
	}

	/** 查询转出卡的额度与费率, 算出费用后弹出收费提示 */
	private void queryQuota() {
		if (normalCard == null) {
			showToast("请选择要升级的福卡");
			return;
		}
		if (isHaveVip && vipCard == null) {
			showToast("请选择福卡VIP");
			return;
		}
		if (TextUtils.isEmpty(payPasswordEdit.getText().toString())) {
			showToast("请输入支付密码");
			return;
		}
		FukaListApi.queryLimitQuota(this, normalCard.getCardType(), normalCard.getCardNo(), "1", new FukaListApi.FukaListCallback() {
			@Override
			public void onSuccess(String json) {
				QueryFukaLimitQuotaRsp rsp = gson.fromJson(json, QueryFukaLimitQuotaRsp.class);
				if (rsp != null && "0000000".equals(rsp.getRespCode())) {
					showPayInfo(rsp);
				} else if (rsp != null) {
					showToast(rsp.getRespDesc());
				}
			}

			@Override
			public void onFailed() {
			}
		});
	}

	private void showPayInfo(QueryFukaLimitQuotaRsp rsp) {
		// 金额以分计 (卡余额与 PayInfoPopup 显示的金额), 限额以元计
		BigDecimal amount = new BigDecimal(normalCard.getBalance());
		if (amount.signum() <= 0) {
			showToast("福卡余额为0, 无法升级");
			return;
		}
		if (rsp.getSingleTransQuota() > 0 && amount.compareTo(BigDecimal.valueOf(rsp.getSingleTransQuota()).movePointRight(2)) > 0) {
			showToast("超过单笔转入限额" + MoneyUtils.formatAmount(rsp.getSingleTransQuota()) + "元");
			return;
		}
		BigDecimal fee = rsp.isNeed() ? amount.multiply(BigDecimal.valueOf(rsp.getFeeRate())).divide(BigDecimal.valueOf(100), 0, RoundingMode.HALF_UP)
				: BigDecimal.ZERO;
		FukaVipBean bean = new FukaVipBean();
		bean.setNormalCardNo(normalCard.getCardNo());
		bean.setHasVipCard(isHaveVip);
		if (vipCard != null) {
			bean.setVipCardNo(vipCard.getCardNo());
		}
		bean.setInitialMoney(amount.toPlainString());
		bean.setServiceFee(fee.toPlainString());
		bean.setTotalAmount(amount.subtract(fee).toPlainString());
		bean.setFate(String.valueOf(rsp.getFeeRate()));
		bean.setMianfeiText(rsp.isNeed() ? rsp.getFeeRateDesc() : "本次免收服务费");
		bean.setPayPassword(payPasswordEdit.getOutput0());
		bean.setMobileMac("");
		bean.setDeviceFinger(deviceFinger);
		PayInfoPopup popup = new PayInfoPopup(this, bean);
		popup.setListener(this);
		popup.openPayInfo();
	}

	@Override
	public void onVipPayConfirm(final FukaVipBean bean) {
		FukaListApi.upgradeVipFuka(this, bean, new FukaListApi.FukaListCallback() {
			@Override
			public void onSuccess(String json) {
				VIPFukaUpgradeRsp rsp = gson.fromJson(json, VIPFukaUpgradeRsp.class);
				if (rsp != null && "0000000".equals(rsp.getRespCode())) {
					Bundle bundle = new Bundle();
					bundle.putSerializable("vipBean", bean);
					bundle.putSerializable("vipFukaUpgradeRsp", rsp);
					openActivity(FKFukaVipSuccesslActivity.class, bundle);
					mfinish();
				} else if (rsp != null) {
					showToast(rsp.getRespDesc());
				}
			}

			@Override
			public void onFailed() {
			}
		});
	}
}
