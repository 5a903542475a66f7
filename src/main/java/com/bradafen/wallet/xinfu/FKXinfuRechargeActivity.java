/*
 * Screen for topping up the account tied to cardNo, taken from the launching intent. On creation
 * it requests limits, allowed times and fee rules via rechargeMerge, then fills the labels and
 * picks a fee display from the reply. The recharge button checks the typed amount against that
 * stored reply and then asks for the exact fee. The fee dialog's confirm button opens the
 * payment-type chooser with the amount converted by changeY2Fen. mergeRsp is shared by the hint
 * dialog, the button checks and the fee link, and rechargeAmount is set by the button and read by
 * both the fee dialog and the payment jump.
 */
package com.bradafen.wallet.xinfu;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.common.net.NetAddressURL;
import com.bradafen.wallet.api.ThreeAccountRequests;
import com.bradafen.wallet.api.ThreeAccountRequests.ThreeAccountCallback;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.pay.FKChoosePayTypeActivity;
import com.bradafen.wallet.response.entity.ThreeAccountRechargeFeeRsp;
import com.bradafen.wallet.response.entity.ThreeAccountRechargeMergeRsp;
import com.bradafen.wallet.ui.FKEtcBuyCardActivity;
import com.bradafen.wallet.utils.InputUtils;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bradafen.wallet.utils.MoneyUtils;

public class FKXinfuRechargeActivity extends BaseActivity implements View.OnClickListener{
	@ViewInject(com.bradafen.etcsdk.R.id.tv_title)
	private TextView tvTitle;
	@ViewInject(R.id.xinfutong_balance_layout)
	private RelativeLayout balanceLayout;//可充值余额
	@ViewInject(R.id.xinfu_recharge_balance)
	private TextView balanceText;
	@ViewInject(R.id.xinfutong_balance_ohter_layout)
	private RelativeLayout otherBalanceLayout;//可充值余额其他信息
	@ViewInject(R.id.xinfu_recharge_ohter_balance)
	private TextView otherBalanceText;
	@ViewInject(R.id.xinfu_recharge_rmb_et)
	private EditText rmbEditText;//用户可输入金额
	@ViewInject(R.id.poundage_money_hints)
	private ImageView poundageHintIcon;//费用判断
	@ViewInject(R.id.poundage_money_tv)
	private TextView poundageText;//费用判断
	@ViewInject(R.id.recharge_time_tv)
	private TextView timeText;//时间描述
	@ViewInject(R.id.recharge_time_tv2)
	private TextView preferentialText;
	@ViewInject(R.id.recharge_time_tv3)
	private TextView noFeeText;
	
	/**
	 * Stays null if the intent carries no "cardNo" extra; it is passed as is to both the limit
	 * request and the payment bundle.
	 */
	private String cardNo;//信福通银行卡号
	
	/**
	 * Stays null until loadRechargeLimits succeeds; the recharge button checks for this before
	 * reading it.
	 */
	private ThreeAccountRechargeMergeRsp mergeRsp;//充值限额及时间
	private ThreeAccountRechargeFeeRsp feeRsp;//充值费用
	
	/**
	 * Written only by a recharge click that passes the empty and zero checks, before the limit
	 * check, so the fee dialog and payment jump see the last checked value.
	 */
	float rechargeAmount;//充值金额 单位元
	
	/**
	 * Only ever set to true, never reset, so once a zero-fee reply arrives the fee label keeps
	 * opening the offer page.
	 */
	boolean feeFree = false;//不计算费用
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_wallet_xinfu_recharge_layout);
		ViewUtils.inject(this);
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText("信福通");
		if(getIntent().hasExtra("cardNo")){
			cardNo = getIntent().getExtras().getString("cardNo");
		}
		InputUtils.setupAmountInput(rmbEditText);
		loadRechargeLimits(cardNo);
	}
	
	/**
	 * On failure nothing is shown or retried, and the labels and fee display keep their layout
	 * defaults.
	 */
	private void loadRechargeLimits(String cardNo){
		ThreeAccountRequests.rechargeMerge(cardNo, this, new ThreeAccountCallback() {
			@Override
			public void onFailed() {}
			
			@Override
			public void onSuccess(String response) {
				LogUtils.i("xinfu", "doThreeAccoutRechargeTime  json=" + response);
				mergeRsp = gson.fromJson(response, ThreeAccountRechargeMergeRsp.class);
				// Each description is shown only when non-empty, so missing fields leave their
				// rows as the layout defines them.
				if(!TextUtils.isEmpty(mergeRsp.getSingleLimitDescribe())){
					balanceLayout.setVisibility(View.VISIBLE);
					balanceText.setText(mergeRsp.getSingleLimitDescribe());
				}
				if(!TextUtils.isEmpty(mergeRsp.getYearLimitDescribe())){
					otherBalanceLayout.setVisibility(View.VISIBLE);
					otherBalanceText.setText(mergeRsp.getYearLimitDescribe());
				}
				if(!TextUtils.isEmpty(mergeRsp.getRechargeTimeDescribe())){
					timeText.setVisibility(View.VISIBLE);
					timeText.setText("1."+mergeRsp.getRechargeTimeDescribe());
				}
				if(!TextUtils.isEmpty(mergeRsp.getPreferentialDescribe())){
					preferentialText.setVisibility(View.VISIBLE);
					preferentialText.setText("2."+mergeRsp.getPreferentialDescribe());
				}
				if(!TextUtils.isEmpty(mergeRsp.getNoNeedFeeDescribe())){
					noFeeText.setVisibility(View.VISIBLE);
					noFeeText.setText("3."+mergeRsp.getNoNeedFeeDescribe());
				}
				//1：每笔定额 ,2：每笔费率
				if("1".equals(mergeRsp.getRateType())){
					if(TextUtils.isEmpty(mergeRsp.getSingleSum()) || "0".equals(mergeRsp.getSingleSum())){
						feeFree = true;
						poundageHintIcon.setVisibility(View.INVISIBLE);
						poundageText.setBackgroundResource(R.drawable.xinfu_recharge_icon);
					}else{
						poundageHintIcon.setVisibility(View.VISIBLE);
						poundageText.setText("服务费:" + MoneyUtils.changeF2Y(mergeRsp.getSingleSum()));
					}
				}else if("2".equals(mergeRsp.getRateType())){
					if(TextUtils.isEmpty(mergeRsp.getSingleRate()) || "0".equals(mergeRsp.getSingleRate())){
						feeFree = true;
						poundageHintIcon.setVisibility(View.INVISIBLE);
						poundageText.setBackgroundResource(R.drawable.xinfu_recharge_icon);
					}else{
						poundageHintIcon.setVisibility(View.VISIBLE);
						poundageText.setText("服务费:" + mergeRsp.getSingleRate()+"%");
					}
				}else {
					return;
				}
			}
		});
	}
	
	 
	//获取充值费用
	private void requestRechargeFee(String money){
		// The fee query always sends the fixed "CNCB" code and a money string produced by
		// changeY2Fen; a failed query shows nothing, so the user stays on this screen.
		ThreeAccountRequests.queryRechargeFee("CNCB", money, this, new ThreeAccountCallback() {
			
			@Override
			public void onSuccess(String response) {
				LogUtils.i("xinfu", "doThreeAccountRechargeFee  json=" + response);
				feeRsp = gson.fromJson(response,ThreeAccountRechargeFeeRsp.class); 
				showFeeDialog();
			}
			
			@Override
			public void onFailed() {}
		});
	}
	
	/**
	 * Reads mergeRsp, so it depends on loadRechargeLimits having succeeded before the hint icon is
	 * tapped.
	 */
	private void showHintDialog(){
		View viewDialog = LayoutInflater.from(this).inflate(
				R.layout.f_wallet_xinfu_recharge_hint_dialog_layout, null); //获取dialog布局
		TextView textView1 = (TextView) viewDialog.findViewById(R.id.recharge_dialog_hint1);//提示1
		TextView textView2 = (TextView) viewDialog.findViewById(R.id.recharge_dialog_hint2);//提示2
		TextView textView3 = (TextView) viewDialog.findViewById(R.id.recharge_dialog_hint3);//提示3
		TextView textView4 = (TextView) viewDialog.findViewById(R.id.recharge_dialog_hint4);//提示4
		ImageView imageView = (ImageView) viewDialog.findViewById(R.id.recharge_dialog_close);//关闭
		// feeDescribe is split on "|"; only the first four parts are used, each numbered by
		// position, e.g. "a|b" gives "1.a" and "2.b", while the third and fourth views keep their
		// layout text.
		String[] hintArray = mergeRsp.getFeeDescribe().split("\\|");//描述分割
		for(int i = 0; i < hintArray.length; i++){
			// An empty part skips its view but keeps numbering by position, so "|b" leaves view
			// one alone and shows "2.b" in view two.
			if(i == 0){
				if(!TextUtils.isEmpty(hintArray[0])){
					textView1.setText("1."+hintArray[0]);	
				}
			}else if(i == 1){
				if(!TextUtils.isEmpty(hintArray[1])){
					textView2.setText("2."+hintArray[1]);	
				}
			}else if(i == 2){
				if(!TextUtils.isEmpty(hintArray[2])){
					textView3.setText("3."+hintArray[2]);	
				}
			}else if(i == 3){
				if(!TextUtils.isEmpty(hintArray[3])){
					textView4.setText("4."+hintArray[3]);	
				}
			}
		}
		// The custom layout is put into the dialog's window after show(), and the window
		// background is made transparent so only the layout's own drawing appears.
		final Dialog dialog = new Dialog(this);
		dialog.show();
		dialog.getWindow().setContentView(viewDialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	
	private void showFeeDialog(){
		View viewDialog = LayoutInflater.from(this).inflate(
				R.layout.f_wallet_xinfu_recharge_dialog_layout, null); //获取dialog布局
		TextView rechargeMoneyTv = (TextView) viewDialog.findViewById(R.id.recharge_dialog_rechargemoney_tv);//充值金额
		TextView poundageTv = (TextView) viewDialog.findViewById(R.id.recharge_dialog_poundage_tv);//手续费
		TextView actAmountTv = (TextView) viewDialog.findViewById(R.id.recharge_dialog_actamount_tv);//实收金额
		TextView dialogBtn = (TextView) viewDialog.findViewById(R.id.recharge_dialog_btn);//继续充值
		ImageView imageView = (ImageView) viewDialog.findViewById(R.id.recharge_dialog_close);//关闭
		// The entered amount comes from rechargeAmount, while the fee and actual amount come from
		// the fee reply and are converted with changeF2Y.
		rechargeMoneyTv.setText(MoneyUtils.formatYuan(rechargeAmount+""));
		poundageTv.setText(MoneyUtils.changeF2Y(feeRsp.getBody().getFeeAmt()));
		actAmountTv.setText(MoneyUtils.changeF2Y(feeRsp.getBody().getActualAmt()));
		final Dialog dialog = new Dialog(this);
		dialog.show();
		dialog.getWindow().setContentView(viewDialog);
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		// Continuing closes the dialog before opening the payment screen; the close icon only
		// dismisses it, leaving the amount field as it was.
		dialogBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				jumpToPayActivity();
			}
		});
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	
	//充值付款跳转
	private void jumpToPayActivity(){
		// The payment screen receives the amount as a string from changeY2Fen plus a fixed
		// "xinfupay" value under "qufens".
		int xinfuMoney = MoneyUtils.changeY2Fen(rechargeAmount+"");
		Bundle bundle = new Bundle();
		bundle.putString("cardNo", cardNo);
		bundle.putString("xinfumoney", xinfuMoney+"");
		bundle.putString("qufens", "xinfupay");
		openActivity(FKChoosePayTypeActivity.class, bundle);
	}
	
	@OnClick({R.id.btn_return,R.id.poundage_money_hints,R.id.poundage_money_tv,R.id.xinfu_recharge_btn})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_return:
			mfinish();
			break;
		case R.id.poundage_money_hints:
			showHintDialog();
			break;
		case R.id.poundage_money_tv://点击查询费率
			// The offer page opens only in the free case; with a real fee, tapping the label does
			// nothing.
			if(feeFree){
				Intent intent = new Intent(this, FKEtcBuyCardActivity.class);
				intent.putExtra("title", "优惠提示");
				intent.putExtra("loadFlags", 2);
				intent.putExtra("url", NetAddressURL.XINFU_RECHARGE_FEE);
				startActivity(intent);
			}
			break;
		case R.id.xinfu_recharge_btn:
			String rmbString = rmbEditText.getText().toString().trim();
			// A blank field or a lone "." is rejected before parsing, and any value that parses to
			// zero, such as "0.00", is rejected next.
			if(rmbString.equals("") || rmbString.equals(".")){
				showToast("请输入金额");
			}else if(Float.parseFloat(rmbString) == 0){
				showToast("请输入大于0的金额");
			}else{
				if(mergeRsp == null){
					showToast("网络异常,请稍候再试！");
					return;
				}
				// The single limit is converted with changeF2Y before comparison; if it is missing
				// the limit is 0, so any positive amount counts as over the limit.
				float singlelimitFloat = 0;
				if(!TextUtils.isEmpty(mergeRsp.getSingleLimit())){
					singlelimitFloat = Float.parseFloat(MoneyUtils.changeF2Y(mergeRsp.getSingleLimit()));//充值金额限制
				}else{
					singlelimitFloat = 0;
				}
				rechargeAmount = Float.parseFloat(rmbString);
				if(rechargeAmount > singlelimitFloat){
					showToast("充值金额超限,请重新输入！");
					return;
				}
				// A missing or "0" recharge time type blocks the request; any other value goes on
				// to the fee query, sending the typed string converted with changeY2Fen.
				if(TextUtils.isEmpty(mergeRsp.getRechargeTimeType()) || "0".equals(mergeRsp.getRechargeTimeType())){
					showToast("当前时间不可充值,请稍候再试！");
				}else{
					requestRechargeFee(MoneyUtils.changeY2Fen(rmbString)+"");	
				}
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through mfinish, like the return button, and returns true so the default back
		// handling does not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			mfinish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
