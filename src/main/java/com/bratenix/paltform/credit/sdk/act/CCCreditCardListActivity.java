/*
 * Shows the user's saved credit cards for repayment and lets them open one to repay it or delete
 * it from a swipe menu after confirming. initData and onRestart fetch the list, and deleteCard
 * sends a removal request. Each reply arrives through dataSuccess or dataFailed, which post a
 * Message to the handler so the parsing and view updates run on the handler's looper. The handler
 * chooses how to parse a successful reply by requestName, the name of the most recent request. A
 * delete click stores the row's position, card number and swipe layout in fields so the handler
 * can use them after the dialog is confirmed and the server answers.
 */
package com.bratenix.paltform.credit.sdk.act;

import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.listener.DialogUIListener;
import com.mcxtzhang.commonadapter.lvgv.CommonAdapter;
import com.mcxtzhang.commonadapter.lvgv.ViewHolder;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.bratenix.paltform.credit.sdk.R;
import com.bratenix.paltform.credit.sdk.bean.UpRepayCardListItem;
import com.bratenix.paltform.credit.sdk.bean.rsp.UpRepayCardListRsp;
import com.bratenix.paltform.credit.sdk.common.BaseActivity;
import com.bratenix.paltform.credit.sdk.common.CardNoUtils;
import com.bratenix.paltform.credit.sdk.common.LogUtil;
import com.bratenix.paltform.credit.sdk.common.resp.ResponseBase;
import com.bratenix.paltform.credit.sdk.utils.CCConstant;
import com.bratenix.paltform.credit.sdk.utils.CreditCardUtils;
import com.bratenix.paltform.credit.sdk.utils.RequestApi;
import com.bratenix.paltform.credit.sdk.utils.ResourceIdUtils;
import com.bratenix.paltform.credit.sdk.view.ChangeTextViewSpace;

import java.util.ArrayList;
import java.util.List;

public class CCCreditCardListActivity extends BaseActivity implements
        View.OnClickListener {
    public static final String TAG = "CCCreditCardListActivity";
    private TextView titleView;
    private TextView backButton;
    private ImageView rightImage;
    private TextView supportBankLink;
    private TextView hintView;
    private ListView cardListView;
    private Button repayButton;

    /**
     * Swipe row of the most recent delete click, closed once the server confirms the deletion.
     */
    private SwipeMenuLayout swipeMenuLayout;

    private CommonAdapter adapter;

    /**
     * Set just before each request is sent, so a reply is always read as belonging to the latest
     * request issued.
     */
    private String requestName = "";
    /**
     * Replaced wholesale by each successful list reply and shrunk by index after a successful
     * delete.
     */
    private List<UpRepayCardListItem> cardList = new ArrayList<UpRepayCardListItem>();
    /**
     * Row index and card number captured when the delete button is tapped, reused by the dialog,
     * the request and the success toast.
     */
    private int selectedPosition;
    private String cardNo;

    /**
     * arg1 carries the outcome: 1 means success with the raw response String in obj, 2 means
     * failure with a ResponseBase in obj.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // The inherited buildBean dialog is closed on every reply, success or failure, before
            // the outcome is examined.
            if (buildBean != null && buildBean.dialog.isShowing()) {
                buildBean.dialog.dismiss();
            }
            switch (msg.arg1) {
                case 1:
                    String result = (String) msg.obj;
                    LogUtil.v(TAG, "reqInter=" + requestName + "|" + result,
                            isShowLog);
                    if (!TextUtils.isEmpty(requestName)) {
                        if ("UpRepayCardList".equals(requestName)) {
                            UpRepayCardListRsp rsp = gson.fromJson(result,
                                    UpRepayCardListRsp.class);
                            // The list is rebound only when respCode equals the success constant;
                            // any other code is dropped without a message.
                            if (CCConstant.HTTP_RESPONSE_CODE.equals(rsp
                                    .getRespCode())) {
                                cardList = rsp.list;
                                bindCardList();
                            }
                        } else if ("UpDelCreditCard".equals(requestName)) {
                            ResponseBase rsp = gson.fromJson(result,
                                    ResponseBase.class);
                            if (CCConstant.HTTP_RESPONSE_CODE.equals(rsp
                                    .getRespCode())) {

                                // Removes by the index stored at click time, then closes that
                                // row's swipe menu and refreshes the ListView.
                                cardList.remove(selectedPosition);
                                swipeMenuLayout.quickClose();
                                adapter.notifyDataSetChanged();
                                // The toast names the card using the digits
                                // CardNoUtils.subCardNoFour takes from the stored card number.
                                String temp = CardNoUtils.subCardNoFour(cardNo);
                                showToast("删除尾号为" + temp + "的信用卡成功");
                            } else {
                                showToast("删除信用卡失败,请重试!");
                            }
                        }

                    } else {
                        // Reached only if a reply arrives while requestName is still empty,
                        // meaning no request has been sent yet.
                        showToast("接口名称为空");
                    }
                    break;
                // Failures show the server's respDesc, passing 1000 as the duration argument, and
                // never change the list or close the swipe row.
                case 2:
                    ResponseBase responseBase = (ResponseBase) msg.obj;
                    LogUtil.v(TAG, "onFailed 响应|reqInter=" + requestName + "|"
                            + responseBase.toString(), isShowLog);
                    String resultDesc = responseBase.getRespDesc();
                    showToast(resultDesc, 1000);
                    break;
            }
        }
    };


    /**
     * A new adapter is created and attached on every list reply, so each reload replaces the
     * previous adapter instead of updating it.
     */
    private void bindCardList() {

        adapter = new CommonAdapter<UpRepayCardListItem>(
                CCCreditCardListActivity.this, cardList,
                ResourceIdUtils.getResourceID(CCCreditCardListActivity.this,
                        getPackageName(), "layout",
                        "sdk_activity_cretid_credit_card_item")) {

            // Runs for each visible row and looks up the row's views by resource name on every
            // call.
            @Override
            public void convert(final ViewHolder holder,
                                final UpRepayCardListItem item, final int position) {

                // 信用卡logo图标
                ImageView item_credit_card_logo = (ImageView) holder
                        .getConvertView().findViewById(
                                ResourceIdUtils.getResourceID(
                                        CCCreditCardListActivity.this,
                                        getPackageName(), "id",
                                        "item_credit_card_logo"));
                // 信用卡名称
                TextView item_credit_card_name = (TextView) holder
                        .getConvertView().findViewById(
                                ResourceIdUtils.getResourceID(
                                        CCCreditCardListActivity.this,
                                        getPackageName(), "id",
                                        "item_credit_card_name"));
                // 信用卡号
                ChangeTextViewSpace item_credit_card_type = (ChangeTextViewSpace) holder
                        .getConvertView().findViewById(
                                ResourceIdUtils.getResourceID(
                                        CCCreditCardListActivity.this,
                                        getPackageName(), "id",
                                        "item_credit_card_type"));
                // 根据实际情况填充数据
                if (!TextUtils.isEmpty(item.staticURL)) {
                    // The null load in the else branch still passes through Glide, which replaces
                    // any image or pending request left on a recycled row; placeholder(0) means no
                    // placeholder drawable.
                    Glide.with(
                            CCCreditCardListActivity.this)
                            .load(item.staticURL).placeholder(0)
                            .into(item_credit_card_logo);
                } else {
                    Glide.with(
                            CCCreditCardListActivity.this)
                            .load((String) null).placeholder(0)
                            .into(item_credit_card_logo);
                }
                // An empty bankName or accountNo leaves that TextView's current text untouched.
                if (!TextUtils.isEmpty(item.bankName)) {
                    item_credit_card_name.setText(item.bankName);
                }
                if (!TextUtils.isEmpty(item.accountNo)) {
                    // Spacing of 10 is set before the number formatted by
                    // CardNoUtils.getStringBankNo is displayed.
                    item_credit_card_type.setSpacing(10.0F);
                    item_credit_card_type.setText(CardNoUtils.getStringBankNo(item.accountNo));
                }

                // Tapping the row content opens CCRepaymentNextActivity with the whole item passed
                // as a Serializable under "cardListItem".
                holder.setOnClickListener(
                        ResourceIdUtils.getResourceID(
                                CCCreditCardListActivity.this,
                                getPackageName(), "id",
                                "credit_card_content"), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("cardListItem", item);
                                openActivity(CCRepaymentNextActivity.class, bundle);
                            }
                        });

                // The delete button is the only view found through the generated R id; every other
                // view is looked up by name.
                holder.setOnClickListener(R.id.btnDelete, new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The row's swipe layout, position and card number are kept in fields
                        // because the confirmation and the server reply arrive later, outside this
                        // callback.
                        swipeMenuLayout = (SwipeMenuLayout) holder.getConvertView().findViewById(
                                ResourceIdUtils.getResourceID(CCCreditCardListActivity.this, getPackageName(), "id",
                                        "swipeMenuLayout"));
                        selectedPosition = position;
                        cardNo = item.accountNo;
                        showDeleteDialog();
                    }
                });
            }
        };
        cardListView.setAdapter(adapter);
    }

    /**
     * requestName must be set before the call so the reply is parsed as a delete result rather
     * than a list.
     */
    private void deleteCard(String cardNo) {
        requestName = "UpDelCreditCard";
        RequestApi.doUpDelCreditCard(CCCreditCardListActivity.this,
                requestName, cardNo);
    }

    /**
     * Confirming sends the delete for the stored cardNo. Cancelling does nothing, so the swipe
     * menu stays open.
     */
    private void showDeleteDialog() {
        String temp = CardNoUtils.subCardNoFour(cardNo);
        DialogUIUtils.showMdAlert(CCCreditCardListActivity.this, null, "您确定要删除尾号为" + temp +
                "的信用卡吗?", new DialogUIListener() {
            @Override
            public void onPositive() {
                deleteCard(cardNo);
            }

            @Override
            public void onNegative() {

            }
        }).show();
    }

    /**
     * Loads the card list; the reply is handled by the "UpRepayCardList" branch of the handler.
     */
    private void requestCardList() {
        requestName = "UpRepayCardList";
        RequestApi.doUpRepayCardList(CCCreditCardListActivity.this,
                requestName);
    }

    /**
     * Posts the failure to the handler with arg1 = 2 instead of touching views directly.
     */
    @Override
    public void dataFailed(ResponseBase responseBase) {
        Message msg = Message.obtain();
        msg.obj = responseBase;
        msg.arg1 = 2;
        handler.sendMessage(msg);
    }

    /**
     * Posts the raw response text to the handler with arg1 = 1.
     */
    @Override
    public void dataSuccess(String result) {
        Message msg = Message.obtain();
        msg.obj = result;
        msg.arg1 = 1;
        handler.sendMessage(msg);
    }

    @Override
    public void initData() {
        requestCardList();
    }

    /**
     * Every view is looked up by resource name through ResourceIdUtils, not through R.
     */
    @Override
    public void initView() {
        titleView = (TextView) findViewById(ResourceIdUtils.getResourceID(
                CCCreditCardListActivity.this, getPackageName(), "id",
                "tv_title"));
        backButton = (TextView) findViewById(ResourceIdUtils.getResourceID(
                CCCreditCardListActivity.this, getPackageName(), "id",
                "btn_return"));
        rightImage = (ImageView) findViewById(ResourceIdUtils.getResourceID(
                CCCreditCardListActivity.this, getPackageName(), "id",
                "right_img"));
        supportBankLink = (TextView) findViewById(ResourceIdUtils.getResourceID(
                CCCreditCardListActivity.this, getPackageName(), "id",
                "repay_credit_support_bank"));
        cardListView = (ListView) findViewById(ResourceIdUtils.getResourceID(
                CCCreditCardListActivity.this, getPackageName(), "id",
                "creait_card_list"));
        repayButton = (Button) findViewById(ResourceIdUtils.getResourceID(
                CCCreditCardListActivity.this, getPackageName(), "id",
                "creait_card_btn"));
        hintView = (TextView) findViewById(ResourceIdUtils.getResourceID(
                CCCreditCardListActivity.this, getPackageName(), "id",
                "sdk_creait_card_hint"));

        // The hint is always hidden, and the support-bank link gets an underline through its Paint
        // flags.
        hintView.setVisibility(View.GONE);
        supportBankLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        titleView.setText("信用卡还款");

        // The right-hand icon is made visible and opens CCManagerActivity when tapped.
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setOnClickListener(this);
        rightImage
                .setImageResource(ResourceIdUtils.getResourceID(
                        CCCreditCardListActivity.this, getPackageName(),
                        "drawable", "sdk_more_icon"));
        supportBankLink.setOnClickListener(this);
        backButton.setOnClickListener(this);
        repayButton.setOnClickListener(this);
    }

    @Override
    public int intiLayout() {
        return ResourceIdUtils.getResourceID(CCCreditCardListActivity.this,
                getPackageName(), "layout", "sdk_activity_cretid_card_list");
    }

    @Override
    public void onClick(View v) {
        Class<?> cls = null;
        if (v.getId() == R.id.btn_return) {
            // The return button calls exit() on the credit card callback before finishing, the
            // same steps as the hardware back key.
            CreditCardUtils.getInstance(this).getCreditCardCall().exit();
            finish();
        } else if (v.getId() == R.id.right_img) {
            cls = CCManagerActivity.class;
            openActivity(cls);
        } else if (v.getId() == R.id.creait_card_btn) {
            cls = CCRepaymentActivity.class;
            openActivity(cls);
        } else if (v.getId() == R.id.repay_credit_support_bank) {
            cls = CCCreditCardSupportActivity.class;
            openActivity(cls);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CreditCardUtils.getInstance(this).getCreditCardCall().exit();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        requestCardList();
    }
}
