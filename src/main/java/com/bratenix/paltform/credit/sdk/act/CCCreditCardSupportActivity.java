/*
 * Shows the list of supported credit card banks and loads it once when the screen opens. initView
 * binds views by resource name, and initData attaches a SupportCreditBankAdapter before sending
 * the UpRepaySupportList request. The reply comes back through dataSuccess or dataFailed as a
 * Message to handler. On success the handler parses the JSON with Gson and passes the bank list to
 * the adapter. requestName is set just before the request, and the handler reads it to choose how
 * to parse the reply.
 */
package com.bratenix.paltform.credit.sdk.act;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.bratenix.paltform.credit.sdk.R;
import com.bratenix.paltform.credit.sdk.adapter.SupportCreditBankAdapter;
import com.bratenix.paltform.credit.sdk.bean.rsp.UpRepaySupportListRsp;
import com.bratenix.paltform.credit.sdk.common.BaseActivity;
import com.bratenix.paltform.credit.sdk.common.LogUtil;
import com.bratenix.paltform.credit.sdk.common.resp.ResponseBase;
import com.bratenix.paltform.credit.sdk.utils.CCConstant;
import com.bratenix.paltform.credit.sdk.utils.RequestApi;
import com.bratenix.paltform.credit.sdk.utils.ResourceIdUtils;

public class CCCreditCardSupportActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "CCCreditCardSupportActivity";
    private TextView titleView;
    private TextView backButton;
    private ListView supportBankListView;

    private SupportCreditBankAdapter adapter;

    /**
     * Empty until requestSupportList runs; an empty value makes a success reply produce an error
     * toast.
     */
    private String requestName = "";

    /**
     * Uses the no-argument constructor, so it runs on the Looper of the creating thread; arg1 1
     * means a String JSON result and arg1 2 means a ResponseBase failure.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // Any open dialog in buildBean is dismissed before the reply is handled.
            if (buildBean != null && buildBean.dialog.isShowing()) {
                buildBean.dialog.dismiss();
            }
            switch (msg.arg1) {
                case 1:
                    String result = (String) msg.obj;
                    LogUtil.v(TAG, "reqInter=" + requestName + "|" + result,
                            isShowLog);
                    if (!TextUtils.isEmpty(requestName)) {
                        if ("UpRepaySupportList".equals(requestName)) {
                            // The JSON is mapped onto UpRepaySupportListRsp with the activity's
                            // gson instance.
                            UpRepaySupportListRsp rsp = gson.fromJson(result, UpRepaySupportListRsp.class);
                            // Cards are shown only when the response code equals
                            // CCConstant.HTTP_RESPONSE_CODE and the list has at least one entry; a
                            // null or empty list, or any other code, leaves the adapter unchanged
                            // and shows nothing.
                            if (CCConstant.HTTP_RESPONSE_CODE.equals(rsp.getRespCode())) {
                                if (rsp.list != null && rsp.list.size() > 0) {
                                    adapter.setCardInfos(rsp.list);
                                }
                            }

                        }
                    } else {
                        showToast("接口名称为空");
                    }
                    break;
                case 2:
                    ResponseBase responseBase = (ResponseBase) msg.obj;
                    LogUtil.v(TAG, "onFailed 响应|reqInter=" + requestName + "|"
                            + responseBase.toString(), isShowLog);
                    // The response description is shown to the user as a toast.
                    String resultDesc = responseBase.getRespDesc();
                    showToast(resultDesc, 1000);
                    break;
            }
        }
    };

    private void requestSupportList() {
        // The name is stored before the call so the handler can match the reply to this request.
        requestName = "UpRepaySupportList";
        RequestApi.doUpRepaySupportList(CCCreditCardSupportActivity.this, requestName);
    }

    @Override
    public void dataFailed(ResponseBase responseBase) {
        // The failure is passed to handler through a pooled Message tagged 2, so it is processed
        // on the handler's thread.
        Message msg = Message.obtain();
        msg.obj = responseBase;
        msg.arg1 = 2;
        handler.sendMessage(msg);
    }

    @Override
    public void dataSuccess(String result) {
        // The raw JSON is passed to handler through a Message tagged 1.
        Message msg = Message.obtain();
        msg.obj = result;
        msg.arg1 = 1;
        handler.sendMessage(msg);
    }

    @Override
    public void initData() {
        // The adapter is set before the request is sent, so adapter is not null when the reply
        // reaches setCardInfos.
        adapter = new SupportCreditBankAdapter(CCCreditCardSupportActivity.this);
        supportBankListView.setAdapter(adapter);

        requestSupportList();
    }

    @Override
    public void initView() {
        // Views are found by resource name in getPackageName() through ResourceIdUtils.
        titleView = (TextView) findViewById(ResourceIdUtils.getResourceID(
                CCCreditCardSupportActivity.this, getPackageName(), "id",
                "tv_title"));
        backButton = (TextView) findViewById(ResourceIdUtils.getResourceID(
                CCCreditCardSupportActivity.this, getPackageName(), "id",
                "btn_return"));
        supportBankListView = (ListView) findViewById(ResourceIdUtils.getResourceID(
                CCCreditCardSupportActivity.this, getPackageName(), "id",
                "support_bank"));

        titleView.setText("支持信用卡列表");

        backButton.setOnClickListener(this);
    }

    @Override
    public int intiLayout() {
        return ResourceIdUtils.getResourceID(CCCreditCardSupportActivity.this,
                getPackageName(), "layout",
                "sdk_activity_cretid_card_support_bank");
    }

    @Override
    public void onClick(View v) {
        // The return button is matched by its R.id constant and closes the screen.
        if (v.getId() == R.id.btn_return) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity and consumes the event; every other key goes to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
