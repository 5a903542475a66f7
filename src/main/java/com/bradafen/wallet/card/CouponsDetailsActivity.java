package com.bradafen.wallet.card;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.request.entity.CouponsDetailsRequest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

/**
 * 优惠券详情: 面额、名称、券码、有效期, 以及使用说明 (QueryCouponProduct.Req).
 * 附加参数 productAmount(分), productName, productId, productCode, data(有效期).
 */
public class CouponsDetailsActivity extends BaseActivity implements View.OnClickListener {

	private TextView explainText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.f_wallet_coupons_details_layout);
		TextView title = (TextView) findViewById(com.bradafen.etcsdk.R.id.tv_title);
		title.setVisibility(View.VISIBLE);
		title.setText("优惠券详情");
		findViewById(R.id.btn_return).setOnClickListener(this);
		TextView amountText = (TextView) findViewById(R.id.coupons_details_amount_tv);
		TextView nameText = (TextView) findViewById(R.id.coupons_details_name_tv);
		TextView codeText = (TextView) findViewById(R.id.coupons_details_code_tv);
		TextView dateText = (TextView) findViewById(R.id.coupons_details_date_tv);
		explainText = (TextView) findViewById(R.id.coupons_details_explain_tv);

		Bundle extras = getIntent().getExtras() == null ? new Bundle() : getIntent().getExtras();
		amountText.setText("¥" + yuan(extras.getString("productAmount")));
		nameText.setText(extras.getString("productName", ""));
		codeText.setText(extras.getString("productCode", ""));
		dateText.setText(extras.getString("data", ""));
		String productId = extras.getString("productId");
		if (!TextUtils.isEmpty(productId)) {
			loadDetail(productId);
		}
	}

	private void loadDetail(String productId) {
		CouponsDetailsRequest request = new CouponsDetailsRequest();
		request.setProductId(productId);
		baseShowDialog();
		BaseRequest(gson.toJson(request), new ActivityCallback(this) {
			@Override
			public void setOKData(String data) {
				super.setOKData(data);
				JsonObject detail = gson.fromJson(data, JsonObject.class);
				if (detail != null) {
					explainText.setText(text(detail, "productDesc"));
				}
			}
		});
	}

	private static String text(JsonObject json, String name) {
		JsonElement e = json.get(name);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	private static String yuan(String fen) {
		try {
			return new BigDecimal(fen).movePointLeft(2).setScale(2).toPlainString();
		} catch (RuntimeException e) {
			return "0.00";
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_return) {
			mfinish();
		}
	}
}
