/*
 * Shows a menu of four other card kinds and opens the card screen for the one tapped. A tap on a
 * card row builds a BuyCardParam with that card's position (1 to 4) and flag 5, puts it in a
 * Bundle and opens FKEntityCardActivity. The return button and the hardware back key both close
 * the screen through mfinish.
 */
package com.bradafen.wallet.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.etcsdk.R;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.card.FKEntityCardActivity;
import com.bradafen.wallet.request.entity.BuyCardParam;

/**
 * 其他卡信息：卢卡、寿卡、喜卡、采卡
 */
public class FKOtherBagActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled by ViewUtils.inject in onCreate, so it is null until then.
     */
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;


    /**
     * Only these ids are routed here by injection, so a new card row needs its id added here and a
     * matching case below.
     */
    @OnClick({com.android.yufupay.R.id.btn_return, com.android.yufupay.R.id.lu_card_layout,
            com.android.yufupay.R.id.shou_card_layout, com.android.yufupay.R.id.xi_card_layout,
            com.android.yufupay.R.id.cai_card_layout})
    @Override
    public void onClick(View v) {
        int position = 0;
        BuyCardParam buyCardParam = new BuyCardParam();
        Bundle bundle = new Bundle();
        // For example, tapping xi_card_layout sets position 3, which is then sent with flag 5.
        // Return and unknown ids exit before anything is opened.
        switch (v.getId()) {
            case com.android.yufupay.R.id.btn_return:
                mfinish();
                return;
            case com.android.yufupay.R.id.lu_card_layout:
                position = 1;
                break;
            case com.android.yufupay.R.id.shou_card_layout:
                // 寿卡
                position = 2;
                break;
            case com.android.yufupay.R.id.xi_card_layout:
                // 喜卡
                position = 3;
                break;
            case com.android.yufupay.R.id.cai_card_layout:
                // 采卡卡
                position = 4;
                break;
            default:
                return;
        }
        buyCardParam.setPosition(position);
        // All four cards send the same flag value, so only the position tells them apart.
        buyCardParam.setFlags(5);
        bundle.putSerializable("buyCardParam", buyCardParam);
        openActivity(FKEntityCardActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.android.yufupay.R.layout.f_wallet_other_bag_layout);
        // This must follow setContentView, because injection looks the views up in the layout that
        // was just set.
        ViewUtils.inject(this);

        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("其他卡信息");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true so it closes the screen the same way as the return
        // button. Other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mfinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
