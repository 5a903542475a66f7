/*
 * Shows the card's type, number and balance, loads its recharge records into a list, and lets the
 * user start the flash-recharge request for a record the adapter flags. Card info comes from the
 * serialized cardInfo extra when present, otherwise from the uim preferences. When
 * RechargeRecordAdapter reports show equal to 1, the button appears and that record's order number
 * and amount are kept for the click handler, which calls UIMDataUtils.goFlashRecharge and, on
 * success, opens GoFlashRechargeActivity.
 */
package com.bradafen.yufunfc_uim.view.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.bradafen.yufunfc_uim.R;
import com.bradafen.yufunfc_uim.base.BaseActivity;
import com.bradafen.yufunfc_uim.model.bean.responseBean.CardInfoResponse;
import com.bradafen.yufunfc_uim.model.bean.responseBean.FlashRechargeResponse;
import com.bradafen.yufunfc_uim.model.bean.responseBean.RechargeRecordResponse;
import com.bradafen.yufunfc_uim.util.UIMDataUtils;
import com.bradafen.yufunfc_uim.view.adapter.RechargeRecordAdapter;
import com.bradafen.yufunfc_uim.view.customview.CheckDoubleClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordQueryActivity extends BaseActivity {

    private TextView mTitle;
    private TextView mCardType;
    private TextView mCardNum;
    private TextView mCardBalance;
    private ListView mRechargeRecord;
    /**
     * This starts empty in initView and is replaced by the server's list on success, and the
     * adapter is built with that list.
     */
    private List<RechargeRecordResponse.RechargeRecordBean> mRechargeRecordList;
    private RechargeRecordAdapter mAdapter;

    private Button mGoFlashRecharge;
    private SharedPreferences mSharedPreferences;
    /**
     * mOrderNo and mMoney are set only by the adapter callback, the same place that makes the
     * button visible.
     */
    private String mCardInfo,mOrderNo,mMoney;
    private CardInfoResponse mCardInfoResponse;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_record_query);
        // initView has to run first, because it sets mCardInfoResponse and mGoFlashRecharge, which
        // both goFlashRecharge and the record request dereference.
        initView();
        openHomeActivity(this);
        // 进入圈存
        goFlashRecharge();

        UIMDataUtils.getRechargeRecord(this, gson, mCardInfoResponse.getAppsid(), new UIMDataUtils.CallBack<Object>() {
            @Override
            public void onSuccess(Object data) {
                dissmissDialog();
                RechargeRecordResponse rechargeRecordResponse = (RechargeRecordResponse) data;
                mRechargeRecordList = rechargeRecordResponse.getRechargeRecord();
                // A new adapter is built for each successful response, wired to a callback that
                // can overwrite mOrderNo and mMoney.
                mAdapter = new RechargeRecordAdapter(mRechargeRecordList, RecordQueryActivity.this, new RechargeRecordAdapter.CallBack() {
                    @Override
                    public void callBack(int show, String orderNo, int money) {
                        // Any other show value leaves the button and the stored order unchanged;
                        // if several records report 1, the values from the last call remain.
                        if (show == 1) {
                            mGoFlashRecharge.setVisibility(View.VISIBLE);
                            mOrderNo = orderNo;
                            mMoney = money + "";
                        }
                    }
                });
                mRechargeRecord.setAdapter(mAdapter);
            }

            @Override
            public void onError(Object data) {
                dissmissDialog();
                String error = (String) data;
                showToast(error);
            }
        });
    }

    /**
     * 进入圈存
     */
    private void goFlashRecharge() {
        // Taps go through CheckDoubleClickListener, which decides when onCheckDoubleClick runs.
        mGoFlashRecharge.setOnClickListener(new CheckDoubleClickListener(new CheckDoubleClickListener.OnCheckDoubleClick() {
            @Override
            public void onCheckDoubleClick(View v) {
                Map<String,Object> map = new HashMap<>();
                map.put("appsid",mCardInfoResponse.getAppsid());
                map.put("citycode",mCardInfoResponse.getCitycode());
                // The adapter's integer amount was turned into a string, so a record amount of 500
                // is sent as "500".
                map.put("money",mMoney);
                map.put("cmoney",mCardInfoResponse.getWmoney());
                map.put("step","0");
                map.put("orderNo",mOrderNo);
                showDialog();
                UIMDataUtils.goFlashRecharge(RecordQueryActivity.this, gson, map, new UIMDataUtils.FlashRechargeCallBack<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        //圈存成功
                        dissmissDialog();
                        FlashRechargeResponse flashRechargeResponse = (FlashRechargeResponse) data;
                        Intent rechargeSuccessActivity = new Intent(RecordQueryActivity.this, GoFlashRechargeActivity.class);
                        rechargeSuccessActivity.putExtra("money",mMoney);
                        rechargeSuccessActivity.putExtra("orderNo",mOrderNo);
                        rechargeSuccessActivity.putExtra("cardInfo",mCardInfo);
                        rechargeSuccessActivity.putExtra("flashRecharge",flashRechargeResponse);
                        startActivity(rechargeSuccessActivity);
                        finish();
                    }

                    // On failure the screen stays open and the button stays visible, so the user
                    // can tap again.
                    @Override
                    public void onError(Object data) {
                        dissmissDialog();
                        String error = (String) data;
                        showToast(error);
                    }
                });
            }
        }));
    }

    private void initView() {
        mRechargeRecordList = new ArrayList<>();
        mTitle = (TextView)findViewById(R.id.tv_title);
        mTitle.setText("记录查询");
        mCardType = (TextView)findViewById(R.id.cardType);
        mCardNum = (TextView)findViewById(R.id.cardNum);
        mCardBalance = (TextView)findViewById(R.id.cardBalance);
        mRechargeRecord = (ListView)findViewById(R.id.rechargeRecord);
        mGoFlashRecharge = (Button)findViewById(R.id.goFlashRecharge);

        if (getIntent().hasExtra("cardInfo")) {
            // The extra is read as a Serializable and re-encoded with gson, so mCardInfo holds
            // JSON either way before it is forwarded to GoFlashRechargeActivity.
            mCardInfoResponse = (CardInfoResponse) getIntent().getExtras().getSerializable("cardInfo");
            mCardInfo = gson.toJson(mCardInfoResponse);
        } else {
            // mSharedPreferences is assigned only on this path; the extra path leaves it null.
            mSharedPreferences = getSharedPreferences("uim",MODE_PRIVATE);
            mCardInfo = mSharedPreferences.getString("cardInfo","");
            mCardInfoResponse = gson.fromJson(mCardInfo, CardInfoResponse.class);
        }
        mCardType.setText(mCardInfoResponse.getCardtype());
        mCardNum.setText(mCardInfoResponse.getAppsid());
        // wmoney has to be an integer string for Integer.parseInt, and the parsed value goes
        // through changeF2Yuan before it is displayed.
        mCardBalance.setText("¥"+changeF2Yuan(Integer.parseInt(mCardInfoResponse.getWmoney()))+"元");
    }

    /**
     * Back closes this screen without starting another activity, so it returns to whatever is
     * below it on the back stack.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //用户点击返回键
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
