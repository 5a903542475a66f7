/*
 * Turns request outcomes into UI reactions on one BaseActivity. Every outcome first dismisses the
 * activity's progress dialog. Connection failures and empty results then show their text as a
 * toast, and success does nothing more. Errors branch on the code: 0010033 raises a non-cancelable
 * dialog leading to the pay-password reset screen, 5011020 is dropped, and any other code opens
 * the generic error activity.
 */
package com.bradafen.wallet.callback;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.person.FKResetPayPwdActivity;
import com.bradafen.wallet.ui.FKAdvertisementActivity;
import com.bradafen.wallet.ui.FKErrorDialogActivity;
import com.bradafen.etcsdk.utils.LogUtils;

public class ActivityCallback implements ResponseCallback {
	
	/**
	 * Context for every dialog, toast and intent here. It is never null-checked, so a null
	 * activity makes each callback throw.
	 */
	BaseActivity activity;
	
	/**
	 * 将该Callback对象传入对应的Activity
	 * @param activity
	 */
	public ActivityCallback(BaseActivity activity) {
		this.activity = activity;
	}
	
	
	@Override
	public void setConnectDesc(String condesc) {
		// Dismissing first keeps the toast from appearing over a spinner that never goes away.
		activity.baseDissmissDialog();
		activity.showToast(condesc);
		
	}

	@Override
	public void setErrorData(String errorStr,String errorNumber) {
		LogUtils.e("TAG",errorNumber+errorStr);
		// The dialog is dismissed even on the advertisement page, which then skips all error UI.
		activity.baseDissmissDialog();
		// 广告页面不弹出错误提示
		if(!(activity instanceof FKAdvertisementActivity)){
			if("0010033".equals(errorNumber)){//密码错误次数过多，需要重置密码
				AlertDialog.Builder builder = new AlertDialog.Builder(activity);
				
				builder.setMessage("\u5bc6\u7801\u9519\u8bef\u5df2\u8fbe5\u6b21,\u8bf7\u91cd\u7f6e\u652f\u4ed8\u5bc6\u7801");
				builder.setPositiveButton("\u53bb\u91cd\u7f6e", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						Intent intent = new Intent(activity, FKResetPayPwdActivity.class);
						intent.putExtra("payment", "2");
						activity.startActivity(intent);
						
					}
				});
				builder.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				
				// Back press and outside taps cannot close it, so only one of the two buttons ends
				// it.
				builder.setCancelable(false).create().show();
			}else if("5011020".equals(errorNumber)){
				//该错误码不调起FKErrorDialogActivity
			}else{
				// A null or unknown code also lands here, since equals on a constant returns false
				// for null. errorStr is not passed along.
				Intent intent = new Intent(activity,FKErrorDialogActivity.class);
				activity.startActivity(intent);
			}
		}
			

	}

	@Override
	public void setOKData(String okStr) {
		// okStr is ignored; callers handle the success data themselves.
		activity.baseDissmissDialog();

	}

	@Override
	public void setNoData(String noStr) {
		activity.baseDissmissDialog();
		activity.showToast(noStr);
		LogUtils.e("TAG", "noStr:"+noStr);

	}

}
