/*
 * Lets the user pick a payment method for an order passed in as a serialized PreToOrderBean extra,
 * then returns the updated bean to the caller. onCreate binds the views and builds the option
 * grid: three options when isPerson is 2, otherwise two without quick pay. initIntent then
 * preselects a grid cell and detail panel from the bean's existing payMode. Grid taps and
 * preselection both store a code in selectedWay (1 quick pay, 2 remittance, 3 cash on delivery)
 * and show the matching panel. The pay button maps that code to a payMode and finishes with
 * RESULT_OK.
 */
package com.bradafen.purchase.act.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.alertview.AlertView;
import com.bigkoo.alertview.OnDismissListener;
import com.bigkoo.alertview.OnItemClickListener;
import com.bradafen.baselib.base.FCErrorDialogActivity;
import com.bradafen.baselib.util.AppConfig;
import com.bradafen.baselib.util.BankCardUtils;
import com.bradafen.baselib.util.Logger;
import com.bradafen.baselib.util.ResourceUtils;
import com.bradafen.baselib.view.MyGridView;
import com.bradafen.purchase.R;
import com.bradafen.purchase.adapter.AmountGridAdapter;
import com.bradafen.purchase.base.PubBaseActivity;
import com.bradafen.purchase.entity.req.PreToOrderBean;

import java.util.ArrayList;
import java.util.List;

public class FKPayWayActivity extends PubBaseActivity implements View.OnClickListener, OnDismissListener, OnItemClickListener {

	private ImageView btn_return;
	private TextView tvTitle;
	private MyGridView wayGrid;
	private LinearLayout checkLayout;
	/**
	 * 0 means nothing chosen yet; submitPayWay then only shows a toast and stays on this screen.
	 */
	private int selectedWay = 0;
	private AmountGridAdapter payWayAdapter;
	private TextView kuaijieTv, checkTv;
	private TextView huodaoHintTv;
	private AlertView dialog;
	private PreToOrderBean preToOrder;
	/**
	 * Copied from the bean in initIntent and read when cash on delivery is submitted.
	 */
	private int chooseWayId;
	/**
	 * 是否是企业用户
	 */
	private boolean isCompanyUser = false;
	private Button payButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtils.getLayoutId(this, "f_wallet_pay_way_layout"));
		// Without this extra preToOrder stays null.
		if (getIntent().hasExtra("preToOrderBean")) {
			Bundle b = getIntent().getExtras();
			preToOrder = (PreToOrderBean) b.getSerializable("preToOrderBean");
		}
		// init assigns every view field, so it must run before tvTitle or the grid setup touch
		// them.
		init();

		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText("支付方式");


		// initWayList creates payWayAdapter and initIntent re-selects on it, so this order is
		// required.
		initWayList();
		initIntent();
	}

	private void initWayList() {
		if (preToOrder.getIsPerson() == 2) {
			payWayAdapter = new AmountGridAdapter(buildAllWays(), this);
		} else {
			payWayAdapter = new AmountGridAdapter(buildTransferWays(), this);
		}
		wayGrid.setAdapter(payWayAdapter);
		// Provisional highlight that initIntent always overrides.
		payWayAdapter.setSeclection(1);
		payWayAdapter.notifyDataSetChanged();
		wayGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
									long id) {
				// Options are matched by label text rather than position, so one handler serves
				// both the three-item and two-item lists.
				if ("快捷支付".equals(payWayAdapter.getItem(position))) {
					selectedWay = 1;
					checkLayout.setVisibility(View.GONE);
					huodaoHintTv.setVisibility(View.GONE);
					kuaijieTv.setVisibility(View.VISIBLE);
				} else if ("汇款支付".equals(payWayAdapter.getItem(position))) {
					kuaijieTv.setVisibility(View.GONE);
					selectedWay = 2;
					huodaoHintTv.setVisibility(View.GONE);
					checkLayout.setVisibility(View.VISIBLE);
					// The fixed number string is formatted for display by
					// BankCardUtils.formBankCard.
					checkTv.setText(BankCardUtils.formBankCard("110061166018010064293"));
				} else if ("货到付款".equals(payWayAdapter.getItem(position))) {
					selectedWay = 3;
					// The hint text is replaced only when isPerson is 1; otherwise the view keeps
					// its layout text.
					if (preToOrder.getIsPerson() == 1) {
						huodaoHintTv.setText("货到付款支持汇款、支票（仅限北京地区）");
					}
					huodaoHintTv.setVisibility(View.VISIBLE);
					kuaijieTv.setVisibility(View.GONE);
					checkLayout.setVisibility(View.GONE);
				}
				payWayAdapter.setSeclection(position);
				payWayAdapter.notifyDataSetChanged();
			}
		});
	}

	@SuppressWarnings("deprecation")
	private void init() {
		// Views are looked up by resource name through ResourceUtils rather than R.id.
		tvTitle = (TextView) findViewById(ResourceUtils.getId(this, "tv_title"));
		btn_return = (ImageView) findViewById(ResourceUtils.getId(this, "btn_return"));
		wayGrid = (MyGridView) findViewById(ResourceUtils.getId(this, "select_payway_grid"));
		checkTv = (TextView) findViewById(ResourceUtils.getId(this, "check_2_tv_2"));
		kuaijieTv = (TextView) findViewById(ResourceUtils.getId(this, "kuaijie_tv"));
		huodaoHintTv = (TextView) findViewById(ResourceUtils.getId(this, "huodao_hint_tv"));
		checkLayout = (LinearLayout) findViewById(ResourceUtils.getId(this, "show_check_layout"));
		payButton = (Button) findViewById(ResourceUtils.getId(this, "pay_way_btn"));
		payButton.setOnClickListener(this);
		btn_return.setOnClickListener(this);
	}

	/**
	 * 选择支付列表，共三个
	 */
	private List<String> buildAllWays() {
		List<String> wayList = new ArrayList<String>();
		wayList.add("快捷支付");
		wayList.add("汇款支付");
		wayList.add("货到付款");
		return wayList;
	}

	/**
	 * 选择支付列表，不含快捷支付
	 * @return list
	 */
	private List<String> buildTransferWays() {
		List<String> wayList = new ArrayList<String>();
		wayList.add("汇款支付");
		wayList.add("货到付款");
		return wayList;
	}

	private void initIntent() {
		if (preToOrder != null) {
			chooseWayId = preToOrder.getChooseWayId();
		}
		Logger.logError("error", "preToOrderBean" + preToOrder.getPayMode());
		if (preToOrder != null) {
			if (preToOrder.getPayMode() == 2) { //快捷支付
				payWayAdapter.setSeclection(0);
				payWayAdapter.notifyDataSetChanged();
				selectedWay = 1;
				checkLayout.setVisibility(View.GONE);
				huodaoHintTv.setVisibility(View.GONE);
				kuaijieTv.setVisibility(View.VISIBLE);
				return;
			} else if (preToOrder.getPayMode() == 5) { //汇款
				// The index depends on the list. With isPerson 2 the list is quick pay,
				// remittance, cash on delivery, so remittance is index 1; in the two-item list it
				// is index 0.
				payWayAdapter.setSeclection(preToOrder.getIsPerson() == 2 ? 1 : 0);
				payWayAdapter.notifyDataSetChanged();
				kuaijieTv.setVisibility(View.GONE);
				selectedWay = 2;
				huodaoHintTv.setVisibility(View.GONE);
				checkLayout.setVisibility(View.VISIBLE);
				checkTv.setText(BankCardUtils.formBankCard("110061166018010064293"));
				return;
			} else if (preToOrder.getPayMode() == 3 || preToOrder.getPayMode() == 1) { //货到付款
				payWayAdapter.setSeclection(preToOrder.getIsPerson() == 2 ? 2 : 1);
				payWayAdapter.notifyDataSetChanged();
				selectedWay = 3;
				if (preToOrder.getIsPerson() == 1) {
					huodaoHintTv.setText("货到付款支持汇款、支票（仅限北京地区）");
				}
				huodaoHintTv.setVisibility(View.VISIBLE);
				kuaijieTv.setVisibility(View.GONE);
				checkLayout.setVisibility(View.GONE);
				return;
			} else {
				if (preToOrder.getIsPerson() == 1) {
					//汇款
					kuaijieTv.setVisibility(View.GONE);
					selectedWay = 2;
					huodaoHintTv.setVisibility(View.GONE);
					checkLayout.setVisibility(View.VISIBLE);
					checkTv.setText(BankCardUtils.formBankCard("110061166018010064293"));
				} else {
					//快捷
					selectedWay = 1;
					checkLayout.setVisibility(View.GONE);
					huodaoHintTv.setVisibility(View.GONE);
					kuaijieTv.setVisibility(View.VISIBLE);
				}
			}
		}
		// Reached only when no branch returned, including a null bean. Index 0 is remittance in
		// the two-item list and quick pay in the three-item list.
		payWayAdapter.setSeclection(0);
		payWayAdapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Compares against R.id constants, while init found the same views by name.
		if (id == R.id.pay_way_btn) {
			submitPayWay();
		} else if (id == R.id.btn_return) {
			goback();
		}
	}

	private void commit() {
		Intent intent = new Intent();
		// The caller receives the same bean, now carrying the new payMode.
		intent.putExtra("preToOrderBean", preToOrder);
		setResult(RESULT_OK, intent);
		finish();
	}

	private void submitPayWay() {
		// Maps selectedWay to payMode: 1 gives 2, 2 gives 5, and 3 gives 3 when chooseWayId is 1
		// and 1 otherwise.
		switch (selectedWay) {
			case 1:
				preToOrder.setPayMode(2);
				break;
			case 2:
				// chooseWayId 3 blocks remittance. The global error fields are set first, then the
				// error activity starts, and this screen stays open with payMode unchanged.
				if (preToOrder != null && preToOrder.getChooseWayId() == 3) {
					AppConfig.errorCode = "9999999";
					AppConfig.errorMessage = "快递配送不支持汇款支付";
					Intent intent = new Intent(this,FCErrorDialogActivity.class);
					startActivity(intent);
					return;
				}
				preToOrder.setPayMode(5);
				break;
			case 3:
				// Uses the field copied in initIntent. For example, chooseWayId 1 gives payMode 3,
				// chooseWayId 2 gives payMode 1, and chooseWayId 3 triggers the error below.
				if (chooseWayId == 1) {
					preToOrder.setPayMode(3);
				} else {
					if (preToOrder != null && preToOrder.getChooseWayId() == 3) {
						AppConfig.errorCode = "9999999";
						AppConfig.errorMessage = "快递配送不支持货到付款";
						Intent intent = new Intent(this,FCErrorDialogActivity.class);
						startActivity(intent);
						return;
					}
					preToOrder.setPayMode(1);
				}
				break;
			default:
				showToast("请选择支付方式");
				return;
		}
		commit();
	}

	private void goback() {
		mfinish();
	}

	@Override
	public void onItemClick(Object object, int tag) {
		// Only the item with tag 0 acts. Company users call openPayOrReal with mode 4 plus the
		// name and identity number from the bean's login response; other users use mode 3.
		if (tag == 0) {
			if (isCompanyUser) {
				openPayOrReal(4, preToOrder.getCompanyUsersLoginResp().getRealName(), preToOrder.getCompanyUsersLoginResp().getIdentityNo());
			} else {
				openPayOrReal(3);
			}
		}
	}

	@Override
	public void onDismiss(Object object) {
		// dismiss is called only when dialog has been assigned.
		if (dialog != null) {
			dialog.dismiss();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// While the dialog is showing, back returns false without calling goback or the
			// superclass.
			if (dialog != null && dialog.isShowing()) {
				return false;
			} else {
				goback();
				return true;
			}
		} else {
			// Keys other than back get the default handling.
			return super.onKeyDown(keyCode, event);
		}
	}

}
