package com.bradafen.wallet.card;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.fingerprint.sdk.core.DeviceFingerprint;
import cn.passguard.PassGuardEdit;

import com.android.yufupay.R;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.entity.BindingEntityCardRequest;
import com.bradafen.wallet.request.entity.BuyCardParam;
import com.bradafen.wallet.response.entity.ResponseBaseEntity;

/**
 * 绑定实体福卡: 卡号 + 卡密码(+卡面验证码), BindingEntityCard.Req.
 * 附加参数 buyCardParam (flags 表示从哪里来), bindCardFlag (来源页面名).
 */
public class FKBindEntityCardAtivity extends BaseActivity implements View.OnClickListener {

	private EditText cardNoEdit;
	private PassGuardEdit passwordEdit;
	private EditText cvnEdit;
	private BuyCardParam buyCardParam;
	private String bindCardFlag;
	private String deviceFinger = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_wallet_bind_entity_card_layout);
		TextView title = (TextView) findViewById(com.bradafen.etcsdk.R.id.tv_title);
		title.setVisibility(View.VISIBLE);
		title.setText("添加福卡");
		cardNoEdit = (EditText) findViewById(R.id.f_bind_card_no_et);
		passwordEdit = (PassGuardEdit) findViewById(R.id.f_bind_card_pwd_et);
		cvnEdit = (EditText) findViewById(R.id.f_bind_card_cvn_et);
		Button bindButton = (Button) findViewById(R.id.f_bind_card_btn);
		bindButton.setOnClickListener(this);
		findViewById(R.id.btn_return).setOnClickListener(this);
		setPassGuardKeyBoard(passwordEdit, 6, true);

		buyCardParam = (BuyCardParam) getIntent().getSerializableExtra("buyCardParam");
		bindCardFlag = (String) getIntent().getSerializableExtra("bindCardFlag");
		if (buyCardParam != null && !TextUtils.isEmpty(buyCardParam.getFukaNo())) {
			cardNoEdit.setText(buyCardParam.getFukaNo());
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				deviceFinger = DeviceFingerprint.getFingerprint(FKBindEntityCardAtivity.this, "", "");
			}
		}).start();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_return) {
			mfinish();
		} else if (v.getId() == R.id.f_bind_card_btn) {
			bind();
		}
	}

	private void bind() {
		String cardNo = cardNoEdit.getText().toString().replace(" ", "");
		if (cardNo.length() < 16) {
			showToast("请输入正确的福卡卡号");
			return;
		}
		if (TextUtils.isEmpty(passwordEdit.getText().toString())) {
			showToast("请输入卡密码");
			return;
		}
		if (!isNetworkConnected(this)) {
			showToast("当前无网络连接");
			return;
		}
		BindingEntityCardRequest request = new BindingEntityCardRequest(getLoginUserIds(), cardNo,
				passwordEdit.getOutput0(), cvnEdit.getText().toString().trim());
		request.setDeviceFinger(deviceFinger);
		request.setAftdeviceId(getDeviceId_2());
		baseShowDialog();
		BaseRequest(gson.toJson(request), new ActivityCallback(this) {
			@Override
			public void setOKData(String data) {
				super.setOKData(data);
				ResponseBaseEntity rsp = gson.fromJson(data, ResponseBaseEntity.class);
				if (rsp != null && "0000000".equals(rsp.getRespCode())) {
					onBound();
				}
			}
		});
	}

	/** 绑定成功: 从卡包来时回到卡包, 其它页面返回后自行刷新 */
	private void onBound() {
		showToast("绑定成功");
		if ("FKEntityCardActivity".equals(bindCardFlag)) {
			Bundle bundle = new Bundle();
			if (buyCardParam != null) {
				bundle.putSerializable("buyCardParam", buyCardParam);
			}
			openActivity(FKEntityCardActivity.class, bundle);
		}
		mfinish();
	}
}
