/*
 * Lists three privacy and agreement entries in a ListView through PrivacyListAdapter and opens the
 * tapped entry through NavigationHelper.openWebPage. The return button finishes the screen.
 */
package com.bradafen.wallet.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.common.net.NetAddressURL;
import com.bradafen.wallet.adapter.PrivacyListAdapter;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.payment.NavigationHelper;
import com.bratenix.platform.merchant.entity.HomeEntity;

import java.util.ArrayList;
import java.util.List;

//隐私与协议列表展示
public class FKPrivacyListActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.privacy_list)
    private ListView privacyList;
    @ViewInject(com.bradafen.etcsdk.R.id.tv_title)
    private TextView tvTitle;
    PrivacyListAdapter adapter;

    /**
     * A new list is built on every call in a fixed order, so positions 0, 1 and 2 are always the
     * privacy policy, the member registration agreement and the payment service agreement.
     */
    private List<HomeEntity> getList() {
        List<HomeEntity> list = new ArrayList<>();
        HomeEntity entity = new HomeEntity("用户隐私权政策", NetAddressURL.USER_PRIVACY_URL);
        HomeEntity entity1 = new HomeEntity("乐享在线会员注册协议", NetAddressURL.USER_PROTOCOL);
        HomeEntity entity2 = new HomeEntity("乐享支付服务协议", NetAddressURL.USER_PAY_URL);
        list.add(entity);
        list.add(entity1);
        list.add(entity2);
        return list;
    }

    @Override
    @OnClick(R.id.btn_return)
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_return:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_wallet_privacy_list_layout);
        ViewUtils.inject(this);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("隐私与协议");
        // The adapter gets its own list from getList, and the click handler below builds another
        // one.
        adapter = new PrivacyListAdapter(this, getList());
        privacyList.setAdapter(adapter);
        privacyList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Works only because getList returns the same order the adapter shows: the tapped
                // position indexes a freshly built list, and its getName and getStoreId values are
                // passed with the fixed argument 2.
                NavigationHelper.openWebPage(FKPrivacyListActivity.this, 2, getList().get(position).getName(), getList().get(position).getStoreId());
            }
        });
    }
}
