/*
 * Shows a single message's title, send time, content and an optional banner image. The detail
 * comes from the network when the intent has a "msgId" extra, or otherwise from the serialized
 * "item" extra the list screen passes, and both paths end in showDetail. The title bar text comes
 * from the "title" extra either way. Tapping the banner hands the banner bean to NavigationHelper.
 */
package com.bradafen.wallet.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.yufupay.R;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.wallet.api.MessageApi;
import com.bradafen.wallet.payment.NavigationHelper;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.response.entity.HomeImgBean;
import com.bradafen.wallet.response.entity.MessageDetialResponse;
import com.bradafen.wallet.utils.AppConstants;
import com.bradafen.wallet.utils.DateUtils2;

/**
 * 钱包 - 消息 - 系统 -  活动详情
 */
public class FKSystemMsgDetialActivity extends BaseActivity implements View.OnClickListener {

    @ViewInject(R.id.system_detial_title)
    private TextView titleView;
    @ViewInject(R.id.system_detial_time)
    private TextView timeView;
    @ViewInject(R.id.system_detial_content)
    private TextView contentView;

    @ViewInject(R.id.system_banner)
    private ImageView bannerView;

    private MessageDetialResponse detail;
    private String msgId;
    private String title;
    String url;
    HomeImgBean banner;
    @ViewInject(com.bradafen.etcsdk.R.id.tv_title)
    private TextView tvTitle;

    @Override
    @OnClick({R.id.btn_return, R.id.system_banner})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_return: {
                mfinish();
            }
            break;
            // The banner view is visible only when showDetail found a banner with a non-empty URL,
            // so banner is set whenever this click can happen; the zoom flag is set to "1" before
            // navigating.
            case R.id.system_banner: {
                banner.setSupportZoom("1");
                NavigationHelper.onBannerClick(AppConstants.SYSTEM_MSG_BANNER, this, banner);
            }
            break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_wallet_messag_sys_detial_layout);
        ViewUtils.inject(this);
        tvTitle.setVisibility(View.VISIBLE);
        // A "msgId" extra takes priority and triggers a fetch, and only when it is absent is the
        // "item" extra expected.
        if (getIntent().hasExtra("msgId")) {
            msgId = getIntent().getExtras().getString("msgId");
            loadDetail();
        } else {
            detail = (MessageDetialResponse) getIntent().getExtras().getSerializable("item");
            showDetail();
        }

        title = getIntent().getExtras().getString("title");
        tvTitle.setText(title);


    }

    /**
     * 从网络加载消息详情
     */
    private void loadDetail() {
        MessageApi.fetchMessageDetail(this, msgId, new MessageApi.MessageCallback() {
            @Override
            public void onMessages(Object result) {
                // The result is cast without a check and shown at once, so showDetail runs from
                // the fetch callback.
                detail = (MessageDetialResponse) result;
                showDetail();
            }
        });
    }

    private void showDetail() {
        titleView.setText(detail.getTitle());
        // Reformats the compact yyyyMMddHHmmss send time into a dash-and-colon separated form for
        // display.
        timeView.setText(DateUtils2.formatStringToString(detail.getSendTime(), "yyyyMMddHHmmss",
                "yyyy-MM-dd HH:mm:ss"));
        // The two leading tabs indent the first line of the content.
        contentView.setText("\t\t" + detail.getContent());

        // The banner view stays visible through the early return only when a URL exists; a missing
        // banner or empty URL falls through to hiding it.
        banner = detail.getBanner();
        if (banner != null) {
            url = banner.getUrl();
            if (!TextUtils.isEmpty(url)) {
                bannerView.setVisibility(View.VISIBLE);
                Glide.with(this).load(url).placeholder(0).into(bannerView);
                return;
            }
        }
        bannerView.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Like the list screen, the back key is consumed and closes the screen through mfinish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mfinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
