/*
 * Shows the details of one card transaction passed in through the intent. When the server returns
 * a scan code for it, the screen shows that code as text, QR code and barcode so a merchant can
 * scan it for a refund. onCreate fills the labels from the "item" extra and then calls
 * queryDetail, whose success callback either calls showRefundCode or hides the merchant section.
 * No query is made when the extra holds no item.
 */
package com.bradafen.wallet.card;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.entity.CardTransDetailCardDetailList;
import com.bradafen.wallet.request.entity.QueryFukaTransactionDetailReq;
import com.bradafen.wallet.response.entity.QueryFukaTransactionDetailRsp;
import com.bradafen.wallet.utils.BarcodeUtils;

public class FKTransactionDetialActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Taken from the "item" extra; queryDetail reads its merchant, terminal and reference numbers,
	 * which is why the query runs only when this is non-null.
	 */
	private CardTransDetailCardDetailList cardDetail;
	@ViewInject(R.id.card_trans_detial_merchant_layout)
	private RelativeLayout merchantLayout;
	QueryFukaTransactionDetailRsp detailResponse;
	@ViewInject(R.id.tiao_code_img)
	private ImageView barCodeImage;
	@ViewInject(R.id.qr_code_img)
	private ImageView qrCodeImage;
	private String type;
	/**
	 * Sent with every space removed, so "6222 0000 1234" goes out as "622200001234".
	 */
	private String cardNo;
	@ViewInject(R.id.code_text_tv)
	private TextView code_text_tv;
	@ViewInject(R.id.card_trans_detial_amount_tv)
	private TextView amountText;
	@ViewInject(R.id.card_trans_detial_payway_tv)
	private TextView payWayText;
	@ViewInject(R.id.card_trans_detial_paytype_tv)
	private TextView payTypeText;
	@ViewInject(R.id.card_trans_detial_mername_tv)
	private TextView merchantNameText;
	@ViewInject(R.id.card_trans_detial_time_tv)
	private TextView timeText;
	@ViewInject(R.id.card_trans_detial_orderid_tv)
	private TextView orderIdText;
	@ViewInject(com.bradafen.etcsdk.R.id.tv_title)
    private TextView tvTitle;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.f_wallet_card_trans_detial);
        ViewUtils.inject(this);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("交易详情");
        type=getIntent().getExtras().getString("type");
        cardNo=getIntent().getExtras().getString("cardNo");
        cardDetail=(CardTransDetailCardDetailList)getIntent().getExtras().getSerializable("item");
        if (cardDetail!=null) {
        	Log.i("TAG", "" + cardDetail.toString());
        	amountText.setText("¥"+cardDetail.getAmount());
        	// Only a type of exactly "1" gets the electronic-card label; any other value,
        	// including a missing extra, gets the other label.
        	if ("1".equals(type)) {
        		payWayText.setText("电子卡");
			}else{
				payWayText.setText("福卡");
			}
        	
        	payTypeText.setText(cardDetail.getTransType());
        	merchantNameText.setText(cardDetail.getMerchantName());
        	timeText.setText(cardDetail.getTransDate());
        	queryDetail();
        }
       
	}
	
	private void queryDetail() {
		// The request carries a device id and the fixed message name
		// "QueryFukaTransactionDetail.Req", plus the card, merchant, terminal and original
		// reference numbers of the chosen transaction.
		QueryFukaTransactionDetailReq request=new QueryFukaTransactionDetailReq(getDeviceId_2(), "QueryFukaTransactionDetail.Req");
		request.setCardNumber(cardNo.replace(" ",""));
		request.setMerchantNo(cardDetail.getMerchantNo());
		request.setTerminalNo(cardDetail.getTerminalNo());
		request.setOrgCardSysReferNo(cardDetail.getRefNo());
		BaseRequest(gson.toJson(request),new ActivityCallback(this) {
			
			@Override
			public void setOKData(String body) {
				// The base callback's handling runs before the body is parsed here.
				super.setOKData(body);
				detailResponse=gson.fromJson(body, QueryFukaTransactionDetailRsp.class);
				if (detailResponse!=null) {
					// Only the "0000000" code acts; any other code, or a reply that parses to
					// null, leaves the merchant section as the layout file set it.
					if (detailResponse.getRespCode().equals("0000000")) {
						if (!TextUtils.isEmpty(detailResponse.getOrgScanCode())) {
							showRefundCode(detailResponse.getOrgScanCode());
						}else {
							// A success reply without a scan code hides the merchant section.
							merchantLayout.setVisibility(View.GONE);
						}
					}
				}
			}
			
		});
	}
	
	
	private void showRefundCode(String refundCode) {
		merchantLayout.setVisibility(View.VISIBLE);
		orderIdText.setText("商家可扫码退款");
		code_text_tv.setText(refundCode);
		// The QR code is square, using the x140 dimension for both sides, while the barcode is
		// x260 wide by x38 high; the three false flags are passed to createTextBarcode unchanged.
		qrCodeImage.setImageBitmap(BarcodeUtils.createQrCode(refundCode, getResources().getDimensionPixelSize(com.bradafen.etcsdk.R.dimen.x140), getResources().getDimensionPixelSize(com.bradafen.etcsdk.R.dimen.x140)));
		barCodeImage.setImageBitmap(BarcodeUtils.createTextBarcode(this, refundCode, getResources().getDimensionPixelSize(com.bradafen.etcsdk.R.dimen.x260), getResources().getDimensionPixelSize(com.bradafen.etcsdk.R.dimen.x38), false, false, false));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
    		// Unlike the POS detail screen, leaving here sets no isCanclePay flag; both the back
    		// key and the return button only call mfinish.
    		mfinish();
            return true;
        }
		return super.onKeyDown(keyCode, event);
	}
	@Override
	@OnClick({R.id.btn_return})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_return:
			mfinish();
			break;

		default:
			break;
		}
	}

}
