/*
 * Shows a bottom confirmation popup with the fee details from a FukaVipBean given at construction,
 * and reports the user's confirmation through the shared OnFukaSelectListener. openPayInfo dims
 * the activity window and builds the view, or dismisses it if it is already showing. Confirm, Back
 * button, Back key, a touch above the panel and the dismiss listener all restore window alpha to
 * 1.0. bankPopView is nulled on dismissal, so each open builds it anew.
 */
package com.bradafen.wallet.fukavip;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.entity.FukaVipBean;
import com.bradafen.wallet.utils.MoneyUtils;

public class PayInfoPopup {

	private BaseActivity activity;
	/**
	 * Set to null by the dismiss, touch and key handlers; openPayInfo treats null as "not
	 * showing".
	 */
	public PopupWindow bankPopView = null;
	/**
	 * The activity window's attribute object, shared with the dimming and undimming steps.
	 */
	private WindowManager.LayoutParams layoutParams;
	private View contentView;
	private View rootView;
	private FukaVipBean fukaVipBean;

	private FukaSelectPopup.OnFukaSelectListener listener;

	public PayInfoPopup(BaseActivity activity,FukaVipBean fukaVipBean) {
		this.activity = activity;
		this.fukaVipBean = fukaVipBean;
		layoutParams = activity.getWindow().getAttributes();

	}

	/**
	 * Builds the popup and all its handlers but does not show it; openPayInfo calls this right
	 * before showAtLocation.
	 */
	private void createPayInfoView() {
		contentView = LayoutInflater.from(activity).inflate(R.layout.f_wallet_vipfuka_pop_payinfo, null, false);
		contentView.setFocusable(true);
		contentView.setFocusableInTouchMode(true);


		// The final true makes the popup focusable from creation, so the Back key reaches
		// contentView.
		bankPopView = new PopupWindow(contentView, 0, 0, true);

		//初始化控件
		final TextView title = (TextView) contentView.findViewById(R.id.vipfuka_pay_pop_title);//标题

		TextView tvBack = (TextView) contentView.findViewById(R.id.vipfuka_pay_pop_back);//返回按钮

		TextView tvTotal = (TextView) contentView.findViewById(R.id.vipfuka_pay_totalamount);//费用总额

		TextView tvMoney = (TextView) contentView.findViewById(R.id.vipfuka_pay_initialmoney);

		TextView tvService = (TextView) contentView.findViewById(R.id.vipfuka_pay_servicefee);//服务费

		TextView tvFate = (TextView) contentView.findViewById(R.id.vipfuka_pay_fee);//费率

		final TextView tvfree = (TextView) contentView.findViewById(R.id.vipfuka_pay_mianfei_fee);

		Button btn = (Button) contentView.findViewById(R.id.vipfuka_pay__btn);//确认付款按钮

        title.setText("收费提示");

        // Each amount field is filled only when the bean value is non-empty; otherwise the
        // layout's default text stays.
        if(!TextUtils.isEmpty(fukaVipBean.getTotalAmount())){
            tvTotal.setText(MoneyUtils.formatMoney(fukaVipBean.getTotalAmount())+"元");
        }
        if(!TextUtils.isEmpty(fukaVipBean.getInitialMoney())){
            tvMoney.setText(MoneyUtils.formatMoney(fukaVipBean.getInitialMoney())+"元");
        }
        // The free-fee line takes no space when there is no text for it.
        if(TextUtils.isEmpty(fukaVipBean.getMianfeiText())){
            tvfree.setVisibility(View.GONE);
        }else{
            tvfree.setVisibility(View.VISIBLE);
            tvfree.setText(""+fukaVipBean.getMianfeiText());
        }
        if(!TextUtils.isEmpty(fukaVipBean.getFate())){
            // The rate is shown as a percentage; a fate of "0.6" reads "服务费(费率0.6%)".
            tvFate.setText("服务费(费率"+fukaVipBean.getFate()+"%)");
        }
        if(!TextUtils.isEmpty(fukaVipBean.getServiceFee())){
            tvService.setText(MoneyUtils.formatMoney(fukaVipBean.getServiceFee())+"元");
        }


		tvBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bankPopView.dismiss();
				layoutParams.alpha = 1.0f;
				activity.getWindow().setAttributes(layoutParams);
			}
		});

		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Callback first, then close. setListener must be called before the user can press
				// confirm.
				listener.onVipPayConfirm(fukaVipBean);
				bankPopView.dismiss();
				layoutParams.alpha = 1.0f;
				activity.getWindow().setAttributes(layoutParams);
			}
		});
		bankPopView.setContentView(contentView);
		bankPopView.setWidth(LayoutParams.MATCH_PARENT);
		bankPopView.setHeight(LayoutParams.WRAP_CONTENT);
		bankPopView.setFocusable(true);
		bankPopView.setAnimationStyle(com.privodex.R.style.PopupAnimation);
		bankPopView.setOutsideTouchable(false);
		// Null background: the popup supplies no dimming backdrop of its own, and the dimmed
		// activity window provides it.
		bankPopView.setBackgroundDrawable(null);
		bankPopView.update();

		// Every dismissal ends here; clearing the field lets the next openPayInfo build a fresh
		// popup.
		bankPopView.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				bankPopView.dismiss();
				bankPopView = null;
				layoutParams.alpha = 1.0f;
				activity.getWindow().setAttributes(layoutParams);
			}
		});

		bankPopView.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				final float eventY = event.getY();
				// Negative Y is a touch above the popup's top edge; it closes the popup without
				// consuming the event.
				if (eventY < 0) {
					bankPopView.dismiss();
					bankPopView = null;
					layoutParams.alpha = 1.0f;
					activity.getWindow().setAttributes(layoutParams);
					return false;
				}
				return false;
			}
		});

		contentView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Consumes Back only while a popup exists; otherwise the key passes on.
				if (keyCode == KeyEvent.KEYCODE_BACK && bankPopView != null) {
					bankPopView.dismiss();
					bankPopView = null;
					layoutParams.alpha = 1.0f;
					activity.getWindow().setAttributes(layoutParams);
					return true;
				}

				return false;
			}
		});

		InputMethodManager inputManager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputManager != null) {
			inputManager.hideSoftInputFromWindow(bankPopView.getContentView().getWindowToken(), 0);
		}

	}


	public void setListener(FukaSelectPopup.OnFukaSelectListener listener) {
		this.listener = listener;
	}
	
	/**
	 * A call while the popup is showing closes it; any other call dims the window and opens a new
	 * one anchored at the bottom centre. The keyboard is hidden first so it does not overlap.
	 */
	public void openPayInfo() {
		rootView = activity.getWindow().getDecorView();
		layoutParams.alpha = 0.5f;
		activity.getWindow().setAttributes(layoutParams);
		InputMethodManager inputManager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputManager != null) {
			inputManager.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
		}
		
		
		if (bankPopView != null && bankPopView.isShowing()) {
			bankPopView.dismiss();
		} else {
			createPayInfoView();

			bankPopView.showAtLocation(rootView, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
		}
	}
	
}
