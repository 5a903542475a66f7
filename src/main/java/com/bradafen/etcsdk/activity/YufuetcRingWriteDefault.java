/*
 * Screen for a failed ETC card top-up write that lets the user check the order again and, after
 * repeated attempts, get a refund. Each press of the confirm button posts orderCheck.do with the
 * card number and balance. The first presses (flag 1) open the order screen when chargeStatus is
 * "1" or "2", passing the incremented retry count. Once count reaches 2, flag 2 sends a refund
 * request: status "1" stores etcOrderId and calls refund.do, and status "2" shows a limit-reached
 * dialog. Card data comes from the "sptest" preferences and the count from the launching intent.
 */
package com.bradafen.etcsdk.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bradafen.common.bean.ResponseBean;
import com.bradafen.etcsdk.R;
import com.bradafen.etcsdk.response.EtcCheckOrderResponse;
import com.bradafen.etcsdk.utils.ActivityUtils;
import com.bradafen.etcsdk.utils.BaseActivity;
import com.bradafen.etcsdk.utils.ConstantsInner;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bradafen.etcsdk.utils.RemoteService;
import com.bradafen.etcsdk.view.CustomDialogs;

import java.util.List;
import java.util.Map;

public class YufuetcRingWriteDefault extends BaseActivity{
	/**
	 * Retry counter seeded from the intent and raised on each flag-1 press; it decides when the
	 * button switches to the refund path.
	 */
	int count = 0;
	String etcCardNo;
	String cardBalance;
	private TextView etcServiceTitle,payResultTitle,rightTitle;
	private Button confirmButton;
	/**
	 * Replaced by each request, so only the callback of the latest checkOrder or refund call is
	 * held here.
	 */
	private AbstractRequestCallback requestCallback;
	private SharedPreferences prefs;
	/**
	 * Set from the flag-2 order check response and read by refund(), so refund only has a valid id
	 * after that check succeeds.
	 */
	String etcOrderId;
	CustomDialogs dialog;
	String dialogMessage;

	@SuppressWarnings("static-access")
	private void loadIntentData(){
		// Without the extra, count stays 0, so two flag-1 checks run before the refund path.
		if (getIntent().hasExtra("count")) {
			count = getIntent().getExtras().getInt("count");
			Log.e("TAG", "圈存次数:" + count);
		}
		prefs = getSharedPreferences("sptest", MODE_PRIVATE);
		// Missing keys give empty strings, which checkOrder later parses as a number.
		etcCardNo = prefs.getString("etcCardNo", "");
		cardBalance = prefs.getString("cardBalance", "");
	}
	
	final void refund(){
		requestCallback = new AbstractRequestCallback() {
			
			@Override
			public void onSuccess(String response) {
				baseDissmissDialog();
				ResponseBean refund = new Gson().fromJson(response, new TypeToken<ResponseBean>(){}.getType());
				// Only "0000" shows the refund dialog; any other code just closes the progress
				// dialog and leaves the screen as it is.
				if (refund.getRetCode().equals("0000")) {
					dialogMessage = "系统圈存失败 , 原支付费用已返回您的支付账户 , 请注意查收 !";
					dialog = new CustomDialogs(YufuetcRingWriteDefault.this, "确定", "取消", "", dialogMessage, 2, 2);
					dialog.setSeleListener(new CustomDialogs.onDialogClickinstener() {
						@Override
						public void onDialogClick(String flag) {
							// "ok" returns to the home screen on the UI thread; any other flag
							// only closes the dialog and stays here.
							if ("ok".equals(flag)) {
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										dialog.dismiss();
										ActivityUtils.openHomeActivity(YufuetcRingWriteDefault.this);
									}
								});
							} else {
								dialog.dismiss();
							}
						}
					});
					dialog.show();
				} 
			}
			
			@Override
			public void onError(ResponseBean error) {
				baseDissmissDialog();
				LogUtils.e("error", "ResponseBean--->"+error.toString());
				// A failed refund call shows the same limit-reached message as chargeStatus "2" in
				// checkOrder.
				dialogMessage = "您的连续圈存次数已达上限 , 请联系客服或稍后重试 !";
				dialog = new CustomDialogs(YufuetcRingWriteDefault.this, "确定", "取消", "", dialogMessage, 2, 2);
				dialog.setSeleListener(new CustomDialogs.onDialogClickinstener() {
					@Override
					public void onDialogClick(String flag) {
						if ("ok".equals(flag)) {
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									dialog.dismiss();
									ActivityUtils.openHomeActivity(YufuetcRingWriteDefault.this);
								}
							});
						} else {
							dialog.dismiss();
						}
					}
				});
				dialog.show();
			}
		};
		Map<String, String> map = getMapTerminalNo();
		map.put("etcOrderId", etcOrderId);
		List headers = RemoteService.getInstance().getEncString(this, map, "");
		RemoteService.getInstance().invoke(this, ConstantsInner.NewEtcAdress+"refund.do", headers, requestCallback);
		// The progress dialog opens after the request is sent; every callback branch closes it
		// with baseDissmissDialog.
		baseShowDialog();
	}
	
	public void initViews(){
		etcServiceTitle = (TextView)findViewById(R.id.etcservice_title);
		payResultTitle = (TextView)findViewById(R.id.payresult_title);
		rightTitle = (TextView)findViewById(R.id.etc_title_right_tv);
		confirmButton = (Button)findViewById(R.id.gerenzc_queding);
		etcServiceTitle.setVisibility(View.GONE);
		payResultTitle.setVisibility(View.VISIBLE);
		rightTitle.setVisibility(View.GONE);
	}
	
	public void checkOrder(final int flag){
		requestCallback = new AbstractRequestCallback() {

			@Override
			public void onSuccess(String response) {
				Log.e("TAG", "检测结果:"+response);
				baseDissmissDialog();
				// Backslashes and spaces are removed before parsing so escaped JSON such as
				// {\"a\":\"b\"} becomes parseable; this also drops spaces inside values.
				EtcCheckOrderResponse etcCheckOrderResponse = new Gson().fromJson(response.replace("\\", "").replace(" ",""), new TypeToken<EtcCheckOrderResponse>(){}.getType());
				String chargeStatus = etcCheckOrderResponse.getChargeStatus();
				// In flag 1, any status other than "1" or "2" leaves the user on this screen with
				// no message.
				if (flag == 1) {
					if ("1".equals(chargeStatus) || "2".equals(chargeStatus)) {
						ActivityUtils.openYufuetcWeiQuanCunOrder(YufuetcRingWriteDefault.this, "2", etcCheckOrderResponse, etcCardNo, cardBalance, count);
					}
				}else if (flag == 2) {
					etcOrderId = etcCheckOrderResponse.getEtcOrderId();
					//订单状态为一
					if ("1".equals(chargeStatus)) {
						refund();
					}else if ("2".equals(chargeStatus)) {
						dialogMessage = "您的连续圈存次数已达上限 , 请联系客服或稍后重试 !";
						dialog = new CustomDialogs(YufuetcRingWriteDefault.this, "确定", "取消", "", dialogMessage, 2, 2);
						dialog.setSeleListener(new CustomDialogs.onDialogClickinstener() {
							@Override
							public void onDialogClick(String flag) {
								if ("ok".equals(flag)) {
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											dialog.dismiss();
											ActivityUtils.openHomeActivity(YufuetcRingWriteDefault.this);
										}
									});
								} else {
									dialog.dismiss();
								}
							}
						});
						dialog.show();
					}
				}
			}
			
			@Override
			public void onError(ResponseBean error) {
				baseDissmissDialog();
				String message = error.getRetMsg();
				Log.e("TAG", "检测失败:"+message);
				showToast(message);
				ActivityUtils.openHomeActivity(YufuetcRingWriteDefault.this);
			}
		};
		Map<String, String> map = getMapTerminalNo();
		map.put("etcCardNo", etcCardNo);
		// Parsing and reformatting removes leading zeros, so "0100" is sent as "100"; an empty or
		// non-numeric balance throws NumberFormatException before any request goes out.
		map.put("cardBalance", String.valueOf(Long.parseLong(cardBalance)));
		// Only the flag-2 check sends refundFlag, which tells the server this check is for a
		// refund.
		if (flag == 2)
			//1 退款
			map.put("refundFlag", "1");
		List headers = RemoteService.getInstance().getEncString(YufuetcRingWriteDefault.this, map, "");
		RemoteService.getInstance().invoke(YufuetcRingWriteDefault.this, ConstantsInner.NewEtcAdress+"orderCheck.do", headers, requestCallback);
		baseShowDialog();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yufuetc_ringwritedefault);
		// Views must be bound before the listener below uses confirmButton, and the intent data
		// must load before any press reads count.
		initViews();
		loadIntentData();
		goBack(this);
		confirmButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With a starting count of 0, the presses run: count becomes 1 (flag 1), count
				// becomes 2 (flag 1), then flag 2; the button is hidden so the refund check is
				// sent only once.
				if (count >= 2) {
					confirmButton.setVisibility(View.GONE);
					checkOrder(2);
				} else {
					count ++;
					checkOrder(1);
				}
			}
		});
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back always goes to the home screen and consumes the event instead of returning to the
		// previous screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ActivityUtils.openHomeActivity(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
		
	}
	
}
