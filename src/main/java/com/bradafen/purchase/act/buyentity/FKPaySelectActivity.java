/*
 * Shows the final checkout screen for buying cards from a PreToOrderBean passed in the launching
 * intent. It fills in the buyer, amount and fee rows and lists the ordered items. The user opens
 * separate screens for delivery, invoice and payment choices. Each of those screens is started for
 * a result and hands back a whole replacement bean, which onActivityResult stores and reflects in
 * the labels and in the distributionChosen and payChosen flags. The pay button checks those flags
 * and the agreement box in turn; buildOrder then turns the bean into a SubmitFukaOrder with
 * amounts in hundredths, and submitOrder posts it as JSON. On the success code the flow ends with
 * a broadcast to a named receiver, sent from a customer-service notice or as a result carrying the
 * new order id, and every activity on the ActivityStack is finished.
 */
package com.bradafen.purchase.act.buyentity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bradafen.baselib.http.HttpAsyncTask;
import com.bradafen.baselib.callback.ResponseCallback;
import com.bradafen.baselib.util.ActivityStack;
import com.bradafen.baselib.util.AmountFormatter;
import com.bradafen.baselib.util.Logger;
import com.bradafen.baselib.util.ResourceUtils;
import com.bradafen.baselib.view.CustomDialogs;
import com.bradafen.baselib.view.MyListView;
import com.bratenix.payplatform.dialog.ConfirmDialog;
import com.bradafen.purchase.R;
import com.bradafen.purchase.adapter.OrderListAdapter;
import com.bradafen.purchase.act.common.FKInVioceActivity;
import com.bradafen.purchase.act.common.FKMakeWayActivity;
import com.bradafen.purchase.act.common.FKPayWayActivity;
import com.bradafen.purchase.activity.PurProtocolActivity;
import com.bradafen.purchase.base.PubBaseActivity;
import com.bradafen.purchase.transform.MoneyUtil;
import com.bradafen.purchase.transform.PurchaseConfig;
import com.bradafen.purchase.entity.req.EnterprisePreOrderBean;
import com.bradafen.purchase.entity.req.FukaOrderItem;
import com.bradafen.purchase.entity.req.PreToOrderBean;
import com.bradafen.purchase.entity.req.SubmitFukaOrder;
import com.bradafen.purchase.entity.rsp.CompanyUsersLoginResp;
import com.bradafen.purchase.entity.rsp.NewMakeOrder;

import java.util.ArrayList;

/**
 * 功能说明：购买福卡选择配送，开票，支付方式Activity
 */
public class FKPaySelectActivity extends PubBaseActivity implements View.OnClickListener, CheckBox.OnCheckedChangeListener {

    /**
     * Each clickable row here opens a chooser screen from onClick; the TextView after it shows the
     * choice that onActivityResult receives.
     */
    private View distributionRow;//选择配送方式
    private TextView distributionText;//配送方式text
    private View invoiceRow;//选择开票方式
    private TextView invoiceText;//开票方式text
    private View payLayout;//选择支付方式
    private TextView payText;//支付方式text
    private CheckBox eInvoiceCheck;//同意协议
    private TextView fukaProtocolText;//福卡章程
    private TextView payProtocolText;//支付协议

    private TextView payableText;//应付款
    private RelativeLayout serviceFeeLayout;
    private RelativeLayout postFeeLayout;
    private TextView nameText;//持卡人
    private TextView phoneText;//手机号
    private TextView companyText;//公司
    private TextView typeText;//选择类型
    private TextView purchaseAmountText;//购卡金额
    private TextView serviceFeeText;//技术服务费
    private TextView postFeeText;//邮费
    private ImageView postFeeImg;//显示邮费说明
    private ImageView serviceFeeImg;//显示技术服务费说明

    private MyListView orderListView;
    private OrderListAdapter orderAdapter;
    private ScrollView scrollView;
    private Button payButton;
    private ImageView btn_return;
    private TextView tvTitle;

    /**
     * Holds the remark as typed, before buildOrder strips colons from the bean's copy; the invoice
     * row puts it back so the invoice screen edits the original text.
     */
    String savedRemark = "";//提交前的原始备注

    /**
     * Holds the order state: it is set in onCreate and replaced whole by each chooser result, so
     * the state is whatever bean the last chooser returned.
     */
    private PreToOrderBean preToOrderBean;
    /**
     * Rebuilt by buildOrder on every pay tap that passes the delivery and payment checks, even
     * when the agreement box is not yet checked.
     */
    private SubmitFukaOrder submitFukaOrder;//提交订单请求实体
    private ConfirmDialog popupDialog;

    /**
     * Request codes that onActivityResult switches on to tell which chooser returned.
     */
    private final int REQUEST_DISTRIBUTION = 100;//配送请求
    private final int REQUEST_INVOICE = 101;//开票请求
    private final int REQUEST_PAY = 102;//支付请求

    /**
     * Mirrors the agreement box through onCheckedChanged; submission is blocked while it is false.
     */
    private boolean agreeChecked;

    /**
     * Both flags start false and are set only in onActivityResult; choosing pick-up in store
     * clears payChosen again.
     */
    boolean distributionChosen;//是否选择了配送方式
    boolean payChosen;//是否选择了支付方式
    /**
     * Set by buildOrder in hundredths: postFee from the bean's money string, cardMoneyFee from the
     * card money cut to a whole unit, totalPrice from their sum with the card total.
     */
    int postFee;//邮费
    int cardMoneyFee;//技术服务费
    float totalPrice;//总价格

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are resolved by name in init, which must run before the title and labels below are
        // touched.
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtils.getLayoutId(this, "fk_payselect"));
        init();
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("购买福卡");
        // The bean is expected in the launch intent, and everything that follows reads it.
        if (getIntent().hasExtra("preToOrderBean")) {
            preToOrderBean = (PreToOrderBean) getIntent().getSerializableExtra("preToOrderBean");
        }
        // Starts with no invoice, matching the label set next; the invoice chooser can change this
        // later.
        preToOrderBean.setNeedCheck(false);
        invoiceText.setText("不需发票");
        payText.setText("请选择支付方式");
        // refreshOrderInfo fills the amounts and the payable total from the bean before the item
        // list is bound.
        refreshOrderInfo();
        initOrderList();
    }

    /**
     * 功能说明：控件初始化
     */
    private void init() {
        // Ids come from ResourceUtils lookups by string name, while onClick compares against R.id
        // constants, so these names must match the R.id entries used there.
        distributionRow = findViewById(ResourceUtils.getId(this, "distribution_RL"));
        distributionText = (TextView) findViewById(ResourceUtils.getId(this, "distribution_TV"));
        invoiceRow = findViewById(ResourceUtils.getId(this, "invoice_RL"));
        invoiceText = (TextView) findViewById(ResourceUtils.getId(this, "invoice_TV"));
        payLayout = findViewById(ResourceUtils.getId(this, "Pay_RL"));
        payText = (TextView) findViewById(ResourceUtils.getId(this, "Pay_TV"));
        eInvoiceCheck = (CheckBox) findViewById(ResourceUtils.getId(this, "dianzika_cb"));
        fukaProtocolText = (TextView) findViewById(ResourceUtils.getId(this, "tvs2"));
        payProtocolText = (TextView) findViewById(ResourceUtils.getId(this, "tvs4"));
        tvTitle = (TextView) findViewById(ResourceUtils.getId(this, "tv_title"));
        btn_return = (ImageView) findViewById(ResourceUtils.getId(this, "btn_return"));
        scrollView = (ScrollView) findViewById(ResourceUtils.getId(this, "pay_select_scrollview"));
        nameText = (TextView) findViewById(ResourceUtils.getId(this, "pay_select_nametv"));
        nameText = (TextView) findViewById(ResourceUtils.getId(this, "pay_select_nametv"));
        phoneText = (TextView) findViewById(ResourceUtils.getId(this, "pay_select_phonetv"));
        companyText = (TextView) findViewById(ResourceUtils.getId(this, "pay_select_gongsitv"));
        purchaseAmountText = (TextView) findViewById(ResourceUtils.getId(this, "goukajine_tv"));
        serviceFeeText = (TextView) findViewById(ResourceUtils.getId(this, "jishufuwufei_tv"));
        postFeeText = (TextView) findViewById(ResourceUtils.getId(this, "yunfei_tv"));
        payableText = (TextView) findViewById(ResourceUtils.getId(this, "yingfukuan_tv"));
        serviceFeeLayout = (RelativeLayout) findViewById(ResourceUtils.getId(this, "jishufuwufei_layout"));
        postFeeLayout = (RelativeLayout) findViewById(ResourceUtils.getId(this, "yunfei_layout"));
        postFeeImg = (ImageView) findViewById(ResourceUtils.getId(this, "yunfei_img"));
        serviceFeeImg = (ImageView) findViewById(ResourceUtils.getId(this, "jishufuwufei_img"));
        typeText = (TextView) findViewById(ResourceUtils.getId(this, "pay_select_type"));
        orderListView = (MyListView) findViewById(ResourceUtils.getId(this, "pay_select_list"));
        payButton = (Button) findViewById(ResourceUtils.getId(this, "pay_select_btn"));
        // This activity is the single listener for the checkbox and every clickable view, and
        // onClick dispatches on the view id.
        eInvoiceCheck.setOnCheckedChangeListener(this);
        btn_return.setOnClickListener(this);
        postFeeImg.setOnClickListener(this);
        serviceFeeImg.setOnClickListener(this);
        payButton.setOnClickListener(this);
        distributionRow.setOnClickListener(this);
        invoiceRow.setOnClickListener(this);
        payLayout.setOnClickListener(this);
        fukaProtocolText.setOnClickListener(this);
        payProtocolText.setOnClickListener(this);
    }

    /**
     * 功能说明：刷新应付款
     */
    private void refreshPayableText() {
        // Sums the technical fee, the card total and the postage in whole units for display. The
        // card money is cast to int, dropping any fraction, and the money string is read as
        // hundredths and divided by 100. Example: card money 10, total 500 and money "1200" give
        // 10 + 500 + 12 = 522, shown with a ¥ sign.
        int technologyServiceCharges = (int) preToOrderBean.getCardMoney();
        float purchaseAmount = (float) preToOrderBean.getTotal();
        float postage = 0.0f;
        float bb = technologyServiceCharges + purchaseAmount;
        if (preToOrderBean.getMoney() != null) {
            postage = Float.parseFloat(preToOrderBean.getMoney()) / 100f;
            // Zero or negative postage adds nothing, so a money value of "0" leaves the sum
            // unchanged.
            if (postage > 0) {
                bb += postage;
            }
        }
        payableText.setText("¥" + AmountFormatter.formatAmount(bb + ""));
    }

    /**
     * 功能说明：展示客服弹窗dialog
     */
    CustomDialogs dialog;

    /**
     * Tells the buyer that staff will contact them about card delivery, then ends the purchase. It
     * does so when the dialog reports a click, or after a three-second wait on a background
     * thread; both paths call sendPurchaseFinishedBroadcast.
     */
    private void showCustomerServiceDialog() {
        dialog = new CustomDialogs(FKPaySelectActivity.this, "相关专员会在2-3个工作日联系\n" +
                "您进行出卡配送事宜，如\n" +
                "有问题请拨打客服电话400-000-0000", -10, 3);
        dialog.setSeleListener(new CustomDialogs.onDialogClickinstener() {
            @Override
            public void onDialogClick(String type) {
                sendPurchaseFinishedBroadcast();
                dialog.dismiss();
            }

            @Override
            public void setForgetClick(View view) {

            }
        });
        dialog.show();
        // 3秒后自动关闭弹窗并结束购买流程
        new Thread() {
            @Override
            public void run() {
                try {
                    sleep(3000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                sendPurchaseFinishedBroadcast();
                dialog.dismiss();
            }
        }.start();
    }

    /**
     * 功能说明：发送购买完成广播
     */
    @SuppressLint("WrongConstant")
    public void sendPurchaseFinishedBroadcast() {
        // Sends code 5 to the wallet receiver, addressed by an explicit component in this app's
        // package, then closes every activity on the ActivityStack.
        Intent intent = new Intent("com.bradafen.purchase.receiver");
        intent.putExtra("code", 5);
        // The extra flag is added only on API 26 and above.
        if (android.os.Build.VERSION.SDK_INT >= 26) {//允许后台接收者接收广播
            intent.addFlags(0x01000000);
        }
        intent.setComponent(new ComponentName(getApplicationContext(), "com.bradafen.wallet.receiver.FKPurReceiver"));
        this.sendBroadcast(intent);
        ActivityStack.finishAll();// 关闭所有Activity
    }


    /**
     * 功能说明：刷新订单界面信息
     */
    private void refreshOrderInfo() {
        // The name is shown only when it is non-empty, formatted through MoneyUtil.formatName;
        // otherwise the layout's own text stays.
        if (!TextUtils.isEmpty(preToOrderBean.getCompanyUsersLoginResp().getRealName())) {
            nameText.setText(MoneyUtil.formatName(preToOrderBean.getCompanyUsersLoginResp().getRealName()));
        }
        // Falls back to the configured login mobile when the buyer's mobile is empty.
        phoneText.setText(!TextUtils.isEmpty(preToOrderBean.getCompanyUsersLoginResp().getMobile()) &&
                !preToOrderBean.getCompanyUsersLoginResp().getMobile().equals("") ?
                MoneyUtil.formatPhone(preToOrderBean.getCompanyUsersLoginResp().getMobile()) :
                PurchaseConfig.mobile);
        // An isPerson value of 1 shows the enterprise label, and any other value shows the
        // personal one.
        typeText.setText(preToOrderBean.getIsPerson() == 1 ? "购买类型:企业" : "购买类型:个人");
        // The company line appears only for enterprise buyers with a company name; otherwise it is
        // removed from the layout.
        if (!TextUtils.isEmpty(preToOrderBean.getCompanyUsersLoginResp().getCompanyName()) &&
                preToOrderBean.getIsPerson() == 1) {
            companyText.setText(preToOrderBean.getCompanyUsersLoginResp().getCompanyName());
            companyText.setVisibility(View.VISIBLE);
        } else {
            companyText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(preToOrderBean.getTotal() + "")) {
            float value = (float) preToOrderBean.getTotal();
            purchaseAmountText.setText("¥" + AmountFormatter.formatAmount(value + ""));
        }
        // The technical fee is shown in whole units; a fee of exactly 0.0 is formatted from "0".
        serviceFeeText.setText("¥" + AmountFormatter.formatAmount(
                (preToOrderBean.getCardMoney() != 0.0) ? preToOrderBean.getCardMoney() + "" : "0"));
        // The payable total is computed last, so it uses the same bean values just displayed.
        refreshPayableText();
    }

    /**
     * 功能说明：初始化订单列表
     */
    private void initOrderList() {
        // Resets the scroll to the top before the item list is bound.
        scrollView.smoothScrollTo(0, 0);
        orderAdapter = new OrderListAdapter(this, preToOrderBean.getOrderList());
        orderListView.setAdapter(orderAdapter);
    }

    /**
     * 功能说明：同意协议checkbox
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        agreeChecked = isChecked;
    }

    /**
     * 功能说明：事件分类处理
     */
    @Override
    public void onClick(View v) {
        // str collects the first failed check; branches that navigate or submit return early, so
        // only validation failures reach the toast.
        String str = "";
        if (v.getId() == R.id.btn_return) {
            mfinish();
            return;
        } else if (v.getId() == R.id.pay_select_btn) {//确认支付按钮
            // Checks run in a fixed order and only the first failure is shown: delivery chosen,
            // then express delivery (way 3) with pay mode 3, then payment chosen, then agreement.
            // Example: express delivery with pay mode 3 and the box unchecked shows only the
            // express message.
            if (!distributionChosen) {//是否选择了配送方式
                str = "请选择配送方式";
            } else {// 快递寄送不支持货到付款
                if (preToOrderBean != null && preToOrderBean.getChooseWayId() == 3 && preToOrderBean.getPayMode() == 3) {
                    str = "快递寄送不支持货到付款";
                } else {
                    if (!payChosen) {//是否选择了支付方式
                        str = "请选择支付方式";
                    } else {//构建订单
                        // The order is built before the agreement check, so buildOrder's side
                        // effects run even when the toast is shown instead. These are the saved
                        // remark, the stripped colons and the fee fields.
                        submitFukaOrder = buildOrder();
                        if (agreeChecked) {//同意协议
                            submitOrder();
                            return;
                        } else {
                            str = "请阅读并同意《福卡章程》和《支付协议》";
                        }
                    }
                }
            }
            showToast(str);
            return;

        } else if (v.getId() == R.id.distribution_RL) {//配送方式选择
            // Each chooser gets the current bean serialized in a Bundle and returns its edited
            // copy in onActivityResult under the same key.
            Bundle bundle = new Bundle();
            bundle.putSerializable("preToOrderBean", preToOrderBean);
            Intent intent = new Intent(this, FKMakeWayActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, REQUEST_DISTRIBUTION);
            return;
        } else if (v.getId() == R.id.invoice_RL) {//发票选择
            Bundle bundle = new Bundle();
            // Restores the remark saved by buildOrder, colons included, so the invoice screen
            // edits the text as typed.
            if(!TextUtils.isEmpty(savedRemark)){
                preToOrderBean.setRemark(savedRemark);
            }
            bundle.putSerializable("preToOrderBean", preToOrderBean);
            Intent intent = new Intent(this, FKInVioceActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, REQUEST_INVOICE);
            return;

        } else if (v.getId() == R.id.Pay_RL) {//支付方式选择
            Bundle bundle = new Bundle();
            bundle.putSerializable("preToOrderBean", preToOrderBean);
            Intent intent = new Intent(this, FKPayWayActivity.class);
            intent.putExtras(bundle);
            startActivityForResult(intent, REQUEST_PAY);
            return;

        } else if (v.getId() == R.id.tvs2) {//福卡章程
            // Protocol links open in PurProtocolActivity with a title and a URL from
            // PurchaseConfig.
            Intent webView = new Intent(this, PurProtocolActivity.class);
            webView.putExtra("title", "福卡章程");
            webView.putExtra("url", PurchaseConfig.fukaProtocolUrl);
            startActivity(webView);
            return;
        } else if (v.getId() == R.id.tvs4) {//支付协议
            Intent webView = new Intent(this, PurProtocolActivity.class);
            webView.putExtra("title", "支付协议");
            webView.putExtra("url", PurchaseConfig.payProtocolUrl);
            startActivity(webView);
            return;

        } else if (v.getId() == R.id.yunfei_img) {//邮费说明

            String s1 = "运费说明：购卡总金额小于5000元，同城12元/单，异地18元/单。\\n\" +\n\"单笔购卡总金额大于等于5000元，免快递费（同城和异地";
            // Uses the bean's postage hint text when it has one, else the built-in text.
            String s2 = TextUtils.isEmpty(preToOrderBean.getPostHintTxt()) ? s1 :
                    preToOrderBean.getPostHintTxt();
            // showPopup assigns popupDialog before the dialog is shown, so the button listener
            // dismisses this same dialog.
            popupDialog = showPopup(s2, "知道了", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupDialog.dismiss();
                }
            }, null, null);
            popupDialog.show();
            return;
        } else if (v.getId() == R.id.jishufuwufei_img) {//技术服务费说明

            String s1 = "单张面值小于300元的福卡，收取技术服务费10元/张";
            // Same pattern for the technical service fee, with the bean's card hint text taking
            // priority.
            String s2 = TextUtils.isEmpty(preToOrderBean.getCardHintTxt()) ? s1 :
                    preToOrderBean.getCardHintTxt();
            popupDialog = showPopup(s2, "知道了", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupDialog.dismiss();
                }
            }, null, null);
            popupDialog.show();
        }
    }

    /**
     * 功能说明：展示提示弹窗
     */
    public ConfirmDialog showPopup(String message, String leftStr, View.OnClickListener leftClickListener,
                                 String rightStr, View.OnClickListener rightClickListener) {
        // Builds a confirm dialog with a null title and stores it in popupDialog; onClick passes
        // null for the right-hand text and listener.
        popupDialog = ConfirmDialog.create(this, null, message, leftStr, leftClickListener,
                rightStr, rightClickListener,false,false,false);
        return popupDialog;
    }

    /**
     * 功能说明：提交订单
     */
    private void submitOrder() {
        // Logs the request body, shows the base loading dialog, and posts the same JSON through
        // HttpAsyncTask, whose callback gets the raw response in setOKData.
        Logger.logError("error", "tijiao订单--" + gson.toJson(submitFukaOrder));
        baseShowDialog();
        new HttpAsyncTask(new ResponseCallback(this) {
            @Override
            public void setOKData(String respData) {
                Logger.logError("error", respData);
                // The loading dialog is dismissed before parsing, so it closes on every reply that
                // reaches setOKData.
                baseDissmissDialog();
                NewMakeOrder newMakeOrder = FKPaySelectActivity.this.gson.fromJson(respData, NewMakeOrder.class);

                // Only the code "0000000" continues; no branch here handles other codes.
                if (newMakeOrder.getRespCode().equals("0000000")) {

                    int payMode = preToOrderBean.getPayMode();
                    // Pay modes 5, 3 and 1 end through the customer-service notice, and mode 2
                    // ends by reporting the new order id; any other mode takes neither branch.
                    if ((payMode == 5) || (payMode == 3) || (payMode == 1)) {//非快捷支付，弹出客服提示
                        showCustomerServiceDialog();
                    } else if (payMode == 2) {//快捷支付
                        String orderId = newMakeOrder.getOrderId();
                        finishWithOrderId(orderId);
                    }
                }
            }
        }).execute(gson.toJson(submitFukaOrder));
    }

    /**
     * Reports the server's order id together with the total computed by buildOrder, which is in
     * hundredths.
     */
    private void finishWithOrderId(String orderId) {
        sendResultBroadcast(preToOrderBean.getIsPerson(), orderId,
                submitFukaOrder.getTotalPrice());
    }

    /**
     * 功能说明：构建订单
     */
    private SubmitFukaOrder buildOrder() {
        // A fresh request on each call, tagged with the device id and the request name
        // "NewMakeOrderSign.Req".
        SubmitFukaOrder submitFukaOrder = new SubmitFukaOrder(getDeviceId_2(), "NewMakeOrderSign.Req");
        submitFukaOrder.setLoginUserId(PurchaseConfig.userId);
        // The order type mirrors isPerson: 1 stays 1, and everything else becomes 0.
        if (preToOrderBean.getIsPerson() == 1) {
            submitFukaOrder.setOrderType(1);
        } else {
            submitFukaOrder.setOrderType(0);
        }
       // The original remark is saved before colons are removed, because the stripped text is what
       // goes into the submitted remark below.
       if(!TextUtils.isEmpty(preToOrderBean.getRemark())){
           savedRemark = preToOrderBean.getRemark();
           preToOrderBean.setRemark(preToOrderBean.getRemark().replace(":",""));
       }
        // Contact fields are copied only when non-empty; the mobile always gets a value, falling
        // back to the configured login mobile.
        CompanyUsersLoginResp usersLoginResp = preToOrderBean.getCompanyUsersLoginResp();
        //公司名称
        if (usersLoginResp != null) {
            if (!TextUtils.isEmpty(usersLoginResp.getCompanyName())) {
                submitFukaOrder.setCompanyName(usersLoginResp.getCompanyName());
            }
            if (!TextUtils.isEmpty(usersLoginResp.getPhone())) {
                submitFukaOrder.setPhone(usersLoginResp.getPhone());
            }
            if (!TextUtils.isEmpty(usersLoginResp.getAddress())) {
                submitFukaOrder.setAddress(usersLoginResp.getAddress());
            }
            if (!TextUtils.isEmpty(usersLoginResp.getRealName())) {
                submitFukaOrder.setLinkman(usersLoginResp.getRealName());
            }
            submitFukaOrder.setMobile(!TextUtils.isEmpty(usersLoginResp.getMobile()) ?
                    usersLoginResp.getMobile() : PurchaseConfig.mobile);
        }

        // A missing province id is sent as "0,0,0".
        submitFukaOrder.setProvinceId(preToOrderBean.getProvinceId() == null ? "0,0,0" :
                preToOrderBean.getProvinceId());
        // 配送方式，1到店自取,2送货上门,3快递寄送
        switch (preToOrderBean.getChooseWayId()) {
            // The chooser's way ids map to different deliver modes: 1 becomes 2, 2 becomes 1, and
            // 3 stays 3. Any other id leaves the deliver mode unset.
            case 1:
                submitFukaOrder.setDeliverMode(2);
                break;
            case 2:
                submitFukaOrder.setDeliverMode(1);
                break;
            case 3:
                submitFukaOrder.setDeliverMode(3);
                break;
        }
        // The pickup point id arrives as a string and is parsed to int; without an address or a
        // point id it is sent as 0.
        if (preToOrderBean.getGetDeliverAddress() != null &&
                preToOrderBean.getGetDeliverAddress().getPointId() != null) {
            submitFukaOrder.setZitiPointId(Integer.parseInt(preToOrderBean.getGetDeliverAddress().getPointId()));
        } else {
            submitFukaOrder.setZitiPointId(0);
        }
        submitFukaOrder.setBookCardType(0);
        // Real-name orders carry flag 1 and, when present, the identity number; all others send 0.
        if (preToOrderBean.isRealName()) {
            submitFukaOrder.setIsRealname(1);
            if (preToOrderBean.getCompanyUsersLoginResp().getIdentityNo() != null) {
                submitFukaOrder.setIdentityno(preToOrderBean.getCompanyUsersLoginResp().getIdentityNo());
                Logger.logError("error", "select---  " + preToOrderBean.getCompanyUsersLoginResp().getIdentityNo());
            }
        } else {
            submitFukaOrder.setIsRealname(0);
        }
        //  bookItems  订购项
        ArrayList<EnterprisePreOrderBean> itemsList = preToOrderBean.getOrderList();
        ArrayList<FukaOrderItem> fukaOrderItemList = new ArrayList<>();
        // Each list item becomes one FukaOrderItem with amounts in hundredths. Example: a face
        // value of 500 becomes 50000, and a sub cost of 12.5 rounds to 1250.
        for (int i = 0; i < itemsList.size(); i++) {
            FukaOrderItem fukaOrderItem = new FukaOrderItem();
            fukaOrderItem.setQuantity(itemsList.get(i).getOrder_count());
            fukaOrderItem.setFaceValue(itemsList.get(i).getOrder_amound() * 100);
            fukaOrderItem.setSubCost(Math.round(itemsList.get(i).getSubCost() * 100));
            fukaOrderItemList.add(fukaOrderItem);
        }
        submitFukaOrder.setBookItems(fukaOrderItemList);
        //  邮费
        if (preToOrderBean.getMoney() != null) {
            // The money string is already in hundredths and is used as the post fee unchanged,
            // e.g. "1200" for a fee of 12.
            postFee = Integer.parseInt(preToOrderBean.getMoney());
            if (!preToOrderBean.getMoney().equals("免邮费")) {
                submitFukaOrder.setPostFee(postFee);
            }
        }
        //邮寄地址
            if (preToOrderBean.getDetialAddress() != null) {
                submitFukaOrder.setPostAddress(preToOrderBean.getDetialAddress());
            }
        //开票
        if (preToOrderBean.isNeedCheck()) {//如果需要发票
            // With an invoice, the remark becomes the invoice name, then "##", then the
            // colon-stripped remark; if the remark is null, no remark is set. Without an invoice
            // the remark is sent empty.
            if (preToOrderBean.getRemark() != null) {
                String remark = preToOrderBean.getInvoiceBean().getInvoiceName() + "##" +
                        preToOrderBean.getRemark();
                submitFukaOrder.setRemark(remark);
            }
        }else {
            submitFukaOrder.setRemark("");
        }
        //发票抬头
        if (preToOrderBean.getCheckContent() != null) {
            // The title is sent only when present. The invoice type that follows is the string
            // form of checkTyoe, where 2 is paper and 3 is electronic, per the labels in
            // onActivityResult.
            submitFukaOrder.setInvoiceTitle(preToOrderBean.getCheckContent());
        }
        //发票类型
        submitFukaOrder.setInvoiceType(preToOrderBean.getCheckTyoe() + "");
        //技术服务费
        cardMoneyFee = (int) preToOrderBean.getCardMoney() * 100;
        //总价格
        totalPrice = (float) (preToOrderBean.getTotal() * 100) + submitFukaOrder.getPostFee() + cardMoneyFee;
        // For cardMoneyFee the cast applies before the multiply, so card money 10.9 becomes 10 and
        // then 1000. The total in hundredths is the card total times 100, plus the post fee, plus
        // that fee. With total 500, post fee 1200 and card money 10 it is 50000 + 1200 + 1000 =
        // 52200, matching the 522 shown by refreshPayableText.
        submitFukaOrder.setTotalPrice(totalPrice);
        //技术服务费
        submitFukaOrder.setCost(cardMoneyFee);
        //支付方式
        submitFukaOrder.setPayMode(preToOrderBean.getPayMode());
        return submitFukaOrder;
    }

    /**
     * @param  isPerson 类型 1:企业，其他:个人
     * @param orderId  订单id
     * @param total  订单总价
     */
    @SuppressLint("WrongConstant")
    private void sendResultBroadcast(int isPerson, String orderId, float total) {
        // Code 2 carries the buyer type, the order id and the total in hundredths to the same
        // wallet receiver used for code 5. Every activity is then closed.
        Intent intent = new Intent("com.bradafen.purchase.receiver");
        intent.putExtra("code", 2);
        intent.putExtra("person", isPerson);
        intent.putExtra("orderId", orderId);
        intent.putExtra("total", total);
        if (android.os.Build.VERSION.SDK_INT >= 26) {//允许后台接收者接收广播
            intent.addFlags(0x01000000);
        }
        intent.setComponent(new ComponentName(getApplicationContext(), "com.bradafen.wallet.receiver.FKPurReceiver"));
        this.sendBroadcast(intent);
        ActivityStack.finishAll();// 关闭所有Activity
    }


    /**
     * 功能说明：根据不同请求码获取数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, leaving the current bean and labels untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_DISTRIBUTION:
                    // Each branch replaces the whole bean with the chooser's copy, so later reads
                    // see its delivery, invoice and payment fields.
                    preToOrderBean = (PreToOrderBean) data.getExtras().get("preToOrderBean");
                    switch (preToOrderBean.getChooseWayId()) {
                        // Pick-up in store clears any earlier payment choice and resets the label
                        // to its prompt, so the user must choose payment again.
                        case 1:
                            distributionChosen = true;
                            distributionText.setText("到店自取");
                            payChosen = false;
                            payText.setText("请选择支付方式");
                            payText.setTextColor(getResources().getColor(R.color.gray_tv_color));
                            break;
                        case 2:
                            distributionChosen = true;
                            distributionText.setText("送货上门");
                            // Home and express delivery mark payment as chosen when the returned
                            // bean holds quick pay (mode 2); other modes leave the payment state
                            // as it was.
                            if (preToOrderBean.getPayMode() == 2) {
                                payText.setText("快捷支付");
                                payChosen = true;
                                payText.setTextColor(getResources().getColor(R.color.en_tv_color));
                            }
                            break;
                        case 3:
                            distributionChosen = true;
                            distributionText.setText("快递寄送");
                            if (preToOrderBean.getPayMode() == 2) {
                                payText.setText("快捷支付");
                                payChosen = true;
                                payText.setTextColor(getResources().getColor(R.color.en_tv_color));
                            }
                            // Only express delivery shows the postage row. A positive money value
                            // in hundredths is formatted as currency, and zero or less shows the
                            // free-post text. The payable total is then refreshed to include it.
                            if (preToOrderBean.getMoney() != null) {
                                postFeeLayout.setVisibility(View.VISIBLE);
                                if (Integer.parseInt(preToOrderBean.getMoney()) > 0) {
                                    postFeeText.setText("¥" + AmountFormatter.formatFenAsYuan(preToOrderBean.getMoney()));
                                } else {
                                    postFeeText.setText("免邮费");
                                }
                                refreshPayableText();
                            } else {
                                postFeeLayout.setVisibility(View.GONE);
                            }
                            break;
                        // An unknown way id clears distributionChosen, so the pay button asks for
                        // delivery again.
                        default:
                            distributionChosen = false;
                            break;
                    }
                    distributionText.setTextColor(getResources().getColor(R.color.en_tv_color));
                    break;
                case REQUEST_INVOICE:
                    preToOrderBean = (PreToOrderBean) data.getExtras().get("preToOrderBean");
                    // Types 2 and 3 get their labels; any other type with an invoice needed keeps
                    // the previous label.
                    if (preToOrderBean.isNeedCheck()) {
                        if (preToOrderBean.getCheckTyoe() == 2) {
                            invoiceText.setText("纸质发票");
                        } else if (preToOrderBean.getCheckTyoe() == 3) {
                            invoiceText.setText("电子发票");
                        }
                    } else {
                        invoiceText.setText("不需发票");
                    }
                    invoiceText.setTextColor(getResources().getColor(R.color.en_tv_color));

                    break;
                case REQUEST_PAY:
                    preToOrderBean = (PreToOrderBean) data.getExtras().get("preToOrderBean");
                    Log.e("error", preToOrderBean.getPayMode() + "");
                    // Mode 2 shows quick pay, 5 shows remittance, and any other mode shows cash on
                    // delivery; payChosen is set in every case.
                    if (preToOrderBean.getPayMode() == 2) {
                        payText.setText("快捷支付");
                    } else if (preToOrderBean.getPayMode() == 5) {
                        payText.setText("汇款支付");
                    } else {
                        payText.setText("货到付款");
                    }
                    payText.setTextColor(getResources().getColor(R.color.en_tv_color));
                    payChosen = true;
                    break;
                // Reached only for an unknown request code, which clears payChosen.
                default:
                    payChosen = false;
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same path as the return button, mfinish, and consumes the event.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mfinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
