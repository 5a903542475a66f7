/*
 * Changes the payment password by reading the old password and two entries of the new one from
 * secure fields. Each value must be non-empty, and a UserUpdPayPwd request is sent through
 * RequestTask only when a network connection exists. onCreate reads the optional "payment" and
 * "isFccardDonation" extras. These decide which popup type is shown on success and whether goback
 * opens the main screen. After a "0000000" response the popup activity starts and this activity
 * finishes.
 */
package com.bradafen.wallet.person;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import cn.passguard.PassGuardEdit;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.http.RequestTask;
import com.bradafen.wallet.request.entity.UserUpdPayPwd;
import com.bradafen.wallet.response.entity.UserUpdPayPwdResponce;
import com.bradafen.wallet.ui.FKNewMainActivity;
import com.bradafen.wallet.ui.FKPopupWindowActivity;
import com.bradafen.wallet.utils.AppConstants;

/**
 * 
 *类描述：修改支付密码
 */
public class FKUpdatePayPwdActivity extends BaseActivity{

	@ViewInject(R.id.before_login_pwd_et)
	private PassGuardEdit beforeLoginPwdEdit;

	@ViewInject(R.id.now_new_pwd_et)
	private PassGuardEdit newPwdEdit;

	@ViewInject(R.id.now_new_sure_pwd_et)
	private PassGuardEdit newSurePwdEdit;
	/**
	 * False unless the "isFccardDonation" extra says otherwise. When true, goback skips opening
	 * the main screen.
	 */
	private boolean isFccardDonation;
	
	/**
	 * Non-null only when the launching intent carried a "payment" extra. Null versus non-null
	 * selects the popup type and the goback behaviour.
	 */
	public String payment;
	@OnClick ({R.id.f_update_before_login_pwd_btn,R.id.btn_return})
	public void onClick(View view){
		switch (view.getId()) {
		case R.id.btn_return:
			goback();
			break;
		case R.id.f_update_before_login_pwd_btn:
			// The checks run in order: old password, then the confirm field, then the new field.
			// Only the first empty one produces a toast, and nothing is sent.
			String before=beforeLoginPwdEdit.getOutput0();
			String newPwd=newPwdEdit.getOutput0();
			String newSurePwd=newSurePwdEdit.getOutput0();

			if(TextUtils.isEmpty(before)){
				Toast.makeText(FKUpdatePayPwdActivity.this,"请输入原支付密码",Toast.LENGTH_SHORT).show();
			}else if (TextUtils.isEmpty(newSurePwd)) {
				Toast.makeText(FKUpdatePayPwdActivity.this,"请输入新支付密码",Toast.LENGTH_SHORT).show();
			}else if (TextUtils.isEmpty(newPwd)) {
				Toast.makeText(FKUpdatePayPwdActivity.this,"请确认新支付密码！",Toast.LENGTH_SHORT).show();
			}else {
				// The request is made only with a connection. Otherwise a toast is shown and the
				// fields are kept.
				if(isNetworkConnected(FKUpdatePayPwdActivity.this))
				updatePayPwd();
				else Toast.makeText(FKUpdatePayPwdActivity.this,"当前无网络连接",Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}
	}
	@ViewInject(com.bradafen.etcsdk.R.id.tv_title)
	private TextView tvTitle;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_wallet_update_before_layout);
		ViewUtils.inject(this);
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText("修改支付密码");
		if(getIntent().hasExtra("payment"))
		{
			payment=getIntent().getExtras().getString("payment");
		}
		
		if(getIntent().hasExtra("isFccardDonation")){
			isFccardDonation=getIntent().getExtras().getBoolean("isFccardDonation");
		}
		setupKeyboards();
	}
    /**
     * 用户修改支付密码
     */
    private void updatePayPwd(){
		// The user id comes from AppConstants.userId, not from getLoginUserIds as on the
		// set-password screen.
		UserUpdPayPwd upp=new UserUpdPayPwd(getDeviceId_2(),"UserUpdPayPwd.Req");
		upp.setUserId(AppConstants.userId);
		upp.setPayPassWord(beforeLoginPwdEdit.getOutput0());
		
		// newSurePwdEdit fills NewPayPassWord and newPwdEdit fills NewPayPassWord1. Swapping these
		// changes which entry the server treats as primary.
		upp.setNewPayPassWord(newSurePwdEdit.getOutput0());
		upp.setNewPayPassWord1(newPwdEdit.getOutput0());
		// The dialog is shown here and dismissed first thing in the success callback.
		baseShowDialog();
		new RequestTask(new ActivityCallback(this) {
			@Override
			public void setOKData(String strData) {
				baseDissmissDialog();
				UserUpdPayPwdResponce userUpdPayPwdResponce=gson.fromJson(strData,UserUpdPayPwdResponce.class);
				// A response code other than "0000000" leaves the screen as it is and shows no
				// message from here.
				if(userUpdPayPwdResponce.getRespCode().equals("0000000"))
				{
					Intent intent=new Intent(FKUpdatePayPwdActivity.this, FKPopupWindowActivity.class);
					// When a payment extra was given, the popup gets type 10. Otherwise it gets
					// type 4 plus isPay=true.
					if(payment!=null)
					{
						intent.putExtra("type",10);
					}else
					{
						intent.putExtra("type", 4);
						intent.putExtra("isPay", true);
					}
					startActivity(intent);
					// Finishing removes this screen from the back stack, so the user does not
					// return to the filled-in form.
					finish();
				}		

			}
		}).execute(gson.toJson(upp));
    }

    /**
     * 初始化密码控件
     */
    private void setupKeyboards(){
        // All three fields get the same settings (20, true). They are then registered together for
        // the invalid-time handler.
        setPassGuardKeyBoard(beforeLoginPwdEdit,20,true);

        setPassGuardKeyBoard(newPwdEdit,20,true);

        setPassGuardKeyBoard(newSurePwdEdit,20,true);

        resigerInvalidTimeHander(beforeLoginPwdEdit,newPwdEdit,newSurePwdEdit);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed after goback, so the default finish does not run a second time.
        if ( (keyCode == KeyEvent.KEYCODE_BACK)) {
        	goback();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    /**
     * 返回
     */
    private void goback() {
    	// For example, with no payment extra and isFccardDonation false, the main screen opens
    	// before finishing. If either is set, the activity just finishes.
    	if(payment==null&&!isFccardDonation)
		{
		openActivity(FKNewMainActivity.class);
		}
    	mfinish();
	}
}
