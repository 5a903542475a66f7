/*
 * Bank-card management screen. initView looks up the title, back button, add icon and list by
 * resource name, and initData attaches a BankManageAdapter to that list. initData depends on
 * initView having run, because it uses bankListView. Request results arrive through dataSuccess
 * and dataFailed as messages, and the handler dismisses any open dialog, then logs and shows
 * toasts. The back button and back key close the screen, and the add icon opens CCAddBankActivity.
 */
package com.bratenix.paltform.credit.sdk.act;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bratenix.paltform.credit.sdk.R;
import com.bratenix.paltform.credit.sdk.adapter.BankManageAdapter;
import com.bratenix.paltform.credit.sdk.common.BaseActivity;
import com.bratenix.paltform.credit.sdk.common.LogUtil;
import com.bratenix.paltform.credit.sdk.common.resp.ResponseBase;
import com.bratenix.paltform.credit.sdk.utils.ResourceIdUtils;

public class CCBankManagerActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "CCBankManagerActivity";
    private TextView titleView;
    private TextView backButton;
    private ImageView rightImage;
    private ListView bankListView;

    private BankManageAdapter adapter;

    /**
     * Starts empty, and the success branch uses it to pick how to route a result.
     */
    private String requestName = "";

    /**
     * The no-argument Handler binds to the looper of the creating thread, so the dialog and toast
     * work below runs there. arg1 selects the case: 1 carries a String result and 2 carries a
     * ResponseBase.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // The dialog is closed before either outcome is handled; the null check covers the
            // case where no dialog was built.
            if (buildBean != null && buildBean.dialog.isShowing()) {
                buildBean.dialog.dismiss();
            }
            switch (msg.arg1) {
                case 1:
                    String result = (String) msg.obj;
                    LogUtil.v(TAG, "reqInter=" + requestName + "|" + result,
                            isShowLog);
                    // With an empty requestName the result is not routed, and a toast is shown
                    // instead.
                    if (!TextUtils.isEmpty(requestName)) {
                        if ("UpRepayCardList".equals(requestName)) {

                        }
                    } else {
                        showToast("接口名称为空");
                    }
                    break;
                case 2:
                    // On failure, the response's description is shown to the user for 1000 ms.
                    ResponseBase responseBase = (ResponseBase) msg.obj;
                    LogUtil.v(TAG, "onFailed 响应|reqInter=" + requestName + "|"
                            + responseBase.toString(), isShowLog);
                    String resultDesc = responseBase.getRespDesc();
                    showToast(resultDesc, 1000);
                    break;
            }
        }
    };

    @Override
    public void dataFailed(ResponseBase responseBase) {
        // Message.obtain takes a message from the shared pool rather than allocating a new one.
        Message msg = Message.obtain();
        msg.obj = responseBase;
        msg.arg1 = 2;
        handler.sendMessage(msg);
    }

    @Override
    public void dataSuccess(String result) {
        Message msg = Message.obtain();
        msg.obj = result;
        msg.arg1 = 1;
        handler.sendMessage(msg);
    }

    @Override
    public void initData() {
        adapter = new BankManageAdapter(CCBankManagerActivity.this);
        bankListView.setAdapter(adapter);
    }

    @Override
    public void initView() {
        // Ids are resolved by name against the running package, so the views come from whichever
        // package hosts this screen.
        titleView = (TextView) findViewById(ResourceIdUtils.getResourceID(
                CCBankManagerActivity.this, getPackageName(), "id",
                "tv_title"));
        backButton = (TextView) findViewById(ResourceIdUtils.getResourceID(
                CCBankManagerActivity.this, getPackageName(), "id",
                "btn_return"));
        rightImage = (ImageView) findViewById(ResourceIdUtils.getResourceID(
                CCBankManagerActivity.this, getPackageName(), "id",
                "right_img"));
        bankListView = (ListView) findViewById(ResourceIdUtils.getResourceID(
                CCBankManagerActivity.this, getPackageName(), "id",
                "bank_manage_list"));

        titleView.setText("银行卡管理");

        // The add icon is made visible and clickable here, since onClick handles it.
        rightImage.setVisibility(View.VISIBLE);
        rightImage.setOnClickListener(this);
        rightImage
                .setImageResource(ResourceIdUtils.getResourceID(
                        CCBankManagerActivity.this, getPackageName(),
                        "drawable", "sdk_add_icon"));
        backButton.setOnClickListener(this);
    }

    @Override
    public int intiLayout() {
        return ResourceIdUtils.getResourceID(CCBankManagerActivity.this,
                getPackageName(), "layout",
                "sdk_activity_cretid_bank_manage");
    }

    /**
     * Both listeners registered in initView route here, and any other view id is ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_return) {
            finish();
        } else if (v.getId() == R.id.right_img) {
            openActivity(CCAddBankActivity.class);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by finishing directly and returning true; every other key goes
        // to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
