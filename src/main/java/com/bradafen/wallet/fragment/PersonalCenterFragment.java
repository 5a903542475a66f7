/*
 * Builds the wallet's personal center page. xUtils injection binds its views and click handlers,
 * and once a login phone is present it refreshes the avatar, masked phone, certificate expiry
 * hint, fund-management row and balance. Each refresh goes through a helper callback that updates
 * its own view, and the last parsed balance response is kept so the balance row can open its web
 * page. Taps on the menu rows open the matching activity, and onDestroy clears the shared instance
 * so the next getInstance call builds a fresh fragment.
 */
package com.bradafen.wallet.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.wallet.api.FufenApi;
import com.bradafen.wallet.base.BaseFragment;
import com.bradafen.wallet.card.CardCouponsActivity;
import com.bradafen.wallet.card.CommentsAndFeedbackActivity;
import com.bradafen.wallet.card.FCZengyuActivity;
import com.bradafen.wallet.card.FuKaECodeActivity;
import com.bradafen.wallet.card.PayFukaPlaceActivity;
import com.bradafen.wallet.cert.FKPersonInfoActivity;
import com.bradafen.wallet.payment.NavigationHelper;
import com.bradafen.wallet.payment.WalletPageHelper;
import com.bradafen.wallet.response.entity.FufenQueryBalanceRsp;
import com.bradafen.wallet.ui.FKAllOrderActivity;
import com.bradafen.wallet.ui.FKBankActivity;
import com.bradafen.wallet.ui.FKEtcBuyCardActivity;
import com.bradafen.wallet.ui.FKFukaBagActivity;
import com.bradafen.wallet.ui.FKMyActivity;
import com.bradafen.wallet.ui.FKNewMainActivity;
import com.bradafen.wallet.ui.FKSettingsActivity;
import com.bradafen.wallet.utils.AppConstants;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bradafen.wallet.utils.MoneyUtils;
import com.bradafen.wallet.utils.SpUtils;

/**
 * Description: 我的
 */

public class PersonalCenterFragment extends BaseFragment implements View.OnClickListener {

    private View view;
    /**
     * volatile so the double-checked null test in getInstance sees a fully constructed fragment
     * from any thread.
     */
    private static volatile PersonalCenterFragment instance;
    public static PersonalCenterFragment getInstance() {
        if (instance == null) {
            synchronized (PersonalCenterFragment.class) {
                if (instance == null) {
                    instance = new PersonalCenterFragment();
                }
            }
        }
        return instance;
    }

    /**
     * These fields stay null until ViewUtils.inject runs in onCreateView, so every callback below
     * that touches them depends on the view having been created first.
     */
    @ViewInject(R.id.zijin_layout)
    private RelativeLayout fundLayout;
    @ViewInject(com.privodex.R.id.title_layout)
    private RelativeLayout titleLayout;
    @ViewInject(R.id.icon_head)
    private ImageView iconHead;
    @ViewInject(R.id.btn_return)
    private ImageView btn_return;
    @ViewInject(com.bradafen.etcsdk.R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.isComingExp_tv)
    private TextView expireText;
    @ViewInject(R.id.yufuijifen_item_balance_text)
    private TextView balanceText;
    @ViewInject(R.id.my_phone)
    private TextView phoneText;

    @Override
    protected void lazyLoad() {
        // With no login phone, nothing is loaded and the user is sent to login instead.
        if (TextUtils.isEmpty(activity.getLoginPhoneNumbers())) {
            NavigationHelper.startLogin(activity);
        } else {
            refreshCertStatus();
        }
    }

    @Override
    protected void visibleReLoad() {
        // Unlike lazyLoad, an empty login phone here neither refreshes nor redirects to login.
        if(!TextUtils.isEmpty(activity.getLoginPhoneNumbers()))
            refreshCertStatus();
    }

    @Override
    protected void inVisibleRelease() {

    }

    private void loadHeadImage(){
        // Reads the avatar stored under file person_head_file and key person_head; when nothing is
        // stored, the layout's default image stays.
        Bitmap bitmap= SpUtils.getSaveBitmap(activity,"person_head_file","person_head");
        if(bitmap!=null){
            iconHead.setImageBitmap(bitmap);
        }
    }

    private void refreshCertStatus() {
        // The four loads are started one after another, and nothing here orders their callbacks
        // relative to each other.
        loadHeadImage();
        WalletPageHelper.showMaskedPhone(activity, phoneText, new WalletPageHelper.AuthStatusCallback() {
            @Override
            public void onUnauthorized() {
            }

            @Override
            public void onAuthStatus(boolean isCertified, int authStatus, String effectivedays) {
                LogUtils.i("TAG","effectivedays="+effectivedays);
                // An empty or null effectivedays hides the expiry hint; any other value shows it.
                expireText.setVisibility(!TextUtils.isEmpty(effectivedays) ? View.VISIBLE : View.GONE);

                // Stores isCertified as a boolean under file cert_expire_date and key
                // expire_dateb.
                SpUtils.putSaveBoolean(activity, "cert_expire_date", "expire_dateb", isCertified);
            }
        });
        refreshFundManage();
        loadBalance();
    }

    /**
     * Last response parsed in loadBalance. Every successful call replaces it, even one whose code
     * is not a success, and a failure leaves it unchanged.
     */
    FufenQueryBalanceRsp balanceRsp;
    // 检测是否展示资金管理
    private void refreshFundManage() {
        WalletPageHelper.loadPageConfig(activity, new WalletPageHelper.PageConfigCallback() {
            @Override
            public void onConfigLoaded(boolean isFundManage, boolean isPushPerson) {
                LogUtils.e("TAG", "isFundManage:" + isFundManage);
                LogUtils.e("TAG", "mIsPushPerson:" + isPushPerson);
                // Only isFundManage affects the view; isPushPerson is only logged.
                fundLayout.setVisibility(isFundManage ? View.VISIBLE : View.GONE);
            }
        });
    }

    //加载裕福积分余额
    private void loadBalance() {
        FufenApi.queryFufenBalance(activity, new FufenApi.FufenCallback() {
            @Override
            public void onSuccess(String json) {
                LogUtils.i("TAG","json="+json);
                // Parsing uses the host activity's gson, so this cast requires the fragment to be
                // hosted by FKNewMainActivity.
                balanceRsp = ((FKNewMainActivity) activity).gson.fromJson(json, FufenQueryBalanceRsp.class);
                // Shows ¥ plus the formatted balance only when the response parsed and its code
                // equals 0000000; anything else shows --.
                balanceText.setText(balanceRsp != null && balanceRsp.getRespCode().equals("0000000") ? "¥" + MoneyUtils.formatMoney(balanceRsp.getBalance()) : "--");
            }

            @Override
            public void onFailed() {
                // A failure only resets the text, and balanceRsp keeps any earlier response.
                balanceText.setText("--");
            }
        });
    }

    /**
     * ViewUtils.inject in onCreateView wires these ids to onClick, so no setOnClickListener calls
     * are needed here.
     */
    @OnClick({R.id.yufuijifen_layout, R.id.zijin_layout, R.id.card_layout, R.id.order_layout, R.id.zengyu_layout, R.id.fukaabout_layout,
            R.id.coupons_layout, R.id.ecode_layout, R.id.fukaplace_layout, R.id.helpcenter_layout, R.id.fukasetting_layout,
            com.privodex.R.id.bank_layout, com.privodex.R.id.bank_layout, com.privodex.R.id.bank_layout,R.id.person_info})
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.person_info:
                //个人信息
                activity.openActivity(FKPersonInfoActivity.class);
                break;
            case R.id.zijin_layout:
                intent = new Intent(activity, FKEtcBuyCardActivity.class);
                intent.putExtra("loadFlags", 3);
                // The login phone is appended as a query parameter to AppConstants.MONEY_MANAGE.
                // Along with it, loadFlags 3, memberId, isShare false and the title are passed for
                // FKEtcBuyCardActivity to read.
                intent.putExtra("url", AppConstants.MONEY_MANAGE + "?loginPhone=" + activity.getLoginPhoneNumbers());
                intent.putExtra("memberId", activity.getLoginUserIds());
                intent.putExtra("isShare", false);
                intent.putExtra("title", "资金管理");
                activity.startActivity(intent);
                break;
            case R.id.fukaabout_layout:
                //关于我们
                activity.openActivity(FKMyActivity.class);
                break;
            case R.id.yufuijifen_layout:
                // Before any response has arrived, a tap only retries the balance query; a later
                // tap opens the page once balanceRsp is set.
                if (balanceRsp != null) {
                    NavigationHelper.openWebPage(activity, 2, "裕福积分", balanceRsp.getFufenUrl());
                } else {
                    loadBalance();
                }
                break;
            case R.id.card_layout://卡箱
                activity.openActivity(FKFukaBagActivity.class);
                break;
            case R.id.order_layout://我的订单
                activity.openActivity(FKAllOrderActivity.class);
                break;
            case R.id.zengyu_layout://增余分享
                activity.openActivity(FCZengyuActivity.class);
                break;
            case R.id.coupons_layout://优惠券
                // Resets the static couponsChanged flag before the coupons screen opens.
                CardCouponsActivity.couponsChanged = false;
                activity.openActivity(CardCouponsActivity.class);
                break;
            case R.id.ecode_layout://圈存码
                activity.openActivity(FuKaECodeActivity.class);
                break;
            case R.id.fukaplace_layout://网点查询
                activity.openActivity(PayFukaPlaceActivity.class);
                break;
            case R.id.helpcenter_layout://帮助中心
                activity.openActivity(CommentsAndFeedbackActivity.class);
                break;
            case R.id.fukasetting_layout://设置
                activity.openActivity(FKSettingsActivity.class);
                break;
            case com.privodex.R.id.bank_layout://银行卡
                intent = new Intent(activity, FKBankActivity.class);
                // flags -1 is passed to FKBankActivity unchanged.
                intent.putExtra("flags", -1);
                activity.startActivity(intent);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.f_wallet_personal_center_layout, container, false);
        // Injection must come before the lines below, which dereference injected views.
        ViewUtils.inject(this, view);
        btn_return.setVisibility(View.GONE);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText("我的");
        tvTitle.setTextColor(activity.getResources().getColor(com.bradafen.etcsdk.R.color.f_white_color));
        titleLayout.setBackgroundColor(activity.getResources().getColor(R.color.new_title_color));
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared reference is cleared only when it points to this fragment, so destroying a
        // different instance leaves the current one in place.
        if (instance == this) {
            instance = null;
        }
    }
}
