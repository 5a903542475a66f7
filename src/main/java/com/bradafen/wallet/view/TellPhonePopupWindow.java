package com.bradafen.wallet.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.yufupay.R;

/**
 * 底部弹出的拨号框: 显示电话号码, "呼叫" 与号码 (关闭) 两个按钮交给调用者处理.
 */
public class TellPhonePopupWindow extends PopupWindow {

	private final TextView phoneView;
	private String phone = "";

	public TellPhonePopupWindow(Activity activity, View.OnClickListener listener) {
		super(activity);
		View view = LayoutInflater.from(activity).inflate(R.layout.f_wallet_tell_phone_popup, null);
		phoneView = (TextView) view.findViewById(R.id.btn_phonenum);
		TextView dialView = (TextView) view.findViewById(R.id.btn_phoneboda);
		dialView.setText("呼叫");
		phoneView.setOnClickListener(listener);
		dialView.setOnClickListener(listener);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setOutsideTouchable(true);
		setBackgroundDrawable(new ColorDrawable(0x00000000));
	}

	/** 设置要拨打的号码 */
	public void settexts(String phone) {
		this.phone = phone == null ? "" : phone;
		phoneView.setText(this.phone);
	}

	public String getText() {
		return phone;
	}
}
