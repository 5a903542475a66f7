package com.bradafen.purchase.act.butvirtual;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bradafen.baselib.callback.ResponseCallback;
import com.bradafen.baselib.util.ActivityStack;
import com.bradafen.baselib.util.AmountFormatter;
import com.bradafen.purchase.R;
import com.bradafen.purchase.activity.CouponUtil;
import com.bradafen.purchase.adapter.AmountGridAdapter;
import com.bradafen.purchase.base.PubBaseActivity;
import com.bradafen.purchase.entity.req.CommonRequest;
import com.bradafen.purchase.entity.req.FukaOrderItem;
import com.bradafen.purchase.entity.req.SubmitFukaOrder;
import com.bradafen.purchase.entity.rsp.CardStyleList;
import com.bradafen.purchase.entity.rsp.CardStyleListResponse;
import com.bradafen.purchase.entity.rsp.NewMakeOrder;
import com.bradafen.purchase.transform.AmountRangeFilter;
import com.bradafen.purchase.transform.PurchaseConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 电子卡下单: 卡面(主题id或定制卡面地址)、面值、张数, 下单后交给钱包支付
 * extras: id 卡面主题id | customImageUrl 定制卡面地址; merchantOrderAmt 面值(元), merchantOrdernumber 张数,
 * mobileNum/authName 购卡人
 */
public class FKDianziPaySelectActivity extends PubBaseActivity implements View.OnClickListener {
	/** 单张最大面值(元) */
	private static final int MAX_AMOUNT = 5000;
	/** 最多张数 */
	private static final int MAX_COUNT = 10;

	private ImageView cardImage;
	private EditText amountEdit, countEdit;
	private TextView totalText;
	private AmountGridAdapter amountAdapter;
	private final List<String> amounts = CouponUtil.getStrings();
	/** 卡样式: 主题卡面的样式id或定制卡面地址 */
	private String cardStyle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.purchase_activity_dianzi_pay_select);
		initView();
		Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
		if (extras.getString("merchantOrderAmt") != null) {
			amountEdit.setText(extras.getString("merchantOrderAmt"));
		}
		if (extras.getString("merchantOrdernumber") != null) {
			countEdit.setText(extras.getString("merchantOrdernumber"));
		}
		if (extras.getString("authName") != null) {
			TextView buyerText = (TextView) findViewById(R.id.dianzi_buyer_tv);
			buyerText.setVisibility(View.VISIBLE);
			buyerText.setText("购卡人:" + extras.getString("authName") + "  " + extras.getString("mobileNum"));
		}
		if (extras.getString("customImageUrl") != null) {
			cardStyle = extras.getString("customImageUrl");
			Glide.with(this).load(cardStyle).into(cardImage);
		} else {// 新增电子卡未指定主题时用默认卡样式
			loadCardStyle(extras.getString("id"));
		}
		refreshTotal();
	}

	private void initView() {
		TextView tvTitle = (TextView) findViewById(R.id.tv_title);
		tvTitle.setVisibility(View.VISIBLE);
		tvTitle.setText("购买电子卡");
		findViewById(R.id.btn_return).setOnClickListener(this);
		cardImage = (ImageView) findViewById(R.id.dianzi_card_img);
		amountEdit = (EditText) findViewById(R.id.dianzi_amount_et);
		countEdit = (EditText) findViewById(R.id.dianzi_count_et);
		totalText = (TextView) findViewById(R.id.dianzi_total_tv);
		Button payButton = (Button) findViewById(R.id.dianzi_pay_btn);
		payButton.setOnClickListener(this);
		GridView amountGrid = (GridView) findViewById(R.id.dianzi_amount_grid);
		amountAdapter = new AmountGridAdapter(amounts, this);
		amountGrid.setAdapter(amountAdapter);
		amountGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				amountAdapter.setSeclection(position);
				amountAdapter.notifyDataSetChanged();
				amountEdit.setText(amounts.get(position));
				amountEdit.setSelection(amountEdit.getText().length());
			}
		});
		countEdit.setFilters(new android.text.InputFilter[]{new AmountRangeFilter("0", "" + MAX_COUNT)});
		TextWatcher totalWatcher = new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				refreshTotal();
			}
		};
		amountEdit.addTextChangedListener(totalWatcher);
		countEdit.addTextChangedListener(totalWatcher);
	}

	/**
	 * 主题卡面: 查询该主题下的卡样式, 取第一个
	 */
	private void loadCardStyle(String styleTypeId) {
		CommonRequest request = new CommonRequest(getDeviceId_2(), "CardStyleList.Req");
		request.setCardType(styleTypeId);
		request.setUserId(PurchaseConfig.userId);
		BaseRequest(gson.toJson(request), new ResponseCallback(this) {
			@Override
			public void setOKData(String okStr) {
				CardStyleListResponse response = gson.fromJson(okStr, CardStyleListResponse.class);
				if (response == null || response.getCardStyleByTypeList() == null
						|| response.getCardStyleByTypeList().isEmpty()) {
					return;
				}
				CardStyleList style = response.getCardStyleByTypeList().get(0);
				cardStyle = style.getId();
				Glide.with(FKDianziPaySelectActivity.this).load(style.getCardPicUrl()).into(cardImage);
			}
		});
	}

	private int parse(EditText edit) {
		String text = edit.getText().toString().trim();
		try {
			return TextUtils.isEmpty(text) ? 0 : Integer.parseInt(text);
		} catch (NumberFormatException e) {
			return -1;
		}
	}

	private void refreshTotal() {
		int amount = parse(amountEdit);
		int count = parse(countEdit);
		totalText.setText("合计:¥" + AmountFormatter.formatDouble(Math.max(amount, 0) * (double) Math.max(count, 0)));
	}

	private void submitOrder() {
		int amount = parse(amountEdit);
		int count = parse(countEdit);
		if (amount <= 0) {
			showToast("请输入卡面值");
			return;
		}
		if (amount > MAX_AMOUNT || amount % 100 != 0) {
			showToast("请输入100元整数倍且小于5000元的金额");
			return;
		}
		if (count <= 0) {
			showToast("请输入卡数量");
			return;
		}
		if (TextUtils.isEmpty(cardStyle)) {
			showToast("请选择卡面");
			return;
		}
		final float total = amount * count * 100f;
		SubmitFukaOrder order = new SubmitFukaOrder(getDeviceId_2(), "VirtualCardMakeOrder.Req");
		order.setLoginUserId(PurchaseConfig.userId);
		order.setMobile(PurchaseConfig.mobile);
		order.setOrderType(0);
		order.setCardType("0");
		order.setIsRealname(Integer.parseInt(PurchaseConfig.realNameFlag) >= 2 ? 1 : 0);
		order.setCardStyle(cardStyle);
		FukaOrderItem item = new FukaOrderItem();
		item.setQuantity(count);
		item.setFaceValue(amount * 100f);
		ArrayList<FukaOrderItem> items = new ArrayList<FukaOrderItem>();
		items.add(item);
		order.setBookItems(items);
		order.setOrderAmount("" + (int) total);
		order.setTotalPrice(total);
		order.setInvoiceId("0");
		order.setInvoiceType("0");
		order.setBisnessType("2");
		order.setPayMode(2);
		BaseRequest(gson.toJson(order), new ResponseCallback(this) {
			@Override
			public void setOKData(String okStr) {
				NewMakeOrder newMakeOrder = gson.fromJson(okStr, NewMakeOrder.class);
				if (newMakeOrder != null && "0000000".equals(newMakeOrder.getRespCode())) {
					toPay(newMakeOrder.getOrderId(), total);
				} else if (newMakeOrder != null) {
					showToast(newMakeOrder.getRespDesc());
				}
			}
		});
	}

	/**
	 * 交给钱包支付(个人订单)
	 */
	private void toPay(String orderId, float total) {
		Intent intent = new Intent("com.bradafen.purchase.receiver");
		intent.putExtra("code", 2);
		intent.putExtra("person", 2);
		intent.putExtra("orderId", orderId);
		intent.putExtra("total", total);
		if (android.os.Build.VERSION.SDK_INT >= 26) {// 允许后台接收者接收广播
			intent.addFlags(0x01000000);
		}
		intent.setComponent(new ComponentName(getApplicationContext(), "com.bradafen.wallet.receiver.FKPurReceiver"));
		sendBroadcast(intent);
		ActivityStack.finishAll();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_return) {
			mfinish();
		} else if (v.getId() == R.id.dianzi_pay_btn) {
			submitOrder();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			mfinish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
