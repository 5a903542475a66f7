/*
 * Shows a card-binding success message with the card's last four digits, fills a banner with
 * pictures from the server, and chooses where to go on exit. onCreate reads type, cardNo and
 * bankName from the intent extras. Type "bank" loads pictures with flag 21 and names the bank; any
 * other type loads flag 30 and may also read a BuyCardParam and a caller tag. goBack is reached
 * from the success button, the return button and the back key. It uses type, flag and bindCardFlag
 * to either finish, open the card activity with a parameter, or ask the main screen to show tab 2.
 */
package com.bradafen.wallet.pay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.youth.banner.Banner;
import com.bradafen.wallet.api.LoopPicApi;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.card.FKEntityCardActivity;
import com.bradafen.wallet.request.entity.BuyCardParam;
import com.bradafen.wallet.response.entity.HomeBean;
import com.bradafen.wallet.response.entity.HomeImgBean;
import com.bradafen.wallet.ui.FKNewMainActivity;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bradafen.wallet.utils.BannerImageLoader;
import com.bradafen.wallet.utils.AppConstants;

import java.util.ArrayList;
import java.util.List;

public class AddBankSuccessActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Copied from BuyCardParam; it stays 0 when no such extra arrives, which sends goBack to its
     * default branch.
     */
    private int flag;
    private int position;
    private String type;//添加银行_bank
    private String cardNo;
    private String bankName;

    private BuyCardParam buyCardParam;
    @ViewInject(R.id.fuka_show_tv)
    private TextView fukaShowText;

    @ViewInject(R.id.btn_return)
    private ImageView btn_return;//头部返回键
    @ViewInject(com.bradafen.etcsdk.R.id.tv_title)
    private TextView tvTitle;

    /**
     * Caller tag, set only for non-bank types and to an empty string when absent; goBack only
     * reads it on that path.
     */
    private String bindCardFlag;

    @Override
    @OnClick(value = {R.id.btn_return, R.id.add_bank_success})
    public void onClick(View v) {
        // Both clickable ids lead to the same routing in goBack.
        switch (v.getId()) {
            case R.id.add_bank_success:
                goBack();
                break;
            case R.id.btn_return:
                goBack();
                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_wallet_addbank_success_layout);
        ViewUtils.inject(this);
        tvTitle.setText("绑卡成功");
        // The header return button is hidden, so the success button and the back key are the ways
        // to leave.
        btn_return.setVisibility(View.GONE);
        // getExtras() is dereferenced directly, so extras must be present, and cardNo must have at
        // least four characters for the substring below.
        type = getIntent().getExtras().getString("type");
        cardNo = getIntent().getExtras().getString("cardNo");
        bankName = getIntent().getExtras().getString("bankName");
        if ("bank".equals(type)) {
            loadLoopPics(21);
            // Example: a cardNo ending in 1234 gives lastDigits "1234".
            String lastDigits = cardNo.substring(cardNo.length() - 4, cardNo.length());
            fukaShowText.setVisibility(View.VISIBLE);
            fukaShowText.setText("您的" + bankName + "(" + lastDigits + ")" + "绑卡成功");
        } else {
            if (getIntent().hasExtra("buyCardParam")) {
                // The received parameter is kept because goBack forwards it unchanged when the
                // caller tag matches neither named activity.
                buyCardParam = (BuyCardParam) getIntent().getSerializableExtra("buyCardParam");
                flag = buyCardParam.getFlags();
                position = buyCardParam.getPosition();
            }
            bindCardFlag = getIntent().hasExtra("bindCardFlag") ? getIntent().getStringExtra("bindCardFlag") : "";
            loadLoopPics(30);
            String lastDigits = cardNo.substring(cardNo.length() - 4, cardNo.length());
            fukaShowText.setVisibility(View.VISIBLE);
            fukaShowText.setText("您尾号为" + lastDigits + "福卡绑卡成功");
        }
    }

    /**
     * Filled by ViewUtils.inject in onCreate, like the annotated fields above.
     */
    @ViewInject(R.id.addbank_banner)
    Banner bannerView;
    private List<HomeImgBean> looppicItems = new ArrayList<>();

    private void loadLoopPics(int loadFlags) {
        // Every city-suffix character is removed before sending; a null city name is passed on as
        // null.
        String cityName = AppConstants.cityName;
        if (cityName != null) {
            cityName = cityName.replace("市", "");
        }
        // The flag is sent as a string, for example 21 becomes "21".
        LoopPicApi.fetchLoopPics(this, loadFlags + "", cityName,
                new LoopPicApi.LoopPicCallback() {
                    // A failure leaves the banner without pictures.
                    @Override
                    public void onFailed() {

                    }

                    @Override
                    public void onSuccess(String result) {
                        LogUtils.e("error", "lopic=" + result);
                        if (!TextUtils.isEmpty(result)) {
                            HomeBean baseEntity = gson.fromJson(result, HomeBean.class);
                            // Only code "0000000" with a non-empty picture list sets up the
                            // banner; other codes are ignored without a message.
                            if (baseEntity.getRespCode().equals("0000000")) {
                                looppicItems = baseEntity.getLooppicItems();
                                if (looppicItems != null && looppicItems.size() != 0) {
                                    BannerImageLoader.setupBanner(AppConstants.bannerImageHost, bannerView, looppicItems, AddBankSuccessActivity.this);
                                }

                            }
                        }
                    }
                });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //返回键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key uses the same routing as the buttons and is consumed.
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void goBack() {
        // For the "bank" type, flag and caller tag are ignored and the screen just closes.
        if ("bank".equals(type)) {
            mfinish();
        } else {
            switch (flag) {
                case 5:
                    // With flag 5, one caller tag just finishes. Another opens the card activity
                    // with a new parameter whose position and flags are both 5. Any other tag
                    // forwards the parameter received in onCreate.
                    if (bindCardFlag.equals("VankeOwnerActivity")) {
                        mfinish();
                    } else if (bindCardFlag.equals("FKEntityCardActivity")) {
                        Bundle data = new Bundle();
                        BuyCardParam buyCardParam = new BuyCardParam();
                        buyCardParam.setPosition(5);
                        buyCardParam.setFlags(5);
                        data.putSerializable("buyCardParam", buyCardParam);
                        openActivity(FKEntityCardActivity.class, data);
                        mfinish();
                    } else {
                        Bundle data = new Bundle();
                        data.putSerializable("buyCardParam", buyCardParam);
                        openActivity(FKEntityCardActivity.class, data);
                        mfinish();
                    }

                    break;
                // These flag values close the screen without opening anything else.
                case 7:
                case 10:
                case 66:
                case 77:
                case 21:
                case 120:
                    mfinish();
                    break;
                default:
                    //返回首页
                    FKNewMainActivity.getInstance().gotoTab(2, "2");
                    break;
            }
        }
    }

}
