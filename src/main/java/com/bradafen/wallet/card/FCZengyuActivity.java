/*
 * Shows gift records (赠予) in one fragment container, with one tab for gifts given and one for
 * gifts received. tabIndex records the selected tab, and updateTabs restyles both tab labels and
 * marks from it. onCreate opens on the given-gifts tab. Each tab click sets tabIndex, restyles the
 * tabs and places a new OtherZengyuFragment, built with that tab's type string, into the
 * container.
 */
package com.bradafen.wallet.card;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.fragment.OtherZengyuFragment;
import com.bradafen.wallet.utils.FragmentTransactions;

/**
 * Description:赠予/接收赠予记录,默认为赠予
 */
public class FCZengyuActivity extends BaseActivity implements
        View.OnClickListener {
    @ViewInject(R.id.daodianxiaofei_img)
    private ImageView sentTabMark;
    @ViewInject(R.id.daodianxiaofei_tv)
    private TextView sentTabText;
    @ViewInject(R.id.zaixiangoumai_img)
    private ImageView receivedTabMark;
    @ViewInject(R.id.zaixiangoumai_tv)
    private TextView receivedTabText;
    @ViewInject(com.bradafen.etcsdk.R.id.tv_title)
    private TextView tvTitle;
    /**
     * 0 selects the given-gifts tab and any other value selects the received tab. The default 0
     * matches the fragment that onCreate adds first.
     */
    int tabIndex = 0;

    private void updateTabs() {
        // The selected tab's label gets 16sp text in the black color and its mark is shown; the
        // other tab gets 14sp text, the login text color and a hidden mark.
        if (tabIndex == 0) {
            sentTabText.setTextSize(16.0f);
            receivedTabText.setTextSize(14.0f);
            sentTabText.setTextColor(getResources().getColor(com.bradafen.etcsdk.R.color.f_black_color));
            receivedTabText.setTextColor(getResources().getColor(R.color.login_tv_color));
            receivedTabMark.setVisibility(View.GONE);
            sentTabMark.setVisibility(View.VISIBLE);
        } else {
            receivedTabText.setTextSize(16.0f);
            sentTabText.setTextSize(14.0f);
            receivedTabText.setTextColor(getResources().getColor(com.bradafen.etcsdk.R.color.f_black_color));
            sentTabText.setTextColor(getResources().getColor(R.color.login_tv_color));
            receivedTabMark.setVisibility(View.VISIBLE);
            sentTabMark.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.btn_return,R.id.ddxf_layout,R.id.zxgm_layout})
    @Override
    public void onClick(View v) {
        // A new fragment is created on every tab click, even when the tapped tab is already
        // selected.
        OtherZengyuFragment myFragment = null;
        switch (v.getId()) {
            case R.id.btn_return://返回
                mfinish();
                break;
            case R.id.ddxf_layout://赠予
                tabIndex = 0;
                updateTabs();
                // The string given to the fragment chooses which record list it shows; each tab
                // passes its own value.
                myFragment = new OtherZengyuFragment("zengyu");
                addOtherFragment(myFragment);
                break;
            case R.id.zxgm_layout://接收赠予
                tabIndex = 1;
                updateTabs();
                myFragment = new OtherZengyuFragment("jieshouzengyu");
                addOtherFragment(myFragment);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_wallet_fczengyuactivyt_layout);
        ViewUtils.inject(this);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("赠予记录");
        // The default view is the given-gifts tab; updateTabs runs afterwards and styles tab 0 to
        // match it.
        OtherZengyuFragment myFragment = new OtherZengyuFragment("zengyu");
        addOtherFragment(myFragment);
        updateTabs();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through mfinish and is consumed, so the default handling in super does
        // not run for it.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mfinish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /** 显示赠予或接收赠予的记录页 */
    private void addOtherFragment(OtherZengyuFragment fragment) {
        // Every call targets the same zengyu_fragment_layout container, so the tabs share one
        // display area.
        FragmentTransactions.replace(this, fragment, R.id.zengyu_fragment_layout);
    }
}
