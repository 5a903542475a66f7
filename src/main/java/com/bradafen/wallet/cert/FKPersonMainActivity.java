/*
 * An identity-status screen that shows the real-name state from the local cert status and then
 * asks the server for member details. The response fills a masked name and ID number and the
 * info-completion state, and stores the photo review code ocrRemark. That code drives both the
 * photo label text and what tapping the photo row does: open the upload screen, do nothing, or
 * show a dialog offering re-upload. The status is refreshed on create and again on each restart.
 */
package com.bradafen.wallet.cert;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.wallet.api.MemberInfoApi;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.response.entity.UserManagerPayStatusRsp;
import com.bradafen.wallet.utils.DialogHelper;
import com.bradafen.wallet.utils.CardNoUtils2;
import com.bradafen.wallet.utils.NameMasker;

public class FKPersonMainActivity extends BaseActivity implements
		View.OnClickListener {
	@ViewInject(com.bradafen.etcsdk.R.id.tv_title)
	private TextView tvTitle;
	@ViewInject(R.id.person_main_name)
	private TextView nameView;
	@ViewInject(R.id.person_main_idno)
	private TextView idNoView;
	@ViewInject(R.id.person_main_name_state)
	private TextView nameStateView;
	@ViewInject(R.id.person_main_info_state)
	private TextView infoStateView;
	@ViewInject(R.id.person_main_photo_state)
	private TextView photoStateView;


	private DialogHelper dialogHelper;

	/**
	 * Stays 0 until a response with a non-empty name arrives. A tap before that falls into the
	 * final else branch and opens the upload screen.
	 */
	private int ocrRemark;

	@OnClick({ R.id.btn_return, R.id.person_main_info_layout, R.id.person_main_photo_layout })
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_return:
			mfinish();
			break;
		case R.id.person_main_info_layout:
			openActivity(FKToViewPersonInfoActivity.class);
			break;
		// Code 1 and any unknown code open the upload screen. Codes 2 and 3 do nothing. Codes 4
		// and 5 show a two-button dialog, and both buttons dismiss it through the helper's dialog
		// field.
		case R.id.person_main_photo_layout:
				if (ocrRemark == 1) { // 未上传
					openActivity(FKAdditionalPhotoInfoActivity.class);
				} else if(ocrRemark == 2 || ocrRemark == 3) {
					//已上传，已审核
				} else if (ocrRemark == 4) {//审核未通过
						dialogHelper.showDialog("您的证件照审核未通过,请重新上传", "重新上传", new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								openActivity(FKAdditionalPhotoInfoActivity.class);
								dialogHelper.dialog.dismiss();
							}
						}, "关闭", new View.OnClickListener(){
							@Override
							public void onClick(View v) {
								dialogHelper.dialog.dismiss();
							}
						});
				} else if (ocrRemark == 5) {//已过期
					dialogHelper.showDialog("您的证件照已过期,请重新上传", "重新上传", new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							openActivity(FKAdditionalPhotoInfoActivity.class);
							dialogHelper.dialog.dismiss();
						}
					}, "关闭", new View.OnClickListener(){
						@Override
						public void onClick(View v) {
							dialogHelper.dialog.dismiss();
						}
					});
				} else {
					openActivity(FKAdditionalPhotoInfoActivity.class);
				}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_wallet_person_main_layout);
		ViewUtils.inject(this);
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText("身份信息");
		dialogHelper = new DialogHelper(this);
		refreshStatus();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			mfinish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		refreshStatus();
	}

	private void refreshStatus() {
		// This label is set synchronously from the local status before the asynchronous member
		// query returns. A value of 2 or more reads as verified.
		nameStateView.setText(Integer.parseInt(getCertStatus()) >= 2 ? "已实名" : "未实名");
		MemberInfoApi.queryMemberInfo(this, new MemberInfoApi.MemberInfoCallback() {
			@Override
			public void onMemberInfoLoaded(UserManagerPayStatusRsp rsp) {
				if (rsp != null) {
					// With no auth name, nothing is updated: the name, ID, info and photo views
					// keep their previous text, and ocrRemark keeps its previous value.
					if (TextUtils.isEmpty(rsp.getAuthName())) {
						return;
					}

					nameView.setText(NameMasker.maskName(rsp.getAuthName()));
					idNoView.setText(CardNoUtils2.maskIdNumber(rsp.getIdCardNo()));
					infoStateView.setText(rsp.isComplete() ? "已完善" : "未完善");
					ocrRemark = rsp.getOcrRemark();
					// This maps 1 to not uploaded, 2 to uploaded, 3 to reviewed, 4 to rejected and
					// 5 to expired, and any other code shows not uploaded, matching the click
					// branches above.
					photoStateView.setText(
							(rsp.getOcrRemark() == 1) ? "未上传":
								(rsp.getOcrRemark() == 2) ? "已上传":
									(rsp.getOcrRemark() == 3) ? "已审核" :
											(rsp.getOcrRemark() == 4) ? "审核未通过" :
													(rsp.getOcrRemark() == 5) ? "已过期"	: "未上传"
					);
				}
			}

			@Override
			public void onQueryDone() {}
		});
	}
}
