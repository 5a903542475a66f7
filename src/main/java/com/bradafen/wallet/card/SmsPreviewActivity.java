/*
 * Previews a gift card's SMS text and submits the gift once a payment password is entered. init
 * shows the "messageStr" extra as HTML and keeps the GiftNewCard passed in the intent. The send
 * button opens a CustomDialogs password prompt. Confirming stores the password on giftCard and
 * sends the whole object as JSON. On the success code the app switches tabs through
 * FKNewMainActivity's shared instance; otherwise it shows the reply's description. The prompt's
 * forgot link opens the pay-password reset screen instead.
 */
package com.bradafen.wallet.card;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.entity.GiftNewCard;
import com.bradafen.wallet.person.FKResetPayPwdActivity;
import com.bradafen.wallet.response.entity.ResponseBaseEntity;
import com.bradafen.wallet.ui.FKNewMainActivity;
import com.bradafen.wallet.view.CustomDialogs;

/**
 * 
 *短信预览界面
 *
 */
public class SmsPreviewActivity extends BaseActivity implements OnClickListener {
    private @ViewInject(R.id.go_back_rl)
    View                     goBackView;
    private @ViewInject(R.id.send_rl)
    View                     sendView;
    private @ViewInject(R.id.preview_tv)
    TextView                 previewText;
    /**
     * Set once in init from the "giftNewCard" extra; submitWithPassword changes it by adding the
     * password.
     */
    GiftNewCard              giftCard;
    private @ViewInject(R.id.btn_return)
    View                     backView;
    private @ViewInject(com.bradafen.etcsdk.R.id.tv_title)
    TextView                 tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms_preview);
        ViewUtils.inject(this);
        // init runs after ViewUtils.inject because it writes to injected views.
        init();
        bindListeners();
    }

    private void bindListeners() {
        backView.setOnClickListener(this);
        goBackView.setOnClickListener(this);
        sendView.setOnClickListener(this);
    }

    private void showPasswordDialog() {
        final CustomDialogs customDialogs = new CustomDialogs(this,
                "请输入支付密码", 1,4);
        customDialogs
                .setSeleListener(new CustomDialogs.onDialogClickinstener() {

                    @Override
                    public void onDialogClick(
                            String password) {
                        // The request starts before the dialog is dismissed, and the dialog closes
                        // whatever the outcome.
                        submitWithPassword(password);
                        customDialogs.dismiss();
                    }

                    @Override
                    public void setForgetClick(View retView) {
                        customDialogs.dismiss();
                        Bundle bundle = new Bundle();
                        // The reset screen receives "payment" set to "2".
                        bundle.putString("payment", "2");
                        openActivity(
                                FKResetPayPwdActivity.class,
                                bundle);
                    }
                });
        customDialogs.show();
    }

    private void init() {
        tvTitle.setText("短信预览");
        String messageStr = getIntent().getStringExtra("messageStr");
        giftCard = (GiftNewCard) getIntent().getSerializableExtra("giftNewCard");
        // Html.fromHtml turns tags in messageStr into styled text.
        previewText.setText(Html.fromHtml(messageStr));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The in-page return area and the title-bar back button both close the screen.
            case R.id.go_back_rl:
            case R.id.btn_return:
                mfinish();
                break;
            case R.id.send_rl:
                showPasswordDialog();
                break;
        }
    }

    private void submitWithPassword(String password) {
        // The password is stored on the gift object, so it is part of the serialized request body.
        giftCard.setPwd(password);
        String sendRequestData = gson.toJson(giftCard);
        BaseRequest(sendRequestData, new ActivityCallback(this) {

            @Override
            public void setOKData(String data) {
                baseDissmissDialog();
                ResponseBaseEntity responseBaseEntity = gson.fromJson(data,
                        ResponseBaseEntity.class);
                if (responseBaseEntity.getRespCode().equals("0000000")) {
                    // On success, the main activity's static instance is asked to show tab 2 with
                    // argument "1".
                    FKNewMainActivity.getInstance().gotoTab(2,"1");
                } else {
                    showToast(responseBaseEntity.getRespDesc());
                }
            }
        });
    }
}
