/*
 * Redeems a card E-code: the entered code is sent through BaseRequest together with the login
 * phone number and a device fingerprint. On code "0000000" a success toast is shown and the screen
 * closes; any other code shows the server's description. The fingerprint is computed on a
 * background thread started in onCreate and stored in diveceFinger, which submitExchange later
 * reads. An empty code is rejected before any request is made.
 */
package com.bradafen.wallet.card;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import cn.fingerprint.sdk.core.DeviceFingerprint;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.request.entity.BindCardSignExchangeRequest;
import com.bradafen.wallet.response.entity.BindCardSignExchangeResponse;
import com.bradafen.etcsdk.utils.LogUtils;

/**
 * 福卡E码
 */
public class FuKaECodeActivity extends BaseActivity implements View.OnClickListener{

	@ViewInject(R.id.ecode_et)
	private EditText ecodeEditText;
	@ViewInject(com.bradafen.etcsdk.R.id.tv_title)
	private TextView tvTitle;
	private BindCardSignExchangeRequest exchangeRequest;
	private BindCardSignExchangeResponse exchangeResponse;

	/**
	 * Written by the background thread from onCreate and read by submitExchange; it stays null
	 * until that thread has finished.
	 */
	private String diveceFinger;
	
	public void submitExchange() {
		exchangeRequest = new BindCardSignExchangeRequest(
				getDeviceId_2(),"BindCardSignExchange.Req");

		exchangeRequest.setFkeCode(ecodeEditText.getText().toString());
		exchangeRequest.setMobile(getLoginPhoneNumbers());
		exchangeRequest.setDeviceFinger(diveceFinger);

		String json = gson.toJson(exchangeRequest);

		BaseRequest(json, new ActivityCallback(this) {
			@Override
			public void setOKData(String json) {
				LogUtils.i("TAG", json);// 加载成功
				baseDissmissDialog();

				// 解析数据
				exchangeResponse = gson.fromJson(json,
						BindCardSignExchangeResponse.class);

				// Only "0000000" is treated as success; any other code keeps the screen open so
				// the user can retry.
				if(exchangeResponse.getRespCode().equals("0000000")){
					Toast.makeText(getApplicationContext(), "恭喜您，兑换成功", Toast.LENGTH_SHORT).show();
					finish();
				}
				else{
					showToast(exchangeResponse.getRespDesc());//兑换失败
				}

			}
		});

	}

	@OnClick({R.id.btn_return, R.id.btn_duihuan})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_duihuan:
			// Only an empty field is rejected; a code made only of spaces is still submitted.
			if(TextUtils.isEmpty(ecodeEditText.getText().toString())){
				showToast("请输入福卡E码");
				break;
			}
			submitExchange();
			break;
		case R.id.btn_return:
			mfinish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_wallet_ecode_layout);
		ViewUtils.inject(this);

		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText("E码兑换");
		
		// The fingerprint is computed off the main thread so that onCreate does not wait for it.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				diveceFinger = DeviceFingerprint
						.getFingerprint(FuKaECodeActivity.this, "", "");
			}
		}).start();
	}
	
	@Override
	public boolean onKeyDown(int keyCoder, KeyEvent event) {
		if (keyCoder == event.KEYCODE_BACK) {
			mfinish();
			// The back key closes the screen through mfinish and is consumed by returning true.
			return true;
		}else {
			return super.onKeyDown(keyCoder, event);
		}
	}
}
