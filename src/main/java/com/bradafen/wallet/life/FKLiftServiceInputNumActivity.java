/*
 * Screen for starting a utility bill payment. On creation it reads the charge category and region
 * from the launching intent, sends a company query, and fills a drop-down with the companies that
 * come back. Picking a company runs onSelectValue, which reads the company's four charge-field
 * descriptors and sets flag to 1, 2 or 3, so the screen shows no extra input, a billing-period
 * picker or an amount box. The period picker is a popup of three wheels: a shared listener
 * rebuilds the day wheel, and the confirm button writes date in the company's format. The next
 * button checks the inputs in order against flag and the agreement checkbox, then passes the
 * number, the chosen company and the flag-dependent extra to the list screen.
 */
package com.bradafen.wallet.life;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.yufupay.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.card.CaptureActivity;
import com.bradafen.wallet.http.RequestTask;
import com.bradafen.wallet.request.entity.SDMQueryRequest;
import com.bradafen.wallet.response.entity.CompanyQueryListRsp;
import com.bradafen.wallet.response.entity.CompanyQueryRsp;
import com.bradafen.wallet.response.entity.LifeDetailQueryRsp;
import com.bradafen.wallet.ui.FKErrorDialogActivity;
import com.bradafen.wallet.ui.FKProtocolActivity;
import com.bradafen.wallet.utils.AppConstants;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bradafen.wallet.utils.SpUtils;
import com.bradafen.wallet.view.CustomDialogs;
import com.bradafen.wallet.view.DropEditText;
import com.bradafen.wallet.wheels.widget.NumericWheelAdapter;
import com.bradafen.wallet.wheels.widget.OnWheelScrollListener;
import com.bradafen.wallet.wheels.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as its own click, checkbox and drop-down selection listener, so all three kinds of event
 * land in this class and share its fields.
 */
public class FKLiftServiceInputNumActivity extends BaseActivity implements OnClickListener,
		CompoundButton.OnCheckedChangeListener, DropEditText.onSelectLinstener {
	@ViewInject(R.id.sdm_saomaa)
	private TextView tv_trasferword;
	@ViewInject(R.id.sdm_citv)
	private TextView tv_tranferword;
	@ViewInject(R.id.sdm_cidt_edit)
	private EditText et_trasferjiner;
	@ViewInject(R.id.sdm_citv_linear)
	private LinearLayout linear_date;
	@ViewInject(R.id.sdm_cidt_linear)
	private LinearLayout linear_jine;
	@ViewInject(R.id.sdm_num_edit)
	private EditText et_trasfernum;
	@ViewInject(R.id.sdm_xiayibu_btn)
	private Button bt_trsfer;
	@ViewInject(R.id.sdm_read_xieyi_cb)
	private CheckBox read_cb;
	/**
	 * Found with findViewById in onCreate because it has no injection annotation; the request
	 * callbacks reach it through disableNextButton.
	 */
	private DropEditText company_edit;
	/**
	 * Company chosen last, taken from companyQueryRsp at index pos; it is set again both on
	 * selection and on submit.
	 */
	private CompanyQueryRsp querybean;
	private WheelView mYear, mMonth, mDay;
	private PopupWindow mPopupWindow;
	@ViewInject(com.bradafen.etcsdk.R.id.tv_title)
	private TextView tvTitle;
	/**
	 * Input mode set by onSelectValue: 0 until a company is chosen, 1 for a number only, 2 when a
	 * billing period is also needed, 3 when an amount is also needed; onClick validates and builds
	 * its extras from it.
	 */
	private int flag;
	private String quhao, qufensdm;
	/**
	 * Starts as an empty list, so the adapter has a size before the response arrives; a successful
	 * response replaces it with the server's list, which may be null.
	 */
	private List<CompanyQueryRsp> companyQueryRsp = new ArrayList<CompanyQueryRsp>();
	/**
	 * The four field types come from the selected company's descriptors S1 to S4; date_format
	 * holds the deciding descriptor's parameter, and date holds the period string the picker
	 * builds from that format.
	 */
	private String field_type_1, field_type_2, field_type_3, field_type_4,
			date_format, date;
	/**
	 * Index of the last chosen row; it stays 0 if no row was ever picked, so submit then uses the
	 * first company.
	 */
	private int pos;
	private LayoutInflater inflater = null;
	/**
	 * Starts true, so the agreement counts as accepted until the checkbox is toggled off; only
	 * onCheckedChanged changes it.
	 */
	private boolean isRead = true;
	private CustomDialogs notOpenDiolog;
	private LifeDetailQueryRsp kuaisuItem;
	/**
	 * Equals 1 when the intent carries an item under "kuaisuitem"; that item then supplies the
	 * corp id for the query and a prefilled, read-only number.
	 */
	private int isKuaisu;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.f_wallet_shuidianmei_inputbianhao);
		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Injection has to run before tvTitle and read_cb are used below, or those fields are
		// still null.
		ViewUtils.inject(this);
		// Bound before initIntent because initIntent starts the request, and its callbacks call
		// disableNextButton, which uses this view.
		company_edit = (DropEditText) findViewById(R.id.sdm_gongsi_edit);
		company_edit.setHint("请选择缴费公司");
		tvTitle.setVisibility(View.VISIBLE);
		// Reads the extras, sets the title and sends the company request, so the network call
		// starts during onCreate.
		initIntent();
		read_cb.setOnCheckedChangeListener(this);

	}

	private void initIntent() {
		Intent intent = getIntent();
		qufensdm = intent.getStringExtra("qufensdm");
		quhao = intent.getStringExtra("quhao");
		isKuaisu = intent.getIntExtra("isKuaisu", 0);
		// The serialized item is read only in quick mode; otherwise kuaisuItem stays null, and
		// every later use is guarded by the same isKuaisu check.
		if (isKuaisu == 1) {
			kuaisuItem = (LifeDetailQueryRsp) intent
					.getSerializableExtra("kuaisuitem");
		}
		if (qufensdm.equals("WC")) {
			tvTitle.setText(R.string.sdm_sfjiaofei);
		} else if (qufensdm.equals("EC")) {
			tvTitle.setText(R.string.sdm_dfjiaofei);
		} else
			tvTitle.setText(R.string.sdm_trqjiaofei);
		queryCompanyList();
	}

	private void queryCompanyList() {
		GsonBuilder gsonBuilder = new GsonBuilder();
		gsonBuilder.disableHtmlEscaping();
		Gson gson = gsonBuilder.create();
		String json = "";
		SDMQueryRequest mRequest = new SDMQueryRequest(getDeviceId_2(),
				"CompanyQuery.Req");

		mRequest.setUserId(getLoginUser().getUserId());
		mRequest.setProvince(quhao);
		mRequest.setChargeType(qufensdm);
		// In quick mode the query is narrowed to the saved item's company id.
		if (isKuaisu == 1) {
			mRequest.setCorpId(kuaisuItem.getCorpId());
		}

		json = gson.toJson(mRequest);

		requestCompanies(json);
		LogUtils.e("error", "查询缴费公司的：" + json);
	}

	private void requestCompanies(String json) {

		// A progress dialog is shown here, and each of the four callbacks dismisses it.
		baseShowDialog();
		new RequestTask(new ActivityCallback(this) {

			@Override
			public void setOKData(String loginrsps) {
				LogUtils.e("error", "缴费公司" + loginrsps);
				baseDissmissDialog();
				Gson gson = new Gson();
				CompanyQueryListRsp mData = gson.fromJson(loginrsps, CompanyQueryListRsp.class);
				// Only this response code counts as success; any other code just closes the dialog
				// and leaves the list and the button as they were.
				if (mData.getRespCode().equals("0000000")) {
					companyQueryRsp = mData.getCompanyQueryRsp();
					// A null or empty list disables the next button, so the user cannot go on
					// without a company.
					if (null == companyQueryRsp || companyQueryRsp.size() == 0) {
						showToast("暂未查询出缴费公司,请稍后重试");
						disableNextButton();
						return;
					} else {
						setAdapter();
						// Quick mode fills in the saved charge key and makes the field
						// non-focusable, so it cannot be edited.
						if (isKuaisu == 1) {
							et_trasfernum.setText(kuaisuItem.getChargeKey());
							et_trasfernum.setFocusable(false);
						} else {
							// Restores the number saved under the key qufensdm in the "life"
							// store, so each charge category keeps its own remembered number.
							String werd_num = SpUtils.getSaveString(
									FKLiftServiceInputNumActivity.this, "life",
									qufensdm);
							if (!TextUtils.isEmpty(werd_num)) {
								et_trasfernum.setText(werd_num);
							}
						}

					}

				}

			}

			@Override
			public void setNoData(String string) {
				baseDissmissDialog();
				disableNextButton();
				showToast(string);
			}

			@Override
			public void setErrorData(String errCode, String errMsg) {

				LogUtils.e("error", errCode + errMsg);
				baseDissmissDialog();
				disableNextButton();
				// A failed request disables the button and opens the error screen in place of a
				// toast.
				Intent intent = new Intent(
						FKLiftServiceInputNumActivity.this,
						FKErrorDialogActivity.class);
				startActivity(intent);
			}

			@Override
			public void setConnectDesc(String string) {
				baseDissmissDialog();
				showToast(string);
				disableNextButton();
			}
		}).execute(json);
	}

	/**
	 * No code in this class makes the button clickable again, so once this runs it stays disabled
	 * while the screen is open.
	 */
	private void disableNextButton() {
		company_edit.setJiaoDian();
		bt_trsfer.setClickable(false);
		bt_trsfer
				.setBackgroundResource(R.drawable.drawable_tuihuobutton_false);
	}

	private void setAdapter() {
		// The adapter reads the companyQueryRsp field on every call rather than a copy, and
		// passing this as the last argument makes a row pick come back through onSelectValue.
		company_edit.setAdapter(new BaseAdapter() {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ViewHolder holder = null;
				// Recycled rows keep their ViewHolder in the tag, so the label lookup happens only
				// when a row is first inflated.
				if (convertView == null) {
					convertView = LayoutInflater.from(
							FKLiftServiceInputNumActivity.this).inflate(
							R.layout.f_wallet_prepaid_edlist_item, parent,
							false);
					holder = new ViewHolder();
					holder.label = (TextView) convertView
							.findViewById(R.id.auto_content);
					convertView.setTag(holder);
				} else {
					holder = (ViewHolder) convertView.getTag();
				}
				CompanyQueryRsp type = companyQueryRsp.get(position);
				holder.label.setText(type.getCorpName());
				return convertView;
			}

			@Override
			public long getItemId(int position) {
				return position;
			}

			@Override
			public Object getItem(int position) {
				return companyQueryRsp.get(position);
			}

			@Override
			public int getCount() {
				return companyQueryRsp.size();
			}
		}, 2, this);
	}

	/**
	 * Caches the row's label view so getView skips findViewById on recycled rows.
	 */
	private class ViewHolder {
		TextView label;

	}

	/**
	 * Shared by the year and month wheels; when either one stops, the day wheel is rebuilt for the
	 * chosen month. For example, year item 74 and month item 1 give 2024-02 and days 1 to 29.
	 */
	OnWheelScrollListener wheelListener = new OnWheelScrollListener() {
		@Override
		public void onScrollingStarted(WheelView wheel) {
		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			// Wheel items are zero-based offsets, so the year adds the base 1950 and the month
			// adds 1.
			int n_year = mYear.getCurrentItem() + 1950;
			int n_month = mMonth.getCurrentItem() + 1;
			updateDayWheel(n_year, n_month);
		}

	};

	/**
	 * The ids in the annotation are wired by the injection library, and the same method also
	 * serves as the interface callback.
	 */
	@Override
	@OnClick({ R.id.btn_return, R.id.sdm_saomaa, R.id.sdm_xiayibu_btn,
			R.id.sdm_citv_linear, R.id.sdm_xieyitv })
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_return:
			mfinish();
			break;
		case R.id.sdm_saomaa:

			Bundle bundle = new Bundle();
			bundle.putString("qufen", "SDM_Activity");
			Intent intent_scan = new Intent(
					FKLiftServiceInputNumActivity.this, CaptureActivity.class);
			intent_scan.putExtras(bundle);
			// Request code 1 must match the case handled in onActivityResult, which copies the
			// scanned number into the input.
			startActivityForResult(intent_scan, 1);
			break;

		case R.id.sdm_citv_linear:
			// Hides the soft keyboard first so it does not cover the date popup.
			if (getCurrentFocus() != null) {
				InputMethodManager manager = ((InputMethodManager) this
						.getSystemService(Activity.INPUT_METHOD_SERVICE));
				manager.hideSoftInputFromWindow(getCurrentFocus()
						.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
			// A new wheel view and a new popup are built on every tap, and the picker opens on
			// today's date.
			View view = (View) createDatePicker();
			showDatePopup(view);
			break;

		case R.id.sdm_xieyitv:

			Intent intent_protocal = new Intent(
					FKLiftServiceInputNumActivity.this,
					FKProtocolActivity.class);
			intent_protocal.putExtra("url", AppConstants.PAYMENT_PROTOCOL_URL);
			intent_protocal.putExtra("title", "星云支付自助缴费协议");
			startActivity(intent_protocal);
			break;
		case R.id.sdm_xiayibu_btn:

			// Checks run in this order and stop at the first failure: network, blocked category,
			// company, number, flag-specific input, agreement, list present.
			if (!isNetworkConnected(FKLiftServiceInputNumActivity.this)) {
				showToast("当前无网络连接,请稍后再试");
				return;
			}
			// This category is stopped before any field check, and only the not-open dialog is
			// shown.
			if (qufensdm.equals("EC")) {
				showNotOpenDialog();
				return;

			}

			if (TextUtils.isEmpty(company_edit.getText())) {
				showToast("请选择缴费公司！");
				return;
			}
			if (TextUtils.isEmpty(et_trasfernum.getText())) {
				showToast("请输入缴费编码！");
				return;
			}

			// Flag 0 and flag 1 need no extra field, so they skip straight to the agreement check.
			if (flag == 2) {
				if (TextUtils.isEmpty(tv_tranferword.getText())) {
					showToast("请选择账期！");
					return;
				}
			} else if (flag == 3) {
				if (TextUtils.isEmpty(et_trasferjiner.getText())) {
					showToast("请输入金额！");
					return;
				}
				// The amount has to parse to a value above zero, so "0" and "0.00" are both
				// rejected.
				if (Float.parseFloat(et_trasferjiner.getText().toString()) <= 0) {
					showToast("请输入>0的金额！");
					return;
				}
			}
			if (!isRead) {
				showToast("请阅读《星云支付自助缴费协议》！");

				return;
			}

			if (null == companyQueryRsp) {
				return;
			}
			querybean = companyQueryRsp.get(pos);
			Bundle bundle1 = new Bundle();

			// Defaults to 0 and is raised to 1 or 2 below, together with the matching "zhangqi" or
			// "jine" extra.
			bundle1.putInt("isneed", 0);

			switch (flag) {
			case 1:
				break;
			case 2:
				bundle1.putInt("isneed", 1);
				bundle1.putString("zhangqi", date);
				break;
			case 3:
				bundle1.putInt("isneed", 2);
				bundle1.putString("jine", et_trasferjiner.getText() + "");
				break;
			}
			bundle1.putString("qufensdm", qufensdm);
			bundle1.putString("quhao", quhao);
			// This "flag" extra is always 2 and is not the field mode held in the member flag.
			bundle1.putInt("flag", 2);
			bundle1.putString("bianma", et_trasfernum.getText() + "");
			bundle1.putSerializable("querybean", querybean);
			openActivity(FKLiftServiceFastListActivity.class, bundle1);

			break;

		}

	}

	private void showNotOpenDialog() {
		// The dialog's only action closes it, and the screen stays as it was.
		notOpenDiolog = new CustomDialogs(this, "暂未开通生活缴费服务", 2, 1);
		notOpenDiolog.setSeleListener(new CustomDialogs.onDialogClickinstener() {

			@Override
			public void setForgetClick(View callBackView) {

			}

			@Override
			public void onDialogClick(String callBackValue) {
				// 关闭Dialog
				notOpenDiolog.dismiss();
			}
		});
		notOpenDiolog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 is handled, and resultCode is not checked, so any returned intent
		// with the extra fills the number.
		switch (requestCode) {
		case 1:
			if (data != null) {
				String bianhao = data.getStringExtra("sao_bianhao");
				et_trasfernum.setText(bianhao);
			}

			break;

		}
	}

	@Override
	public void onSelectValue(int pos) {
		this.pos = pos;

		if (companyQueryRsp != null) {
			querybean = companyQueryRsp.get(this.pos);
		} else {
			return;
		}

		// All four descriptors are read before any branch, so each one must be present even when
		// S1 alone decides the mode.
		field_type_1 = querybean.getS1().getChargeFieldType();
		field_type_2 = querybean.getS2().getChargeFieldType();
		field_type_3 = querybean.getS3().getChargeFieldType();
		field_type_4 = querybean.getS4().getChargeFieldType();
		if (field_type_1.equals("DV")) {
			et_trasfernum.setText("");
			linear_date.setVisibility(View.GONE);
			linear_jine.setVisibility(View.GONE);
			flag = 1;
		} else if (field_type_1.equals("CI")) {
			// A DT set type chooses period mode: the period is cleared, and date_format takes the
			// descriptor's parameter, which the picker's confirm button then reads.
			if (querybean.getS1().getChargeSetType().equals("DT")) {// 日期格式
				tv_tranferword.setText("");
				et_trasfernum.setText("");
				tv_tranferword.setHint(querybean.getS1()
						.getFieldName());
				linear_date.setVisibility(View.VISIBLE);
				flag = 2;
				date_format = querybean.getS1()
						.getFieldTypeParams();

			} else {
				// For region "021" the descriptor's default value is parsed as an int: 1 and 12
				// show the scan link, 2 hides it, and each sets its own hint; any other value
				// leaves both unchanged.
				if (quhao.equals("021")) {
					tv_trasferword.setVisibility(View.VISIBLE);
					if (querybean.getS1()
							.getDefaultValue() != null) {
						int isSao = Integer.parseInt(querybean
								.getS1().getDefaultValue());
						LogUtils.e("error", "isSao   " + isSao);
						switch (isSao) {
						case 1:
							LogUtils
									.e("error", "getDefaultValue 1 ");
							et_trasfernum
									.setHint("条形码");
							tv_trasferword.setVisibility(View.VISIBLE);
							break;
						case 2:
							LogUtils
									.e("error", "getDefaultValue  2");
							et_trasfernum
									.setHint("用户号");
							tv_trasferword.setVisibility(View.GONE);
							break;
						case 12:
							et_trasfernum
									.setHint("条形码/用户号");
							tv_trasferword.setVisibility(View.VISIBLE);
							LogUtils
									.e("error", "getDefaultValue 12");
							break;
						}
					}
				}
				// Any CI descriptor without the DT set type chooses amount mode, and the
				// descriptor's field name becomes the amount hint.
				linear_jine.setVisibility(View.VISIBLE);
				et_trasferjiner.setHint(querybean
						.getS1().getFieldName());
				flag = 3;

			}
		} else if (field_type_1.equals("NM")) {
			// NM keeps number-only mode, but the default value still decides the scan link: 1 or
			// 12 show it and 2 hides it.
			int isSao = Integer.parseInt(querybean
					.getS1().getDefaultValue());
			switch (isSao) {
			case 1:
				tv_trasferword.setVisibility(View.VISIBLE);
				break;
			case 2:
				tv_trasferword.setVisibility(View.GONE);
				break;
			case 12:
				tv_trasferword.setVisibility(View.VISIBLE);
				break;

			}

			linear_date.setVisibility(View.GONE);
			linear_jine.setVisibility(View.GONE);
			et_trasfernum.setHint(querybean
					.getS1().getFieldName());
			flag = 1;
		} else {
			// S1 matched none of the three types, so the same checks repeat on S2 with the number
			// cleared.
			et_trasfernum.setText("");
			tv_trasferword.setVisibility(View.GONE);

			if (field_type_2.equals("DV")) {
				et_trasfernum.setText("");
				linear_date.setVisibility(View.GONE);
				linear_jine.setVisibility(View.GONE);
				flag = 1;
			} else if (field_type_2.equals("CI")) {
				if (querybean.getS2().getChargeSetType().equals("DT")) {// 日期格式
					tv_tranferword.setText("");
					et_trasfernum.setText("");
					tv_tranferword.setHint(querybean.getS2()
							.getFieldName());
					linear_date.setVisibility(View.VISIBLE);
					flag = 2;
					date_format = querybean.getS2()
							.getFieldTypeParams();

				} else {
					et_trasferjiner.setHint(querybean
							.getS2().getFieldName());
					linear_jine.setVisibility(View.VISIBLE);
					flag = 3;
					if (quhao.equals("021")) {
						if (querybean.getS2()
								.getDefaultValue() != null) {

							int isSao = Integer.parseInt(querybean
									.getS2().getDefaultValue());
							switch (isSao) {
							case 1:
								et_trasfernum
										.setHint("条形码");
								tv_trasferword
										.setVisibility(View.VISIBLE);
								break;
							case 2:
								et_trasfernum
										.setHint("用户号");
								tv_trasferword.setVisibility(View.GONE);
								break;
							case 12:
								et_trasfernum
										.setHint("条形码/用户号");
								tv_trasferword
										.setVisibility(View.VISIBLE);
								break;
							}
						}
					}

				}
			} else if (field_type_2.equals("NM")) {
				int isSao = Integer.parseInt(querybean
						.getS2().getDefaultValue());
				switch (isSao) {
				case 1:
					tv_trasferword.setVisibility(View.VISIBLE);
					break;
				case 2:
					tv_trasferword.setVisibility(View.GONE);
					break;
				case 12:
					tv_trasferword.setVisibility(View.VISIBLE);
					break;

				}
				et_trasfernum.setHint(querybean
						.getS2().getFieldName());
				linear_date.setVisibility(View.GONE);
				linear_jine.setVisibility(View.GONE);

				flag = 1;
			} else {
				// S2 matched nothing either, so the checks move on to S3.
				et_trasfernum.setText("");
				tv_trasferword.setVisibility(View.GONE);

				if (field_type_3.equals("DV")) {
					et_trasfernum.setText("");
					linear_date.setVisibility(View.GONE);
					linear_jine.setVisibility(View.GONE);
					flag = 1;
				} else if (field_type_3.equals("CI")) {
					if (querybean.getS3().getChargeSetType()
							.equals("DT")) {// 日期格式
						tv_tranferword.setText("");
						et_trasfernum.setText("");
						tv_tranferword.setHint(querybean
								.getS3().getFieldName());
						linear_date.setVisibility(View.VISIBLE);
						flag = 2;
						date_format = querybean.getS3()
								.getFieldTypeParams();

					} else {
						flag = 3;
						et_trasferjiner.setHint(querybean.getS3()
								.getFieldName());
						linear_jine.setVisibility(View.VISIBLE);
						if (quhao.equals("021")) {
							if (querybean.getS3()
									.getDefaultValue() != null) {
								int isSao = Integer.parseInt(querybean
										.getS3().getDefaultValue());
								switch (isSao) {
								case 1:
									et_trasfernum
											.setHint("条形码 ");
									tv_trasferword
											.setVisibility(View.VISIBLE);
									break;
								case 2:
									et_trasfernum
											.setHint("用户号");
									tv_trasferword
											.setVisibility(View.GONE);
									break;
								case 12:
									et_trasfernum
											.setHint("条形码/用户号");
									tv_trasferword
											.setVisibility(View.VISIBLE);
									break;
								}

							}
						}

					}
				} else if (field_type_3.equals("NM")) {
					int isSao = Integer.parseInt(querybean
							.getS3().getDefaultValue());
					switch (isSao) {
					case 1:
						tv_trasferword.setVisibility(View.VISIBLE);
						break;
					case 2:
						tv_trasferword.setVisibility(View.GONE);
						break;
					case 12:
						tv_trasferword.setVisibility(View.VISIBLE);
						break;

					}
					et_trasfernum.setHint(querybean
							.getS3().getFieldName());
					linear_date.setVisibility(View.GONE);
					linear_jine.setVisibility(View.GONE);

					flag = 1;
				} else {
					// Last fallback: S4 gets the same checks.
					et_trasfernum.setText("");
					tv_trasferword.setVisibility(View.GONE);

					if (field_type_4.equals("DV")) {
						et_trasfernum.setText("");
						linear_date.setVisibility(View.GONE);
						linear_jine.setVisibility(View.GONE);

						flag = 1;
					} else if (field_type_4.equals("CI")) {
						if (querybean.getS4().getChargeSetType()
								.equals("DT")) {// 日期格式
							tv_tranferword.setText("");
							et_trasfernum.setText("");
							tv_tranferword.setHint(querybean
									.getS4().getFieldName());
							linear_date.setVisibility(View.VISIBLE);
							flag = 2;
							date_format = querybean.getS4()
									.getFieldTypeParams();

						} else {
							et_trasferjiner.setHint(querybean.getS4()
									.getFieldName());
							flag = 3;
							linear_jine.setVisibility(View.VISIBLE);
							if (quhao.equals("021")) {
								if (querybean.getS4()
										.getDefaultValue() != null) {
									int isSao = Integer.parseInt(querybean
											.getS4().getDefaultValue());
									switch (isSao) {
									case 1:
										et_trasfernum
												.setHint("条形码");
										tv_trasferword
												.setVisibility(View.VISIBLE);
										break;
									case 2:
										et_trasfernum
												.setHint("用户号");
										tv_trasferword
												.setVisibility(View.GONE);
										break;
									case 12:
										et_trasfernum
												.setHint("条形码/用户号");
										tv_trasferword
												.setVisibility(View.VISIBLE);
										break;

									}
								}
							}

						}
					} else if (field_type_4.equals("NM")) {
						int isSao = Integer.parseInt(querybean
								.getS4().getDefaultValue());
						switch (isSao) {
						case 1:
							tv_trasferword.setVisibility(View.VISIBLE);
							break;
						case 2:
							tv_trasferword.setVisibility(View.GONE);
							break;
						case 12:
							tv_trasferword.setVisibility(View.VISIBLE);
							break;

						}
						et_trasfernum.setHint(querybean
								.getS4().getFieldName());
						linear_date.setVisibility(View.GONE);
						linear_jine.setVisibility(View.GONE);
						flag = 1;
					} else {
						// No descriptor matched, so only the number and the scan link are reset,
						// and flag stays as it was.
						et_trasfernum.setText("");
						tv_trasferword.setVisibility(View.GONE);

					}

				}
			}
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key goes through mfinish like the return button, and returning true stops the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			mfinish();
			return true;

		}

		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Builds the year, month and day wheels. The popup's confirm button turns the selection into
	 * date and the label, and cancel just dismisses it.
	 */
	private View createDatePicker() {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		View wheelView = (View) inflater.inflate(
				R.layout.f_wallet_shuidianmei_datapick_dialog, null);
		mYear = (WheelView) wheelView.findViewById(R.id.year);
		// The year range runs from 1950 to the current year, so item index equals year minus 1950;
		// for example, 2024 is item 74.
		NumericWheelAdapter adapter1 = new NumericWheelAdapter(1950, year);
		mYear.setAdapter(adapter1);
		mYear.setCyclic(true);
		mYear.addScrollingListener(wheelListener);
		mMonth = (WheelView) wheelView.findViewById(R.id.month);
		NumericWheelAdapter adapter2 = new NumericWheelAdapter(1, 12);
		mMonth.setAdapter(adapter2);
		mMonth.setCyclic(true);
		mMonth.addScrollingListener(wheelListener);
		mDay = (WheelView) wheelView.findViewById(R.id.day);
		// The day adapter is built before setCurrentItem, so day - 1 falls inside its range.
		updateDayWheel(year, month);
		mDay.setCyclic(true);
		mYear.setCurrentItem(year - 1950);
		mMonth.setCurrentItem(month - 1);
		mDay.setCurrentItem(day - 1);
		Button set_button = (Button) wheelView
				.findViewById(R.id.set);
		Button cancel_button = (Button) wheelView
				.findViewById(R.id.cancel);
		set_button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				int year_value = mYear.getCurrentItem() + 1950;
				String str_year = (year_value + "");

				int month_value = mMonth.getCurrentItem() + 1;
				String str_month = (month_value + "");
				// Items 0 to 8 are months 1 to 9, which need a leading zero. For example, item 2
				// in 2024 gives "202403" for YYYYMM, "2024-03" for YYYY-MM and the label "2024 -
				// 03". Any other format leaves date unchanged.
				if (mMonth.getCurrentItem() < 9) {
					if (date_format.equals("YYYYMM")) {
						date = str_year + "0" + str_month;
					} else if (date_format.equals("YYYY-MM")) {
						date = str_year + "-0" + str_month;
					}
					tv_tranferword.setText(str_year + " - 0" + str_month);
				} else {
					if (date_format.equals("YYYYMM")) {
						date = str_year + "" + str_month;
					} else if (date_format.equals("YYYY-MM")) {
						date = str_year + "-" + str_month;
					}
					tv_tranferword.setText(str_year + " - " + str_month);
				}

				// Only year and month go into the result; the day wheel does not affect date.
				mPopupWindow.dismiss();

			}
		});

		cancel_button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();

			}
		});

		return wheelView;
	}

	/**
	 * Treats every year divisible by 4 as a leap year, so month 2 gives 29 for 2024 and 28 for
	 * 2023; months 4, 6, 9 and 11 fall to the default of 30.
	 */
	private int daysInMonth(int year, int month) {
		boolean bleap = (year % 4 == 0);
		int nResult = 0;
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			nResult = 31;
			break;
		case 2:
			nResult = bleap ? 29 : 28;
			break;
		default:
			nResult = 30;
			break;

		}
		return nResult;
	}

	private void updateDayWheel(int n_year, int n_month) {
		int day_num = daysInMonth(n_year, n_month);
		// The "%02d" format shows days as two digits, for example 01 to 31.
		mDay.setAdapter(new NumericWheelAdapter(1, day_num, "%02d"));
	}

	private void showDatePopup(View view) {
		mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopupWindow.setFocusable(true);
		// Focusable together with a background drawable lets touches outside the popup and the
		// back key close it.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.showAtLocation(linear_date, Gravity.CENTER_HORIZONTAL, 0, 0);

		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				// The reference is cleared on dismiss, and the next tap on the period row builds a
				// fresh popup.
				mPopupWindow = null;

			}
		});
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The checkbox state is copied straight into isRead, which submit checks just before
		// leaving the screen.
		isRead = isChecked;
	}

}
