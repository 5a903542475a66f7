/*
 * Runs an ETC card recharge as a chain of four server requests, each started from the previous
 * request's success callback: create order, order check, recharge with a card write, then confirm.
 * onCreate loads card and order data from the "sptest" preferences and the launching Intent, then
 * starts the chain. The fields carry state between steps: payOrder, rechargeId, etcOrderId,
 * command and cosResponse are set by one reply and sent in a later request. Every server error
 * dismisses the dialog, shows the server message and opens the default recharge screen. A null
 * card reply opens the home screen instead.
 */
package com.bradafen.etcsdk.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bradafen.common.bean.ResponseBean;
import com.bradafen.etcsdk.R;
import com.bradafen.etcsdk.response.EtcCheckOrderResponse;
import com.bradafen.etcsdk.response.EtcCreateRechargeOrderResponse;
import com.bradafen.etcsdk.response.EtcEtcRechargeConfirmResponse;
import com.bradafen.etcsdk.response.EtcEtcRechargeResponse;
import com.bradafen.etcsdk.utils.ActivityUtils;
import com.bradafen.etcsdk.utils.BaseActivity;
import com.bradafen.etcsdk.utils.ConstantsInner;
import com.bradafen.etcsdk.utils.ETCDataUtils;
import com.bradafen.etcsdk.utils.RemoteService;

import java.util.List;
import java.util.Map;

/*
 *  ETC 圈存充值：创建订单 --> 圈存检测 --> 写卡 --> 确认
 */

public class YufuetcRechargeBabyReadCard extends BaseActivity{
    String etcCardNo;
    String cardBalance;
    String vehiclePlateNo;
    String payOrder;
    String rechargeId;
    String orderFee;
    String command;
    String cosResponse;
    String etcOrderId;
    int rechargeType;
    String amount;
    SharedPreferences prefs;

    /**
     * Missing preference strings default to empty strings and a missing type to 0. The order id
     * and amount come only from the Intent extras "etcOrderId" and "amt".
     */
    private void loadLocalParams() {
    	
    	prefs = getSharedPreferences("sptest", Context.MODE_PRIVATE);
    	etcCardNo = prefs.getString("etcCardNo", "");
    	cardBalance = prefs.getString("cardBalance", "");
    	vehiclePlateNo = prefs.getString("vehiclePlateNo", "");
    	etcOrderId = this.getIntent().getStringExtra("etcOrderId");
    	rechargeType = prefs.getInt("type", 0);
    	amount = this.getIntent().getStringExtra("amt");
    }

    /**
     * Only one callback is held at a time; each step replaces it before sending its own request.
     */
    private AbstractRequestCallback callback;
    private void submitCreateRechargeOrder(){

        callback = new AbstractRequestCallback() {
        	
			@Override
			public void onError(ResponseBean result) {
				baseDissmissDialog();
				showToast(result.getRetMsg());
				ActivityUtils.openYufuetcRingWriteDefault(YufuetcRechargeBabyReadCard.this, 0);
			}
			
			@Override
			public void onSuccess(String ret) {
				// Backslashes and spaces are stripped from the raw reply before Gson parses it, so
				// escaped JSON text can be read. Only payOrder is kept from this reply.
				EtcCreateRechargeOrderResponse response = new Gson().fromJson(ret.replace("\\", "").replace(" ", ""), new TypeToken<EtcCreateRechargeOrderResponse>(){}.getType());
        		payOrder = response.getPayOrder();
        		checkOrder();
			}
		};

		// Each request starts from the terminal-number map, adds its own fields, and is encoded by
		// getEncString into the pair list that invoke sends.
		Map<String, String> params = getMapTerminalNo();
		params.put("etcOrderId", etcOrderId);
		params.put("etcCardNo", etcCardNo);
		params.put("amount", amount);
		List nameValuePairs = RemoteService.getInstance().getEncString(this,params, "");
		RemoteService.getInstance().invoke(this, ConstantsInner.NewEtcAdress + "createRechargeOrder.do", nameValuePairs, callback);
		showDialog();
    }
    
    /** 圈存检测   **/
    public void checkOrder(){

        callback = new AbstractRequestCallback() {
			
			@Override
			public void onError(ResponseBean result) {
				Log.e("TAG", "圈存检测失败:"+result.getRetMsg());
				baseDissmissDialog();
				showToast(result.getRetMsg());
				ActivityUtils.openYufuetcRingWriteDefault(YufuetcRechargeBabyReadCard.this, 0);
			}

			@Override
			public void onSuccess(String result) {
				Log.e("TAG", "圈存检测成功:"+result);
				// The chain continues only when chargeStatus equals "1". Any other value,
				// including null, ends at the default screen.
				EtcCheckOrderResponse response = new Gson().fromJson(result, EtcCheckOrderResponse.class);

				//圈存字段
				if("1".equals(response.getChargeStatus())){
					payOrder = response.getPayOrder();
					rechargeId = response.getRechargeId();
					etcOrderId = response.getEtcOrderId();
					orderFee = response.getOrderFee();
					command = response.getCommand();
					//读卡
					cosResponse = ETCDataUtils.getCosResponse(YufuetcRechargeBabyReadCard.this, mETCReaderLib, command, rechargeType);
					// getCosResponse runs the server command on the card through mETCReaderLib
					// using rechargeType. A null result is treated as a read failure.
					if(cosResponse==null){
						showToast("读卡失败 , 请检查蓝牙连接状态 !");
        		        ActivityUtils.openHomeActivity(YufuetcRechargeBabyReadCard.this);
						return;
					}
					Log.e("TAG", "Command执行结果:"+cosResponse);
					// The card's reply to the check command is sent on to the recharge request.
					submitEtcRecharge();
				}else{
					baseDissmissDialog();
					showToast("圈存检测失败");
					ActivityUtils.openYufuetcRingWriteDefault(YufuetcRechargeBabyReadCard.this, 0);
				}
			}
		};

		Map<String, String> params = getMapTerminalNo();
		params.put("etcCardNo", etcCardNo);
		// The balance is parsed with Long.parseLong and written back as a string, so "0150" is
		// sent as "150". An empty or non-numeric stored balance throws NumberFormatException here.
		params.put("cardBalance", String.valueOf(Long.parseLong(cardBalance)));

		List nameValuePairs = RemoteService.getInstance().getEncString(this, params, "");
		RemoteService.getInstance().invoke(this, ConstantsInner.NewEtcAdress + "orderCheck.do", nameValuePairs, callback);
		showDialog();
    }
    public void submitEtcRecharge(){

        callback = new AbstractRequestCallback() {
            
       		@Override
    			public void onError(ResponseBean result) {
    				baseDissmissDialog();
    				showToast(result.getRetMsg());
    				ActivityUtils.openYufuetcRingWriteDefault(YufuetcRechargeBabyReadCard.this, 0);
    			}

    			@Override
    			public void onSuccess(String ret) {
        		// The same escape and space stripping is applied as for the create-order reply.
        		EtcEtcRechargeResponse response = new Gson().fromJson(ret.replace("\\", "").replace(" ", ""), new TypeToken<EtcEtcRechargeResponse>(){}.getType());
    			
        		rechargeId = response.getRechargeId();
        		command = response.getCommand();

        		// The recharge reply supplies a new command, and this call runs it on the card.
        		// This is the card write, and its reply is what the confirm step reports.
        		cosResponse = ETCDataUtils.getCosResponse(YufuetcRechargeBabyReadCard.this, mETCReaderLib, command,rechargeType);
				if(cosResponse==null){
					showToast("写卡失败 , 请检查蓝牙连接状态 !");
    		        ActivityUtils.openHomeActivity(YufuetcRechargeBabyReadCard.this);
					return;
				}
				Log.e("TAG", "Command执行结果:"+cosResponse);
				confirmRecharge();
			}
		};

		Map<String, String> params = getMapTerminalNo();
		params.put("etcCardNo", etcCardNo);
		params.put("etcOrderId", etcOrderId);
		params.put("payOrder", payOrder);
		params.put("rechargeId", rechargeId);
		// The balance sent here is still the value loaded at start, not one read back from the
		// card.
		params.put("cardBalance", String.valueOf(Long.parseLong(cardBalance)));
		params.put("command", command);
		params.put("applyType", "1");
		params.put("cosResponse", cosResponse);

		List nameValuePairs = RemoteService.getInstance().getEncString(this, params, "");
		RemoteService.getInstance().invoke(this, ConstantsInner.NewEtcAdress + "etcRecharge.do", nameValuePairs, callback);
		showDialog();
    }
    
    public void confirmRecharge(){

        callback = new AbstractRequestCallback() {
            
       		@Override
    			public void onError(ResponseBean result) {
       			baseDissmissDialog();
       			showToast(result.getRetMsg());
       			ActivityUtils.openYufuetcRingWriteDefault(YufuetcRechargeBabyReadCard.this, 0);
       		}

			@Override
			public void onSuccess(String result) {
				baseDissmissDialog();
				EtcEtcRechargeConfirmResponse response = new Gson().fromJson(result, EtcEtcRechargeConfirmResponse.class);

				// The success screen receives the card number, plate, amount and the card balance
				// stored before the recharge.
				ActivityUtils.openYufuetcRingWriteSuccess(YufuetcRechargeBabyReadCard.this,etcCardNo, vehiclePlateNo, amount, cardBalance);
			}
		};

		Map<String, String> params = getMapTerminalNo();
		params.put("rechargeId", rechargeId);
		params.put("etcOrderId", etcOrderId);
		params.put("cosResponse", cosResponse);
		List nameValuePairs = RemoteService.getInstance().getEncString(this, params, "");
		RemoteService.getInstance().invoke(this, ConstantsInner.NewEtcAdress + "etcRechargeConfirm.do", nameValuePairs, callback);
		showDialog();
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yufuetc_rechargebabyreadcard);
		// The fields must be loaded before the first request, because submitCreateRechargeOrder
		// reads them.
		loadLocalParams();
		submitCreateRechargeOrder();
	}
	
	
	@Override
	public void onDestroy() {
		// Closes any progress dialog still shown before the activity is torn down.
		baseDissmissDialog();
		super.onDestroy();
	}
}
