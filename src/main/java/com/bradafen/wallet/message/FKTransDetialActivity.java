/*
 * Shows the detail screen for a payment or refund transaction message. The detail arrives one of
 * two ways: fetched through MessageApi when a "msgId" extra is present, or read from a serialized
 * "item" extra. Either way it is stored in detail and rendered by showDetail. The business type
 * picks one of three renderers, which fill a shared set of label/value rows with different
 * captions. showCommonInfo then sets the order id, time, status and banner. The banner it stores
 * is later used by the banner click handler.
 */
package com.bradafen.wallet.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.wallet.api.MessageApi;
import com.bradafen.wallet.payment.NavigationHelper;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.response.entity.HomeImgBean;
import com.bradafen.wallet.response.entity.MessageDetialResponse;
import com.bradafen.wallet.utils.AppConstants;
import com.bradafen.wallet.utils.DateUtils2;
import com.bradafen.wallet.utils.MoneyUtils;
import com.bradafen.wallet.utils.NameMasker;

/**
 * 钱包 - 消息 - 交易-  付款 、 退款  详情
 */
public class FKTransDetialActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.trans_detial_orderid_layout)
    private RelativeLayout orderIdLayout;
    @ViewInject(R.id.trans_detial_fukavip_layout)
    private RelativeLayout vipLayout;
    @ViewInject(R.id.trans_detial_normal_layout)
    private RelativeLayout normalLayout;
    @ViewInject(R.id.trans_detial_fukuanren_layout)
    private RelativeLayout payerLayout;
    @ViewInject(R.id.trans_detial_payway_layout)
    private RelativeLayout payWayLayout;

    @ViewInject(R.id.trans_banner)
    private ImageView bannerView;

    @ViewInject(R.id.trans_detial_fukuanren_tv)
    private TextView payerText;
    @ViewInject(R.id.trans_detial_payway)
    private TextView payWayLabel;

    /**
     * Caption for the first amount row. Each renderer rewrites it: order amount, card face value,
     * recharge amount, or card number in the upgrade case.
     */
    @ViewInject(R.id.trans_detial_fukavip)
    private TextView vipLabel;    //订单金额 / 卡面值 / 充值金额 / 福卡
    @ViewInject(R.id.trans_detial_fukavip_tv)
    private TextView vipText;

    /**
     * Caption for the second amount row, reused for the discount amount, the service charge or the
     * VIP number depending on business type.
     */
    @ViewInject(R.id.trans_detial_normal)
    private TextView normalLabel;   //优惠金额 / 服务费 / 福卡VIP
    @ViewInject(R.id.trans_detial_normal_tv)
    private TextView normalText;

    @ViewInject(R.id.trans_detial_payway_tv)
    private TextView payWayText;
    @ViewInject(R.id.trans_detial_orderid_tv)
    private TextView orderIdText;
    @ViewInject(R.id.trans_detial_time_tv)
    private TextView timeText;
    @ViewInject(R.id.trans_detial_status_tv)
    private TextView statusText;


    /**
     * Set either from the intent extra or from the network callback, and read by every show
     * method. Each show method assumes it is non-null.
     */
    private MessageDetialResponse detail;
    private String msgId;
    private String title;
    /**
     * "1" means payment and "2" means refund. It picks the amount caption in onCreate and the
     * banner source passed on a banner click.
     */
    private String msgType;
    String url;
    /**
     * Filled by showCommonInfo. The banner view is only made visible when this is non-null with a
     * non-empty URL.
     */
    HomeImgBean banner;
    @ViewInject(R.id.trans_detial_name)
    private TextView nameLabel;    //金额
    @ViewInject(R.id.trans_detial_name_tv)
    private TextView nameText;


    @ViewInject(R.id.trans_detial_shoukuan)
    private TextView amountLabel;
    @ViewInject(R.id.trans_detial_shoukuan_tv)
    private TextView sellerText;  //商户名

    /**
     * Caption of the payer row. Only showUpgradeDetails changes it, turning the row into an
     * upgrade-amount row.
     */
    @ViewInject(R.id.trans_detial_fukuanren)
    private TextView upgradeAmountLabel;
    @ViewInject(com.bradafen.etcsdk.R.id.tv_title)
    private TextView tvTitle;

    /**
     * Handles back and banner taps, bound through the xUtils OnClick annotation, which
     * ViewUtils.inject wires in onCreate.
     */
    @Override
    @OnClick({R.id.btn_return, R.id.trans_banner})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_return: {
                mfinish();
                break;
            }
            case R.id.trans_banner: {
                // Sets the banner's zoom flag to "1" before handing it to the navigation helper.
                banner.setSupportZoom("1");
                // Payment messages (msgType "1") report the payment banner constant; all other
                // types report the refund one.
                NavigationHelper.onBannerClick(msgType.equals("1") ? AppConstants.PAY_MSG_BANNER : AppConstants.REFUND_MSG_BANNER, this, banner);
                break;
            }
        }
    }


    /**
     * Injection must run right after setContentView, because every annotated view field stays
     * unset until ViewUtils.inject returns.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_wallet_msg_trans_detial);
        ViewUtils.inject(this);
        tvTitle.setVisibility(View.VISIBLE);
        // Both "title" and "msgType" are expected in the extras; msgType is dereferenced unguarded
        // further down.
        title = getIntent().getExtras().getString("title");
        msgType = getIntent().getExtras().getString("msgType");
        tvTitle.setText(title);

        // A message id means the detail is loaded over the network and rendered later in the
        // callback. Otherwise a ready-made serialized detail is rendered at once.
        if (getIntent().hasExtra("msgId")) {
            msgId = getIntent().getExtras().getString("msgId");
            loadDetail();
        } else {
            detail = (MessageDetialResponse) getIntent().getExtras().getSerializable("item");
            showDetail();
        }

        //付款
        if (msgType.equals("1")) {
            // This caption is independent of the detail, so it is safe to set even while the
            // network load is still pending.
            nameLabel.setText("付款金额");

        } else if (msgType.equals("2")) {
            nameLabel.setText("退款金额");
        } else {
            // Any msgType other than "1" or "2" leaves the amount caption as the layout defines
            // it.
            return;
        }


    }

    /**
     * 从网络加载消息详情
     */
    private void loadDetail() {
        // Rendering is deferred to the callback; the screen shows layout defaults until the result
        // arrives.
        MessageApi.fetchMessageDetail(this, msgId, new MessageApi.MessageCallback() {
            @Override
            public void onMessages(Object result) {
                detail = (MessageDetialResponse) result;
                showDetail();
            }
        });
    }

    /**
     * Order matters: the type-specific renderer runs first and showCommonInfo last. The common
     * rows never overlap the reused rows, so neither step overwrites the other.
     */
    private void showDetail() {
        if (!TextUtils.isEmpty(detail.getAcount())) {
            // The amount string is parsed as a double and then formatted, so "12.5" becomes 12.5
            // before " 元" is appended. A non-numeric string would throw here.
            nameText.setText(MoneyUtils.formatAmount(Double.parseDouble(detail.getAcount())) + " 元");
        }
        // Type 22 is the upgrade layout; 1, 2 and 21 share the recharge layout; every other type
        // uses the discount layout.
        if (detail.getBisType() == 22) {
            // 福卡升级
            showUpgradeDetails();
        } else if (detail.getBisType() == 1 || detail.getBisType() == 2 || detail.getBisType() == 21) {
            //充值
            showRechargeDetails();
        } else {
            //订单金额与优惠金额
            showDiscountDetails();
        }


        // 显示公共部分
        showCommonInfo();

    }

    /**
     * 公共信息
     */
    private void showCommonInfo() {
        // An empty order id hides the whole row instead of showing a blank value.
        if (TextUtils.isEmpty(detail.getOrderId())) {
            orderIdLayout.setVisibility(View.GONE);
        } else {
            orderIdText.setText(detail.getOrderId());
            orderIdLayout.setVisibility(View.VISIBLE);
        }
        // The send time arrives as a compact 14-digit stamp and is reformatted with separators,
        // e.g. 20240102030405 becomes 2024-01-02 03:04:05.
        timeText.setText(DateUtils2.formatStringToString(detail.getSendTime(), "yyyyMMddHHmmss",
                "yyyy-MM-dd HH:mm:ss"));
        statusText.setText(getTransStatus());


        // The banner is kept in a field so the click handler can pass the same object on.
        banner = detail.getBanner();
        if (banner != null) {
            url = banner.getUrl();
            if (!TextUtils.isEmpty(url)) {
                bannerView.setVisibility(View.VISIBLE);
                // The early return skips the GONE below, so the banner is hidden whenever it is
                // missing or has an empty URL.
                Glide.with(this).load(url).placeholder(0).into(bannerView);
                return;
            }
        }
        bannerView.setVisibility(View.GONE);
    }

    // 充值详情
    private void showRechargeDetails() {
        if (TextUtils.isEmpty(detail.getPayWay())) {
            payWayLayout.setVisibility(View.GONE);
        } else {
            payWayText.setText(detail.getPayWay());
            payWayLayout.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(detail.getSellerName())) {
            sellerText.setText(detail.getSellerName());
        }

        // Type 1 labels the first row as a card face value, while types 2 and 21 label it as a
        // recharge amount.
        if (detail.getBisType() == 1) {
            vipLabel.setText("卡面值");
        } else if (detail.getBisType() == 2 || detail.getBisType() == 21) {
            vipLabel.setText("充值金额");
        }
        // The first row is shown only when a recharge amount exists; the service-charge row below
        // follows the same rule.
        if (!TextUtils.isEmpty(detail.getRechargeAmt())) {
            vipText.setText(MoneyUtils.formatAmount(Double.parseDouble(detail.getRechargeAmt())) + "元");
            vipLayout.setVisibility(View.VISIBLE);
        } else {
            vipLayout.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(detail.getServiceCharge())) {
            normalLabel.setText("服务费");
            normalText.setText(MoneyUtils.formatAmount(Double.parseDouble(detail.getServiceCharge())) + "元");
            normalLayout.setVisibility(View.VISIBLE);
        } else {
            normalLayout.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(detail.getPayWay())) {
            payWayLayout.setVisibility(View.GONE);
        } else {
            payWayText.setText(detail.getPayWay());
            payWayLayout.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(detail.getSellerName())) {
            sellerText.setText(detail.getSellerName());
        }
        // The payer row shows the business number, masked, and is hidden when there is none.
        if (TextUtils.isEmpty(detail.getBisNo())) {
            payerLayout.setVisibility(View.GONE);
        } else {
            String bisNo = detail.getBisNo();
            //去掉号码中的逗号后再掩码
            if (bisNo.contains(",")) {
                // Commas are stripped before masking, e.g. "1234,5678" becomes "12345678".
                bisNo = bisNo.replace(",", "");
            }

            payerText.setText(NameMasker.maskBisNo(bisNo));
            payerLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示订单金额与优惠金额
     */

    private void showDiscountDetails() {
        // The discount branch runs only for a positive discount. With zero or less, the discount
        // row is hidden and the order-amount row keeps its layout default.
        if (detail.getDisctAmt() > 0) {
            if (TextUtils.isEmpty(detail.getOrderAmt())) {
                vipLayout.setVisibility(View.GONE);
            } else {
                vipLabel.setText("订单金额");
                // The order amount is concatenated with "" and parsed, then formatted with "元"
                // appended.
                vipText.setText(MoneyUtils.formatAmount(Double.parseDouble(detail.getOrderAmt() + "")) + "元");
                vipLayout.setVisibility(View.VISIBLE);
            }
            normalLabel.setText("优惠金额");
            normalText.setText(MoneyUtils.formatAmount(Double.parseDouble(detail.getDisctAmt() + "")) + "元");
            normalLayout.setVisibility(View.VISIBLE);
            // Only the discount value gets this colour; other rows keep the layout's text colour.
            normalText.setTextColor(getResources().getColor(com.bradafen.etcsdk.R.color.f_xieyi));
        } else {
            normalLayout.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(detail.getPayWay())) {
            payWayLayout.setVisibility(View.GONE);
        } else {
            payWayText.setText(detail.getPayWay());
            payWayLayout.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(detail.getSellerName())) {
            sellerText.setText(detail.getSellerName());
        }
        // Same masking as in the recharge path: commas are removed, then the number is masked.
        if (TextUtils.isEmpty(detail.getBisNo())) {
            payerLayout.setVisibility(View.GONE);
        } else {
            String bisNo = detail.getBisNo();
            //去掉号码中的逗号后再掩码
            if (bisNo.contains(",")) {
                bisNo = bisNo.replace(",", "");
            }

            payerText.setText(NameMasker.maskBisNo(bisNo));
            payerLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * 显示升级信息
     */
    private void showUpgradeDetails() {
        //重用字段
        amountLabel.setText("交易类型");
        // The seller row is reused to show the transaction type as card upgrade.
        sellerText.setText("卡升级");
        upgradeAmountLabel.setText("升级金额");//升级金额
        if (!TextUtils.isEmpty(detail.getRechargeAmt())) {
            // The payer row is reused to show the upgrade amount; if the amount is empty, the row
            // keeps its previous text.
            payerText.setText(MoneyUtils.formatAmount(Double.parseDouble(detail.getRechargeAmt())) + " 元");
        }

        // The pay-way row is reused here to show the service charge.
        payWayLabel.setText("服务费");
        if (!TextUtils.isEmpty(detail.getServiceCharge())) {
            payWayText.setText(MoneyUtils.formatAmount(Double.parseDouble(detail.getServiceCharge())) + " 元");
        }

        vipLabel.setText("福卡");
        vipText.setText(NameMasker.maskNo(detail.getFukaNo()));// 福卡号

        normalLabel.setText("福卡VIP");
        normalText.setText(NameMasker.maskNo(detail.getBisNo()));// 福卡VIP号
        // Both amount rows are forced visible, even if their values were null before masking.
        vipLayout.setVisibility(View.VISIBLE);
        normalLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Maps the business result code to a status label. Codes 1 to 5 cover success, failure,
     * timeout, refund pending and full refund; any other code yields null.
     */
    private String getTransStatus() {
        int isOkOfBis = detail.getIsOkOfBis();
        String statusStr = null;
        switch (isOkOfBis) {
            case 1:
                statusStr = "成功";
                break;

            case 2:
                statusStr = "失败";
                break;

            case 3:
                statusStr = "超时";
                break;

            case 4:
                statusStr = "退款申请中";
                break;

            case 5:
                statusStr = "已全额退款";
                break;
        }
        return statusStr;
    }

    /**
     * The back key goes through mfinish, the same path as the return button, and the event is
     * consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mfinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
