/*
 * Shows a credit-card management menu whose three rows open other screens: a repayment-record
 * screen, a supported-bank screen, and a protocol screen that is given a page address and a title
 * as extras. initView finds every view by name through ResourceIdUtils, and intiLayout gets the
 * layout id the same way. The network callbacks dataSuccess and dataFailed do not act directly.
 * They wrap their result in a Message and hand it to messageHandler, which closes buildBean's
 * dialog and then either logs the response or toasts the failure description.
 */
package com.bratenix.paltform.credit.sdk.act;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratenix.paltform.credit.sdk.R;
import com.bratenix.paltform.credit.sdk.common.BaseActivity;
import com.bratenix.paltform.credit.sdk.common.LogUtil;
import com.bratenix.paltform.credit.sdk.common.resp.ResponseBase;
import com.bratenix.paltform.credit.sdk.utils.ResourceIdUtils;

public class CCManagerActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "CCManagerActivity";
    private TextView titleText;
    private TextView backButton;
    private RelativeLayout repaymentRecordLayout;
    private RelativeLayout supportBankLayout;
    private RelativeLayout questionLayout;


    /**
     * The handler checks requestName to decide what a success response belongs to; while it is
     * empty, a success only shows a toast and returns.
     */
    private String requestName = "";

    @Override
    public void dataFailed(ResponseBase obj) {
        // Code 2 in arg1 tells the handler to treat obj as a ResponseBase failure; routing through
        // the handler moves the handling onto the handler's thread.
        Message msg = Message.obtain();
        msg.obj = obj;
        msg.arg1 = 2;
        messageHandler.sendMessage(msg);
    }

    @Override
    public void dataSuccess(String obj) {
        // Code 1 marks a success whose obj is the raw response string.
        Message msg = Message.obtain();
        msg.obj = obj;
        msg.arg1 = 1;
        messageHandler.sendMessage(msg);
    }

    /**
     * The no-argument Handler constructor binds it to the looper of the thread that creates the
     * activity. Every message first closes buildBean's dialog if it is showing, before the arg1
     * switch runs.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null != buildBean && buildBean.dialog.isShowing()) {
                buildBean.dialog.dismiss();
            }
            switch (msg.arg1) {
                case 1:
                    String obj = (String) msg.obj;
                    LogUtil.v(TAG, "reqInter=" + requestName + "|" + obj, isShowLog);
                    if (TextUtils.isEmpty(requestName)) {
                        showToast("接口名称为空");
                        return;
                    }
                    if ("UpRepayCardList".equals(requestName)) {
                        // the card list response needs no handling here
                    }
                    break;
                case 2:
                    ResponseBase retInfo = (ResponseBase) msg.obj;
                    LogUtil.v(TAG, "onFailed 响应|reqInter=" + requestName + "|" + retInfo.toString(), isShowLog);
                    // The failure toast shows the response's own description, with 1000 passed as
                    // the duration argument.
                    showToast(retInfo.getRespDesc(), 1000);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void initData() {

    }


    @Override
    public void initView() {
        titleText = (TextView) findViewById(ResourceIdUtils.getResourceID(this, this.getPackageName(), "id", "tv_title"));
        backButton = (TextView) findViewById(ResourceIdUtils.getResourceID(this, this.getPackageName(), "id", "btn_return"));
        repaymentRecordLayout = (RelativeLayout) findViewById(ResourceIdUtils.getResourceID(this, this.getPackageName(), "id","manage_repayment_record"));
        supportBankLayout = (RelativeLayout) findViewById(ResourceIdUtils.getResourceID(this, this.getPackageName(), "id","manage_repayment_support_bank"));
        questionLayout = (RelativeLayout) findViewById(ResourceIdUtils.getResourceID(this, this.getPackageName(), "id", "manage_repayment_question"));

        titleText.setText("信用卡管理");
        backButton.setOnClickListener(this);
        repaymentRecordLayout.setOnClickListener(this);
        supportBankLayout.setOnClickListener(this);
        questionLayout.setOnClickListener(this);
    }


    @Override
    public int intiLayout() {
        return ResourceIdUtils.getResourceID(this, this.getPackageName(), "layout", "sdk_activity_cretid_manage");
    }


    @Override
    public void onClick(View view) {
        int vID = view.getId();
        // The clicked id is compared with R.id constants for the same names that initView looked
        // up through ResourceIdUtils.
        if (vID == R.id.btn_return) {
            this.finish();
        }
        else if(vID == R.id.manage_repayment_record){
            openActivity(CCRepaymentRecordActivity.class);
        }
        else if(vID == R.id.manage_repayment_support_bank) {
            openActivity(CCCreditCardSupportActivity.class);
        }else if(vID == R.id.manage_repayment_question){
            // The questions row reuses CCProtocolActivity, passing the page address under the
            // "url" extra and the heading under the "title" extra.
            Intent intent = new Intent(CCManagerActivity.this, CCProtocolActivity.class);
            intent.putExtra("url","https://sdk-host.example/wapweb/pages/unionpay/repayQue.html");
            intent.putExtra("title","常见问题");
            this.startActivity(intent);
        }

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen and returns true so the default back handling does not also
        // run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
