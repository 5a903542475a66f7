/*
 * Shows the failed-payment screen and sends the user back to NFC_UIMHomeActivity through the back
 * icon, the next button or the hardware back key. Each route starts the home activity and then
 * finishes this one, so this screen does not stay on the back stack.
 */
package com.bradafen.yufunfc_uim.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradafen.yufunfc_uim.R;
import com.bradafen.yufunfc_uim.base.BaseActivity;

public class RechargeFailureActivity extends BaseActivity {

    private TextView mTitle;
    private ImageView mBack;
    private Button mNext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, because Android throws an
        // AndroidRuntimeException if a window feature is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_recharge_failure);
        initView();
    }

    /**
     * This runs after setContentView, since findViewById searches the inflated layout and would
     * return null before it.
     */
    private void initView() {
        mTitle = (TextView)findViewById(R.id.tv_title);
        mBack = (ImageView)findViewById(R.id.iv_back);
        mNext = (Button)findViewById(R.id.bt_next);
        mTitle.setText("支付结果");
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回
                Intent intent = new Intent(RechargeFailureActivity.this, NFC_UIMHomeActivity.class);
                startActivity(intent);
                // Finishing after the start means pressing back on the home screen does not come
                // back to this failure page.
                finish();
            }
        });

        mNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //返回首页
                Intent intent = new Intent(RechargeFailureActivity.this, NFC_UIMHomeActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Only KEYCODE_BACK is consumed, by returning true, which skips the default back handling;
     * every other key goes to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //用户点击返回键
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            //返回首页
            Intent intent = new Intent(RechargeFailureActivity.this, NFC_UIMHomeActivity.class);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
