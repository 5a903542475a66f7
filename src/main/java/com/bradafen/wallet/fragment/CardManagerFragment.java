/*
 * Shows the signed-in user's cards on a wallet screen, split into virtual cards (type "1") and
 * physical cards (type "2"), and runs the card actions offered from a grid menu. getFukaList
 * fetches both lists; refreshCards then shows the active kind, and showCard updates the card
 * number, the balance and the function grid for the card under the banner. Expanding the app bar
 * requests a payment QR code and barcode, which showQrCode draws and, for non-physical cards,
 * re-requests every 60 seconds through getQrCodeRunnable on the shared handler. The qrCodeFailed
 * flag, set when a request fails, blocks further QR requests and reloads until expanding the app
 * bar clears it. Gift transfer chains a card check, the password dialog and password verification
 * before opening the edit screen.
 */
package com.bradafen.wallet.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.yufupay.R;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.bradafen.baselib.util.PermissionUtils;
import com.bradafen.purchase.adapter.CardStyleAdapter;
import com.bradafen.purchase.act.butvirtual.FKDianziPaySelectActivity;
import com.bradafen.purchase.entry.PurchaseNavigator;
import com.bradafen.purchase.entry.PurchaseParams;
import com.bradafen.purchase.entity.req.CommonRequest;
import com.bradafen.purchase.entity.rsp.CardTypeStyleListResponse;
import com.bradafen.purchase.entity.rsp.CardTypeStyleitem;
import com.bradafen.wallet.api.FukaApi;
import com.bradafen.wallet.api.ThreeAccountRequests;
import com.bradafen.wallet.adapter.CardManagerGridAdapter;
import com.bradafen.wallet.payment.PurchaseStarter;
import com.bradafen.wallet.payment.NavigationHelper;
import com.bradafen.wallet.base.BaseFragment;
import com.bradafen.wallet.buy.FKRechargeActivity;
import com.bradafen.wallet.callback.ActivityCallback;
import com.bradafen.wallet.card.FCBigEachQrCodeActivity;
import com.bradafen.wallet.card.FCCardUpdataPwdActivity;
import com.bradafen.wallet.card.FCTransactionListActivity;
import com.bradafen.wallet.card.FCZengyuActivity;
import com.bradafen.wallet.card.FKBindEntityCardAtivity;
import com.bradafen.wallet.card.FKZsEditCardActivity;
import com.bradafen.wallet.card.FuKaBalanceQuery;
import com.bradafen.wallet.entity.FCQrCodePayMentResponce;
import com.bradafen.wallet.entity.NewFuKa;
import com.bradafen.wallet.gallery.views.BannerViewPager;
import com.bradafen.wallet.person.FKResetPayPwdActivity;
import com.bradafen.wallet.request.entity.BuyCardParam;
import com.bradafen.wallet.request.entity.CheckCardQueryReq;
import com.bradafen.wallet.response.entity.CheckCardQueryRsp;
import com.bradafen.wallet.response.entity.GetFukaHomePageFunctionRsp;
import com.bradafen.wallet.response.entity.ResponseBaseEntity;
import com.bradafen.wallet.ui.FKNewMainActivity;
import com.bradafen.wallet.utils.AppBarOffsetListener;
import com.bradafen.wallet.utils.AppConstants;
import com.bradafen.wallet.utils.BarcodeUtils;
import com.bradafen.wallet.utils.CardNoUtils2;
import com.bradafen.wallet.utils.ConfirmHelper;
import com.bradafen.wallet.utils.DialogHelper;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bradafen.wallet.utils.MessageDialog;
import com.bradafen.wallet.utils.MoneyUtils;
import com.bradafen.wallet.utils.SpUtils;
import com.bradafen.wallet.view.PassWordDialog;
import com.bratenix.platform.merchant.entity.HomeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives clicks from the annotated views and from the virtual-card type grid, which
 * showCardTypes registers this fragment for.
 */
public class CardManagerFragment extends BaseFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    private PassWordDialog passwordDialog;
    /**
     * Re-requests the QR code for the current cardNo. showQrCode and the "error" branch of
     * getQrcodeInfo post it 60 seconds ahead; switching cards, collapsing the app bar, a manual
     * refresh, a failure or the fragment becoming invisible remove it. It does nothing once the
     * activity is finishing or qrCodeFailed is set.
     */
    public Runnable getQrCodeRunnable = new Runnable() {
        @Override
        public void run() {
            if (!CardManagerFragment.this.activity.isFinishing() && !qrCodeFailed) {
                getQrcodeInfo(cardNo);
            }
        }
    };
    @ViewInject(R.id.card_entity_layout)
    private RelativeLayout cardEntityLayout;
    @ViewInject(R.id.card_virtual_layout)
    private RelativeLayout cardVirtualLayout;
    @ViewInject(R.id.card_entity)
    private TextView cardEtityTv;
    @ViewInject(R.id.card_entity_num)
    private TextView cardEntityNumTv;
    @ViewInject(R.id.card_virtual)
    private TextView cardVirtualTv;
    @ViewInject(R.id.card_virtual_num)
    private TextView cardVirtualNumTv;

    @ViewInject(R.id.card_manager_app_bar)
    private AppBarLayout appBarLayout;
    @ViewInject(R.id.card_manager_middle_layout)
    private LinearLayout middleLayout;
    @ViewInject(R.id.tiao_code_img)
    private ImageView tiaoCodeImg;
    @ViewInject(R.id.qr_code_img)
    private ImageView qrCodeImg;
    @ViewInject(R.id.code_text_tv)
    private TextView code_text_tv;
    @ViewInject(R.id.banner_viewpager)
    private BannerViewPager bannerViewPager;
    @ViewInject(R.id.gongnneg_gridview)
    private GridView functionGridView;
    @ViewInject(R.id.card_manager_cardNo)
    private TextView cardNoTv;
    @ViewInject(R.id.card_manager_balance_tv)
    private TextView balanceTv;

    @ViewInject(R.id.card_manager_bottom)
    private LinearLayout bottomLayout;
    //实体卡购卡
    @ViewInject(R.id.card_manager_noentity_layout)
    private LinearLayout cardNoEntityLayout;
    //虚拟卡购卡
    @ViewInject(R.id.virtual_gridview)
    private GridView cardTypeGridView;
    @ViewInject(R.id.card_manager_novirtual_layout)
    private LinearLayout noVirtualLayout;

    //绑定实体卡按钮
    @ViewInject(R.id.card_bind)
    private ImageView cardBindImg;

    /**
     * Card shown by showCard; the unbind, password, gift, top-up and QR refresh paths all read
     * from it, so it must be set before any grid action runs.
     */
    private NewFuKa selectedCard;

    /**
     * First load: with no login phone number it opens login instead of fetching cards.
     */
    @Override
    protected void lazyLoad() {
        LogUtils.debug("fukaapi", "lazyLoad---");
        if (TextUtils.isEmpty(activity.getLoginPhoneNumbers())) {
            NavigationHelper.startLogin(activity);
        } else {
            getFukaList();
        }
    }

    /**
     * Stops the pending QR re-request so it does not keep polling while the fragment is hidden.
     */
    @Override
    protected void inVisibleRelease() {
        handler.removeCallbacks(getQrCodeRunnable);
    }

    /**
     * Reloads the card lists on return to view unless an earlier request set qrCodeFailed, in
     * which case the stale screen is kept.
     */
    @Override
    protected void visibleReLoad() {
        LogUtils.debug("fukaapi", "visibleReLoad---");
        if (!qrCodeFailed) {
            if (TextUtils.isEmpty(activity.getLoginPhoneNumbers())) {
                NavigationHelper.startLogin(activity);
            } else {
                getFukaList();
            }
        }
    }

    private View mRootView;

    /**
     * Shared instance handed out by getInstance; volatile so the double-checked creation below
     * publishes a fully built object, and onDestroy clears it.
     */
    private static volatile CardManagerFragment instance;
    private GetFukaHomePageFunctionRsp homePageResponse;
    private ArrayList<NewFuKa> virtualCardItemList = new ArrayList<>(); //虚拟卡
    private ArrayList<NewFuKa> entiryCardItemList = new ArrayList<>();  //实体卡
    private FCQrCodePayMentResponce fcQrCodePayMentResponce;            //二维码

    /**
     * Active card kind: "1" shows virtualCardItemList, anything else shows entiryCardItemList. It
     * defaults to physical cards and is changed by the tab clicks or setType.
     */
    private String type = "2";                  //1虚拟卡 2实体卡
    private String cardNo;
    /**
     * Time of the last accepted manual QR refresh, used to ignore taps less than 2000 ms apart; 0
     * means no refresh yet.
     */
    private long starttime = 0;
    private long endtime = 0;
    private DialogHelper tipDialog;
    private Bundle bundle;
    private Handler handler = new Handler();

    private boolean pendingLoad = false;
    /**
     * Set by any failed card, QR, recharge or gift-check request. Once set, the runnable, manual
     * refresh and visibleReLoad skip their requests until the app bar listener resets it on
     * expand.
     */
    public boolean qrCodeFailed = false;                //二维码获取失败标志位
    private CardTypeStyleListResponse cardTypeStyleList = new CardTypeStyleListResponse();
    private CardStyleAdapter cardTypeAdapter;
    /**
     * 切换卡的时候  刷新卡界面
     * 1 虚拟卡
     * 2 实体卡
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);


            // Every message, whatever its what value, refetches both lists; setType posts here so
            // the reload runs on the main thread after type has changed.
            getFukaList();
        }
    };

    /**
     * Lazily creates one fragment; the second null check inside the lock stops two threads that
     * both saw null from creating two instances.
     */
    public static CardManagerFragment getInstance() {
        if (instance == null) {
            synchronized (CardManagerFragment.class) {
                if (instance == null) {
                    instance = new CardManagerFragment();
                }
            }
        }
        return instance;
    }


    @Nullable
    @RequiresApi(api = 23)
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be injected before initView, because initView configures the banner and app
        // bar through the injected fields.
        mRootView = inflater.inflate(R.layout.f_wallet_card_manager_layout, container, false);
        ViewUtils.inject(this, mRootView);
        initView();
        tipDialog = new DialogHelper(activity);


        initPasswordDialog();
        return mRootView;
    }


    /**
     * Index of the banner page last selected; reset to 0 whenever a list is shown, because showing
     * a list always starts from its first card.
     */
    private int currentPosition = 0;


    /**
     * 切换实体/虚拟卡
     */
    private void refreshCards() {
        // Any type other than "1" falls through to the physical-card view.
        if ("1".equals(type)) {
            //虚拟卡
            showVirtualCards();
        } else {
            //实体卡
            showEntityCards();
        }
    }

    /**
     * 显示虚拟卡数据
     */
    private void showVirtualCards() {
        //二维码收起
        appBarLayout.setExpanded(false);
        //标题灰色
        cardVirtualLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_card_entity_select));
        cardEntityLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_card_entity_unselect));
        cardVirtualTv.setTextColor(getResources().getColor(R.color.card_tv_color));
        cardEtityTv.setTextColor(getResources().getColor(com.bradafen.etcsdk.R.color.f_white_color));
        //绑定按钮隐藏
        cardBindImg.setVisibility(View.GONE);

        //无绑定实体卡layout
        cardNoEntityLayout.setVisibility(View.GONE);

        // With cards present the counter starts at 1 and the first card is shown. With none the
        // counter reads 0 and the empty layout takes over.
        if (virtualCardItemList != null && virtualCardItemList.size() != 0) {
            //虚拟卡位数
            updateCardCounts(1, entiryCardItemList.size(), virtualCardItemList.size());
            //给bottom赋值
            bottomLayout.setVisibility(View.VISIBLE);
            //给bannerViewpager赋值
            bannerViewPager.updateData(virtualCardItemList, type);
            //给Grid赋值
            currentPosition = 0;
            // Shows only the first card, which is also what the banner starts on after updateData.
            showCard(virtualCardItemList.get(0));
        } else {
            //虚拟卡位数
            updateCardCounts(0, entiryCardItemList.size(), virtualCardItemList.size());
            showEmptyState();

        }

    }

    /**
     * 显示实体卡
     */
    private void showEntityCards() {
        //二维码收起
        appBarLayout.setExpanded(false);
        //标题颜色灰色
        cardEntityLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_card_entity_select));
        cardVirtualLayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_card_entity_unselect));
        cardEtityTv.setTextColor(getResources().getColor(R.color.card_tv_color));
        cardVirtualTv.setTextColor(getResources().getColor(com.bradafen.etcsdk.R.color.f_white_color));
        //虚拟卡购卡隐藏
        noVirtualLayout.setVisibility(View.GONE);

        // The bind button is shown only when at least one physical card exists; with none, the
        // empty layout offers binding instead.
        if (entiryCardItemList != null && entiryCardItemList.size() != 0) {
            //绑定按钮显示
            cardBindImg.setVisibility(View.VISIBLE);
            //实体卡位数
            updateCardCounts(1, entiryCardItemList.size(), virtualCardItemList.size());
            //给bottom赋值
            bottomLayout.setVisibility(View.VISIBLE);
            //无绑定实体卡layout
            cardNoEntityLayout.setVisibility(View.GONE);
            //给bannerViewpager赋值
            bannerViewPager.updateData(entiryCardItemList, type);

            //给Grid赋值
            currentPosition = 0;
            showCard(entiryCardItemList.get(0));
        } else {
            //绑定按钮隐藏
            cardBindImg.setVisibility(View.GONE);
            //实体卡位数
            updateCardCounts(0, entiryCardItemList.size(), virtualCardItemList.size());
            //显示空布局
            showEmptyState();

        }

    }

    /**
     * 显示空布局
     */
    private void showEmptyState() {
        // The bottom card area is hidden in both cases. Only the virtual branch loads purchasable
        // card types from the server, so each empty visit to the virtual tab repeats that request.
        bottomLayout.setVisibility(View.GONE);
        if ("1".equals(type)) {
            cardNoEntityLayout.setVisibility(View.GONE);    //无绑定实体卡layout   隐藏
            noVirtualLayout.setVisibility(View.VISIBLE);   //虚拟卡购买layout     显示
            //获取虚拟卡商品
            loadCardTypes();

        } else {
            noVirtualLayout.setVisibility(View.GONE);
            cardNoEntityLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新卡分页总数
     *
     * @param currentNum
     * @param entityNum
     * @param virtualNum
     */
    private void updateCardCounts(int currentNum, int entityNum, int virtualNum) {
        // The active kind shows "(current/total)" and the other only its total; e.g. type "1" with
        // currentNum 2, entityNum 3 and virtualNum 5 gives "(3)" and "(2/5)", with the active
        // counter in card_tv_color.
        Log.i("TAG", currentNum + "|" + entityNum + "|" + virtualNum);
        if ("1".equals(type)) {
            cardEntityNumTv.setText("(" + entityNum + ")");
            cardVirtualNumTv.setText("(" + currentNum + "/" + virtualNum + ")");
            cardVirtualNumTv.setTextColor(getResources().getColor(R.color.card_tv_color));
            cardEntityNumTv.setTextColor(getResources().getColor(com.bradafen.etcsdk.R.color.f_white_color));
        } else {
            cardEntityNumTv.setText("(" + currentNum + "/" + entityNum + ")");
            cardVirtualNumTv.setText("(" + virtualNum + ")");
            cardEntityNumTv.setTextColor(getResources().getColor(R.color.card_tv_color));
            cardVirtualNumTv.setTextColor(getResources().getColor(com.bradafen.etcsdk.R.color.f_white_color));
        }
    }


    /**
     * The banner starts on the physical list because type defaults to "2"; later data arrives
     * through updateData.
     */
    private void initView() {
        bannerViewPager.initBanner(entiryCardItemList, type);

        bannerViewPager.setSpacing(15, 40);
        bannerViewPager.setAdapterSelectedPosition(10);
        bannerViewPager.setGallery(true);
        bannerViewPager.show();
        bannerViewPager.setClickListener(new BannerViewPager.OnBannerClickListener() {
            @Override
            public void onBannerSelected(int position) {
                Log.i("test", "position--------------" + position);
                // Banner positions start at 0, so selecting position 2 shows "3/total". The app
                // bar collapses and any pending QR poll for the previous card is removed before
                // the new card is shown.
                updateCardCounts(position + 1, entiryCardItemList.size(), virtualCardItemList.size());
                appBarLayout.setExpanded(false);
                currentPosition = position;
                if ("1".equals(type)) {
                    handler.removeCallbacks(getQrCodeRunnable);
                    showCard(virtualCardItemList.get(position));
                } else {
                    handler.removeCallbacks(getQrCodeRunnable);
                    showCard(entiryCardItemList.get(position));
                }

            }

            @Override
            public void onBannerClick(int position, NewFuKa card) {
                Log.i("test", "--------------00x2");
            }
        });

        setupAppBarListener();
    }

    /**
     * cardNo is updated here as well, so later QR requests, detail queries and the refresh
     * runnable all use this card.
     */
    private void showCard(NewFuKa card) {
        selectedCard = card;
        cardNo = selectedCard.getCardNo();
        // The number is shown grouped with spaces and the balance with a currency sign; the raw
        // values stay in cardNo and selectedCard.
        cardNoTv.setText(CardNoUtils2.formatWithSpaces(cardNo));
        balanceTv.setText("¥" + MoneyUtils.format(card.getBalance()));
        List<HomeEntity> gridList;
        if ("1".equals(type)) {
            //总的显示顺序
            gridList = getDzkList();
        } else {
            gridList = getEntityCardMenu();
        }
        //设置每行的条目
        functionGridView.setNumColumns(4);

        // A new adapter is built for every card shown, and its listener is attached before it is
        // set on the grid.
        CardManagerGridAdapter cardManagerGridAdapter = new CardManagerGridAdapter(activity, gridList);
        setFunctionAdapter(cardManagerGridAdapter);
        functionGridView.setAdapter(cardManagerGridAdapter);

    }

    /**
     * 设置功能点击事件
     *
     * @param cardManagerGridAdapter
     */
    public void setFunctionAdapter(CardManagerGridAdapter cardManagerGridAdapter) {
        // The grid callbacks read type, cardNo and selectedCard when tapped, not when created, so
        // they follow the card shown at that moment.
        bundle = new Bundle();
        cardManagerGridAdapter.setOnCardOperationListener(new CardManagerGridAdapter.OnCardOperationListener() {
            @Override
            public void onDetailQuery() {
                bundle = new Bundle();
                bundle.putString("type", type);
                bundle.putString("cardNo", cardNo);
                activity.openActivity(FCTransactionListActivity.class, bundle);
            }

            @Override
            public void onUnbind() {
                // Virtual cards use a stronger warning and can be deleted only when the parsed
                // balance is 0 or less; physical cards get the plain unbind prompt whatever their
                // balance.
                String msg = " 你确定解绑这张卡吗？";
                if ("1".equals(type)) {
                    if (selectedCard != null && Integer.parseInt(selectedCard.getBalance()) > 0) {
                        activity.showToast("此卡暂时无法删除,请先消费余额后再试!");
                        return;
                    }
                    msg = "卡片删除后，该卡将不能找回，请您确认无待退货商品，否则钱款将无法找回。";
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(msg);
                builder.setTitle("注意:");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletes selectedCard as it is when the user confirms, which is the card
                        // shown when the dialog opened unless the banner moved meanwhile.
                        deleteCard(selectedCard.getCardNo());
                        dialog.dismiss();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();


            }

            @Override
            public void onChangePassword() {
                bundle = new Bundle();
                bundle.putString("cardNo", selectedCard.getCardNo());
                activity.openActivity(FCCardUpdataPwdActivity.class, bundle);
            }

            @Override
            public void onGift() {
                // Starts the gift flow by asking the server whether this card can be transferred,
                // sending the card number and balance with the user's id and phone; checkCard
                // decides what happens next.
                CheckCardQueryReq checkCardQueryReq = new CheckCardQueryReq(activity.getDeviceId_2(),
                        "CheckCardQuery.Req");
                checkCardQueryReq.setGiftUserid(activity.getLoginUserIds());
                checkCardQueryReq.setGiftMobile(activity.getLoginPhoneNumbers());
                checkCardQueryReq.setCardFace(selectedCard.getBalance());
                checkCardQueryReq.setCardNo(selectedCard.getCardNo());
                checkCard(checkCardQueryReq);
            }

            @Override
            public void onTopUp() {
                // Top-up goes through handleCardAction with code 2, so a confirmation comes first.
                handleCardAction(2);

            }
        });
    }


    /**
     * 点击 虚拟/实体
     */
    @Override
    @OnClick({R.id.qrcode_img, R.id.refersh_code, R.id.qr_code_img, R.id.tiao_code_img
            , R.id.card_entity_layout, R.id.card_virtual_layout, R.id.card_noentity_buy_layout
            , R.id.card_bind, R.id.card_noentity_bind_layout, R.id.card_manager_bottom_layout, R.id.card_query})
    public void onClick(View view) {
        // The type cases return early when the tab is already active, which avoids reloading and
        // resetting the banner on repeated taps.
        switch (view.getId()) {
            case R.id.card_query:
                activity.openActivity(FuKaBalanceQuery.class);
                break;
            case R.id.card_entity_layout://实体卡
                if ("2".equals(type)) return;
                type = "2";
                refreshCards();
                break;
            case R.id.card_virtual_layout://虚拟卡
                if ("1".equals(type)) return;
                type = "1";
                refreshCards();
                break;
            case R.id.card_noentity_buy_layout://购买实体卡
                // Missing permissions make it request them and stop; an expired certificate shows
                // a dialog and stops. Only when both checks pass does the purchase start.
                if (PermissionUtils.lacksPermission(activity, PermissionUtils.PERMISSIONS[0])
                        || PermissionUtils.lacksPermission(activity, PermissionUtils.PERMISSIONS[0])) {
                    ActivityCompat.requestPermissions(activity, PermissionUtils.PERMISSIONS, 18);
                    return;
                }
                if (activity.getCertExpireDate()) {
                    NavigationHelper.showCertExpiredDialog(activity);
                    return;
                }
                PurchaseStarter.startPurchase(activity, 1);
                break;
            case R.id.card_noentity_bind_layout:
            case R.id.card_bind://绑定实体卡
                handleCardAction(1);
                break;
            case R.id.qrcode_img://点展开二维码

                appBarLayout.setExpanded(true);
                break;
            case R.id.refersh_code://刷新二维码
                handler.removeCallbacks(getQrCodeRunnable);
                // Throttles manual refresh. The first tap records its time and fetches. A later
                // tap within 2000 ms is ignored; e.g. taps at t, t+1500 and t+2500 give fetches at
                // t and t+2500, with starttime moving to t+2500.
                if (starttime <= 0) {
                    starttime = System.currentTimeMillis();
                    if (!qrCodeFailed) {
                        getQrcodeInfo(cardNo);
                    }
                } else {
                    endtime = System.currentTimeMillis();
                    if (endtime - starttime < 2000) {
                        return;
                    }

                    if (!qrCodeFailed) {
                        getQrcodeInfo(cardNo);
                    }
                    starttime = endtime;
                }

                break;
            case R.id.qr_code_img://二维码
                // Opens the enlarged view only after a QR response with a non-empty code has
                // arrived; before that the tap does nothing.
                if (fcQrCodePayMentResponce != null && !TextUtils.isEmpty(fcQrCodePayMentResponce.getQrCode())) {
                    bundle = new Bundle();
                    bundle.putString("tag", "qr_code_str");
                    bundle.putString("qr_code_str", fcQrCodePayMentResponce.getQrCode());
                    activity.openActivity(FCBigEachQrCodeActivity.class, bundle);
                }
                break;
            case R.id.tiao_code_img://条码
                if (fcQrCodePayMentResponce != null && !TextUtils.isEmpty(fcQrCodePayMentResponce.getTrackStr())) {
                    bundle = new Bundle();
                    bundle.putString("tag", "tiao_code_str");
                    bundle.putString("tiao_code_str", fcQrCodePayMentResponce.getTrackStr());
                    activity.openActivity(FCBigEachQrCodeActivity.class, bundle);
                }
                break;
            case R.id.card_manager_bottom_layout://收起二维码
                appBarLayout.setExpanded(false);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the shared instance only when it is this fragment, so a newer instance from
        // getInstance is not lost.
        if (instance == this) {
            instance = null;
        }
    }

    /**
     * 获取卡列表
     */
    private void getFukaList() {
        // The result is parsed with the Gson held by the host activity, which must therefore be an
        // FKNewMainActivity. A null list is replaced by an empty one, so the show methods can read
        // sizes safely.
        FukaApi.queryFukaHomePage(activity, new FukaApi.FukaCallback() {
            @Override
            public void onSuccess(String result) {
                homePageResponse = ((FKNewMainActivity) activity).gson
                        .fromJson(result, GetFukaHomePageFunctionRsp.class);
                if (homePageResponse.getRespCode().equals("0000000")) {
                    entiryCardItemList = homePageResponse.getEntiryCardItemList() != null ? homePageResponse.getEntiryCardItemList() : new ArrayList<NewFuKa>();
                    virtualCardItemList = homePageResponse.getVirtualCardItemList() != null ? homePageResponse.getVirtualCardItemList() : new ArrayList<NewFuKa>();
                    refreshCards();
                } else {
                    activity.showToast(homePageResponse.getRespDesc());
                }


            }

            @Override
            public void onFailed() {
                // A failed list request also sets the QR failure flag, which stops visibleReLoad
                // from retrying until the app bar is expanded again.
                qrCodeFailed = true;
            }
        });
    }

    /**
     * 获取二维码
     *
     * @param cardNo
     */
    private void getQrcodeInfo(String cardNo) {
        // A literal "error" result is retried in 60 seconds. A parsed response is drawn only when
        // its respCode equals "0000000"; otherwise nothing is drawn and no poll is scheduled.
        FukaApi.queryQrCodePayment(activity, cardNo, new FukaApi.FukaCallback() {
            @Override
            public void onSuccess(String result) {
                if ("error".equals(result)) {
                    handler.postDelayed(getQrCodeRunnable, 60000L);
                } else {
                    fcQrCodePayMentResponce = ((FKNewMainActivity) activity).gson
                            .fromJson(result, FCQrCodePayMentResponce.class);
                    if (fcQrCodePayMentResponce.getRespCode().equals("0000000")) {
                        showQrCode();
                    }
                }
            }

            @Override
            public void onFailed() {
                // On failure the app bar collapses, polling stops and qrCodeFailed blocks further
                // requests until the next expand.
                appBarLayout.setExpanded(false);
                handler.removeCallbacks(getQrCodeRunnable);
                qrCodeFailed = true;
            }
        });
    }

    /**
     * 显示二维码
     */
    private void showQrCode() {
        // Both images are sized from dimension resources; the barcode and the text under it come
        // from the track string, the square image from the QR payload.
        code_text_tv.setText(fcQrCodePayMentResponce.getTrackStr());
        qrCodeImg.setImageBitmap(BarcodeUtils.createQrCode(fcQrCodePayMentResponce.getQrCode(), getResources().getDimensionPixelSize(com.bradafen.etcsdk.R.dimen.x110), getResources().getDimensionPixelSize(com.bradafen.etcsdk.R.dimen.x110)));
        tiaoCodeImg.setImageBitmap(BarcodeUtils.createTextBarcode(activity, fcQrCodePayMentResponce.getTrackStr(), getResources().getDimensionPixelSize(com.bradafen.etcsdk.R.dimen.x240), getResources().getDimensionPixelSize(com.bradafen.etcsdk.R.dimen.x30), false, false, false));
        //实体卡不自动刷新二维码
        if (!selectedCard.getCardNo().startsWith(AppConstants.ENTITY_CARDBIN)) {
            handler.postDelayed(getQrCodeRunnable, 60000L);
        }
    }

    /**
     * Both actions wait for the ConfirmHelper confirmation. Code 1 opens the physical-card binding
     * screen and code 2 tops up the selected card.
     */
    private void handleCardAction(final int requestCode) {
        new ConfirmHelper(activity).confirm(new ConfirmHelper.ConfirmCallback() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                if (requestCode == 1) {
                    Bundle bundle = new Bundle();
                    BuyCardParam buyCardParam = new BuyCardParam();
                    buyCardParam.setFlags(120);
                    bundle.putSerializable("buyCardParam", buyCardParam);
                    activity.openActivity(FKBindEntityCardAtivity.class, bundle);
                } else if (requestCode == 2) {
                    // Virtual cards first go through a detail check in rechargeCard; other cards
                    // open recharge directly with the selected card's balances and recharge flag.
                    if ("1".equals(type)) {
                        rechargeCard(selectedCard.getCardNo());
                    } else {
                        BuyCardParam buyCardParam = new BuyCardParam();
                        String fromTag;
                        if ("1".equals(type)) {
                            buyCardParam.setIsPerson(4);
                            fromTag = "FCCardMannegerNewActivity";
                        } else {
                            buyCardParam.setIsPerson(5);
                            fromTag = "FKEntityCardActivity";
                        }
                        buyCardParam.setFromTag(fromTag);
                        buyCardParam.setIsRealNameCard(selectedCard.isRegisterNameCard());

                        buyCardParam.setFukaNo(selectedCard.getCardNo());
                        buyCardParam.setBalance(selectedCard.getBalance());
                        buyCardParam.setRealNameAmount(selectedCard.getRealNameAmount());
                        buyCardParam.setFukaCardIntegralAmount(selectedCard.getFukaCardIntegralAmount());
                        buyCardParam.setJointlyCardIntegralAmount(selectedCard.getJointlyCardIntegralAmount());
                        buyCardParam.setYufuCardType("0");
                        buyCardParam.setFlags(AppConstants.FLAG_RECHARGE);
                        bundle.putSerializable("buyCardParam", buyCardParam);
                        activity.openActivity(FKRechargeActivity.class, bundle);
                    }
                }

            }
        });

    }

    /**
     * 校验卡状态后跳转充值
     */
    private void rechargeCard(String cardNo) {
        // Opens recharge only when the detail response parses and has respCode "0000000"; a
        // non-success code does nothing and a failed request sets qrCodeFailed.
        FukaApi.queryCardDetail(activity, cardNo, new FukaApi.FukaCallback() {
            @Override
            public void onSuccess(String result) {
                ResponseBaseEntity responseBaseEntity = ((FKNewMainActivity) activity).gson
                        .fromJson(result, ResponseBaseEntity.class);
                if (responseBaseEntity != null && responseBaseEntity.getRespCode().equals("0000000")) {
                    BuyCardParam buyCardParam = new BuyCardParam();
                    String fromTag;
                    if ("1".equals(type)) {
                        buyCardParam.setIsPerson(4);
                        fromTag = "FCCardMannegerNewActivity";
                    } else {
                        buyCardParam.setIsPerson(5);
                        fromTag = "FKEntityCardActivity";
                    }
                    buyCardParam.setFromTag(fromTag);
                    buyCardParam.setIsRealNameCard(selectedCard.isRegisterNameCard());
                    buyCardParam.setFukaNo(selectedCard.getCardNo());
                    buyCardParam.setBalance(selectedCard.getBalance());
                    buyCardParam.setRealNameAmount(selectedCard.getRealNameAmount());
                    buyCardParam.setFukaCardIntegralAmount(selectedCard.getFukaCardIntegralAmount());
                    buyCardParam.setJointlyCardIntegralAmount(selectedCard.getJointlyCardIntegralAmount());
                    buyCardParam.setYufuCardType("0");
                    buyCardParam.setFlags(AppConstants.FLAG_RECHARGE);
                    // Writes into the shared bundle field, last replaced by setFunctionAdapter or
                    // a grid or click action, so it may still hold keys from that earlier use.
                    bundle.putSerializable("buyCardParam", buyCardParam);
                    activity.openActivity(FKRechargeActivity.class, bundle);
                }
            }

            @Override
            public void onFailed() {
                qrCodeFailed = true;
            }
        });
    }

    /**
     * 校验礼赠卡
     */
    private void checkCard(CheckCardQueryReq checkCardQueryReq) {
        // Status "01" shows a dialog whose second button opens the gift records screen; "00" opens
        // the payment password dialog; any other status shows the server description with a single
        // close button.
        FukaApi.checkCardQuery(activity, checkCardQueryReq, new FukaApi.FukaCallback() {
            @Override
            public void onSuccess(String result) {
                CheckCardQueryRsp checkCardQueryRsp = ((FKNewMainActivity) activity).gson
                        .fromJson(result, CheckCardQueryRsp.class);
                if (checkCardQueryRsp != null && checkCardQueryRsp.getRespCode().equals("0000000")) {
                    if ("01".equals(checkCardQueryRsp.getStatus())) {
                        //已赠送
                        String msg = !TextUtils.isEmpty(checkCardQueryRsp.getDescription()) ? checkCardQueryRsp.getDescription() : "该卡处于赠与中。请到“我的-赠送记录”中取消赠送后在发起转增";
                        tipDialog.showDialog(msg, "关闭", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tipDialog.dialog.dismiss();
                            }
                        }, "去取消赠送", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                activity.openActivity(FCZengyuActivity.class);
                                tipDialog.dialog.dismiss();
                            }
                        });
                    } else if ("00".equals(checkCardQueryRsp.getStatus())) {
                        // Entering a password here leads to verifyPayPassword through the dialog
                        // listener set in initPasswordDialog.
                        passwordDialog.show();
                    } else {
                        //异常
                        String msg = checkCardQueryRsp.getDescription();
                        tipDialog.showDialog(msg, "关闭", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tipDialog.dialog.dismiss();
                            }
                        }, null, null);

                    }
                }
            }

            @Override
            public void onFailed() {
                qrCodeFailed = true;
            }
        });

    }

    /**
     * On respCode "0000000" it shows the selected card's formatted balance in a dialog; any other
     * result and a failed request are silent.
     */
    private void verifyPayPassword(String payPassWord) {
        ThreeAccountRequests.checkPayPassword(payPassWord, activity, new ThreeAccountRequests.ThreeAccountCallback() {
            @Override
            public void onSuccess(String result) {
                ResponseBaseEntity responseBaseEntity = ((FKNewMainActivity) activity).gson
                        .fromJson(result, ResponseBaseEntity.class);
                if (responseBaseEntity != null && responseBaseEntity.getRespCode().equals("0000000")) {
                    showEditCardDialog(MoneyUtils.format(selectedCard.getBalance()));
                }
            }

            @Override
            public void onFailed() {
            }
        });

    }

    /**
     * The button listener closes the dialog if showing and then opens the gift edit screen with
     * the selected card passed as a serializable extra.
     */
    private void showEditCardDialog(String content) {
        messageDialog = MessageDialog.create(activity, content, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (messageDialog != null && messageDialog.isShowing()) {
                    messageDialog.dismiss();
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("selectFuka", selectedCard);
                activity.openActivity(FKZsEditCardActivity.class, bundle);
            }
        });
        messageDialog.setDialogMessage(content);
        messageDialog.show();
    }

    private MessageDialog messageDialog;

    /**
     * After a successful unbind or delete, both lists are refetched so the banner and counters
     * drop the removed card.
     */
    private void deleteCard(String cardNo) {
        FukaApi.unbindBank(activity, cardNo, new FukaApi.FukaCallback() {
            @Override
            public void onSuccess(String result) {

                ResponseBaseEntity responseBaseEntity = ((FKNewMainActivity) activity).gson.fromJson(result, ResponseBaseEntity.class);
                if (responseBaseEntity.getRespCode().equals("0000000")) {
                    if ("1".equals(type)) {
                        activity.showToast("卡删除成功");
                    } else {
                        activity.showToast("卡解绑成功");
                    }
                    getFukaList();
                }
            }

            @Override
            public void onFailed() {

            }
        });

    }

    // 关于福卡的回调
    BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        // Reads the "state" flag and looks up the real-name hint image and text in the current
        // banner page; the values found are not used further.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null != intent && intent.hasExtra("state")) {
                boolean flag = intent.getBooleanExtra("state", false);
                View view = bannerViewPager.getPrimaryItem();
                ImageView notify = (ImageView) view.findViewById(R.id.card_isregname_img); // 提示
                TextView errorMessage = (TextView) view.findViewById(R.id.card_isregname); // 实名认证提示
            }
        }
    };

    /**
     * Menu for virtual cards: detail query, recharge and delete, in that order.
     */
    public static List<HomeEntity> getDzkList() {
        List<HomeEntity> list = new ArrayList<HomeEntity>();
        list.add(new HomeEntity("明细查询", R.drawable.icon_card_query_order, "", true));
        list.add(new HomeEntity("卡充值", R.drawable.icon_card_recharge, "", true));
        list.add(new HomeEntity("卡删除", R.drawable.icon_card_delete, "", true));
        return list;
    }

    /**
     * 点击实体卡，底部显示菜单
     *
     * @return
     */
    public static List<HomeEntity> getEntityCardMenu() {
        // Menu for physical cards: like the virtual menu but labelled unbind and with a fourth
        // entry for changing the password.
        List<HomeEntity> list = new ArrayList<HomeEntity>();
        list.add(new HomeEntity("明细查询", R.drawable.icon_card_query_order, "", true));
        list.add(new HomeEntity("卡充值", R.drawable.icon_card_recharge, "", true));
        list.add(new HomeEntity("解绑", R.drawable.icon_card_delete, "", true));
        list.add(new HomeEntity("修改密码", R.drawable.icon_card_update_pwd, "", true));
        return list;
    }

    /**
     * Built once per view creation and reused by every gift check that returns status "00";
     * forgetting the password opens the reset screen with payment "2".
     */
    private void initPasswordDialog() {

        passwordDialog = PassWordDialog.create(activity, "验证支付密码", "确定", "取消", false, false);
        passwordDialog.setPasswordOnClickListener(new PassWordDialog.PasswordOnClickListener() {


            @Override
            public void cancle() {
                Log.i("TAG", "cancle");

            }

            @Override
            public void forgetPassword() {
                Bundle bundle = new Bundle();
                bundle.putString("payment", "2");
                activity.openActivity(FKResetPayPwdActivity.class, bundle);

            }

            @Override
            public void onClick(String pwd) {
                verifyPayPassword(pwd);
            }
        });
    }

    /**
     * 二维码展开/收起监听
     */
    private void setupAppBarListener() {
        // Expanding always clears qrCodeFailed and requests a QR code for cardNo, hiding the
        // middle layout. Collapsing shows that layout again and stops polling; intermediate
        // offsets only show it.
        appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    middleLayout.setVisibility(View.GONE);
                    qrCodeFailed = false;
                    if (!qrCodeFailed) {
                        getQrcodeInfo(cardNo);
                    }
                } else if (state == State.COLLAPSED) {
                    middleLayout.setVisibility(View.VISIBLE);
                    handler.removeCallbacks(getQrCodeRunnable);
                } else {     //中间状态
                    middleLayout.setVisibility(View.VISIBLE);
                }
            }
        });
        // Starts collapsed, so no QR request is made until the user expands the bar.
        appBarLayout.setExpanded(false);
    }

    /**
     * 显示虚拟卡商品分类列表
     *
     * @param cardTypeStylelist
     */
    private void showCardTypes(final ArrayList<CardTypeStyleitem> cardTypeStylelist) {

        // Fills the purchase grid with the loaded styles and routes taps to onItemClick. It then
        // also starts the purchase navigator with the user's login, certificate, pay status, login
        // state, client id and saved private key.
        cardTypeGridView.setSelector(new ColorDrawable(0));
        cardTypeAdapter = new CardStyleAdapter(activity, cardTypeStylelist);
        cardTypeGridView.setAdapter(cardTypeAdapter);
        cardTypeGridView.setOnItemClickListener(this);
        PurchaseParams params = new PurchaseParams(activity.getLoginPhoneNumbers(), activity.getLoginUserIds(), activity.getCertStatus(), activity.getPayStatus(),(boolean)SpUtils.getLoginState(activity)[1],activity.getClientid());
        params.setPrivateKey(SpUtils.getSaveString(activity, "private_key", "pky"));
        PurchaseNavigator.start(activity,-1,params);
    }


    /**
     * 虚拟卡列表
     */
    private void loadCardTypes() {
        // Sends a CardTypeStyleList request, dismisses the loading dialog on success, keeps the
        // parsed response in cardTypeStyleList for later item taps and shows its list.
        CommonRequest commonRequest = new CommonRequest(activity.getDeviceId_2(), "CardTypeStyleList.Req");
        activity.BaseRequest(((FKNewMainActivity) activity).gson.toJson(commonRequest), new ActivityCallback(activity) {
            @Override
            public void setOKData(String okStr) {
                activity.baseDissmissDialog();
                LogUtils.debug("TAG", "okStr" + okStr);
                cardTypeStyleList = ((FKNewMainActivity) activity).gson
                        .fromJson(okStr, CardTypeStyleListResponse.class);
                showCardTypes(cardTypeStyleList.getListData());

            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // The position indexes cardTypeStyleList, the same list the adapter was built from, and is
        // read only after the user confirms.
        new ConfirmHelper(activity).confirm(new ConfirmHelper.ConfirmCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm() {
                Bundle bundle = new Bundle();
                bundle.putString("id", cardTypeStyleList.getListData().get(position).getId());
                activity.openActivity(FKDianziPaySelectActivity.class, bundle);
            }
        });
    }

    /**
     * Ignores a value equal to the current type. Otherwise it stores the new type and posts to
     * refreshHandler, which refetches both lists and then shows the chosen kind.
     */
    public void setType(String s) {
        if (s.equals(type)) {
            return;
        }
        this.type = s;
        LogUtils.debug("fukaapi", "setType---" + type);
        refreshHandler.sendEmptyMessage(0);
    }
}
