/*
 * A quieter version of the activity callback. Connection, success and empty outcomes are ignored
 * and leave any progress dialog showing. Errors dismiss the dialog and are logged, and only code
 * 0010033 raises the non-cancelable reset dialog, whose positive button opens the reset screen
 * with payment set to 2.
 */
package com.bradafen.wallet.callback;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.person.FKResetPayPwdActivity;
import com.bradafen.etcsdk.utils.LogUtils;

public class SilentActivityCallback implements ResponseCallback {
	
	BaseActivity activity;
	
	/**
	 * 将该Callback对象传入对应的Activity
	 * @param activity
	 */
	public SilentActivityCallback(BaseActivity activity) {
		this.activity = activity;
	}
	
	
	/**
	 * Does nothing, so the progress dialog stays up and nothing is shown.
	 */
	@Override
	public void setConnectDesc(String condesc) {
	}

	@Override
	public void setErrorData(String errorStr,String errorNumber) {
		// Logged at info level, not the error level the non-silent callback uses.
		LogUtils.i("TAG",errorNumber+errorStr);
		activity.baseDissmissDialog();
		if("0010033".equals(errorNumber)){//密码错误次数过多，需要重置密码
			LogUtils.e("*************************", "\u9519\u8bef\u7801"+errorNumber);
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
			// Cancelable is false, so only the buttons can close this dialog.
			builder.setCancelable(false).create().show();
		}
	}

	/**
	 * Unlike setErrorData, this does not dismiss the progress dialog.
	 */
	@Override
	public void setOKData(String okStr) {

	}

	/**
	 * A no-data result is neither toasted nor logged.
	 */
	@Override
	public void setNoData(String noStr) {
	}

}
