/*
 * Shows one code enlarged: the launching intent's "tag" extra picks either a QR code or a barcode,
 * which is drawn into its image view while the other view is hidden. Tapping the layout closes the
 * screen.
 */
package com.bradafen.wallet.card;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.utils.BarcodeUtils;
import com.bradafen.wallet.utils.MoneyUtils;

public class FCBigEachQrCodeActivity extends BaseActivity {
    @ViewInject(R.id.qr_code_IV1)
    private ImageView qr_code_IV;
    @ViewInject(R.id.tiao_code_IV1)
    private ImageView tiao_code_IV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Marks the window secure, so its contents are kept out of screenshots and non-secure
        // displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        setContentView(R.layout.f_wallet_activity_fcbigeachqrcodeactivity);
        // Must follow setContentView so the annotated fields are bound to views in this layout.
        ViewUtils.inject(this);

        Intent intent = getIntent();
        // Any tag value other than "qr_code_str" takes the barcode branch.
        if (intent.getStringExtra("tag").equals("qr_code_str")) {
            tiao_code_IV.setVisibility(View.GONE);
            // The QR bitmap is square, with both sides from the same dip2px(this, 250) value.
            qr_code_IV.setImageBitmap(
                    BarcodeUtils.createQrCode(intent.getStringExtra("qr_code_str"),
                            MoneyUtils.dip2px(this, 250), MoneyUtils.dip2px(this, 250)));
        } else {
            qr_code_IV.setVisibility(View.GONE);
            tiao_code_IV.setImageBitmap(
                    BarcodeUtils.createTextBarcode(this, intent.getStringExtra("tiao_code_str"),
                            MoneyUtils.dip2px(this,400), MoneyUtils.dip2px(this, 90), false, false, false));
        }

        findViewById(R.id.all_RL).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
