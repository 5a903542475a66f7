/*
 * Drives the first bank-card binding screen through a two-stage submit button whose label serves
 * as the stage flag. On load it fetches the verified user's name. "下一步" sends the typed or picked
 * card number for a card-bin lookup; on success this reveals the bank, the card type and a masked
 * ID, and relabels the button "绑 卡". Pressing it again sends the card number and the reserved
 * mobile to open a repayment account, then posts the returned url and paramMap on a new thread and
 * opens the resulting page. Any change to the card number drops back to the first stage. Replies
 * arrive through dataSuccess or dataFailed and are routed by the last interfaceName set.
 */
package com.bratenix.paltform.credit.sdk.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratenix.paltform.credit.sdk.R;
import com.bratenix.paltform.credit.sdk.bean.rsp.GetAuthRealNameRsp;
import com.bratenix.paltform.credit.sdk.bean.rsp.QueryBindCardBinRsp;
import com.bratenix.paltform.credit.sdk.bean.rsp.UpRepayOpenRsp;
import com.bratenix.paltform.credit.sdk.common.BaseActivity;
import com.bratenix.paltform.credit.sdk.common.LogUtil;
import com.bratenix.paltform.credit.sdk.common.resp.ResponseBase;
import com.bratenix.paltform.credit.sdk.utils.BankCardTextWatcher;
import com.bratenix.paltform.credit.sdk.utils.CCConstant;
import com.bratenix.paltform.credit.sdk.utils.HttpClientUtils;
import com.bratenix.paltform.credit.sdk.utils.RequestApi;
import com.bratenix.paltform.credit.sdk.utils.ResourceIdUtils;

import java.io.IOException;

/**
 * @Description 绑卡第一步页面
 */
public class CCAddBankActivity extends BaseActivity implements View.OnClickListener {
	public static final String TAG = "CCAddBankActivity";
	private TextView titleView;
	private TextView returnButton;
	private Button submitButton;

	private TextView nameHintView;// 已实名用户****本人的银行卡提示
	private TextView certNameView;// 真实姓名
	private TextView bankTypeView; //银行和贷记借记类型
	private TextView idNoView;
	private TextView quickChooseView;

	private EditText mobileEdit;
	private EditText cardNoEdit;

	private LinearLayout bankInfoLayout; //查询银行卡bin成功显示银行卡相关信息布局

	/**
	 * Read back from the button on each click; the label, not a separate flag, picks the stage in
	 * onClick, so these strings must match exactly those set in setBindViews, including the space
	 * in "绑 卡".
	 */
	private String buttonText;//下一步、绑卡按钮文本

	private String mobile;
	private String cardNo;
	private String customName = "";

	/**
	 * Set just before each request; the handler parses whatever success reply arrives as the type
	 * this name selects.
	 */
	private String interfaceName = "";
	
	/**
	 * authRealNameRsp supplies the certNo shown masked; bindCardBinRsp fills the bank line and
	 * drives the credit-card check at bind time.
	 */
	private GetAuthRealNameRsp authRealNameRsp;
	private QueryBindCardBinRsp bindCardBinRsp;

	@Override
	public int intiLayout() {
		return ResourceIdUtils.getResourceID(this, getPackageName(), "layout",
				"sdk_activity_cretid_addbank");
	}

	@Override
	public void initView() {
		titleView = (TextView) findViewById(ResourceIdUtils.getResourceID(this,
				getPackageName(), "id", "tv_title"));
		returnButton = (TextView) findViewById(ResourceIdUtils.getResourceID(
				this, getPackageName(), "id", "btn_return"));
		nameHintView = (TextView) findViewById(ResourceIdUtils.getResourceID(
				this, getPackageName(), "id", "sdk_addbank_name_hint"));
		certNameView = (TextView) findViewById(ResourceIdUtils.getResourceID(
				this, getPackageName(), "id", "addbank_cert_name_tv"));
		cardNoEdit = (EditText) findViewById(ResourceIdUtils.getResourceID(
				this, getPackageName(), "id", "addbank_input_cardno_et"));
		quickChooseView = (TextView) findViewById(ResourceIdUtils
				.getResourceID(this, getPackageName(), "id",
						"addbank_quick_choose_bank"));
		bankInfoLayout = (LinearLayout) findViewById(ResourceIdUtils.getResourceID(
				this, getPackageName(), "id", "addbank_hint_bank_info"));
		bankTypeView = (TextView) findViewById(ResourceIdUtils.getResourceID(
				this, getPackageName(), "id", "addbank_bank_type"));
		idNoView = (TextView) findViewById(ResourceIdUtils.getResourceID(
				this, getPackageName(), "id", "addbank_idno_tv"));
		mobileEdit = (EditText) findViewById(ResourceIdUtils.getResourceID(
				this, getPackageName(), "id", "addbank_input_mobile_et"));
		submitButton = (Button) findViewById(ResourceIdUtils.getResourceID(this,
				getPackageName(), "id", "sdk_addbank_btn"));

		titleView.setText("添加银行卡");
		quickChooseView.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		returnButton.setOnClickListener(this);
		
		TextWatcher mTextWatcher = new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			// Every change to the card number, including a programmatic setText, resets to the
			// first stage, so binding needs a fresh bin lookup for the current number.
			@Override
			public void afterTextChanged(Editable s) {
				setBindViews(false);
			}
		};
		BankCardTextWatcher.bind(cardNoEdit);
		cardNoEdit.addTextChangedListener(mTextWatcher);
	}

	@Override
	public void initData() {
		// Fetched at start so the hint and name are filled before the user submits anything.
		requestAuthRealName();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_return) {
			finish();
		} else if (v.getId() == R.id.addbank_quick_choose_bank) {
			//快捷选择银行卡
			Intent quickchoose = new Intent(this,
					CCQuickChooseBankActivity.class);
			// Request code 100 pairs with result code 101 in onActivityResult, where the chosen
			// cardNo is read.
			startActivityForResult(quickchoose, 100);
		} else if (v.getId() == R.id.sdk_addbank_btn) {
			buttonText = submitButton.getText().toString().trim().toString();
			if ("下一步".equals(buttonText)) {
				// Spaces are stripped, so a grouped entry such as "6222 0200 1234" is sent as
				// "622202001234".
				cardNo = cardNoEdit.getText().toString().replaceAll(" ", "");
				if (!TextUtils.isEmpty(cardNo)) {
					//1.查询绑卡卡bin信息
					requestBindCardBin(cardNo);
				} else {
					showToast("请输入卡号或选择已绑定的银行卡");
				}
			} else if ("绑 卡".equals(buttonText)) {
				cardNo = cardNoEdit.getText().toString().replaceAll(" ", "");
				mobile = mobileEdit.getText().toString().trim();
				if (!TextUtils.isEmpty(cardNo)) {
					if (!TextUtils.isEmpty(mobile)) {
						// Only a stored bin reply with card type P2 blocks binding; if no bin
						// reply is stored (null), the bind goes ahead.
						if(bindCardBinRsp != null && "P2".equals(bindCardBinRsp.cardType)){
							//P2信用卡
							showToast("暂不支持信用卡");
							return;
						}
						//2.开通还款账户 预留手机号和卡号
						requestUpRepayOpen(cardNo);
					} else {
						showToast("请输入银行预留手机号");
					}
				} else {
					showToast("请输入卡号或选择已绑定的银行卡");
				}
			}
		}

	}

	/*************************** 网络请求区域  *******************************************/

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The loading dialog is dismissed first, whatever the outcome. The Handler is created
			// as a field of the activity, so this runs on the thread that constructed it.
			if (buildBean != null && buildBean.dialog.isShowing()) {
				buildBean.dialog.dismiss(); // 结束加载圈
			}
			// arg1 1 carries a JSON string from dataSuccess and 2 carries a ResponseBase from
			// dataFailed; other values are ignored.
			switch (msg.arg1) {
			case 1:
				String json = (String) msg.obj;
				LogUtil.v(TAG, "reqInter=" + interfaceName + "|" + json,
						isShowLog);
				if (!TextUtils.isEmpty(interfaceName)) {
					if ("GetAuthRealName".equals(interfaceName)) {
						//获取姓名
						authRealNameRsp = gson.fromJson(json, GetAuthRealNameRsp.class);
						if (CCConstant.HTTP_RESPONSE_CODE.equals(authRealNameRsp.getRespCode())) {
							// The hint and name are changed only on a matching code with a
							// non-empty customName; otherwise the layout text stays.
							if(!TextUtils.isEmpty(authRealNameRsp.customName)){
								customName = authRealNameRsp.customName;
								nameHintView.setText("请输入已实名用户" + customName + "本人的银行卡");
								certNameView.setText(customName);
							}
						}
					} else if ("UpRepayOpen".equals(interfaceName)) {
						//3.开通还款账户
						UpRepayOpenRsp upRepayResp = gson.fromJson(json, UpRepayOpenRsp.class);
						if (CCConstant.HTTP_RESPONSE_CODE.equals(upRepayResp
								.getRespCode())) {
							// The follow-up POST runs on a new thread. Its result is passed as the
							// "url" extra with loadType "1", and request code 102 is matched to
							// result 103 in onActivityResult. On an IOException only a stack trace
							// is printed and no page opens.
							new Thread(new Runnable() {

								@Override
								public void run() {
									try {
										String result = HttpClientUtils.post(
												CCAddBankActivity.this,
												upRepayResp.url,
												upRepayResp.paramMap);
										Log.i("TAG", "result=" + result);
										Intent mIntent = new Intent(
												CCAddBankActivity.this,
												CCProtocolActivity.class);
										mIntent.putExtra("title", "title");
										mIntent.putExtra("url", result);
										mIntent.putExtra("loadType", "1");
										startActivityForResult(mIntent, 102);
									} catch (IOException e) {
										e.printStackTrace();
									}

								}
							}).start();
							
						}
					} else if ("QueryBindCardBin".equals(interfaceName)) {
						//查询绑卡卡bin信息
						bindCardBinRsp = gson.fromJson(json, QueryBindCardBinRsp.class);
						// A reply with any other code leaves the first stage in place.
						if(CCConstant.HTTP_RESPONSE_CODE.equals(bindCardBinRsp.getRespCode())){
							setBindViews(true);
						}
					}
				} else {
					// Reached only if a reply arrives before any request has set interfaceName.
					showToast("接口名称为空");
				}

				break;
			case 2:
				ResponseBase responseBase = (ResponseBase) msg.obj;
				LogUtil.v(TAG, "onFailed 响应|reqInter=" + interfaceName + "|" + responseBase.toString(), isShowLog);
				// Failure text comes straight from the reply's description and shows for 1000 ms.
				showToast(responseBase.getRespDesc(), 1000);
				break;
			}
		}
	};

	/**
	 * 请求认证姓名
	 */
	private void requestAuthRealName(){
		// interfaceName is set before the call so the handler can route the reply.
		interfaceName = "GetAuthRealName";
		RequestApi.doGetAuthRealName(this, interfaceName);
	}
	
	/**
	 * 请求查询绑卡卡bin信息
	 * 
	 * @param cardNo 银行卡号
	 */
	private void requestBindCardBin(String cardNo){
		interfaceName = "QueryBindCardBin";
		RequestApi.doQueryBindCardBin(this, interfaceName, cardNo);
	}
	
	/**
	 * 请求开通还款账户
	 * 
	 * @param cardNo
	 */
	private void requestUpRepayOpen(String cardNo){
		interfaceName = "UpRepayOpen";
		RequestApi.doUpRepayOpen(this, interfaceName, cardNo, mobile);
	}

	/** 
	 * @Description 查询绑卡卡bin后, 展示相关信息, 或下一步后再次输入卡号, 隐藏银行卡相关信息
	 */
	private void setBindViews(boolean isSurplus){
		// true shows the bank info and moves to the bind stage. false hides it, restores "下一步",
		// empties the mobile field and clears the cached cardNo and mobile.
		if(isSurplus){
			bankInfoLayout.setVisibility(View.VISIBLE);
			if(bindCardBinRsp != null){
				// For example, bankName X with cardType P1 shows "X\t储蓄卡"; an unknown type leaves
				// the name followed by a tab.
				bankTypeView.setText(bindCardBinRsp.bankName + "\t" + cardTypeName(bindCardBinRsp.cardType));
			}
			if(authRealNameRsp != null && !TextUtils.isEmpty(authRealNameRsp.certNo)){
				idNoView.setText(maskIdNo(authRealNameRsp.certNo));
			}
			submitButton.setText("绑 卡");
		}else{
			bankInfoLayout.setVisibility(View.GONE);
			submitButton.setText("下一步");
			mobileEdit.setText("");
			cardNo = "";
			mobile = "";
		}	
	}
	
	/** 
	 * @Description 身份证号中间用****隐藏
	 * @param idNo
	 * @return
	 */
	private String maskIdNo(String idNo){
		// Keeps the first and last characters and replaces every one between with a star, so an
		// 18-character number becomes 1 + 16 stars + 1. Input needs at least two characters, or
		// substring throws.
		String center = idNo.substring(1, idNo.length() - 1);
		String repeatStr = "";
		for(int i = 0; i< center.length(); i++){
			repeatStr = repeatStr + "*";
		}
		return idNo.substring(0, 1) + repeatStr + idNo.substring(idNo.length() - 1, idNo.length());
	}
	
	
	/** 
	 * @Description 根据卡类型代码转成对应中文
	 * @param cardType
	 * @return
	 */
	private String cardTypeName(String cardType){
		// Returns an empty string for null or for any code other than P1 or P2.
		String cardTypeName = "";
		if(cardType != null){
			if(cardType.equals("P1")){
				cardTypeName = "储蓄卡";
			}else if(cardType.equals("P2")){
				cardTypeName = "信用卡";
			}
		}
		
		return cardTypeName;
	}
	
	/********************************** 处理返回结果  **********************************/

	/**
	 * dataSuccess 返回请求数据成功 dataFailed 返回请求数据失败
	 */
	@Override
	public void dataFailed(ResponseBase responseBase) {
		// Both callbacks hand results to handler, which processes them in queue order and tells
		// them apart by arg1.
		Message message = Message.obtain();
		message.obj = responseBase;
		message.arg1 = 2;
		handler.sendMessage(message);
	}

	@Override
	public void dataSuccess(String json) {
		Message message = Message.obtain();
		message.obj = json;
		message.arg1 = 1;
		handler.sendMessage(message);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The chosen number is written into the field, which fires the reset watcher. The cursor
		// moves to the end, and the lookup starts at once without a press of "下一步".
		if (requestCode == 100 && resultCode == 101) {
			Bundle extras = data.getExtras();
			cardNo = extras.getString("cardNo");
			cardNoEdit.setText(cardNo);
			cardNoEdit.setSelection(cardNoEdit.getText().toString().length());
			requestBindCardBin(cardNoEdit.getText().toString().replace(" ", "") );
		} else if(requestCode == 102 && resultCode == 103){
			// Result 103 from the protocol page closes this screen through mFinish.
			mFinish(this);
		}
	}

	@Override
	public boolean onKeyDown(int KeyCode, KeyEvent event) {
		// Back closes the screen directly and consumes the key event.
		if (KeyCode == event.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(KeyCode, event);
	}
}
