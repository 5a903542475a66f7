/*
 * Builds one of five dialog layouts, chosen by the xml value given to the four-argument
 * constructor, and sends taps on its views to a single onClick handler that reports results
 * through the onDialogClickinstener set with setSeleListener. The flag value picks the confirm
 * button text for layout 1. For layouts 2 and 3 it decides whether outside touches and some taps
 * close the dialog or report back. Layouts 4 and 5 share one password-input layout: 4 passes on
 * the password widget's output and 5 reads a positive amount. The listener has to be set before
 * any tap that reports back.
 */
package com.bradafen.wallet.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.passguard.PassGuardEdit;

import com.bradafen.purchase.R;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.card.FCCardDonationActivity;

public class CustomDialogs extends Dialog implements View.OnClickListener {

	private BaseActivity context;
	private TextView dialog_msgtv, dialog_tvok, dialog_msgtvs, dialog_tvno;
	private EditText dialog_moneyedit;
	private String msg, title;
	private LinearLayout dialog_layout1;
	private int flag, xml;
	private onDialogClickinstener seleListener;
	private onNoClickinstener noListener;
	private View view;
	private TextView dialogpwd_wangjitv;
	private PassGuardEdit pwdEdit;
	private ImageView duihao_img;

	/**
	 * Leaves msg null and both flag and xml at 0, which matches none of the layout branches in
	 * initView.
	 */
	public CustomDialogs(BaseActivity context) {
		super(context, R.style.MyDialogStyle);
		this.context = context;
	}

	public CustomDialogs(BaseActivity context, String msg, int flag, int xml) {
		super(context, R.style.MyDialogStyle);
		this.context = context;
		this.msg = msg;
		this.flag = flag;
		this.xml = xml;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
	}

	/**
	 * Only flags 1 and 2 set any text; any other flag keeps the layout's default message and
	 * button text. It has to run after initView has looked up the views.
	 */
	private void initMsg() {
		switch (flag) {
			case 1:
				dialog_msgtv.setText(msg);
				dialog_tvok.setText("完   成");
				break;
			case 2:
				dialog_msgtv.setText(msg);
				dialog_tvok.setText("确   定");
				break;
		}

	}

	/**
	 * Called from onCreate, so the view fields stay null until the dialog is first created,
	 * normally on its first show.
	 */
	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(context);
		if (xml == 1) {
			view = inflater.inflate(R.layout.f_wallet_custom_dialogs_layout,
					null);
			dialog_msgtv = (TextView) view.findViewById(R.id.dialog_msgtv);
			dialog_tvok = (TextView) view.findViewById(R.id.dialog_tvok);
			dialog_layout1 = (LinearLayout) view
					.findViewById(R.id.dialog_layout1);
			dialog_tvok.setOnClickListener(this);
			initMsg();

		} else if (xml == 2) {
			view = inflater.inflate(R.layout.f_wallet_custom_dialogs_yuebuzu,
					null);
			// Layout 2 stores views with other ids in dialog_msgtv and dialog_tvok, so onClick
			// sees their taps as dialog_ok and dialog_no, not as dialog_tvok.
			dialog_msgtv = (TextView) view.findViewById(R.id.dialog_msgtvs);
			dialog_tvok = (TextView) view.findViewById(R.id.dialog_ok);
			dialog_tvno = (TextView) view.findViewById(R.id.dialog_no);
			dialog_msgtv.setText(msg);
			dialog_tvok.setOnClickListener(this);
			dialog_tvno.setOnClickListener(this);
            // A flag of -10 stops outside touches from closing the dialog, and onClick checks the
            // same -10 to report back instead of only dismissing.
            if (flag == -10){
                setCanceledOnTouchOutside(false);
            }else {
                setCanceledOnTouchOutside(true);
            }

		} else if (xml == 3) {
            if (flag == -10){
                setCanceledOnTouchOutside(false);
            }else {
                setCanceledOnTouchOutside(true);
            }
			view = inflater.inflate(R.layout.f_wallet_custom_dialogs_heibangding, null);
			dialog_msgtv = (TextView) view.findViewById(R.id.dialog_msghei);
			duihao_img = (ImageView) view.findViewById(R.id.duihao_img);
			dialog_msgtv.setText(msg);
			view.findViewById(R.id.dialog_layout1).setOnClickListener(this);
			duihao_img.setOnClickListener(this);
		} else if (xml == 4) {
			setCanceledOnTouchOutside(false);
			view = inflater.inflate(R.layout.f_wallet_custom_input_pwd, null);
			pwdEdit = (PassGuardEdit) view.findViewById(R.id.dialog_pwdedit);
			// Hands the password field to the host activity, which sets up its keyboard and
			// registers its timeout handler.
			context.setPassGuardKeyBoard(pwdEdit, 20, true);
			context.resigerInvalidTimeHander(pwdEdit);
			dialog_tvok = (TextView) view.findViewById(R.id.dialog_zhifu_ok);
			dialog_tvno = (TextView) view.findViewById(R.id.dialog_zhifu_no);
			dialogpwd_wangjitv = (TextView) view
					.findViewById(R.id.dialogpwd_wangjitv);
			dialog_tvok.setOnClickListener(this);
			dialog_tvno.setOnClickListener(this);
			dialogpwd_wangjitv.setOnClickListener(this);
		} else if (xml == 5) {
			setCanceledOnTouchOutside(false);
			// Layout 5 reuses the password layout but shows the amount field and hides the
			// forgot-password text.
			view = inflater.inflate(R.layout.f_wallet_custom_input_pwd, null);
			dialog_moneyedit = (EditText) view
					.findViewById(R.id.dialog_moneyedit);
			dialog_moneyedit.setVisibility(View.VISIBLE);
			dialog_tvok = (TextView) view.findViewById(R.id.dialog_zhifu_ok);
			dialog_tvno = (TextView) view.findViewById(R.id.dialog_zhifu_no);
			dialogpwd_wangjitv = (TextView) view
					.findViewById(R.id.dialogpwd_wangjitv);
			dialogpwd_wangjitv.setVisibility(View.GONE);
			dialog_msgtvs = (TextView) view.findViewById(R.id.dialog_msgtvs);
			// Concatenating with an empty string shows a null msg as the text "null".
			dialog_msgtvs.setText("" + msg);
			dialog_tvok.setOnClickListener(this);
			dialog_tvno.setOnClickListener(this);
		}
		setContentView(view);

		// Sets the window width to 80% of the screen width; for example, a 1080 px screen gives
		// 864 px.
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
		dialogWindow.setAttributes(lp);
	}

	/**
	 * Swallows the Back key, so the dialog has to be closed from its own views.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK)
			return true;
		else
			return super.onKeyDown(keyCode, event);
	}

	public void setSeleListener(onDialogClickinstener seleListener) {
		this.seleListener = seleListener;
	}

	public void onClick(View v) {
		switch (v.getId()) {
			// With flag -10 the check image reports an empty string and leaves the dialog open;
			// with any other flag it only dismisses.
			case R.id.duihao_img:
				if (flag != -10){
                    dismiss();
                }else {
                    seleListener.onDialogClick("");
                }
				break;
			case R.id.dialog_layout1:
				break;
			// Dismisses first, then reports "no" only when flag is -10.
			case R.id.dialog_no:
				dismiss();
				if (flag != -10){
				    return;
                }
                seleListener.onDialogClick("no");
				break;
			case R.id.dialog_ok:
				seleListener.onDialogClick("");
				break;
			// Flags 1 and 2 both report an empty string; any other flag does nothing.
			case R.id.dialog_tvok:
				switch (flag) {
					case 1:
						seleListener.onDialogClick("");
						break;
					case 2:
						seleListener.onDialogClick("");
						break;
				}
				break;
			// Cancelling the password dialog also finishes the host activity through mfinish,
			// except when the host is FCCardDonationActivity.
			case R.id.dialog_zhifu_no:
				dismiss();
				if (context instanceof FCCardDonationActivity) {
					return;
				}
				context.mfinish();
				break;
			case R.id.dialogpwd_wangjitv:
				seleListener.setForgetClick(dialogpwd_wangjitv);
				break;
			case R.id.dialog_zhifu_ok:
				switch (xml) {
					case 4:
						// Fewer than six trimmed characters shows a toast and keeps the dialog
						// open. Otherwise the value from getOutput0, not the typed text, goes to
						// the listener.
						if (pwdEdit.getText().toString().trim().length() < 6) {
							Toast.makeText(context, "输入的密码不正确", Toast.LENGTH_SHORT)
									.show();
							return;
						}
						seleListener.onDialogClick(pwdEdit.getOutput0());
						break;
					case 5:
						// Empty input shows one toast, and a non-positive or unparsable amount
						// shows another. Only an amount above zero, such as "12.5", is passed on,
						// as the raw text.
						if (dialog_moneyedit.getText().toString().trim().length() > 0) {
							if (parseAmount(dialog_moneyedit.getText()
									.toString()) > 0) {
								seleListener.onDialogClick(dialog_moneyedit
										.getText() + "");
							} else {
								Toast.makeText(context, "请输入>0的金额！",
										Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(context, "请输入金额", Toast.LENGTH_SHORT)
									.show();
						}
						break;
				}
		}

	}

	/**
	 * Returns 0 for any text that Float.parseFloat rejects, such as "abc", so the caller treats it
	 * like a non-positive amount.
	 */
	private float parseAmount(String s) {
		try {
			return Float.parseFloat(s);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * onDialogClick receives an empty string, "no", a password value or an amount text, depending
	 * on the view tapped; setForgetClick receives the forgot-password view.
	 */
	public interface onDialogClickinstener {
		void onDialogClick(String flag);
		void setForgetClick(View view);
	}

	public interface onNoClickinstener {
		void onDialogClick(String flag);
		void setNoClick(String str);
	}

}
