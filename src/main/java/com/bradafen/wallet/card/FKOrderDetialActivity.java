/*
 * Shows one order's details and lets the user pay it, buy again, track the parcel or confirm
 * receipt. onCreate reads orderCode from the intent, builds payConfig from the saved login state
 * and calls fetchOrderDetail. Its callback stores the parsed response in orderRsp and orderData
 * and posts to handler, which runs setData to fill the views, with updateStatus setting the status
 * text and the action button. onClick later reads orderData, payConfig and the status fields, so
 * its actions depend on a successful fetch. The action button hands off to FKEtcOrderActivity
 * through goBuyCard, starts a new purchase after a permission and examine check, or sends a
 * confirm-receipt request.
 */
package com.bradafen.wallet.card;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.baselib.util.PermissionUtils;
import com.bradafen.purchase.entry.PurchaseNavigator;
import com.bradafen.purchase.entry.PurchaseParams;
import com.bradafen.wallet.adapter.EnterpriseOrderAdapter;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.entity.EnterprisePreOrderBean;
import com.bradafen.wallet.entity.HtmlCallEtcBuy;
import com.bradafen.wallet.etc.FKEtcOrderActivity;
import com.bradafen.wallet.request.entity.BuyCardParam;
import com.bradafen.wallet.request.entity.FukaOrderItem;
import com.bradafen.wallet.request.entity.GetConfirmReceiptBusinessReq;
import com.bradafen.wallet.request.entity.GetOrderBusiness;
import com.bradafen.wallet.request.entity.RequestBaseEntity;
import com.bradafen.wallet.response.entity.MandatoryResponse;
import com.bradafen.wallet.response.entity.OrderBusinessRsp;
import com.bradafen.wallet.response.entity.ResponseBaseEntity;
import com.bradafen.wallet.ui.FKProtocolActivity;
import com.bradafen.wallet.utils.AppConstants;
import com.bradafen.wallet.utils.ConfirmHelper;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bradafen.wallet.utils.MoneyUtils;
import com.bradafen.wallet.utils.SpUtils;
import com.bradafen.baselib.view.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 * 
 *
 */
public class FKOrderDetialActivity extends BaseActivity implements View.OnClickListener{
	@ViewInject(R.id.order_id_tv) private TextView orderIdTv;
	@ViewInject(R.id.order_state_tv) private TextView orderStateTv;
	@ViewInject(R.id.ems_tv) private TextView emsTv;
	@ViewInject(R.id.linear_beizhuliner) private RelativeLayout remarkLayout;
	@ViewInject(R.id.rela3) private RelativeLayout deliverLayout;
	@ViewInject(R.id.rela4) private RelativeLayout invoiceInfoLayout;
	@ViewInject(com.bradafen.purchase.R.id.pay_select_nametv) private TextView linkManTv;//联系人
	@ViewInject(R.id.pay_select_detial_phonetv) private TextView phoneTv;//联系方式
	@ViewInject(com.bradafen.purchase.R.id.pay_select_gongsitv) private TextView companyTv;//公司名称
	@ViewInject(com.bradafen.purchase.R.id.pay_select_scrollview) private ScrollView scrollView;
	@ViewInject(com.bradafen.purchase.R.id.pay_select_list) private MyListView listView;//卡列表
	private EnterpriseOrderAdapter orderLineAdapter;//卡列表适配器
	@ViewInject(R.id.pay_select_youjidizhitv) private TextView mailAddressTv;
	@ViewInject(R.id.pay_select_taitoutv) private TextView invoiceTitleTv;//发票抬头
	@ViewInject(R.id.pay_select_fapleixingtv) private TextView invoiceTypeTv;//发票内容
	@ViewInject(R.id.invoice_money) private TextView invoiceMoneyTv;//发票费用
	@ViewInject(R.id.pay_beizhu_tv) private TextView remarkTv;//备注
	@ViewInject(R.id.order_total_tv2) private TextView cardTotalTv;
	@ViewInject(R.id.order_gongben_tv2) private TextView costTv;
	@ViewInject(R.id.order_ems_tv2) private TextView deliverFeeTv;
	@ViewInject(R.id.order_ems_tv) private TextView deliverFeeLabelTv;
	@ViewInject(R.id.total_money_tv) private TextView totalMoneyTv;
	@ViewInject(R.id.linear_money) private RelativeLayout invoiceMoneyLayout;
	@ViewInject(R.id.order_time_tv) private TextView orderTimeTv;
	@ViewInject(R.id.linear_leixliner) private RelativeLayout invoiceTypeLayout;//发票内容
	@ViewInject(R.id.linear_taitoulinear) private RelativeLayout invoiceTitleLayout;//发票抬头
	@ViewInject(R.id.order_btn) private TextView orderBtn;
	@ViewInject(R.id.order_btn_layout) private RelativeLayout orderBtnLayout;//订单按钮布局
	@ViewInject(R.id.youjixinxitv) private TextView deliverInfoTv;
	@ViewInject(com.bradafen.etcsdk.R.id.tv_title) private TextView tv_title;

	/**
	 * Built from the login state in onCreate and rebuilt in onRestart, so each
	 * PurchaseNavigator.start uses the login data current at that time.
	 */
	private PurchaseParams payConfig;
	/**
	 * Starts at 0; setData adds the card total, cost and delivery fee to it and shows the result
	 * as the order total.
	 */
	private float total = 0;
	private String orderCode;
	/**
	 * updateStatus copies these from orderData, and setData sets deliverMode; onClick branches on
	 * them, so they keep their default 0 until a fetch succeeds.
	 */
	private int deliverStatus, payStatus, deliverMode, orderStatus;
	private int payMode;

	/**
	 * Replaced by the parsed response in fetchOrderDetail; setData checks both this field and its
	 * data for null before reading anything.
	 */
	private OrderBusinessRsp orderRsp = new OrderBusinessRsp();
	/**
	 * Set only when the response carries the success code "0000000".
	 */
	OrderBusinessRsp.Data orderData;
	
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.f_wallet_order_detial);
		ViewUtils.inject(this);
		tv_title.setVisibility(View.VISIBLE);
		tv_title.setText("订单详情");
		scrollView.smoothScrollTo(0, 0);
		// Without this extra, orderCode stays null, the request is sent without an order code, and
		// setData skips the order-number line.
		if(getIntent().hasExtra("orderCode")){
			orderCode = getIntent().getStringExtra("orderCode");//由上一界面传入的订单编号
		}
		// Element 1 of the saved login state is cast to Boolean and passed as the fifth
		// PurchaseParams argument.
		Object[] arguments = SpUtils.getLoginState(this);
		payConfig = new PurchaseParams(getLoginPhoneNumbers(), getLoginUserIds(), getCertStatus(), getPayStatus(),
				((Boolean) arguments[1]).booleanValue(), getClientid());
		// Falls back to "pky" when no private key has been saved.
		payConfig.setPrivateKey(SpUtils.getSaveString(this, "private_key", "pky"));
		fetchOrderDetail();//订单详情
	}

	//Handler
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			// Ignores msg.what, so any message triggers a full refresh; the Handler was created on
			// the main thread, so touching views here is allowed.
			setData();//在Handler中设置数据
		};
	};

	//异步加载订单详情
	private void fetchOrderDetail() {
		// Sends the device id with the "GetOrderBusiness.Req" type, plus the order code and login
		// phone, as JSON through BaseRequest.
		GetOrderBusiness getOrderBusiness = new GetOrderBusiness(
				getDeviceId_2(), "GetOrderBusiness.Req");
		getOrderBusiness.setOrderCode(orderCode);
		getOrderBusiness.setMobile(getLoginPhoneNumbers());
		LogUtils.i("TAG", "doGetOrderBusiness" + gson.toJson(getOrderBusiness));
		BaseRequest(gson.toJson(getOrderBusiness), new ActivityCallback(this) {
			@Override
			public void setOKData(String okStr) {
				baseDissmissDialog();
				LogUtils.i("TAG", "okStr--->" + okStr);
				orderRsp = gson.fromJson(okStr, OrderBusinessRsp.class);
				LogUtils.i("TAG", "okStr--->" + orderRsp.toString());
				// Only the success code "0000000" stores orderData and posts to handler; for any
				// other code the dialog is dismissed and nothing else happens.
				if ((orderRsp != null)
						&& (orderRsp.getRespCode()
				.equals("0000000"))) {// 响应成功
					orderData = orderRsp.getData();
					handler.sendEmptyMessage(1);
				}
			}

		});
	}

	//设置数据
	private void setData() {
		// Guards the later orderData reads; a missing response or missing data shows the failure
		// toast and leaves the views untouched.
		if ((orderRsp == null) || (orderRsp.getData() == null)) {
			showToast("查询失败");
			return;
		}
		deliverMode = orderData.getDeliverMode();
		if ((this.orderCode != null) && (!this.orderCode.equals(""))) {
			this.orderIdTv.setText("订单号:" + this.orderCode);
		}
		updateStatus();
		// Any positive deliverMode (1, 2 or 3) shows the delivery block and fills it through
		// setDeliverInfo; 0 hides it.
		if (deliverMode > 0) {
			deliverLayout.setVisibility(View.VISIBLE);
			setDeliverInfo();
		} else {
			deliverLayout.setVisibility(View.GONE);
		}
		if(orderData.getLinkMan() != null){
			linkManTv.setText(orderData.getLinkMan());
		}
		if(orderData.getMobile() != null){
			phoneTv.setText(orderData.getMobile());
		}

		if((orderData.getAddress() != null) && (!orderData.getAddress().equals(""))){
			companyTv.setVisibility(View.VISIBLE);
			companyTv.setText(orderData.getAddress());
		}
		companyTv.setVisibility(View.GONE);
		// A null or empty lines list hides the card list instead of giving it an empty adapter.
		if((orderData.getLines() != null) && (orderData.getLines().size() > 0)){
			listView.setVisibility(View.VISIBLE);
			setListAdapter(orderData.getLines());
		}else{
			listView.setVisibility(View.GONE);
		}
		if((orderData.getInvoiceTitle() != null) && (!orderData.getInvoiceTitle().equals(""))){
			this.invoiceTitleLayout.setVisibility(View.VISIBLE);
			this.invoiceTitleTv.setText(orderData.getInvoiceTitle());
		}else{
			this.invoiceTitleLayout.setVisibility(View.GONE);
		}
		
		// Invoice content is hidden when it is null, empty or "无".
		if((orderData.getInvoiceContent() == null)
				|| (orderData.getInvoiceContent().equals(""))
				|| (orderData.getInvoiceContent().equals("无"))){
			this.invoiceTypeLayout.setVisibility(View.GONE);
		}else{
			this.invoiceTypeLayout.setVisibility(View.VISIBLE);
			this.invoiceTypeTv.setText(orderData.getInvoiceContent());
		}
		//费用
		
		if(orderData.getInvoicePrice() != null) {
			invoiceMoneyLayout.setVisibility(View.VISIBLE);
			this.invoiceMoneyTv.setText(orderData.getInvoicePrice());
		} else {
			invoiceMoneyLayout.setVisibility(View.GONE);
		}
		// The invoice block shows when any of content, price, title or remark has text other than
		// "无", and the remark is not "无". For example, content "明细" with remark "无" still hides
		// the block, while price "5" with a null remark shows it.
		if ((((orderData.getInvoiceContent() != null)
				&& (orderData.getInvoiceContent().length() > 0) && !"无"
				.equals(orderData.getInvoiceContent()))
				|| ((orderData.getInvoicePrice() != null)
						&& (orderData.getInvoicePrice().length() > 0))
				|| ((orderData.getInvoiceTitle() != null)
						&& (orderData.getInvoiceTitle().length() > 0) && !"无"
						.equals(orderData.getInvoiceTitle()))
				|| ((orderData.getRemark() != null)
						&& (orderData.getRemark().length() > 0)))
				&& !"无".equals(orderData.getRemark())) {
			invoiceInfoLayout.setVisibility(View.VISIBLE);
		} else {
			invoiceInfoLayout.setVisibility(View.GONE);
		}
		//备注
		if ((orderData.getRemark() == null)|| (orderData.getRemark().equals("无"))
				|| orderData.getRemark().equals("")) {
			this.remarkLayout.setVisibility(View.GONE);
		} else {
			this.remarkLayout.setVisibility(View.VISIBLE);
			// The remark may hold several parts joined by "##", and only the last is shown: "a##b"
			// shows "b", and text without "##" shows whole.
			String[] remark = orderData.getRemark().split("##");
			this.remarkTv.setText(remark[(remark.length - 1)]);
		}
		
		// The card total goes through MoneyUtils.formatAmount; cost and delivery fee are shown
		// with their raw number text plus "元".
		if (orderData.getCardTotalPrice() != null) {
			this.cardTotalTv
					.setText(MoneyUtils.formatAmount(orderData.getCardTotalPrice())
							+ "元");
		}
		if (orderData.getCost() != null) {
			costTv.setVisibility(View.VISIBLE);
			costTv.setText(orderData.getCost() + "元");
		} else {
			costTv.setVisibility(View.GONE);
		}
		
		if (orderData.getDeliverFee() != null) {
			deliverFeeTv.setVisibility(View.VISIBLE);
			deliverFeeLabelTv.setVisibility(View.VISIBLE);
			deliverFeeTv.setText(orderData.getDeliverFee() + "元");
		} else {
			deliverFeeTv.setVisibility(View.GONE);
			deliverFeeLabelTv.setVisibility(View.GONE);
		}
		
		// Null amounts are skipped. For example, card 100, cost null and fee 10 add 110 to total.
		if (orderData.getCardTotalPrice() != null) {
			total += orderData.getCardTotalPrice();
		}
		if (orderData.getCost() != null) {
			total += orderData.getCost();
		}
		if (orderData.getDeliverFee() != null) {
			total += orderData.getDeliverFee();
		}
		totalMoneyTv.setText(MoneyUtils.formatAmount(total) + "元");
		if (orderData.getOrderDate() != null) {
			this.orderTimeTv.setText("下单时间:"
					+ orderData.getOrderDate());
		}
	}

	//更新状态
	private void updateStatus() {
		// Copies the four status values into fields so that onClick can branch on them later.
		deliverStatus = orderData.getDeliverStatus();
		payStatus = orderData.getPayStatus();
		payMode = orderData.getPayMode();
		orderStatus = orderData.getOrderStatus();
		switch (orderData.getDeliverMode()) {
			case 0:
				break;
			case 1://送货上门、快递
			case 3:
				// For home delivery (1) or courier (3), the logistics link is shown only once
				// deliverStatus reaches 2 or more.
				if (deliverStatus >= 2) {
					this.emsTv.setVisibility(View.VISIBLE);
				} else {
					this.emsTv.setVisibility(View.GONE);
				}
				if (payStatus == 0) {
					orderStateTv.setText("未支付");
					if (payMode == 2) {
						// When the order is unpaid with payMode 2, the method returns early unless
						// orderStatus is 5, leaving the button with its layout text; only status 5
						// labels it "去支付". Other pay modes hide the button.
						if (orderStatus != 5) {
							return;
						}
						orderBtn.setText("去支付");
					}
					else {
						orderBtnLayout.setVisibility(View.GONE);
					}
				} else if (payStatus == 1) {
					orderStateTv.setText("已支付");
					orderBtn.setText("再次购买");
					// Replaces "已支付" with the delivery state when deliverStatus is -1 to 3; for
					// example, 2 shows "待收货". Other values keep "已支付".
					setStatusText(this.orderStateTv, deliverStatus);
				}
				break;
			case 2://到店
				// Store pickup never shows the logistics link; the pay and button rules match the
				// delivery case.
				this.emsTv.setVisibility(View.GONE);
				if (payStatus == 0) {
					orderStateTv.setText("未支付");
					if (payMode == 2) {
						if (orderStatus != 5) {
							return;
						}
						orderBtn.setText("去支付");
					}
					else {
						orderBtnLayout.setVisibility(View.GONE);
					}
				} else if (payStatus == 1) {
					orderStateTv.setText("已支付");
					orderBtn.setText("再次购买");
					setStatusText(this.orderStateTv, deliverStatus);

				}
		}
	}


	//去支付
	private void goBuyCard() {
		BuyCardParam buyCardParam = new BuyCardParam();
		// Flag 5 matches the "tags" extra below; isPerson is 1 for order type 1 and 2 for any
		// other type.
		buyCardParam.setFlags(5);
		if (orderData.getOrderType() == 1) {
			buyCardParam.setIsPerson(1);
		} else {
			buyCardParam.setIsPerson(2);
		}
		HtmlCallEtcBuy htmlCallEtcBuy = new HtmlCallEtcBuy();
		// Converts yuan to hundredths. For example, card 100.5, cost 0 and fee 10 give 11050;
		// BuyCardParam receives "11050.0" and HtmlCallEtcBuy receives the rounded "11050".
		float cardPrice = orderData.getCardTotalPrice() * 100.0F;
		float deliverFee = orderData.getDeliverFee() * 100.0F;
		float cost = orderData.getCost() * 100.0F;
		float totalPrice = cardPrice + cost + deliverFee;
		buyCardParam.setMerchantOrderAmt(totalPrice + "");
		htmlCallEtcBuy.setOrderDate(orderData.getOrderDate());
		htmlCallEtcBuy.setMerchantOrderAmt(Math.round(totalPrice) + "");
		// The order code serves as both the merchant order id and the pay parent id.
		htmlCallEtcBuy.setMerchantOrderId(orderData.getOrderCode());
		htmlCallEtcBuy.setPayParentId(orderData.getOrderCode());
		htmlCallEtcBuy.setPerson(buyCardParam.getIsPerson());
		Bundle b = new Bundle();
		b.putInt("tags", 5);
		b.putString("qufens", "buycard");
		b.putSerializable("callEtcBuy", htmlCallEtcBuy);
		b.putSerializable("buyCardParam", buyCardParam);
		openActivity(FKEtcOrderActivity.class, b);
	}
	//设置发货状态
	private void setStatusText(TextView tv, int status) {
		// Maps a delivery status to its label; any value outside -1 to 3 returns without changing
		// the view.
		String statusText = null;
		switch (status) {
			case 1:
				statusText = "已发卡";
				break;
			case 2:
				statusText = "待收货";
				break;
			case 3:
				statusText = "已收货";
				break;
			case 0:
				statusText = "待发货";
				break;
			case -1:
				statusText = "未知";
				break;
			default:
				return;
		}
		tv.setText(statusText);
	}


	//适配器数据
	private ArrayList<EnterprisePreOrderBean> toPreOrderBeans(List<FukaOrderItem> fukaOrders) {
		// Copies face value, quantity and sub-cost from each order item into an adapter bean,
		// keeping the same order; an empty input gives an empty list.
		ArrayList<EnterprisePreOrderBean> results = new ArrayList<EnterprisePreOrderBean>();
		for (int i = 0; i < fukaOrders.size(); i++) {
			EnterprisePreOrderBean preOrderBean = new EnterprisePreOrderBean();
			preOrderBean.setOrder_amound(fukaOrders.get(i).getFaceValue());
			preOrderBean.setOrder_count(fukaOrders.get(i).getQuantity());
			preOrderBean.setSubCost(fukaOrders.get(i).getSubCost());
			results.add(preOrderBean);
		}
		return results;
	}

	//设置适配器
	private void setListAdapter(List<FukaOrderItem> fukaOrders) {
		orderLineAdapter = new EnterpriseOrderAdapter(this,
				toPreOrderBeans(fukaOrders));
		listView.setAdapter(orderLineAdapter);
	}

	//快递布局根据不同的deliverMode设置数据
	private void setDeliverInfo() {
		switch (deliverMode) {
			case 1:
				deliverInfoTv.setText("送货上门");
				// The delivery address is stored as recipient##phone##address, so "A##B##C" shows
				// A, B and C on three labelled lines; text without "##" is shown as a single
				// address.
				String[] mailInfo1 = orderData.getDeliverAddress().split("##");
				if (mailInfo1.length >= 2) {
					mailAddressTv.setText("收件人:\t" + mailInfo1[0]
							+ "\n收件人手机号:\t" + mailInfo1[1] + "\n送货地址:\t"
							+ mailInfo1[2]);
				}else{
					mailAddressTv.setText("送货地址:\t" + orderData.getDeliverAddress());
				}
				break;
			case 3:
				deliverInfoTv.setText("快递寄送");
				// The courier case uses the same format, labelled as a mailing address.
				String[] mailInfo3 = orderData.getDeliverAddress().split("##");
				if (mailInfo3.length >= 2) {
					mailAddressTv.setText("收件人:\t" + mailInfo3[0]
							+ "\n收件人手机号:\t" + mailInfo3[1] + "\n邮寄地址:\t"
							+ mailInfo3[2]);
				}else{
					mailAddressTv.setText("邮寄地址:\t" + orderData.getDeliverAddress());
				}
				break;
			case 2:
				// The escaped "\\##" regex matches the same literal "##". The self-pickup value
				// holds the point name before it and the address after it.
				String[] mentongInitInfo = orderData.getSelfPointName().split("\\##");
				if((mentongInitInfo != null) && (mentongInitInfo.length > 0)) {
					deliverInfoTv.setText("到店自提:\t" + mentongInitInfo[0]);
					SpannableStringBuilder builder = new SpannableStringBuilder(
							"自提地址:\t" + mentongInitInfo[1]);
					ForegroundColorSpan orangeSpan = new ForegroundColorSpan(
							Color.rgb(107, 109, 113));
					ForegroundColorSpan blackSpan = new ForegroundColorSpan(
							Color.rgb(34, 24, 21));
					// The first 6 characters ("自提地址" plus colon and tab) get the grey label
					// colour, and the address gets the dark colour.
					builder.setSpan(orangeSpan, 0, 6,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					builder.setSpan(blackSpan, 6, builder.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					mailAddressTv.setText(builder);
					break;
				} else {
					this.deliverLayout.setVisibility(View.GONE);
					break;
				}
		}
	}

	//确认收货
	private void confirmReceipt(final String orderCode,String phoneNumber){
		// Sends the "GetConfirmReceiptBusiness.Req" request; on the success code it shows a toast
		// and closes the screen, so the caller sees the refreshed state when it resumes.
		GetConfirmReceiptBusinessReq confirmRequest = new GetConfirmReceiptBusinessReq(getDeviceId_2(), "GetConfirmReceiptBusiness.Req");
		confirmRequest.setOrderCode(orderCode);
		confirmRequest.setMobile(phoneNumber);
		LogUtils.i("TAG",gson.toJson(confirmRequest));
		BaseRequest(gson.toJson(confirmRequest), new ActivityCallback(this) {
			@Override
			public void setOKData(String okStr) {
				LogUtils.i("TAG", okStr);
				baseDissmissDialog();
				ResponseBaseEntity responseConfirmRecieve = gson.fromJson(okStr,ResponseBaseEntity.class);
				if((responseConfirmRecieve != null)
						&& (responseConfirmRecieve.getRespCode().equals("0000000"))){
					showToast("收货成功");
					mfinish();
				}
			}
		});
	}


	@OnClick({R.id.btn_return, R.id.ems_tv, R.id.order_btn, })
	@Override
	public void onClick(View v) {
		Bundle b;
		switch (v.getId()){
			case R.id.btn_return:
				mfinish();
				break;
			case R.id.ems_tv://查看物流
				b = new Bundle();
				// The tracking page URL is the logistics base URL followed by the order's delivery
				// number, opened in FKProtocolActivity.
				b.putString("url", AppConstants.LOGISTICS_URL + orderData.getDeliverNo());
				b.putString("status", "0");
				b.putString("title", "查看物流");
				openActivity(FKProtocolActivity.class, b);
				break;
			case R.id.order_btn://按钮
				switch (this.payStatus) {
					case 0:
						// Only an unpaid order with orderStatus 5 and payMode 2 goes to payment,
						// the same case in which updateStatus labels the button "去支付".
						if ((orderStatus == 5) && (payMode == 2)) {
							goBuyCard();
						}
						break;
					case 1:
						// For a paid order, the button text picks buying again; otherwise, for
						// delivery modes 1 and 3, deliverStatus 2 confirms receipt and 5 shows an
						// "already signed" toast.
						if (orderBtn.getText().toString().equals("再次购买")) {
							//请求权限
							String[] permissions = PermissionUtils.PERMISSIONS;
							// Only the first permission is checked; if it is denied, all
							// permissions are requested under code 18 and the answer arrives in
							// onRequestPermissionsResult, and otherwise checkExamine runs at once.
							boolean isReject = PermissionUtils.isDenied(this, permissions[0]);
							if (isReject) {
								ActivityCompat.requestPermissions(this, permissions, 18);
							} else {
								checkExamine(0);
							}
							return;
						}
						if ((deliverMode == 1) || (deliverMode == 3)) {
							if (deliverStatus == 2) {
								confirmReceipt(orderCode,getLoginPhoneNumbers());
							}else if (deliverStatus == 5) {
								showToast("该订单已签收");
							}
						}
				}
		}
	}

	//审核
	private void checkExamine(final  int tag){
		// Sends "IsExamine.Req". A msgExt of "0" asks for confirmation before the purchase, "1"
		// starts it directly, and any other value does nothing.
		RequestBaseEntity isExamine = new RequestBaseEntity(getDeviceId_2(), "IsExamine.Req");
		LogUtils.e("TAG", "isExamine" + gson.toJson(isExamine));
		BaseRequest(gson.toJson(isExamine), new ActivityCallback(this) {
			@Override
			public void setOKData(String okStr) {
				super.setOKData(okStr);
				LogUtils.e("TAG", "isExamine" + okStr);
				MandatoryResponse response = gson.fromJson(okStr, MandatoryResponse.class);
				// Concatenation builds "0000000", the same success code used elsewhere.
				if (response.getRespCode().equals(""+0+"000000")){
					if (response.getMsgExt().equals("0")) {
						showConfirmDialog();
					} else if (response.getMsgExt().equals("1")) {
						launchPay(0);
					}
				}
			}
		});
	}

	//进入购买
	private void launchPay(int tag) {
		// Limits tag to 0 or 1; for example, 2 becomes 0.
		if (tag != 0 && tag != 1) {
			tag = 0;
		}
		PurchaseNavigator.start(this, tag, payConfig);
	}

	//确认对话框
	private void showConfirmDialog() {
		ConfirmHelper helper = new ConfirmHelper(this);
		// Confirm starts the purchase with tag 0, and cancel just closes the dialog.
		helper.show(new ConfirmHelper.ConfirmCallback() {
			//确认按钮
			@Override
			public void onConfirm() {
				launchPay(0);
			}

			//取消按钮
			@Override
			public void onCancel() {
			}
		});
	}

	/**
	 * Read in onRequestPermissionsResult to choose the purchase tag; it starts at 0.
	 */
	private int tags = 0;

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		//权限请求码
		int code = 18;
		// A granted code-18 result starts a purchase only when tags is 1; request code 1 starts
		// one with tag 0 when tags is 0; every other result shows the denied tip.
		if (requestCode == code && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
			//是否授权
			if (tags == 1) {
				PurchaseNavigator.start(this, 1, payConfig);
			}
		} else if (requestCode == 1) {
			if (tags == 0) {
				PurchaseNavigator.start(this, 0, payConfig);
			}
		} else {
			PermissionUtils.showDeniedTip(this);
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Rebuilds payConfig the same way as onCreate, without fetching the order again.
		Object[] arguments = SpUtils.getLoginState(this);
		payConfig = new PurchaseParams(getLoginPhoneNumbers(), getLoginUserIds(), getCertStatus(), getPayStatus(),
				((Boolean) arguments[1]).booleanValue(), getClientid());
		payConfig.setPrivateKey(SpUtils.getSaveString(this, "private_key", "pky"));
	}
}
