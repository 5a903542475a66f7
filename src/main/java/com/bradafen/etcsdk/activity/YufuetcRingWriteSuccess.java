/*
 * Shows a summary screen with card number, plate, amount and balance taken from the launching
 * intent, plus a banner carousel whose first item also supplies a card image and its link.
 * onCreate fixes the order: extras are read before bindViews formats them into labels, and views
 * are bound before the listeners and the banner callback touch consumeButton, cardImage and
 * banner. The consume button and the back key both leave for the home activity instead of
 * returning to the previous screen.
 */
package com.bradafen.etcsdk.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bradafen.etcsdk.R;
import com.bradafen.etcsdk.adapter.BannerViewHolder;
import com.bradafen.etcsdk.response.EtcHomeBannerData;
import com.bradafen.etcsdk.utils.ActivityUtils;
import com.bradafen.etcsdk.utils.BaseActivity;
import com.bradafen.etcsdk.utils.ETCSDKUtils;
import com.bradafen.etcsdk.utils.EtcHomeDataUtils;

import java.util.List;

public class YufuetcRingWriteSuccess extends BaseActivity {
    private TextView tvCardNo;
    private TextView tvPlateNo;
    private TextView tvAmount;
    private TextView tvBalance;
    private Button consumeButton;
    private String etcCardNo;
    private String vehiclePlateNo;
    private String amount;
    private String cardBalance;
    private String selectedDevAddr;
    private ImageView backButton;
    private TextView serviceTitle;
    private TextView resultTitle;
    private TextView rightTitle;
    private String phone = "";
    private ConvenientBanner banner;
    /**
     * Holds the first banner's link once loadBanner succeeds; until then a cardImage tap sends the
     * empty string as the url extra.
     */
    private String bannerLink = "";
    private ImageView cardImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yufuetc_ringwritesuccess);
        readIntentExtras();
        bindViews();
        bindClickListeners();
        loadBanner();
        goBack(this);
        afterSetup();
    }

    private void afterSetup() {

    }


    private void loadBanner() {
        // The callback uses beans.get(0) for the single card image and its link, while the
        // carousel gets the whole list; each page tap opens the buy-card screen with that page's
        // own link, not bannerLink.
        EtcHomeDataUtils.getBannerList(this, "2", new EtcHomeDataUtils.CallBack() {
            @Override
            public void onSuccess(final List<EtcHomeBannerData> beans) {
                bannerLink = beans.get(0).getLinkAddress();
                Glide.with(YufuetcRingWriteSuccess.this).load(beans.get(0).getUrl()).into(cardImage);
                banner.setCanLoop(true);
                banner.setPages(new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new BannerViewHolder();
                    }
                }, beans)
                        //设置指示器是否可见
                        .setPointViewVisible(true)
                        //设置指示器图片
                        .setPageIndicator(new int[]{R.drawable.banner_normal, R.drawable.banner_select})
                        //设置指示器位置（左、中、右）
                        .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                        // 自动翻页间隔（毫秒）
                        .startTurning(2000)
                        .setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                EtcHomeDataUtils.openYufuetcBuyCardActivity(YufuetcRingWriteSuccess.this, beans.get(position).getLinkAddress(), 2, "");
                            }
                        });
            }
        });
    }

    private void bindClickListeners() {
        consumeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.openHomeActivity(YufuetcRingWriteSuccess.this);
            }
        });
        cardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens YufuetcBuyCardActivity directly with bannerLink as the url extra, whereas
                // carousel pages go through EtcHomeDataUtils.openYufuetcBuyCardActivity.
                Intent intent = new Intent(YufuetcRingWriteSuccess.this, YufuetcBuyCardActivity.class);
                intent.putExtra("url", bannerLink);
                startActivity(intent);
            }
        });
    }

    private void readIntentExtras() {
        SharedPreferences sp = getSharedPreferences("sptest", Context.MODE_PRIVATE);
        etcCardNo = getIntent().getStringExtra("etcCardNo");
        vehiclePlateNo = getIntent().getStringExtra("vehiclePlateNo");
        amount = getIntent().getStringExtra("amt");
        cardBalance = getIntent().getStringExtra("cardBalance");
        Log.e("TAG", "卡余额:" + cardBalance);
        selectedDevAddr = getIntent().getStringExtra("mSelectedDevAddr");
        phone = getIntent().getStringExtra("phone");
        // The phone stored in the sptest preferences is used only when the extra is exactly the
        // empty string; any other value, including null from a missing extra, is kept as read.
        if ("".equals(phone)) {
            phone = sp.getString("phone", "");
        }
    }

    public void bindViews() {
        banner = (ConvenientBanner) findViewById(R.id.banner);
        backButton = (ImageView) findViewById(R.id.etc_btn_return);
        serviceTitle = (TextView) findViewById(R.id.etcservice_title);
        resultTitle = (TextView) findViewById(R.id.payresult_title);
        rightTitle = (TextView) findViewById(R.id.etc_title_right_tv);
        tvCardNo = (TextView) findViewById(R.id.tv2);
        tvPlateNo = (TextView) findViewById(R.id.tv3);
        tvAmount = (TextView) findViewById(R.id.tv4);
        tvBalance = (TextView) findViewById(R.id.tv5);
        cardImage = (ImageView) findViewById(R.id.card_iv);
        consumeButton = (Button) findViewById(R.id.xiaofeitv);
        // Hides the generic service title and the right-hand text so the header shows only the
        // result title.
        serviceTitle.setVisibility(View.GONE);
        resultTitle.setVisibility(View.VISIBLE);
        rightTitle.setVisibility(View.GONE);

        tvCardNo.setText(etcCardNo);
        tvPlateNo.setText(vehiclePlateNo);
        tvAmount.setText(ETCSDKUtils.fenToYuan(amount));
        // Both extras are integer strings in the same unit and the shown balance is their sum: amt
        // "5000" and cardBalance "1200" give 6200, which is turned back into a string and
        // formatted by fenToYuan like the amount.
        int bal = Integer.parseInt(amount) + Integer.parseInt(cardBalance);
        tvBalance.setText(ETCSDKUtils.fenToYuan(bal + ""));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the home activity and consumes the event, so this screen is not simply
        // popped; every other key keeps the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ActivityUtils.openHomeActivity(YufuetcRingWriteSuccess.this);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);

        }
    }

}
