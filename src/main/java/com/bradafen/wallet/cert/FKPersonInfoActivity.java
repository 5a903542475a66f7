/*
 * A personal-info hub screen that shows the saved head image and a verified or unverified icon
 * derived from the cert status, and refreshes both on create and again whenever the activity
 * restarts. Clicks open the head, info and web member-info screens directly. The identity and
 * photo rows first go through the confirmation helper, which is created in onCreate before any
 * click can reach it.
 */
package com.bradafen.wallet.cert;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.common.net.NetAddressURL;
import com.bradafen.wallet.payment.NavigationHelper;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.person.FKPersonHeadActivity;
import com.bradafen.wallet.utils.SpUtils;
import com.bradafen.wallet.utils.ConfirmHelper;

public class FKPersonInfoActivity extends BaseActivity implements
		View.OnClickListener {

	@ViewInject(com.bradafen.etcsdk.R.id.tv_title)
	private TextView tvTitle;

	@ViewInject(R.id.icon_person_head)
	private ImageView headImageView;

	@ViewInject(R.id.check_img)
	private ImageView checkImageView;

	@ViewInject(R.id.person_photo_state)
	private TextView photoStateView;

	private ConfirmHelper confirmHelper;

	/**
	 * The check icon and the about-person row share one branch. The photo row opens the
	 * extra-photo screen only after confirmation, and only if the displayed state text equals
	 * "未完善".
	 */
	@OnClick({ R.id.btn_return, R.id.person_head_layout, R.id.person_info_layout,
			   R.id.person_base_info_layout, R.id.check_img, R.id.about_person_layout,R.id.person_photo_layout})
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_return:
				mfinish();
				break;
			case R.id.person_head_layout:
				openActivity(FKPersonHeadActivity.class);
				break;
			case R.id.person_info_layout:
				openActivity(FKToViewPersonInfoActivity.class);
				break;
			case R.id.check_img:
			case R.id.about_person_layout:
				confirmHelper.confirm(new ConfirmHelper.ConfirmCallback() {
					@Override
					public void onConfirm() {
						openActivity(FKPersonMainActivity.class);
					}

					@Override
					public void onCancel() {}
				});
				break;
			case R.id.person_base_info_layout:
				NavigationHelper.openWebPage(this,2,"会员资料", NetAddressURL.MEMBER_INFO_URL);
				break;
			case R.id.person_photo_layout:
				confirmHelper.confirm(new ConfirmHelper.ConfirmCallback() {
					@Override
					public void onConfirm() {
							// The decision uses the label text currently on screen rather than any
							// stored status, so it depends on whatever last set photoStateView.
							String photoState = photoStateView.getText().toString();
							if ("未完善".equals(photoState)) {
								openActivity(FKAdditionalPhotoInfoActivity.class);
							}
					}

					@Override
					public void onCancel() {}
				});
				return;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_wallet_person_info_layout);
		ViewUtils.inject(this);
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText("个人信息");
		loadHeadImage();
		confirmHelper = new ConfirmHelper(this,true);
		refreshCheckStatus();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			mfinish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Restarting the screen, for example after returning from the head screen, reloads the bitmap
	 * and the icon so changes made elsewhere show up.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		loadHeadImage();
		refreshCheckStatus();
	}

	/**
	 * getCertStatus must return a decimal integer string, or parseInt throws. For example, "2" or
	 * higher shows the checked icon and "1" shows the unchecked one.
	 */
	private void refreshCheckStatus() {
		checkImageView.setImageResource(Integer.parseInt(getCertStatus()) >= 2 ? R.drawable.icon_person_check
				: R.drawable.icon_person_uncheck);
	}

	/**
	 * Reads the bitmap saved under the given file and key. When none exists, the layout's default
	 * image is left in place.
	 */
	private void loadHeadImage() {
		Bitmap bitmap = SpUtils.getSaveBitmap(FKPersonInfoActivity.this,
				"person_head_file", "person_head");
		if (bitmap != null) {
			headImageView.setImageBitmap(bitmap);
		}
	}
}
