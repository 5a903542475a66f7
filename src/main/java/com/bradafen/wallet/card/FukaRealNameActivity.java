/*
 * Collects real-name details for a 16-digit card through one button that works in two modes. With
 * `queried` false, a click checks the card number and queries the holder record. A success code
 * sets `queried` and fills the form. The next click then validates name, ID and phone and submits
 * them. Editing the card number below 16 characters resets the form and returns the button to
 * query mode. The fields cardNo, name, idNo and phone are filled by the check methods just before
 * the requests read them.
 */
package com.bradafen.wallet.card;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.request.entity.CardReadNameRequest;
import com.bradafen.wallet.request.entity.FuKaRealNameReq;
import com.bradafen.wallet.response.entity.CardReadNameResponse;
import com.bradafen.wallet.response.entity.ResponseBaseEntity;
import com.bradafen.baselib.util.IdCardValidator;
import com.bradafen.etcsdk.utils.LogUtils;

/**
 * 客户实名界面
 */
public class FukaRealNameActivity extends BaseActivity implements View.OnClickListener {
	@ViewInject(value = com.android.yufupay.R.id.fuka_no_et)
	private EditText fukaNoEdittext;
	@ViewInject(value = com.android.yufupay.R.id.fuka_real_name_et)
	private EditText fukaRealNameEdittext;
	@ViewInject(value = com.android.yufupay.R.id.fuka_real_name_number_et)
	private EditText fukaRealNamenumberEt;
	@ViewInject(value = com.android.yufupay.R.id.f_fuka_real_name_btn)
	private Button submitBut;
	@ViewInject(value = com.android.yufupay.R.id.fuka_real_name_phone_layout)
	private RelativeLayout phone_layout;
	@ViewInject(value = com.android.yufupay.R.id.fuka_real_name_phone_et)
    private EditText fuka_real_name_phone_editText;
		
	@ViewInject(value = com.android.yufupay.R.id.fuka_input_layout)
	private  RelativeLayout input_layout;
	
	/**
	 * Card number last read from fukaNoEdittext, written by the text watcher and by checkCardNo
	 * and read by both requests.
	 */
	private  String cardNo;
	/**
	 * Holder fields filled by checkInput right before submitRealName reads them, and set to null
	 * when the card number drops below 16 characters.
	 */
	private  String name;
	private  String idNo;
	private  String phone;
	
	 @ViewInject(value = com.bradafen.etcsdk.R.id.tv_title)
	 private TextView tv_title;
	 
	 private IdCardValidator helper;
	 
	 //是否已查询到福卡信息
	 boolean queried = false;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(com.android.yufupay.R.layout.f_wallet_fuka_real_name_layout);
		// Must run after setContentView so the @ViewInject fields are bound; every field use below
		// depends on it.
		ViewUtils.inject(this);
		tv_title.setVisibility(View.VISIBLE);
		tv_title.setText("福卡实名");
		helper = new IdCardValidator();
		fukaNoEdittext.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Any edit leaving fewer than 16 characters undoes a previous query: deleting one
				// digit of a 16-digit number clears the holder fields, sets queried false and
				// relabels the button "查询". At 16 or more characters nothing changes here, so
				// querying still needs a button press.
				cardNo = fukaNoEdittext.getText().toString();
				if(cardNo.length() < 16){
					input_layout.setVisibility(View.GONE);

					fuka_real_name_phone_editText.setText("");
					fukaRealNameEdittext.setText("");
					fukaRealNamenumberEt.setText("");
					idNo=null;
					name=null;
					phone=null;
					queried = false;
					// The button may have been hidden by showCardInfo or by a successful submit,
					// so it is shown again.
					submitBut.setVisibility(View.VISIBLE);
					submitBut.setText("查询");
				}
			}
		});
	}
	
	
	@Override
	@OnClick({   
	      com.android.yufupay.R.id.btn_return ,
	      com.android.yufupay.R.id.f_fuka_real_name_btn
	 })

	 public void onClick(View view) {
	  switch (view.getId()) {
	   case com.android.yufupay.R.id.btn_return:
	    mfinish();

	    break;
	   case    com.android.yufupay.R.id.f_fuka_real_name_btn:
	    	   // queried picks the mode: true means a successful query already filled the form, so
	    	   // this click submits; false means it queries.
	    	   if (queried) {//查询完毕
				   if (isNetworkConnected(this)) {
					   // checkInput shows its own tip on bad input, so only the valid case needs
					   // handling here.
					   if(checkInput()){
						   submitRealName();
					   }
				   }else{
					   showToast("当前无网络连接");
				   }
	    	   }else{
	    		   if (isNetworkConnected(this)) {//查询
	    			   if(checkCardNo()){
						   queryCardInfo(cardNo);
	    			   }else{
						   // checkCardNo has already shown its tip; the holder form stays hidden
						   // until a valid query.
						   input_layout.setVisibility(View.GONE);
	    			   }
				   }else{
					   showToast("当前无网络连接");
				   }
	    	   }
	    		
	    	
	   break;
	  }
	 }
	 
	
	//网络查询福卡持有人信息
	 private void queryCardInfo(String cardNo) {
		 CardReadNameRequest vo = new CardReadNameRequest(getDeviceId_2(),"CardRealName.Req");
		 vo.setCardNo(cardNo);
		 BaseRequest(gson.toJson(vo), new ActivityCallback(this){
		  @Override
		  public void setOKData(String responseInfo) {
			  super.setOKData(responseInfo);
			  LogUtils.i("TAG", "queryCardInfo"+ responseInfo);
			  CardReadNameResponse resEntity = gson.fromJson(responseInfo, CardReadNameResponse.class);
			  // Only code "0000000" fills the form. Any other code leaves queried false, so the
			  // next click queries again.
			  if (resEntity.getRespCode().equals("0000000")) {
				  showCardInfo(resEntity);//显示查询信息
			  }
		  }
		 });
	 }
	 /**
	  * Marks the query done and picks the form state. For an already real-named card, the returned
	  * values are locked and the button is hidden, and an empty phone hides its row. Otherwise all
	  * fields become editable and the button reads "保存信息".
	  */
	 private void showCardInfo(CardReadNameResponse resEntity){
		 queried = true;
		 input_layout.setVisibility(View.VISIBLE);
		 if (resEntity.isRealName()) {
			 if (!TextUtils.isEmpty(resEntity.getUserPhone())) {
				 fuka_real_name_phone_editText.setText(resEntity.getUserPhone());
				 fuka_real_name_phone_editText.setEnabled(false);
			 }else{
				 phone_layout.setVisibility(View.GONE);
			 }
				
			 if (!TextUtils.isEmpty(resEntity.getName())) {
				 fukaRealNameEdittext.setText(resEntity.getName());
				 fukaRealNameEdittext.setEnabled(false);
			 }
				
			 if (!TextUtils.isEmpty(resEntity.getIdNo())) {
				 fukaRealNamenumberEt.setText(resEntity.getIdNo());
				 fukaRealNamenumberEt.setEnabled(false);  
			 }
			 submitBut.setVisibility(View.GONE);
		 } else {
			 phone_layout.setVisibility(View.VISIBLE);
			 fuka_real_name_phone_editText.setEnabled(true);
			 fukaRealNameEdittext.setEnabled(true);
			 fukaRealNamenumberEt.setEnabled(true);  
			 submitBut.setVisibility(View.VISIBLE);
			 submitBut.setText("保存信息");
		 }
	 }
			
	 
	 //验证输入的有效性
	 private boolean checkCardNo(){
		 // Re-reads the field instead of trusting cardNo. For example, "1234" gives the tip
		 // "请输入16位福卡卡号" and returns false.
		 cardNo = fukaNoEdittext.getText().toString();
		 String tip;
		 if (TextUtils.isEmpty(cardNo)) {
			tip="请输入福卡卡号";
		 }else if (cardNo.length()!=16) {
			tip="请输入16位福卡卡号";
		}else {
			return true;
		}
		showToast(tip);
		return false;
	 }
	 //验证输入的福卡持有人信息正确与否
	 private boolean checkInput(){
		 // Without a completed query it returns false and shows no tip.
		 if (queried) {
			 name = fukaRealNameEdittext.getText().toString();
			 idNo = fukaRealNamenumberEt.getText().toString();
			 phone = fuka_real_name_phone_editText.getText().toString();
			 String tip;
			 if (TextUtils.isEmpty(name)) {
				 tip="请输入名字";
			 }else if (TextUtils.isEmpty(idNo)) {
				 tip="请输入身份证号";
			 }else if (!helper.isValidIdCard(idNo)) {
				 tip="身份证信息有误";
			 }else if (!toastUtils.validatePhone(phone)) {
				 return false;
			 }else{
				 return true;
			 }
			 showToast(tip);
		 }
		return false;
	 }
	 //提交持卡人信息
	private void submitRealName(){
		// cardNo comes from the last check or edit, and name, idNo and phone from the checkInput
		// call just made in onClick.
		FuKaRealNameReq  fuKaRealNameReq = new FuKaRealNameReq(getDeviceId_2(),"FukaRealName.Req");
		fuKaRealNameReq.setCardNo(cardNo);
		fuKaRealNameReq.setName(name);
		fuKaRealNameReq.setIdNo(idNo);
		fuKaRealNameReq.setMobile(phone);
		LogUtils.i("TAG", "fuKaRealNameReq--->"+gson.toJson(fuKaRealNameReq));
		BaseRequest(gson.toJson(fuKaRealNameReq), new ActivityCallback(this){
			@Override
			public void setOKData(String responseInfo) {
				LogUtils.i("TAG",responseInfo);
				// Closes the loading dialog before parsing, so it closes whatever the response
				// code.
				baseDissmissDialog();
				
				 ResponseBaseEntity resEntity = gson.fromJson(responseInfo, ResponseBaseEntity.class);
				 // On success the button is hidden to block a second submit. Other codes leave it
				 // visible for another try.
				 if (resEntity.getRespCode().equals("0000000")) {// 成功
					 submitBut.setVisibility(View.GONE);
					  showToast("卡实名成功");
				 }
				
			}
		});
	}

	/**
	 * 物理按键
	 * */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// The hardware back key goes through mfinish like the on-screen return button, and
		// returning true consumes the event.
		case KeyEvent.KEYCODE_BACK:
			mfinish();
			return true;
		default:
			return super.onKeyDown(keyCode, event);
		}
	}
}
