package com.bratenix.platform.update.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 版本过低提示框：点击“去升级”回调 UpdateErrorCallBack.errorCall()
 */
public class UpdateDialogUtils {

	private final Context context;
	private final String message;
	private Dialog dialog;
	private UpdateErrorCallBack errorCallBack;

	public UpdateDialogUtils(Context context, String message) {
		this.context = context;
		this.message = message;
	}

	public void initDialog() {
		dialog = new AlertDialog.Builder(context)
				.setTitle("提示")
				.setMessage(message)
				.setCancelable(false)
				.setPositiveButton("去升级", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						d.dismiss();
						if (errorCallBack != null) {
							errorCallBack.errorCall();
						}
					}
				})
				.create();
	}

	public Dialog getDialog() {
		return dialog;
	}

	public void setErrorCallBack(UpdateErrorCallBack errorCallBack) {
		this.errorCallBack = errorCallBack;
	}

	public interface UpdateErrorCallBack {
		void errorCall();
	}
}
