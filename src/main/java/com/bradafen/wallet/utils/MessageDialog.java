package com.bradafen.wallet.utils;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.yufupay.R;

/**
 * 赠送前的确认框: 显示卡内余额, "确定" 交给调用者, 取消按钮关闭.
 */
public class MessageDialog extends Dialog {

	private TextView messageView;

	private MessageDialog(Activity activity) {
		super(activity, R.style.MyDialogStyle);
	}

	public static MessageDialog create(Activity activity, String message, String cancelText, View.OnClickListener okListener) {
		final MessageDialog dialog = new MessageDialog(activity);
		View view = LayoutInflater.from(activity).inflate(R.layout.f_wallet_message_dialog, null);
		TextView titleView = (TextView) view.findViewById(R.id.message_dialog_title);
		dialog.messageView = (TextView) view.findViewById(R.id.message_dialog_content);
		TextView okView = (TextView) view.findViewById(R.id.message_dialog_ok);
		TextView cancelView = (TextView) view.findViewById(R.id.message_dialog_cancel);
		titleView.setText("卡内余额(元)");
		dialog.messageView.setText(message);
		okView.setText("确定");
		okView.setOnClickListener(okListener);
		cancelView.setText(cancelText);
		cancelView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setContentView(view);
		dialog.setCancelable(true);
		return dialog;
	}

	public void setDialogMessage(String message) {
		messageView.setText(message);
	}
}
