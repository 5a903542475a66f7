/*
 * Shows the bound bank cards passed in through the intent extras and lets the user delete one from
 * a swipe menu on its row. Each row shows a bank logo and the bank name with the card number
 * formatted by CardNoUtils.subCardNoFour. Tapping delete stores the row position, account number
 * and swipe layout in fields, and a confirmation dialog then sends the delete request. The network
 * callbacks post messages to the Handler. On a success code, the Handler removes the card from the
 * shared list, closes the swipe menu and refreshes the adapter.
 */
package com.bratenix.paltform.credit.sdk.act;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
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
import com.bratenix.paltform.credit.sdk.bean.UpRepayTokenListItem;
import com.bratenix.paltform.credit.sdk.common.BaseActivity;
import com.bratenix.paltform.credit.sdk.common.CardNoUtils;
import com.bratenix.paltform.credit.sdk.common.LogUtil;
import com.bratenix.paltform.credit.sdk.common.resp.ResponseBase;
import com.bratenix.paltform.credit.sdk.utils.CCConstant;
import com.bratenix.paltform.credit.sdk.utils.RequestApi;
import com.bratenix.paltform.credit.sdk.utils.ResourceIdUtils;

import java.util.List;

/**
 * 功能：已绑定的卡列表
 *
 */

public class CCTokenBankListActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "CCTokenBankListActivity";

    /** 标题 **/
    private TextView titleView;
    /** 返回 **/
    private TextView returnButton;
    /** 卡列表 **/
    private ListView listView;
    /** 删除提示 **/
    private TextView hintView;
    /** 待删除卡所在的侧滑菜单 **/
    private SwipeMenuLayout swipeMenuLayout;

    /**
     * Set just before a request is sent; the Handler reads it to decide which response parser
     * applies. If it is still empty when a success arrives, only a toast is shown.
     */
    private String interfaceName = "";
    private List<UpRepayTokenListItem> tokenList;
    private CommonAdapter adapter ;

    /**
     * These fields and swipeMenuLayout hold a single pending deletion. A new tap on delete
     * overwrites them, so only the card tapped last is acted on.
     */
    private int selectedPosition;
    private String selectedAccountNo;

    @Override
    public void initView() {
        titleView=(TextView)findViewById(ResourceIdUtils.getResourceID(CCTokenBankListActivity.this, getPackageName(), "id", "tv_title"));
        returnButton = (TextView) findViewById(ResourceIdUtils.getResourceID(CCTokenBankListActivity.this, getPackageName(), "id", "btn_return"));
        listView = (ListView) findViewById(ResourceIdUtils.getResourceID(CCTokenBankListActivity.this, getPackageName(), "id", "creait_card_token_list"));
        hintView = (TextView) findViewById(ResourceIdUtils.getResourceID(CCTokenBankListActivity.this, getPackageName(), "id", "sdk_creait_card_token_hint"));

        titleView.setText("银行卡管理");
        returnButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        // The extras must carry a list under "list"; the later code reads it with no null check.
        // The adapter wraps this same list object, which is why removing an item from it changes
        // the rows.
        tokenList = (List<UpRepayTokenListItem>) extras.getSerializable("list");
        initAdapter();
    }

    @Override
    public int intiLayout() {
        return ResourceIdUtils.getResourceID(CCTokenBankListActivity.this, getPackageName(), "layout", "sdk_activity_cretid_card_token_bank_list");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_return) {
            finish();
        }
    }

    private void initAdapter() {
        // The delete hint is visible only when at least one card is listed.
        if (tokenList.isEmpty() || tokenList.size() == 0) {
            hintView.setVisibility(View.GONE);
        } else {
            hintView.setVisibility(View.VISIBLE);
        }
        // Each row is inflated from the named item layout, and convert passes every item to
        // fillItem as an UpRepayTokenListItem.
        adapter = new CommonAdapter(CCTokenBankListActivity.this, tokenList, ResourceIdUtils.getResourceID(CCTokenBankListActivity.this, getPackageName(), "layout", "sdk_activity_cretid_credit_card_token_list_item")) {
            @Override
            public void convert(ViewHolder holder, Object o, int position) {
                fillItem(holder, (UpRepayTokenListItem) o, position);
            };

            public void fillItem(final ViewHolder holder, final UpRepayTokenListItem item, final int position) {
                final ImageView imageView = (ImageView) holder.getConvertView().findViewById(ResourceIdUtils.getResourceID(CCTokenBankListActivity.this, getPackageName(), "id", "token_list_item_img"));
                final TextView textView = (TextView) holder.getConvertView().findViewById(ResourceIdUtils.getResourceID(CCTokenBankListActivity.this, getPackageName(), "id", "token_list_info_name"));

                // With no logo URL, Glide is given a null model so the row's image request is
                // still replaced rather than left as it was.
                if (!TextUtils.isEmpty(item.staticURL)) {
                    Glide.with(CCTokenBankListActivity.this).load(item.staticURL).placeholder(0).into(imageView);
                } else {
                    Glide.with(CCTokenBankListActivity.this).load((String) null).placeholder(0).into(imageView);
                }
                // The text is set only when a bank name exists, as the bank name followed by the
                // formatted number in brackets.
                if (!TextUtils.isEmpty(item.bankName)) {
                    String accountNo = CardNoUtils.subCardNoFour(item.accountNo);
                    textView.setText(item.bankName + "(" + accountNo + ")");
                }
                holder.setOnClickListener(ResourceIdUtils.getResourceID(CCTokenBankListActivity.this, getPackageName(), "id", "token_btnDelete"), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tapped row's swipe layout is kept so it can be closed once the
                        // server confirms the deletion.
                        swipeMenuLayout = (SwipeMenuLayout) holder.getConvertView().findViewById(ResourceIdUtils.getResourceID(CCTokenBankListActivity.this, getPackageName(), "id", "token_swipeMenuLayout"));
                        // The position is the one captured when this row was bound, and it is
                        // later used as the list index to remove.
                        selectedPosition = position;
                        selectedAccountNo = item.accountNo;
                        showDeleteConfirm();
                    }
                 });
            };
        };
        listView.setAdapter(adapter);
    }

    private void showDeleteConfirm() {
        String accountNo = CardNoUtils.subCardNoFour(selectedAccountNo);
        DialogUIUtils.showMdAlert(this, null, "您确定要删除尾号为" + accountNo + "的银行卡吗?", new DialogUIListener() {
            @Override
            public void onPositive() {
                // Reads the field when the user confirms, not a value captured when the dialog
                // opened.
                requestDeleteCard(selectedAccountNo);
            }
            @Override
            public void onNegative() {
            }
        }).show();
    }

    private void requestDeleteCard(String accountNo) {
        // Must be set before the request so that the response is routed to the delete branch.
        interfaceName = "UpDelRepayCard";
        RequestApi.doUpDelRepayCard(CCTokenBankListActivity.this, interfaceName, accountNo);
    }

    @Override
    public void dataSuccess(String respData) {
        // arg1 tags the result type: 1 carries the raw success string, and 2 carries a
        // ResponseBase on failure.
        Message msg = Message.obtain();
        msg.obj = respData;
        msg.arg1 = 1;
        handler.sendMessage(msg);
    }

    @Override
    public void dataFailed(ResponseBase resp) {
        Message msg = Message.obtain();
        msg.obj = resp;
        msg.arg1 = 2;
        handler.sendMessage(msg);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The loading dialog held in buildBean is dismissed whatever the outcome.
            if (buildBean != null && buildBean.dialog.isShowing()) {
                buildBean.dialog.dismiss();
            }
            switch (msg.arg1) {
                case 1:
                    String result = (String) msg.obj;
                    LogUtil.v(TAG, "reqInter=" + interfaceName + "|" + result, isShowLog);
                    if (!TextUtils.isEmpty(interfaceName)) {
                        if ("UpDelRepayCard".equals(interfaceName)) {
                            ResponseBase respObj = gson.fromJson(result, ResponseBase.class);
                            // The body is parsed again as a ResponseBase, and only a code equal to
                            // CCConstant.HTTP_RESPONSE_CODE counts as success.
                            if (CCConstant.HTTP_RESPONSE_CODE.equals(respObj.getRespCode())) {
                                // Removing from the list before notifyDataSetChanged keeps the
                                // rows in step with the data. For example, removing position 1
                                // from three cards leaves two rows, and the former position 2
                                // becomes position 1.
                                tokenList.remove(selectedPosition);
                                swipeMenuLayout.quickClose();
                                adapter.notifyDataSetChanged();
                                String accountNo = CardNoUtils.subCardNoFour(selectedAccountNo);
                                showToast("删除尾号为" + accountNo + "的银行卡成功");
                            } else {
                                showToast("删除银行卡失败,请重试!");
                            }
                        }
                    } else {
                        showToast("接口名称为空");
                    }
                    break;
                case 2:
                    ResponseBase resp = (ResponseBase) msg.obj;
                    LogUtil.v(TAG, "onFailed 响应|reqInter=" + interfaceName + "|" + resp.toString(), isShowLog);
                    // A failure shows the server's description, passing 1000 as the duration
                    // argument.
                    showToast(resp.getRespDesc(), 1000);
                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen directly and consumes the key event, so the superclass never
        // sees it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
