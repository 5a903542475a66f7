package com.bradafen.wallet.view;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import com.android.yufupay.R;
import com.bradafen.wallet.base.BaseActivity;

/**
 * 输入支付密码的对话框 (安全键盘). 确定时把密码交给 PasswordOnClickListener.onClick, 另有"忘记密码"和取消.
 */
public class PassWordDialog extends Dialog implements View.OnClickListener {

	public interface PasswordOnClickListener {
		void cancle();

		void forgetPassword();

		void onClick(String password);
	}

	private final BaseActivity activity;
	private PassGuardEdit passwordEdit;
	private PasswordOnClickListener listener;

	private PassWordDialog(BaseActivity activity) {
		super(activity, R.style.MyDialogStyle);
		this.activity = activity;
	}

	/**
	 * @param cancelable        返回键能否关闭
	 * @param touchOutsideClose 点对话框外能否关闭
	 */
	public static PassWordDialog create(BaseActivity activity, String title, String okText, String cancelText,
			boolean cancelable, boolean touchOutsideClose) {
		PassWordDialog dialog = new PassWordDialog(activity);
		View view = LayoutInflater.from(activity).inflate(R.layout.f_wallet_password_dialog, null);
		((TextView) view.findViewById(R.id.password_dialog_title)).setText(title);
		TextView okView = (TextView) view.findViewById(R.id.password_dialog_ok);
		TextView cancelView = (TextView) view.findViewById(R.id.password_dialog_cancel);
		TextView forgetView = (TextView) view.findViewById(R.id.password_dialog_forget);
		dialog.passwordEdit = (PassGuardEdit) view.findViewById(R.id.password_dialog_edit);
		okView.setText(okText);
		cancelView.setText(cancelText);
		forgetView.setText("忘记密码?");
		okView.setOnClickListener(dialog);
		cancelView.setOnClickListener(dialog);
		forgetView.setOnClickListener(dialog);
		activity.setPassGuardKeyBoard(dialog.passwordEdit, 6, true);
		dialog.setContentView(view);
		dialog.setCancelable(cancelable);
		dialog.setCanceledOnTouchOutside(touchOutsideClose);
		return dialog;
	}

	public void setPasswordOnClickListener(PasswordOnClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void show() {
		passwordEdit.clear();
		super.show();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.password_dialog_ok) {
			String password = passwordEdit.getOutput0();
			if (TextUtils.isEmpty(passwordEdit.getText().toString()) || TextUtils.isEmpty(password)) {
				activity.showToast("请输入支付密码");
				return;
			}
			dismiss();
			if (listener != null) {
				listener.onClick(password);
			}
		} else if (id == R.id.password_dialog_forget) {
			dismiss();
			if (listener != null) {
				listener.forgetPassword();
			}
		} else {
			dismiss();
			if (listener != null) {
				listener.cancle();
			}
		}
	}
}
