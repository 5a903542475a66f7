/*
 * Settings screen that reacts to taps on the return, account-safety, permission, clear-cache and
 * exit rows. The two navigation rows pick a target activity that is opened after the switch. The
 * other rows act in place and return early. Exit goes through a confirmation dialog. Confirming it
 * clears stored cards, resets session and login state, and sends the main screen to its first tab.
 * The hardware back key finishes the screen through mfinish, just like the return button.
 */
package com.bradafen.wallet.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnItemClickListener;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.etcsdk.R;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.base.MyBaseApplication;
import com.bradafen.wallet.database.CardDao;
import com.bradafen.wallet.response.entity.UserLoginResponce;
import com.bradafen.wallet.utils.AppConstants;
import com.bradafen.wallet.utils.CacheUtil;
import com.bradafen.wallet.utils.SpUtils;

public class FKSettingsActivity extends BaseActivity implements View.OnClickListener {

	@ViewInject(R.id.tv_title)
	private TextView tvTitle;
	
	@Override
	@OnClick({ com.android.yufupay.R.id.btn_return,com.android.yufupay.R.id.f_wallet_exit_btn,com.android.yufupay.R.id.account_safe_layout,com.android.yufupay.R.id.permission_setting_layout,com.android.yufupay.R.id.clear_cache_layout})

	public void onClick(View v) {
		// Only the two navigation rows set this; it stays null for every other id, and the null
		// check below then skips openActivity.
		Class<?> targetClass = null;
		switch (v.getId()) {
		case com.android.yufupay.R.id.btn_return:
			mfinish();
			return;
		case com.android.yufupay.R.id.account_safe_layout:
			targetClass = FKAccountSafeActivity.class;
			break;
		case com.android.yufupay.R.id.permission_setting_layout:
			targetClass = FKPermissionSettingActivity.class;
			break;
		case com.android.yufupay.R.id.clear_cache_layout:
			// Clearing the cache and showing the exit dialog both return early, so neither reaches
			// the navigation step.
			CacheUtil.cleanInternalCache(getApplicationContext());
			showToast("清除成功");
			return;
		case com.android.yufupay.R.id.f_wallet_exit_btn:
			showConfirmDialog("确定要退出登录?", "确定");
			return;
		default:
			targetClass = null;
			break;
		}
		if (targetClass != null) {
			openActivity(targetClass);
		}
	}
	
	AlertView confirmDialog;
	private void showConfirmDialog(String promptText, String btnText){
		confirmDialog = new AlertView("提示", promptText,
				"取消", null, new String[] { btnText }, this, AlertView.Style.Alert, new OnItemClickListener() {
					@Override
					public void onItemClick(Object o, int position) {
						// Case 0 has no break, so confirming clears cards and logs out and then
						// falls into the dismiss code that the cancel position (-1) also uses.
						switch (position) {
						case 0:
							accountService.clearCards();
							logout();
						case -1:
							// Turning cancelable off before dismissing reverses the
							// setCancelable(true) applied when the dialog was shown.
							confirmDialog.setCancelable(false);
							confirmDialog.dismiss();
							break;
						}
					}
				});

		// 显示dialog
		confirmDialog.setCancelable(true);
		confirmDialog.setMarginBottom(150);
		confirmDialog.show();
	}
	
	private void logout() {
		// The in-memory flags are cleared first; stored login info is then overwritten with an
		// empty response and marked false, and the stored expiry flag is reset before switching
		// tabs.
		MyBaseApplication.gestureLockEnabled = false;
		AppConstants.sessionToken=null;
		SpUtils.saveLoginInfo(this, new UserLoginResponce(), false);
		SpUtils.putSaveBoolean(this, "cert_expire_date", "expire_dateb", false);
		// Tab 0 with an empty extra string; this relies on the main activity's static instance
		// being available.
		FKNewMainActivity.getInstance().gotoTab(0,"");
	}
	
	CardDao accountService;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.android.yufupay.R.layout.f_wallet_settings_layout);
		ViewUtils.inject(this);
		
		// The confirm handler uses this field, and onCreate runs before any click can arrive, so
		// it is always set by then.
		accountService = new CardDao(this);
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText("设置");
		
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed (returns true) and routed through mfinish; every other key goes to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			mfinish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
