/*
 * Collects a member's real name and ID card number, checks them, submits them to the server, and
 * returns them to the caller on success. onCreate binds the views and prefills the fields from the
 * "name" and "idNo" Intent extras. It then queries the server for stored member info, which
 * overwrites those fields when the query succeeds. A text watcher limits which characters the ID
 * field keeps. Pressing submit validates the input and, if the device is online, sends it; a
 * success code sets RESULT_OK with "realName" and "realNameNum" extras and closes the screen.
 */
package com.bradafen.purchase.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bradafen.baselib.http.HttpAsyncTask;
import com.bradafen.baselib.callback.ResponseCallback;
import com.bradafen.baselib.util.IdCardValidator;
import com.bradafen.baselib.util.Logger;
import com.bradafen.baselib.util.ResourceUtils;
import com.bradafen.baselib.entity.RequestBaseEntity;
import com.bradafen.purchase.R;
import com.bradafen.purchase.base.PubBaseActivity;
import com.bradafen.purchase.entity.req.UserCertificationRealName;
import com.bradafen.purchase.entity.rsp.CertificationRealNameRespsone;
import com.bradafen.wallet.response.entity.UserManagerPayStatusRsp;
import com.bradafen.purchase.transform.PurchaseConfig;

/**
 * 钱包实名认证
 * 
 */

public class PurRealNameActivivty extends PubBaseActivity implements View.OnClickListener {

	private TextView tvTitle;
	private ImageView btn_return;
	private Button submitButton;
	private EditText nameEdit;
	private EditText idNumberEdit;
	/**
	 * These values are read from the fields at submit time; submitRealName sends them and the
	 * success result returns them, so they must be set before that call.
	 */
	private String realNameNum;
	private String realName;
	private IdCardValidator idValidator;
	private UserManagerPayStatusRsp memberInfo;
	
	private String name;
	private String idNo;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(ResourceUtils.getLayoutId(this, "f_wallet_real_name_step_layout"));
		
		// init has to run first, since the lines after it use tvTitle and the edit fields it looks
		// up.
		init();
		tvTitle.setText("填写会员实名信息");
		
		if(getIntent().hasExtra("name"))
		{
			name = getIntent().getStringExtra("name");
			nameEdit.setText(name);
		}
		
		if(getIntent().hasExtra("idNo"))
		{
			idNo = getIntent().getStringExtra("idNo");
			idNumberEdit.setText(idNo);
		}
		
		// The query runs asynchronously, so the Intent values set above show until the reply
		// arrives and may then be replaced.
		queryMemberInfo();
		
		idValidator = new IdCardValidator();
		idNumberEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}

			@Override
			public void afterTextChanged(Editable e) {
				
				try {
					String content = e.toString();
					// Only the last character is checked. On empty text the substring start is -1,
					// so the call throws and the catch leaves the text as it is.
					content = content.substring((content.length() - 1), content.length());
					char chars[] = content.toCharArray();
					if(chars[0] >= '0' && chars[0] <= '9'){
						return ;
					}
					
					if(chars[0] >= 'A' && chars[0] <= 'Z'){
						return ;
					}
					
					if(chars[0] > 'a' && chars[0] <= 'z'){
						return ;
					}
					// Deleting edits the Editable and so calls this watcher again, which checks
					// the new last character the same way.
					e.delete((e.toString().length()-1), e.toString().length());
					
				} catch (Exception e2) {
					
				}
				
			}
		});
	}
	
	private void queryMemberInfo(){
		RequestBaseEntity requestBaseEntity = new RequestBaseEntity(getDeviceId_2(), "QueryMemUserInfo.Req");
		
		// The dialog opened here is dismissed in each of the four callbacks below.
		baseShowDialog();
		new HttpAsyncTask(new ResponseCallback(PurRealNameActivivty.this) {

			@Override
			public void setConnectDesc(String connectDesc) {
				
				baseDissmissDialog();
				
				Logger.logInfo("TAG", "queryMemberUserInfo--->"+connectDesc);
				
			}

			@Override
			public void setErrorData(String errorCode, String errorDesc) {
				
				baseDissmissDialog();
				
				Logger.logInfo("TAG", "queryMemberUserInfo--->"+errorCode+errorDesc);
				
			}

			@Override
			public void setNoData(String noData) {
				
				baseDissmissDialog();
				
				Logger.logInfo("TAG", "queryMemberUserInfo--->"+noData);
				
			}

			@Override
			public void setOKData(String OKData) {
				
				Logger.logInfo("TAG", "queryMemberUserInfo--->"+OKData);
				
				baseDissmissDialog();
				
				memberInfo = gson.fromJson(OKData, UserManagerPayStatusRsp.class);
				
				// The fields are filled only on the exact code "0000000"; any other code leaves
				// the prefilled values.
				if(memberInfo.getRespCode().equals("0000000"))
				{
					nameEdit.setText(memberInfo.getAuthName());
					idNumberEdit.setText(memberInfo.getIdNo());
				}
				
			}
		}).execute(gson.toJson(requestBaseEntity));
		
	}

	private void submitRealName() {

		UserCertificationRealName certificationData = new UserCertificationRealName(getDeviceId_2(), "MemberRealName.Req");
		
		certificationData.setRealName(realName);
		certificationData.setIdCardNo(realNameNum);
		certificationData.setUserId(PurchaseConfig.userId);

		baseShowDialog();
		new HttpAsyncTask(new ResponseCallback(this) {

			@Override
			public void setOKData(String OKData) {
				
				Logger.logInfo("TAG", OKData);
				baseDissmissDialog();
				
				CertificationRealNameRespsone memRsp=gson.fromJson(OKData, CertificationRealNameRespsone.class);
				Logger.logInfo("TAG", memRsp.toString());
			
				// On any other code the dialog is already closed, but the screen stays open with
				// no message.
				if (memRsp.getRespCode().equals("0000000")) {
					
					Intent intent = new Intent();
					intent.putExtra("realName", realName);
					intent.putExtra("realNameNum", realNameNum);
					// The result is set before finishing so the caller receives the submitted name
					// and number.
					PurRealNameActivivty.this.setResult(Activity.RESULT_OK, intent);
					
					mfinish();
					Toast.makeText(getApplicationContext(), "填写会员实名信息成功", Toast.LENGTH_LONG).show();
				}
				
			}
		}).execute(gson.toJson(certificationData));
		
	}

	private void init() {
		tvTitle = (TextView) findViewById(ResourceUtils.getId(this, "tv_title"));
		btn_return = (ImageView) findViewById(ResourceUtils.getId(this, "btn_return"));
		
		nameEdit = (EditText) findViewById(ResourceUtils.getId(this, "real_name_et"));
		idNumberEdit = (EditText) findViewById(ResourceUtils.getId(this, "real_name_number_et"));
		submitButton = (Button) findViewById(ResourceUtils.getId(this, "f_real_name_btn"));
		btn_return.setOnClickListener(this);
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		int id = v.getId();
		if (id == R.id.btn_return) {

			mfinish();
		} else if (id == R.id.f_real_name_btn) {

			realName = nameEdit.getText().toString();
			realNameNum = idNumberEdit.getText().toString();
			// Checks run in order: empty name, empty number, the IdCardValidator format check,
			// then the network; only the first failure is shown.
			if (TextUtils.isEmpty(realName)) {
				showToast("请输入名字");
			} else if (TextUtils.isEmpty(realNameNum)) {
				showToast("请输入身份证号");
			} else if (idValidator.isValidIdCard(realNameNum)) {
				if (isNetworkConnected(this)) {
					submitRealName();
				} else {
					showToast("当前无网络连接");
				}
			} else {
				showToast("身份证信息有误");
			}

		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key closes the screen through mfinish, the same path the return button
			// uses.
			mfinish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
