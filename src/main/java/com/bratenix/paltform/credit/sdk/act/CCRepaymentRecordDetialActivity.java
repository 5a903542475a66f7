/*
 * Displays one repayment record handed over by the list screen, without making a network request
 * of its own. initData takes the UpRepayRecordItem from the intent extras under "item". showItem
 * then fills the bank, amount, card and id fields and calls applyRepayStatus, which picks the
 * icon, texts and colours by repayStatus and formats the times. A long accDes text can be tapped
 * to switch between one ellipsized line and the full text, tracked by the expanded flag. The
 * handler routes callback results by requestInterface and shows the response description in a
 * toast on failure.
 */
package com.bratenix.paltform.credit.sdk.act;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bratenix.paltform.credit.sdk.R;
import com.bratenix.paltform.credit.sdk.bean.UpRepayRecordItem;
import com.bratenix.paltform.credit.sdk.common.AmountUtils;
import com.bratenix.paltform.credit.sdk.common.BaseActivity;
import com.bratenix.paltform.credit.sdk.common.CardNoUtils;
import com.bratenix.paltform.credit.sdk.common.LogUtil;
import com.bratenix.paltform.credit.sdk.common.resp.ResponseBase;
import com.bratenix.paltform.credit.sdk.utils.DateUtils;
import com.bratenix.paltform.credit.sdk.utils.ResourceIdUtils;

/** 还款记录详情 */
public class CCRepaymentRecordDetialActivity extends BaseActivity implements View.OnClickListener {

    public static final String TAG = "CCRepaymentRecordDetialActivity";

    /**
     * These views are bound in initView by resource name through ResourceIdUtils. showItem and
     * applyRepayStatus only write to them, so a view whose data is missing keeps its layout
     * default.
     */
    private TextView titleView, returnButton, doneButton, bankName, amountText, statusHint, bankStateText, bankStateTextView, accDesText, timeText, payWayText, toForText, createTimeText, orderNoText, transNoText;
    private ImageView statusIcon, bankLogo;
    /**
     * The record on display. It is set once in initData and then read directly by applyRepayStatus
     * rather than passed in.
     */
    private UpRepayRecordItem item;
    private String requestInterface = "";

    /**
     * True means accDesText is single-line with an end ellipsis. It starts true, so the first tap
     * turns single-line mode off and shows the whole text.
     */
    boolean expanded = true;

    @Override
    public void onClick(View v) {
        // Only the done button is wired here; the return button is hidden in initView, and the
        // back key is handled in onKeyDown.
        if (v.getId() == R.id.right_tv) {
            finish();
        }
    }

    @Override
    public void dataFailed(ResponseBase responseBase) {
        Message message = Message.obtain();
        message.obj = responseBase;
        message.arg1 = 2;
        handler.sendMessage(message);
    }

    @Override
    public void dataSuccess(String response) {
        Message message = Message.obtain();
        message.obj = response;
        message.arg1 = 1;
        handler.sendMessage(message);
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Closes buildBean's dialog if it is showing, before either outcome is handled.
            if (null != buildBean && buildBean.dialog.isShowing()) {
                buildBean.dialog.dismiss();
            }
            switch (msg.arg1) {
                case 1:
                    String result = (String) msg.obj;
                    LogUtil.v(TAG, "reqInter=" + requestInterface + "|" + result, isShowLog);
                    if (!TextUtils.isEmpty(requestInterface)) {
                        if ("UpRepayCardList".equals(requestInterface)) {

                        }
                    } else {
                        showToast("接口名称为空");
                    }
                    break;
                case 2:
                    ResponseBase responseBase = (ResponseBase) msg.obj;
                    LogUtil.v(TAG, "onFailed 响应|" + "reqInter=" + requestInterface + "|" + responseBase.toString(), isShowLog);
                    showToast(responseBase.getRespDesc(), 1000 * 1);
                    break;
            }

        }

    };

    @Override
    public int intiLayout() {
        return ResourceIdUtils.getResourceID(this, getPackageName(), "layout", "sdk_activity_cretid_repayment_record_detial");
    }

    @Override
    public void initView() {
        titleView = (TextView) findViewById(ResourceIdUtils.getResourceID(this, getPackageName(), "id", "tv_title"));
        returnButton = (TextView) findViewById(ResourceIdUtils.getResourceID(this, getPackageName(), "id", "btn_return"));
        doneButton = (TextView) findViewById(ResourceIdUtils.getResourceID(this, getPackageName(), "id", "right_tv"));

        bankName = (TextView) findViewById(ResourceIdUtils.getResourceID(this, getPackageName(), "id", "sdk_repayment_record_detial_bankname"));
        amountText = (TextView) findViewById(ResourceIdUtils.getResourceID(this, getPackageName(), "id", "sdk_repayment_record_detial_money"));
        statusHint = (TextView) findViewById(ResourceIdUtils.getResourceID(this, getPackageName(), "id", "sdk_repayment_record_detial_hint"));
        statusIcon = (ImageView) findViewById(ResourceIdUtils.getResourceID(this, getPackageName(), "id", "sdk_repayment_record_detial_for"));

        bankLogo = (ImageView) findViewById(ResourceIdUtils.getResourceID(this, getPackageName(), "id", "sdk_repayment_record_detial_banklogo"));
        bankStateText = (TextView) findViewById(ResourceIdUtils.getResourceID(this, getPackageName(), "id", "sdk_repayment_record_detial_bank_state"));
        bankStateTextView = (TextView) findViewById(ResourceIdUtils.getResourceID(this, getPackageName(), "id", "sdk_repayment_record_detial_bank_state_tv"));
        timeText = (TextView) findViewById(ResourceIdUtils.getResourceID(this, getPackageName(), "id", "sdk_repayment_record_detial_time"));
        accDesText = (TextView) findViewById(ResourceIdUtils.getResourceID(this, getPackageName(), "id", "sdk_repayment_record_detial_hint2"));

        payWayText = (TextView) findViewById(ResourceIdUtils.getResourceID(this, getPackageName(), "id", "sdk_repayment_record_detial_payway_tv"));
        toForText = (TextView) findViewById(ResourceIdUtils.getResourceID(this, getPackageName(), "id", "sdk_repayment_record_detial_tofor_tv"));
        createTimeText = (TextView) findViewById(ResourceIdUtils.getResourceID(this, getPackageName(), "id", "sdk_repayment_record_detial_createtime_tv"));
        orderNoText = (TextView) findViewById(ResourceIdUtils.getResourceID(this, getPackageName(), "id", "sdk_repayment_record_detial_orderno_tv"));
        transNoText = (TextView) findViewById(ResourceIdUtils.getResourceID(this, getPackageName(), "id", "sdk_repayment_record_detial_transno_tv"));


        titleView.setText("记录详情");
        // The right-hand done button replaces the return button as the visible way to close this
        // screen.
        returnButton.setVisibility(View.GONE);
        doneButton.setVisibility(View.VISIBLE);
        doneButton.setText("完成");
        doneButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Expects the extras written by CCRepaymentRecordActivity.onItemClick, with the record
        // stored as a Serializable under "item".
        item = (UpRepayRecordItem) this.getIntent().getExtras().getSerializable("item");

        showItem(item);
    }

    /**
     * Flips the flag, then applies it. For example, going from true to false clears the ellipsize
     * setting, and setSingleLine(false) lets the whole accDes text wrap over several lines.
     */
    private void toggleAccDesExpanded() {
        if (expanded) {
            expanded = false;
            accDesText.setEllipsize(null);
        } else {
            expanded = true;
            accDesText.setEllipsize(TextUtils.TruncateAt.END);
        }

        accDesText.setSingleLine(expanded);
    }

    private void showItem(UpRepayRecordItem item) {
        LogUtil.v(TAG, "item=" + item.toString(), isShowLog);
        // Each field is written only when its source value is non-empty, so missing data leaves
        // whatever the layout already shows.
        if (!TextUtils.isEmpty(item.iconUrl)) {
            Glide.with(this).load(item.iconUrl).placeholder(0).into(bankLogo);
        }
        if (!TextUtils.isEmpty(item.creditCardName)) {
            bankName.setText(item.creditCardName);
        }
        // txnAmt is converted by AmountUtils.fentoY and shown after a "¥" sign. If the conversion
        // throws, the stack trace is printed and amountText is left unchanged.
        if (!TextUtils.isEmpty(item.txnAmt)) {
            try {
                String result = AmountUtils.fentoY(item.txnAmt);
                amountText.setText("¥" + result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(item.respMsg)) {
            statusHint.setText(item.respMsg + "");
        }
        // Runs after respMsg has been written. Each of its branches sets statusHint again, so the
        // status text replaces respMsg.
        applyRepayStatus();

        //用款方式
        if (!TextUtils.isEmpty(item.cashCardNo) && !TextUtils.isEmpty(item.cashCardName)) {
            // A card row is filled only when both the number and the name are present. It is shown
            // as the name followed by the CardNoUtils.subCardNoFour result in parentheses.
            String cashCardNo = CardNoUtils.subCardNoFour(item.cashCardNo);
            payWayText.setText(item.cashCardName + "(" + cashCardNo + ")");
        }
        //还款账户
        if (!TextUtils.isEmpty(item.creditCardNo) && !TextUtils.isEmpty(item.creditCardName)) {
            String creditCardNo = CardNoUtils.subCardNoFour(item.creditCardNo);
            toForText.setText(item.creditCardName + "(" + creditCardNo + ")");
        }
        //交易时间
        if (!TextUtils.isEmpty(item.createTime)) {
            createTimeText.setText(item.createTime);
        }
        //订单编号
        if (!TextUtils.isEmpty(item.orderId)) {
            orderNoText.setText(item.orderId);
        }
        //交易编号
        if (!TextUtils.isEmpty(item.queryId)) {
            transNoText.setText(item.queryId);
        }


    }

    private void applyRepayStatus() {
        // repayStatus 0 is shown as processing and 1 as success. Any other value, including a
        // negative one, is shown as failure, with the failure drawable and colours.
        if (item.repayStatus == 0) {
            statusIcon.setImageResource(ResourceIdUtils.getResourceID(this, getPackageName(), "drawable", "sdk_repayment_result_for_process"));
            //标题
            statusHint.setText("银行处理中");
            //状态
            bankStateText.setText("银行处理中");
            bankStateText.setTextColor(getResources().getColor(ResourceIdUtils.getResourceID(this, getPackageName(), "color", "text_add998")));
            //状态
            bankStateTextView.setText("还款成功");
            //时间
            if (!TextUtils.isEmpty(item.accDes)) {
                accDesText.setText(item.accDes);
            }
        } else if (item.repayStatus == 1) {
            statusIcon.setImageResource(ResourceIdUtils.getResourceID(this, getPackageName(), "drawable", "sdk_repayment_result_for_success"));
            //标题
            statusHint.setText("还款成功");
            //状态
            bankStateText.setText("银行处理成功");
            bankStateText.setTextColor(getResources().getColor(ResourceIdUtils.getResourceID(this, getPackageName(), "color", "text_add998")));
            //状态
            bankStateTextView.setText("还款成功");
            bankStateTextView.setTextColor(getResources().getColor(ResourceIdUtils.getResourceID(this, getPackageName(), "color", "text_add998")));
            //时间
            if (!TextUtils.isEmpty(item.accDes)) {
                // Only the success branch reformats accDes as a time, converting from MMddHHmmss
                // to MM-dd HH:mm, so "0315143020" would read "03-15 14:30". The other branches
                // show accDes as it came.
                String result = DateUtils.formatStringToString(item.accDes, "MMddHHmmss", "MM-dd HH:mm");
                accDesText.setText(result);
                accDesText.setTextColor(getResources().getColor(ResourceIdUtils.getResourceID(this, getPackageName(), "color", "text_add998")));
            }
        } else {
            statusIcon.setImageResource(ResourceIdUtils.getResourceID(this, getPackageName(), "drawable", "sdk_repayment_result_for_failed"));
            //标题
            statusHint.setText("还款失败");
            statusHint.setTextColor(getResources().getColor(ResourceIdUtils.getResourceID(this, getPackageName(), "color", "text_f96268")));
            //状态
            bankStateText.setText("银行处理失败");
            //状态
            bankStateTextView.setText("还款失败");
            bankStateTextView.setTextColor(getResources().getColor(ResourceIdUtils.getResourceID(this, getPackageName(), "color", "text_f96268")));
            //时间
            if (!TextUtils.isEmpty(item.accDes)) {
                accDesText.setText(item.accDes);
                accDesText.setTextColor(getResources().getColor(ResourceIdUtils.getResourceID(this, getPackageName(), "color", "text_f96268")));
            }
        }

        // This runs after the branches, so every status gets the tap toggle, but only when accDes
        // is longer than 10 characters. A 10-character stamp such as "0315143020" gets no
        // listener.
        if (!TextUtils.isEmpty(item.accDes) && item.accDes.length() > 10) {
            accDesText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggleAccDesExpanded();
                }
            });
        }

        //时间
        if (!TextUtils.isEmpty(item.txnTime)) {
            // txnTime uses the shorter MMddHHmm pattern without seconds, so "03151430" would
            // become "03-15 14:30".
            String result = DateUtils.formatStringToString(item.txnTime, "MMddHHmm", "MM-dd HH:mm");
            timeText.setText(result);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen and returns true, so the event is not passed on to the
        // superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
