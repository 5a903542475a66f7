/*
 * Lets the user review and complete identity-card details and then send them as an
 * "IdentityConfirm.Req" request. onCreate fills the form from an IdentityUploadRsp passed as the
 * "rsp" extra and seeds the state fields genderCode, address, idNo and expirationDate. The sex
 * picker, the date pickers and the address screen (request 100, result 101) later overwrite those
 * same fields. The confirm button re-reads name and ID number from their text fields and checks
 * the required values in a fixed order. Only then does it call submitIdentityInfo, which builds
 * the request from the state fields and closes the screen on response code "0000000".
 */
package com.bradafen.wallet.cert;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.entity.Province_Data_Bean;
import com.bradafen.wallet.entity.SearcheEntity;
import com.bradafen.wallet.request.entity.IdentityConfirmReq;
import com.bradafen.wallet.response.entity.GetAuthRealNameResponse;
import com.bradafen.wallet.response.entity.IdentityUploadRsp;
import com.bradafen.wallet.response.entity.ResponseBaseEntity;
import com.bradafen.wallet.utils.DateUtils2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 身份照信息确认
 * 
 * @ClassName: FKIdentifyInfoActivity
 */

public class FKIdentifyInfoActivity extends BaseActivity implements
		View.OnClickListener {

	@ViewInject(R.id.person_identify_name_tv)
	private EditText nameEt;

	@ViewInject(R.id.person_identify_sex_tv)
	private EditText sexEt;

	@ViewInject(R.id.person_identify_birthday_tv)
	private EditText birthdayEt;

	@ViewInject(R.id.person_identify_address_tv)
	private EditText addressEt;

	@ViewInject(R.id.person_identify_idno_tv)
	private EditText idNoEt;

	@ViewInject(R.id.person_identify_issuing_date_tv)
	private EditText issuingDateEt;
	@ViewInject(R.id.person_identify_issuing_failure_date_tv)
	private EditText failureDateEt;

	@ViewInject(com.bradafen.etcsdk.R.id.tv_title)
	private TextView tvTitle;
	/**
	 * Built once in onCreate and reused; its option list is set again before every show.
	 */
	private OptionsPickerView sexPicker;
	private TimePickerView timePicker;
	/**
	 * Holds the last date picked in any of the three date pickers, formatted yyyy-MM-dd, whichever
	 * field it was for.
	 */
	private String birthday; // 出生年月日/有效日期
	private Province_Data_Bean.ProvinceEntity selectedProvince;
	private Province_Data_Bean.ProvinceEntity.CityEntity selectedCity;
	private String address; // 地址
	private String detialAddress;
	/**
	 * Numeric string, "1" or "0" from the picker or the raw gender number from the upload
	 * response; submit parses it with Integer.valueOf, so it must stay numeric.
	 */
	private String genderCode;
	private Date birthDate;
	/**
	 * Set only by the birthday-field picker or by the upload response; confirm refuses to submit
	 * while it is empty.
	 */
	private String expirationDate;
	private Date issuingDate;
	private Date failureDate;
	private String name; // 姓名
	private String idNo; // 身份证号码
	private IdentityUploadRsp identityUploadRsp;

	private GetAuthRealNameResponse certRealNameRsp;

	/**
	 * Expects onClick to have validated the state first; every value comes from fields, not from
	 * the form.
	 */
	private void submitIdentityInfo() {
		IdentityConfirmReq req = new IdentityConfirmReq(getDeviceId_2(),
				"IdentityConfirm.Req");

		req.setUserId(getLoginUserIds());
		req.setName(name);
		req.setIdCardNo(idNo);
		// Address and detail are joined with no separator, so "A" and "B" give "AB"; a null or
		// empty detail adds nothing instead of the text "null".
		req.setCertAddress(address
				+ (TextUtils.isEmpty(detialAddress) ? "" : detialAddress));
		req.setGender(Integer.valueOf(genderCode));
		req.setExpirationDate(expirationDate);

		BaseRequest(gson.toJson(req), new ActivityCallback(this) {

			@Override
			public void setOKData(String req) {
				super.setOKData(req);

				ResponseBaseEntity responseBase = gson.fromJson(req,
						ResponseBaseEntity.class);
				// Only the exact code "0000000" shows the toast and closes the screen; for any
				// other code this override adds nothing and the form stays open.
				if (responseBase != null
						&& responseBase.getRespCode().equals("0000000")) {
					showToast("提交成功");
					mfinish();
				}

			}

		});

	}

	private String formatDate(Date date) {
		// A new formatter per call, default locale and time zone, giving a four-digit year, month
		// and day joined by dashes.
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}

	@OnClick({ R.id.btn_return, R.id.f_identify_info_btn,
			R.id.person_identify_sex_arrow, R.id.person_identify_date_arrow,
			R.id.person_identify_failure_date_arrow,
			R.id.person_identify_address_arrow,
			R.id.person_identify_birthday_arrow })
	@Override
	public void onClick(View v) {
		// Assigned in every validation branch that reaches showToast; the submit branch breaks
		// before it.
		String msg;
		switch (v.getId()) {
		case R.id.btn_return:
			mfinish();
			break;
		case R.id.person_identify_sex_arrow:
			// The options are reset from a freshly built list on each open.
			sexPicker.setPicker(getSexList());
			// Passing the sex field makes it the view handed back to onOptionsSelect.
			sexPicker.show(sexEt);
			break;
		case R.id.person_identify_date_arrow:
			showTimePicker(issuingDateEt);
			break;
		case R.id.person_identify_failure_date_arrow:
			showTimePicker(failureDateEt);
			break;
		case R.id.person_identify_birthday_arrow:
			showTimePicker(birthdayEt);
			break;
		case R.id.person_identify_address_arrow:
			// The chosen address returns in onActivityResult, which accepts only request code 100
			// with result code 101.
			Intent intent = new Intent(this, FKPersonAddressActivity.class);
			startActivityForResult(intent, 100);
			break;
		case R.id.f_identify_info_btn:
			name = nameEt.getText().toString();
			idNo = idNoEt.getText().toString();
			// Checks stop at the first failure, so only one message appears; genderCode,
			// expirationDate and address come from pickers or onCreate, not from typed text.
			if (TextUtils.isEmpty(name)) {
				msg = "请输入姓名!";
			} else if (TextUtils.isEmpty(genderCode)) {
				msg = "请选择性别!";
			} else if (TextUtils.isEmpty(expirationDate)) {
				msg = "请选择身份证失效日期!";
			} else if (TextUtils.isEmpty(address)) {
				msg = "请选择地址!";
			} else if (TextUtils.isEmpty(idNo)) {
				msg = "请输入身份证号!";
			} else {
				// This break skips the toast below, so a valid form shows no message here.
				submitIdentityInfo();
				break;
			}
			showToast(msg);
			break;
		}
	}

	private void initSexPicker() {
		sexPicker = new OptionsPickerBuilder(this,
				new OnOptionsSelectListener() {

					@Override
					public void onOptionsSelect(int options1, int options2,
							int options3, View v) {
						// Stays empty when the view is not the sex field, which would clear that
						// field's text.
						String tx = "";
						if (v.getId() == R.id.person_identify_sex_tv) {
							// Index 0 gives "男" with code "1", index 1 gives "女" with code "0".
							tx = getSexList().get(options1).getPickerViewText();
							genderCode = getSexList().get(options1).getId();
						}
						EditText et = (EditText) v;
						et.setText(tx);
					}
				}).build();
	}

	/**
	 * Builds a new picker on every call, preset to the date last chosen for the same field when
	 * one exists.
	 */
	private void showTimePicker(View v) {
		TimePickerBuilder build = new TimePickerBuilder(this,
				new OnTimeSelectListener() {

					@Override
					public void onTimeSelect(Date date, View v) {

						// Shared by all three fields, so it always holds the latest pick.
						birthday = formatDate(date);

						// The listener's view is the field passed to show at the end of this
						// method, which routes the date to the matching state field.
						if (v.getId() == R.id.person_identify_birthday_tv) {
							birthDate = date;
							// 将该日期作为有效期
							expirationDate = birthday;
						} else if (v.getId() == R.id.person_identify_issuing_date_tv) {
							issuingDate = date;
						} else if (v.getId() == R.id.person_identify_issuing_failure_date_tv) {
							failureDate = date;
						}

						EditText et = (EditText) v;
						et.setText(birthday);

					}
				});

		// With no stored date, setDate is not called and the builder keeps its own default.
		if (v.getId() == R.id.person_identify_birthday_tv) {
			if (birthDate != null) {
				Calendar cal = Calendar.getInstance();
				cal.setTime(birthDate);
				build.setDate(cal);
			}

		} else if (v.getId() == R.id.person_identify_issuing_date_tv) {
			if (issuingDate != null) {
				Calendar cal = Calendar.getInstance();
				cal.setTime(issuingDate);
				build.setDate(cal);
			}

		} else if (v.getId() == R.id.person_identify_issuing_failure_date_tv) {
			if (failureDate != null) {
				Calendar cal = Calendar.getInstance();
				cal.setTime(failureDate);
				build.setDate(cal);
			}

		}
		timePicker = build.build();
		// Styling applies only when the picker has a dialog; otherwise it is shown as built.
		Dialog mDialog = timePicker.getDialog();
		if (mDialog != null) {

			// Makes the picker's container full width and anchored to the bottom edge.
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

			params.leftMargin = 0;
			params.rightMargin = 0;
			timePicker.getDialogContainerLayout().setLayoutParams(params);

			Window dialogWindow = mDialog.getWindow();
			if (dialogWindow != null) {
				dialogWindow.setWindowAnimations(com.bradafen.purchase.R.style.picker_view_slide_anim);// 修改动画样式
				dialogWindow.setGravity(Gravity.BOTTOM); // 改成Bottom,底部显示
				// Dims the screen behind the dialog to 30 percent.
				dialogWindow.setDimAmount(0.3f);
			}
		}
		timePicker.show(v);

	}

	/**
	 * Codes line up with onCreate, which shows gender 1 as "男".
	 */
	private List<SearcheEntity> getSexList() {
		List<SearcheEntity> list = new ArrayList<SearcheEntity>();
		list.add(new SearcheEntity("男", "1"));
		list.add(new SearcheEntity("女", "0"));
		return list;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled or differently coded result leaves the previous address and detail
		// untouched.
		if (requestCode == 100 && resultCode == 101 && data != null) {
			Bundle b = data.getExtras();
			selectedCity = (Province_Data_Bean.ProvinceEntity.CityEntity) b
					.getSerializable("cityBean");
			selectedProvince = (Province_Data_Bean.ProvinceEntity) b
					.getSerializable("provinceBean");
			address = b.getString("address");
			detialAddress = b.getString("detialAddress");
			// Only the main address is shown; the detail is appended only when submitting.
			addressEt.setText(address);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.f_wallet_identifying_info_layout);
		ViewUtils.inject(this);
		tvTitle.setVisibility(View.VISIBLE);

		tvTitle.setText("证件照信息确认");
		if (getIntent().hasExtra("rsp")) {
			identityUploadRsp = (IdentityUploadRsp) getIntent().getExtras()
					.getSerializable("rsp");
			if (identityUploadRsp != null) {

				if (!TextUtils.isEmpty(identityUploadRsp.getName())) {
					nameEt.setText(identityUploadRsp.getName());
					nameEt.setSelection(identityUploadRsp.getName().length());
				}
				// Any gender other than 1 shows "女" while genderCode keeps the raw number, so
				// gender 2 shows "女" with code "2".
				sexEt.setText(identityUploadRsp.getGender() == 1 ? "男" : "女");
				genderCode = identityUploadRsp.getGender() + "";

				if (!TextUtils.isEmpty(identityUploadRsp.getCertAddress())) {
					addressEt.setText(identityUploadRsp.getCertAddress());
					address = identityUploadRsp.getCertAddress();
				}

				if (!TextUtils.isEmpty(identityUploadRsp.getIdCardNo())) {
					idNoEt.setText(identityUploadRsp.getIdCardNo());
					idNo = identityUploadRsp.getIdCardNo();
				}

				if (!TextUtils.isEmpty(identityUploadRsp.getExpirationDate())) {
					// The expiration date is stored in birthDate so that the birthday-field picker
					// opens preset to it, and it is re-formatted as yyyy-MM-dd.
					birthDate = DateUtils2.parseDate(identityUploadRsp.getExpirationDate());
					expirationDate = formatDate(birthDate);
					birthdayEt.setText(expirationDate);
				}

			}
		}

		if (getIntent().hasExtra("certRsp")) {
			certRealNameRsp = (GetAuthRealNameResponse) getIntent().getExtras()
					.getSerializable("certRsp");
		}
		// These fields change only through their pickers, the address screen or the prefill; the
		// name field stays typed.
		sexEt.setEnabled(false);
		birthdayEt.setEnabled(false);

		addressEt.setEnabled(false);
		idNoEt.setEnabled(false);
		// Must run before any sex-arrow click, because onClick uses sexPicker without a null
		// check.
		initSexPicker();

	}

	/**
	 * The back key closes the screen the same way as the return button.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			mfinish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
