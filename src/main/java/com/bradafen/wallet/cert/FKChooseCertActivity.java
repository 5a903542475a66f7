/*
 * Shows the three ways to pass real-name verification and opens the activity for the one tapped.
 * Each option launches its screen and then closes this one through mfinish, and the return button
 * and back key close it the same way.
 */
package com.bradafen.wallet.cert;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.person.FKAccountInputNumActivity;

/**
 * 钱包实名认证选择页面
 */
public class FKChooseCertActivity extends BaseActivity implements OnClickListener {

    @ViewInject(com.bradafen.etcsdk.R.id.tv_title)
    private TextView tvTitle;

    @OnClick({R.id.btn_return, R.id.choose_way_one_layout, R.id.choose_way_two_layout, R.id.choose_way_three_layout})
    @Override
    public void onClick(View v) {
        // cls only names the target; each option branch opens it and then finishes this screen.
        Class<?> cls = null;
        switch (v.getId()) {
            case R.id.choose_way_one_layout:
                cls = FKPaymentAccountActivity.class;
                openActivity(cls);
                mfinish();
                break;
            case R.id.choose_way_two_layout:
                cls = FKAccountInputNumActivity.class;
                openActivity(cls);
                mfinish();
                break;
            case R.id.choose_way_three_layout:
                cls = FKUploadPhotoActivity.class;
                openActivity(cls);
                mfinish();
                break;
            case R.id.btn_return:
                mfinish();
                break;

            default:
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_wallet_choose_cert_layout);
        ViewUtils.inject(this);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("实名认证");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled like the return button, so this screen always closes through mfinish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mfinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
