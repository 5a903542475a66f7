/*
 * Shows a bottom popup over a PubBaseActivity that lists the chosen card orders, lets the user
 * change counts or remove items, and recomputes the goods total, handling fee and card count after
 * each change. On submit it decides whether real-name verification is required. It then either
 * opens FKSelectPurchaseTypeActivity with a filled PreToOrderBean, or asks the user to verify or
 * open a pay account. The list, adapter, totals and preToOrderBean are shared state that
 * updateTotals refreshes. The popup and its text views exist only after toggle has run initPopup,
 * and the cancel callback must be set before cancelling or before totals can fall to zero.
 */
package com.bradafen.purchase.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bradafen.baselib.util.AmountFormatter;
import com.bradafen.baselib.util.Logger;
import com.bradafen.baselib.util.ResourceUtils;
import com.bradafen.purchase.R;
import com.bradafen.purchase.adapter.OrderAdapter;
import com.bradafen.purchase.base.PubBaseActivity;
import com.bradafen.purchase.entity.req.EnterprisePreOrderBean;
import com.bradafen.purchase.entity.req.PreToOrderBean;
import com.bradafen.purchase.entity.rsp.GetExpenseFeeResponse;
import com.bradafen.wallet.response.entity.UserManagerPayStatusRsp;
import com.bradafen.purchase.transform.PurchaseConfig;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * Dims the activity window while shown; dismiss always restores full opacity.
 */
public class PurchaseMoneyPopup {
	public PopupWindow popupWindow;
	private View contentView;
	private PubBaseActivity activity;
	private OrderAdapter adapter;
	private TextView totalView, serviceView, sumView;// 共付 手续费 和
	private ArrayList<EnterprisePreOrderBean> list = new ArrayList<EnterprisePreOrderBean>();
	private View rootView;// 父控件
	private WindowManager.LayoutParams windowLayoutParams;// 父控件参数
	/**
	 * Sum of face value times count over all orders, rebuilt from zero by each updateTotals call.
	 */
	private double totalMoney;
	private UserManagerPayStatusRsp userPayStatus;
	/**
	 * Handling fee kept as an int, so each added fee is truncated, e.g. 4 + 0.5 gives 4.
	 */
	private int cardMoney;
	private CancelCallback cancelCallback;
	private PreToOrderBean preToOrderBean;
	/**
	 * Total number of cards across all orders, sent on as the bean's zhangshu.
	 */
	private int zhangshu;
	private GetExpenseFeeResponse getExpenseFeeResponse;// 手续费
	/**
	 * When true, submit never requires real-name verification.
	 */
	private boolean isCustom;

	public PurchaseMoneyPopup(PubBaseActivity activity) {
		this.activity = activity;
		windowLayoutParams = activity.getWindow().getAttributes();
		adapter = new OrderAdapter(activity, list);
		preToOrderBean = new PreToOrderBean();
	}

	public interface CancelCallback {
		public void cancle();
	}

	public void setCancelCallback(CancelCallback cancelCallback) {
		this.cancelCallback = cancelCallback;
	}

	public void setExpenseFee(GetExpenseFeeResponse getExpenseFeeResponse) {
		this.getExpenseFeeResponse = getExpenseFeeResponse;
	}

	/**
	 * state is passed unchanged to activity.openPayOrReal; checkRealName uses 4 for verification
	 * and 3 for opening a pay account. The auth name and ID number are forwarded only when both
	 * are known.
	 */
	private void showConfirmDialog(final String msg, final int state) {

		new AlertDialog.Builder(activity)
				.setTitle("提示")
				.setMessage(msg)
				.setPositiveButton("确定",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								if (userPayStatus != null
										&& userPayStatus.getAuthName() != null
										&& userPayStatus.getIdNo() != null) {
									activity.openPayOrReal(state,
											userPayStatus.getAuthName(),
											userPayStatus.getIdNo());

								} else {
									activity.openPayOrReal(state);

								}
								dialog.dismiss();
							}
						})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).create().show();
	}

	// 是否需要实名（1：需要；2：不需要）
	private int realNameState = 2;

	/**
	 * Decides realNameState from the current orders, then continues only if something with a
	 * positive total was chosen.
	 */
	private void submit() {

		if (adapter.getList().size() == 0) {
			activity.showToast("购卡面值不能为0");

			return;
		}

		// Any non-custom item above 1000 forces verification and stops the scan; otherwise each
		// pass resets the state to 2. For example, one item worth 1200 gives 1.
		for (EnterprisePreOrderBean b : adapter.getList()) {

			float n = b.getOrder_amound();

			if (n > 1000 && !isCustom) {

				realNameState = 1;// 需要实名认证

				break;

			} else {

				realNameState = 2;// 不需要实名

			}

		}

		// Even with small items, a non-custom total above 10000 needs verification, e.g. 500 × 30
		// = 15000 gives 1.
		if (totalMoney > 10000.0) {
			if (!isCustom) {
				realNameState = 1;// 需要实名认证
			} else if (isCustom) {
				realNameState = 2;// 不需要实名
			}

		}

		Logger.logError("error", "isNeedRealName" + realNameState + "customState"
				+ isCustom);

		if (totalMoney > 0) {
			if (realNameState == 2 || isCustom) {
				goToPurchaseType();
			} else {
				checkRealName();
			}
		} else {
			activity.showToast("还没有选择要买的福卡");
		}

	}

	/**
	 * A payAccountFlag of 1 or more means a pay account exists, so only verification is offered;
	 * otherwise the user is asked to open an account first.
	 */
	private void checkRealName() {
		// 实名
		if (Integer.parseInt(PurchaseConfig.payAccountFlag) >= 1) {
			if (realNameState != 2) {
				showConfirmDialog("是否去实名认证？", 4);
			}
		} else {
			showConfirmDialog("是否去开通支付账户？", 3);
		}
	}

	/**
	 * Packs the orders, card count and verification flag into the shared bean; the verified name
	 * and ID are added when both are known. The popup closes after the next screen starts.
	 */
	private void goToPurchaseType() {
		preToOrderBean.setZhangshu(zhangshu);
		preToOrderBean.setOrderList(adapter.getList());
		preToOrderBean.setIsNeedRealName(realNameState + "");
		preToOrderBean.setRealName(isCustom);
		if (userPayStatus != null && userPayStatus.getAuthName() != null
				&& userPayStatus.getIdNo() != null) {
			preToOrderBean.setRealName(userPayStatus.getAuthName());
			preToOrderBean.setRealNameNum(userPayStatus.getIdNo());
		}
		Intent intent = new Intent(activity, FKSelectPurchaseTypeActivity.class);
		intent.putExtra("preToOrderBean", preToOrderBean);
		activity.startActivity(intent);
		dismiss();
	}

	/**
	 * Re-inflates the layout and rebinds every listener each time toggle opens the popup.
	 */
	private void initPopup() {
		/** 获取屏幕布局，初始化pop */
		contentView = LayoutInflater.from(activity).inflate(
				ResourceUtils.getLayoutId(activity,
						"activity_select_purchase_money_popwindow"), null,
				false);
		// Created with zero size; the real width and height are set further down, before showing.
		popupWindow = new PopupWindow(contentView, 0, 0, true);

		LinearLayout selecr_t_money_ll = (LinearLayout) contentView
				.findViewById(ResourceUtils.getId(activity,
						"selecr_t_money_ll"));
		TextView cancleView = (TextView) contentView.findViewById(ResourceUtils
				.getId(activity, "select_purchase_money_cancle"));
		ListView listView = (ListView) contentView.findViewById(ResourceUtils
				.getId(activity, "select_purchase_money_list"));
		TextView addItemView = (TextView) contentView
				.findViewById(ResourceUtils.getId(activity,
						"select_purchase_money_additem"));
		totalView = (TextView) contentView.findViewById(ResourceUtils.getId(
				activity, "select_purchase_money_total"));
		serviceView = (TextView) contentView.findViewById(ResourceUtils.getId(
				activity, "select_purchase_money_service"));
		sumView = (TextView) contentView.findViewById(ResourceUtils.getId(
				activity, "select_purchase_money_heji"));

		Button submitButton = (Button) contentView
				.findViewById(ResourceUtils.getId(activity,
						"select_purchase_money_commit"));
		listView.setAdapter(adapter);

		list.size();

		listView.setScrollbarFadingEnabled(false);
		adapter.setOnItemRemoveListener(new OrderAdapter.OnItemRemoveListener() {
			@Override
			public void onItemRemove(EnterprisePreOrderBean position) {
				list.remove(position);
				adapter.notifyDataSetChanged();
				updateTotals(list);
			}
		});

		// Type 2 adds one card. Any other type subtracts one, and a count of 1 or less removes the
		// item instead, so its row disappears rather than showing 0.
		adapter.setOnItemCountChangeListener(new OrderAdapter.OnItemCountChangeListener() {
			@Override
			public void onItemCountChange(View view, int type, int position,
					int count) {

				hasChanged = false;
				// The fee is zeroed so that updateTotals, when no fee response is set, does not
				// keep a stale value.
				cardMoney = 0;

				// type 为 2 时加一张，否则减一张
				if (type == 2) {
					adapter.getList().get(position).setOrder_count(count + 1);
				} else if (count <= 1) {
					adapter.getList().remove(position);
				} else {
					adapter.getList().get(position).setOrder_count(count - 1);
				}

				adapter.notifyDataSetChanged();
				updateTotals(adapter.getList());// 更新总价和服务费
			}
		});

		// Clears the adapter's list on cancel, so the orders do not survive into the next opening.
		cancleView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 取消
				cancelCallback.cancle();
				adapter.getList().clear();
				adapter.notifyDataSetChanged();
				dismiss();
			}
		});
		// Only closes the popup, returning the user to the activity to pick more cards.
		addItemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
		submitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				submit();
			}
		});

		// Lets the layout take focus so its key listener can receive the back key.
		selecr_t_money_ll.setFocusable(true);
		selecr_t_money_ll.setFocusableInTouchMode(true);

		popupWindow.setContentView(contentView);
		popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		popupWindow.setAnimationStyle(R.style.purchase_pop_add);
		popupWindow.setFocusable(false);
		popupWindow.setOutsideTouchable(false);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.update();

		InputMethodManager inputMethodManager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputMethodManager != null) {
			inputMethodManager.hideSoftInputFromWindow(popupWindow
					.getContentView().getWindowToken(), 0);
		}

		selecr_t_money_ll.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Returns false even after dismissing, so the back event still reaches other
				// handlers.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					dismiss();
				}
				return false;
			}
		});
	}

	boolean hasChanged = false;

	/**
	 * View updates are posted here and applied on the looper. The fields totalMoney and cardMoney
	 * are read when the message is handled, not msg.obj.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			double myTotalMoney = (Double) msg.obj;
			if (msg.what == 0) {
				totalView.setText(AmountFormatter.formatAmount(totalMoney + "") + "元");
				serviceView.setText(AmountFormatter.formatDouble(Float
						.parseFloat("" + cardMoney)) + "元");
				sumView.setText(AmountFormatter.formatAmount(addMoney(totalMoney,
						cardMoney) + "") + "元");
			}
		}
	};

	/**
	 * Adds the exact binary values of both doubles as BigDecimals and converts the sum back to a
	 * double.
	 */
	public static double addMoney(double totalMoney, double cardMoney) {
		BigDecimal bd = new BigDecimal(Double.valueOf(totalMoney));
		BigDecimal bd1 = new BigDecimal(Double.valueOf(cardMoney));
		double sum = bd.add(bd1).doubleValue();
		return sum;
	}

	public void setUserPayStatus(UserManagerPayStatusRsp userPayStatus) {
		this.userPayStatus = userPayStatus;
	}

	public void dismiss() {
		popupWindow.dismiss();
		windowLayoutParams.alpha = 1f;
		activity.getWindow().setAttributes(windowLayoutParams);
	}

	/**
	 * Opens a fresh popup when none is showing, otherwise closes it; the window is dimmed and the
	 * keyboard hidden either way.
	 */
	public void toggle() {
		rootView = activity.getWindow().getDecorView();
		windowLayoutParams.alpha = 0.5f;
		activity.getWindow().setAttributes(windowLayoutParams);
		InputMethodManager inputMethodManager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputMethodManager != null) {
			inputMethodManager
					.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
		}

		if (popupWindow == null || !popupWindow.isShowing()) {
			initPopup();
			popupWindow
					.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		} else {
			dismiss();
		}
	}

	/**
	 * 更新总金额和服务费
	 */
	public void updateTotals(ArrayList<EnterprisePreOrderBean> list) {
		totalMoney = 0.0d;
		zhangshu = 0;
		// Each item's subtotal is its float price times its count, stored back on the item; for
		// example 100 × 3 stores 300.
		for (EnterprisePreOrderBean b : list) {
			float onePrice = b.getOrder_amound();
			int countOne = b.getOrder_count();

			float subPrice = onePrice * countOne;

			b.setTotal(subPrice);
			totalMoney = addMoney(Double.valueOf(totalMoney + ""),
					Double.valueOf(subPrice + ""));
			zhangshu = zhangshu + countOne;
		}
		// Fee rules apply only after setExpenseFee. Both response values are divided by 100 before
		// use.
		if (getExpenseFeeResponse != null) {
			float getFee = (Float.parseFloat(getExpenseFeeResponse
					.getLimitAmount()));
			getFee = getFee / 100;
			cardMoney = 0;
			for (EnterprisePreOrderBean b : list) {
				float lessFee = Float.parseFloat(getExpenseFeeResponse
						.getLessFee()) / 100;
				// Only items whose face value is below the limit pay a fee. For example, with
				// limit 300 and fee 2, three cards of 100 add 6 to cardMoney and store 6 as the
				// item's subCost.
				if (b.getOrder_amound() < getFee) {
					int count = b.getOrder_count();
					int count2 = 0;
					count2 = count2 + count;
					Logger.logError("error", "小于" + 300 + "元的张数有" + count2);
					float subfee = count2 * lessFee;
					b.setSubCost(subfee);

					cardMoney = (int) (cardMoney + subfee);
				}

			}
		}
		// 全删了之后，自动取消了
		if (totalMoney == 0) {
			cancelCallback.cancle();
			dismiss();
		}

		Logger.logInfo("TAG", "cardMoney--->" + cardMoney);

		Message msg = handler.obtainMessage();
		msg.obj = totalMoney;
		msg.what = 0;
		handler.sendMessage(msg);
		// The bean receives the total after formatting by AmountFormatter and parsing back to a
		// float, plus the truncated fee.
		preToOrderBean.setTotal(Float.parseFloat(AmountFormatter.formatAmount(totalMoney
				+ "")));
		preToOrderBean.setCardMoney(cardMoney);
	}

	/**
	 * Replaces the shared list for both this class and the adapter, then recomputes totals.
	 */
	public void setOrderList(ArrayList<EnterprisePreOrderBean> list) {
		this.list = list;
		adapter.setList(list);
		adapter.notifyDataSetChanged();
		updateTotals(list);
	}

	public void setCustomState(boolean b) {
		this.isCustom = b;

	}

}
