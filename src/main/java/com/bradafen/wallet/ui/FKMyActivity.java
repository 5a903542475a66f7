/*
 * Shows the about page: a title, a share button in the title bar, the app version and a QR code
 * for AppConstants.promotionCode with the launcher icon merged into it. xUtils binds the views and
 * routes four clicks to one handler that opens the recommendation or privacy screen, starts a
 * share or goes back. The return button and the hardware back key both go through goBack, which
 * starts FKNewMainActivity rather than only finishing this screen.
 */
package com.bradafen.wallet.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.purchase.R;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bradafen.wallet.utils.BarcodeUtils;
import com.bradafen.wallet.utils.CardNoUtils2;
import com.bradafen.wallet.utils.ShareUtil;
import com.bradafen.wallet.utils.AppConstants;
import com.bradafen.wallet.utils.MoneyUtils;

public class FKMyActivity extends BaseActivity {

    @ViewInject(R.id.title_right_bt)
    private ImageView shareButton;

    @ViewInject(com.android.yufupay.R.id.tuiguang_code)
    private ImageView qrCodeImage;

    @ViewInject(com.android.yufupay.R.id.codelogo)
    private ImageView codeLogoImage;

    @ViewInject(com.android.yufupay.R.id.tv_versions)
    private TextView versionView;

    @ViewInject(com.bradafen.etcsdk.R.id.tv_title)
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.android.yufupay.R.layout.f_wallet_my_layout);
        ViewUtils.inject(this);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("关于福卡");
        shareButton.setImageResource(com.bradafen.etcsdk.R.drawable.share);
        shareButton.setVisibility(View.VISIBLE);
        versionView.setText("版本号:"+CardNoUtils2.getVersion(this));
        showQrCode(AppConstants.promotionCode);
    }

    /**
     * Builds a code that is 100 dp on each side, converted to pixels by dip2px, merges the
     * launcher icon into it with 0.2 as the logo size, and shows only the merged bitmap.
     */
    private void showQrCode(String content){
        // 生成二维码带logo
        Bitmap mBitmap = BarcodeUtils.createQrCode(content, MoneyUtils.dip2px(this, 100.0F),
                MoneyUtils.dip2px(this, 100.0F));
        Bitmap logo = BitmapFactory.decodeResource(this.getResources(), com.android.yufupay.R.drawable.ic_launcher_app);
        float mLogoSize = 0.2F;
        Bitmap codeMap = BarcodeUtils.mergeBitmaps(mBitmap, logo, mLogoSize);
        qrCodeImage.setImageBitmap(codeMap);
        codeLogoImage.setVisibility(View.VISIBLE);
        // Logs the encoded content at error level under the tag "error".
        LogUtils.e("error", "二维码    " + content);
    }

    /**
     * One handler serves four views whose ids come from two different R classes, the title-bar
     * button from the purchase R and the rest from the yufupay R.
     */
    @OnClick({com.android.yufupay.R.id.btn_return,com.android.yufupay.R.id.privacy_layout,
            com.android.yufupay.R.id.my_recommend,R.id.title_right_bt})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.android.yufupay.R.id.btn_return:
                //返回到首页
                goBack();
                break;
            case com.android.yufupay.R.id.my_recommend:
                openActivity(FKMyRecommendActivity.class);
                break;
            case com.android.yufupay.R.id.privacy_layout:
                openActivity(FKPrivacyListActivity.class);
                break;
            case R.id.title_right_bt:
                // Shares a download link with a fixed title and a message text.
                ShareUtil.share(this,"http://app.example","福卡改变生活","下载地址http://app.example");
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed so that it behaves like the return button instead of just closing this
        // screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            return true;

        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    private void goBack()
    {
        // Opens the main screen with an "index" extra of 3, then finishes this one; the main
        // screen reads that extra to choose what to show.
        Intent intent = new Intent(this, FKNewMainActivity.class);
        intent.putExtra("index",3);
        startActivity(intent);
        finish();
    }
}
