/*
 * Hosts the wallet's main screen: a four-tab pager of singleton fragments with swiping disabled,
 * plus an optional floating logo menu and a pop-up ad banner shown at most once a day. Both the
 * banner and the float are fed by two image-list fetches started in onCreate. Tab selection
 * decides whether the float is shown, and the needShowFloat flag carries that decision into
 * onResume, which reloads the float image. A preference holding the last day the banner was passed
 * (startDate, yyyy-MM-dd) is written on pause, on destroy and when the banner is closed. It is
 * cleared on a failed or unsuccessful banner fetch and on banner dismiss, and the banner shows
 * only when the stored day differs from today. Other screens reach this activity through the
 * static instance to switch tabs, request camera access or run password-protected pay actions.
 */
package com.bradafen.wallet.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.android.yufupay.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.uuch.adlibrary.utils.DisplayUtil;
import com.uuch.adlibrary.AdManager;
import com.uuch.adlibrary.bean.AdInfo;
import com.youth.banner.transformer.DepthPageTransformer;
import com.bradafen.etcsdk.utils.EtcInitUtils;
import com.bradafen.wallet.activity.ActivityStack;
import com.bradafen.wallet.adapter.WalletTabPagerAdapter;
import com.bradafen.wallet.api.LoopPicApi;
import com.bradafen.wallet.base.BaseActivity;
import com.bradafen.wallet.buy.FKRechargeActivity;
import com.bradafen.wallet.card.CaptureActivity;
import com.bradafen.wallet.fragment.CardManagerFragment;
import com.bradafen.wallet.fragment.ConsumeFragment;
import com.bradafen.wallet.fragment.NewHomeFragment;
import com.bradafen.wallet.fragment.PersonalCenterFragment;
import com.bradafen.wallet.payment.FukaCardHelper;
import com.bradafen.wallet.payment.NavigationHelper;
import com.bradafen.wallet.person.FKResetPayPwdActivity;
import com.bradafen.wallet.person.FKUpdatePayPwdActivity;
import com.bradafen.wallet.request.entity.BuyCardParam;
import com.bradafen.wallet.response.entity.HomeBean;
import com.bradafen.wallet.response.entity.HomeImgBean;
import com.bradafen.wallet.utils.AppConstants;
import com.bradafen.wallet.utils.BankOpenHelper;
import com.bradafen.wallet.utils.CardNoUtils2;
import com.bradafen.wallet.utils.ConfirmHelper;
import com.bradafen.etcsdk.utils.LogUtils;
import com.bradafen.wallet.utils.MoneyUtils;
import com.bradafen.wallet.utils.PermissionUtils;
import com.bradafen.wallet.utils.SpUtils;
import com.bradafen.wallet.utils.StatusBarUtils;
import com.bradafen.wallet.view.NoScrollViewPager;
import com.yw.game.floatmenu.FloatItem;
import com.yw.game.floatmenu.FloatLogoMenu;
import com.yw.game.floatmenu.FloatMenuView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class FKNewMainActivity extends BaseActivity {
    /**
     * Set in onCreate and not cleared anywhere here, so getInstance returns null before the first
     * onCreate and afterwards the most recently created activity.
     */
    static FKNewMainActivity instance;
    public static FKNewMainActivity getInstance() {
        return instance;
    }
    WalletTabPagerAdapter pagerAdapter;
    /**
     * Last banner response; the ad click handler reads its first item, so it is used only after a
     * successful fetch that showed the banner.
     */
    HomeBean homeBean;
    //选中的tab显示选中图标
    private void setSelectedTabIcon(TabLayout.Tab tab) {
        // Relies on the custom view installed in initTabs; the tab position indexes
        // selectedTabIcons, which holds one entry for each of the four tabs.
        View view = tab.getCustomView();
        ImageView imageView = (ImageView) view.findViewById(R.id.tab_imageview);
        imageView.setImageResource(selectedTabIcons[tab.getPosition()]);
    }
    private void setUnselectedTabIcon(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        ImageView imageView = (ImageView) view.findViewById(R.id.tab_imageview);
        imageView.setImageResource(unselectedTabIcons[tab.getPosition()]);
    }

    //首页悬浮广告
    private FloatLogoMenu floatMenu;
    /**
     * Filled in onCreate; that loop runs over floatIcons, so only the first two titles are paired
     * with an item.
     */
    ArrayList<FloatItem> floatItems = new ArrayList<>();
    String[] floatTitles = new String[]{"首页","客服","消息"};
    private int[] floatIcons = new int[]{R.drawable.icon_home_around, R.drawable.icon_home_pay};
    /**
     * True when the home tab is in front and the float should come back in onResume; set by tab
     * selection, the banner callbacks and the float fetch.
     */
    public boolean needShowFloat = false;
    /**
     * Copies the screen density and pixel size into DisplayUtil's static fields, converting width
     * and height to dip with the application context as well.
     */
    private void initDisplayMetrics(){
        DisplayMetrics dm = getResources().getDisplayMetrics();
        DisplayUtil.density = dm.density;
        DisplayUtil.densityDPI = dm.densityDpi;
        DisplayUtil.screenWidthPx = dm.widthPixels;
        DisplayUtil.screenhightPx = dm.heightPixels;
        DisplayUtil.screenWidthDip = DisplayUtil.px2dip(getApplicationContext(),dm.widthPixels);
        DisplayUtil.screenHightDip = DisplayUtil.px2dip(getApplicationContext(),dm.heightPixels);
    }

    private void initTabs() {
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Fragment order must match tabTitles and both icon arrays, since all of them are indexed
        // by tab position.
        fragments = new ArrayList<>();
        fragments.add(NewHomeFragment.getInstance());
        fragments.add(ConsumeFragment.getInstance());
        fragments.add(CardManagerFragment.getInstance());
        fragments.add(PersonalCenterFragment.getInstance());
        pagerAdapter = new WalletTabPagerAdapter(getSupportFragmentManager(), this, fragments,Arrays.asList(tabTitles),unselectedTabIcons);
        viewPager.setAdapter(pagerAdapter);
        //禁止Viewpager滑动
        viewPager.setNoScroll(true);
        // setupWithViewPager rebuilds the tabs from the adapter, so the custom views below have to
        // be set after this call or they would be replaced.
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // The adapter's view contains the tab_imageview that setSelectedTabIcon and
            // setUnselectedTabIcon look up; without it those methods would fail on a null view.
            tab.setCustomView(pagerAdapter.createTabView(i));
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener(){
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                Log.i("test","------点击--------"+tab);
                // Only the home tab (0) shows the float; the card management tab (2) also resets
                // the fragment's qrCodeFailed flag each time it is entered.
                if(tab.getPosition() == 0){
                    showFloat();
                    needShowFloat = true;
                }else if(tab.getPosition() == 2){
                    hideFloat();
                    needShowFloat = false;
                    CardManagerFragment.getInstance().qrCodeFailed = false;
                }else{
                    hideFloat();
                    needShowFloat = false;
                }
                setSelectedTabIcon(tab);
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                setUnselectedTabIcon(tab);
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting repeats the selection logic, so a tap on the current tab restores
                // the float and icon state.
                if(tab.getPosition() == 0){
                    showFloat();
                    needShowFloat = true;
                }else if(tab.getPosition() == 2){
                    hideFloat();
                    needShowFloat = false;
                    CardManagerFragment.getInstance().qrCodeFailed = false;
                }else{
                    hideFloat();
                    needShowFloat = false;
                }
                setSelectedTabIcon(tab);
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Resets the flag on any change to page 2, in addition to the tab listener doing
                // so.
                if(position == 2){
                    CardManagerFragment.getInstance().qrCodeFailed = false;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through BankOpenHelper.exitApp; super is not called and false is returned for
        // every key.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            BankOpenHelper.exitApp(this);
        }
        return false;
    }

    /**
     * 打开扫一扫
     */
    private void openCapture() {
        Bundle bundle = new Bundle();
        bundle.putString("qufen", "capture_activity");
        openActivity(CaptureActivity.class, bundle);
    }

    @ViewInject(R.id.tabLayout)
    TabLayout tabLayout;
    private String[] tabTitles = {"首页","卡消费","卡管理","我的"};
    private int[] selectedTabIcons = {R.drawable.icon_home_select,R.drawable.icon_consume_select,
            R.drawable.icon_cardmanager_select,R.drawable.icon_person_select};
    private int[] unselectedTabIcons = {R.drawable.icon_home_unselect,R.drawable.icon_consume_unselect,
            R.drawable.icon_cardmanager_unselect,R.drawable.icon_person_unselect};


    boolean loginState = false;
    @ViewInject(R.id.viewPager)
    NoScrollViewPager viewPager;
    List<Fragment> fragments;

   private void checkLoginState(){
       // When the saved flag is set, jumps to the home tab, which through gotoTab also finishes
       // the activities in ActivityStack. It then clears the flag so a later onRestart does not
       // repeat the jump.
       loginState = SpUtils.getSaveBoolean(FKNewMainActivity.this, "login_file", "loginstate");
       if(loginState){
           gotoTab(0,"");
           SpUtils.putSaveBoolean(FKNewMainActivity.this, "login_file", "loginstate",false);
       }
   }
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void initStatusBar() {
        // Fitting system windows keeps content out from under the status bar, which is coloured
        // pure red.
        getWindow().getDecorView().setFitsSystemWindows(true);
        StatusBarUtils.setColor(this, Color.rgb(255, 0, 0));
    }

    /**
     * 加载首页banner数据
     */
    private void loadHomeData() {
        // Type 3 feeds the pop-up banner and type 4 below feeds the float; both requests start
        // together and their callbacks run independently.
        final String onType = "3";
        LoopPicApi.fetchLoopPics(this, onType, "", new LoopPicApi.LoopPicCallback() {
            @Override
            public void onSuccess(String json) {
                LogUtils.e("error","json="+json);
                homeBean = gson.fromJson(json, HomeBean.class);
                // Only respCode 0000000 counts as success; any other code clears the stored banner
                // day so the banner can show on the next successful load.
                if (homeBean.getRespCode().equals("0000000")) {
                    List<HomeImgBean> imgBeens = homeBean.getLooppicItems();
                    // Only the first item is used; a null or empty list gives a null URL and
                    // nothing is shown.
                    String imgUrl = imgBeens == null || imgBeens.isEmpty() ? null : imgBeens.get(0).getUrl();//只显示一张
                    if (!TextUtils.isEmpty(imgUrl)) {
                        String lastTime = SpUtils.getSaveString(FKNewMainActivity.this, "LastStartTime", "startTime");
                        LogUtils.e("error","lastTime="+lastTime);
                        // Once-a-day rule: a stored value equal to today's yyyy-MM-dd string skips
                        // the banner and allows the float instead, while an earlier day's string
                        // shows the banner.
                        if (!TextUtils.isEmpty(startDate) && !lastTime.equals(startDate)) {
                            List<AdInfo> list = new ArrayList<>();
                            AdInfo info = new AdInfo();
                            info.setActivityImg(imgUrl);
                            list.add(info);
                            showAdBanner(list);
                        }else{
                            needShowFloat = true;
                        }
                    }
                }else{
                    SpUtils.setSaveString(FKNewMainActivity.this, "LastStartTime", "startTime",null);
                }
            }

            @Override
            public void onFailed() {
                // A failed request still lets the float appear and clears the stored day.
                needShowFloat = true;
                SpUtils.setSaveString(FKNewMainActivity.this, "LastStartTime", "startTime", null);
            }
        });


        final String floatType = "4";
        // Assigned before the request so the field is not null while it is pending; its item list
        // is filled only by a successful response.
        floatHomeBean = new HomeBean();
        LoopPicApi.fetchLoopPics(this, floatType, "", new LoopPicApi.LoopPicCallback() {
            @Override
            public void onSuccess(String json) {
                floatHomeBean = gson.fromJson(json, HomeBean.class);
                if (floatHomeBean.getRespCode().equals("0000000")) {
                    floatHomeBean.getServerAddress();
                    List<HomeImgBean> imgBeens = floatHomeBean.getLooppicItems();
                    // The first item's URL is kept in url for loadFloatImage and for the click
                    // analytics.
                    url = imgBeens == null || imgBeens.isEmpty() ? null : imgBeens.get(0).getUrl();//只显示一张
                    // Setting the flag just before the check means a successful response always
                    // goes on to loadFloatImage.
                    needShowFloat = true;
                    if (needShowFloat) {
                        loadFloatImage();
                    }
                }
            }

            @Override
            public void onFailed() {

            }
        });
    }


    HomeBean floatHomeBean;
    /**
     * startDate is today's date as yyyy-MM-dd, set in onCreate; url is the float logo image
     * address from the type 4 fetch.
     */
    String startDate,url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.f_wallet_newmain_layout);
        // Injection must precede initTabs, which uses the injected tabLayout and viewPager.
        ViewUtils.inject(this);
        Fresco.initialize(this);
        instance = this;
        initDisplayMetrics();
        initStatusBar();
        // Today's date is computed before loadHomeData because the banner callback compares it
        // with the stored day.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        startDate = dateFormat.format(new Date());
        loadHomeData();
        for (int i = 0; i < floatIcons.length; i++) {
            // Both colours are the same semi-transparent black; each item decodes its icon bitmap
            // from resources.
            floatItems.add(new FloatItem(floatTitles[i], 0x99000000, 0x99000000,  BitmapFactory.decodeResource(getResources(), floatIcons[i]),"0"));
        }
        // checkLoginState runs after initTabs because gotoTab selects a tab on tabLayout.
        initTabs();
        checkLoginState();
        // Created last; handlePayAction dereferences it, so that method must not run before
        // onCreate completes.
        payPasswordHelper = new ConfirmHelper(this,true);
    }


    /**
     * 显示首页悬浮菜单
     */
    private void showFloatMenu(final Bitmap bitmap) {

        // Without overlay permission the menu is skipped silently; nothing here asks for that
        // permission.
        if(!canDrawOverlay(this)){
            return;
        }
        // The menu is built once, with the first bitmap; later calls only show it again, so a new
        // bitmap has no effect until destroyFloat clears floatMenu.
        if (floatMenu == null) {
            floatMenu = new FloatLogoMenu.Builder()
                    .withActivity(this)
                    .logo(bitmap)
                    .drawCicleMenuBg(true)
                    .setFloatItems(floatItems)
                    .defaultLocation(1)
                    .drawRedPointNum(false)
                    .setCanMove(false)
                    .setShowLr(false)
                    .setHide(false)
                    .setPositionValue(MoneyUtils.dip2px(FKNewMainActivity.this,500))
                    .setOnMenuLogoClickListener(new FloatLogoMenu.OnMenuLogoClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reads the float response's first item for the link and title; the
                            // menu exists only after that response succeeded with a non-empty
                            // image URL, so the item is present.
                            HomeImgBean homeImgBean0 = floatHomeBean.getLooppicItems().get(0);//只显示一张
                            Intent mIntent = new Intent(FKNewMainActivity.this, FKProtocolActivity.class);
                            mIntent.putExtra("url", homeImgBean0.getLinkAddress());
                            mIntent.putExtra("title", homeImgBean0.getRemark());
                            startActivity(mIntent);

                            // The click event is reported only when at least one of the image URL
                            // or the title is non-empty.
                            HashMap<String, String> pageValues = new HashMap<>();
                            if (!TextUtils.isEmpty(url)) {
                                pageValues.put("url",url);
                            }
                            if (!TextUtils.isEmpty(homeImgBean0.getRemark())) {
                                pageValues.put("title",homeImgBean0.getRemark());
                            }
                            if (!pageValues.isEmpty()) {
                                ymClick(AppConstants.EVENT_FLOAT_CLICK,pageValues);
                            }
                        }
                    })
                    .showWithListener(new FloatMenuView.OnMenuClickListener() {
                        @Override
                        public void dismiss() {
                        }

                        @Override
                        public void onItemClick(int position, String title) {
                            // Item taps only show a toast with the tapped position and title.
                            Toast.makeText(FKNewMainActivity.this, "position " + position + " title:" + title + " is clicked.", Toast.LENGTH_SHORT).show();
                        }
                    });

        } else {
            floatMenu.show();
        }

    }

    /**
     * 幻灯片广告
     */
    private void showAdBanner(final List<AdInfo> mList) {
        // Shows the single-image list in the ad dialog, drawn over the whole screen with a depth
        // page transition.
        AdManager adDialog = new AdManager(this, mList);
        adDialog.setOverScreen(true).setPageTransformer(new DepthPageTransformer());
        adDialog.setOnImageClickListener(new AdManager.OnImageClickListener() {
            @Override
            public void onImageClick(View view, AdInfo info) {
                // Navigation always uses the first banner item, since the list holds just one
                // image.
                HomeImgBean homeImgBean0 = homeBean.getLooppicItems().get(0);//只显示一张
                NavigationHelper.onBannerClick(AppConstants.EVENT_BANNER_CLICK, FKNewMainActivity.this, homeImgBean0);
            }
        });
        adDialog.setOnCloseClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the banner hands over to the float and stores today, so the banner is
                // not shown again today.
                needShowFloat = true;
                loadFloatImage();
                SpUtils.setSaveString(FKNewMainActivity.this, "LastStartTime", "startTime", startDate);
            }
        });
        adDialog.setOnDismissListener(new AdManager.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dismissal clears the stored day, so the banner may show again on the next load.
                SpUtils.setSaveString(FKNewMainActivity.this, "LastStartTime", "startTime", null);
            }
        });
        adDialog.showAdDialog(-11);
    }

    private boolean canDrawOverlay(Context context) {
        // Settings.canDrawOverlays exists only from API 23; older versions are treated as allowed.
        if (Build.VERSION.SDK_INT >= 23) {
            return Settings.canDrawOverlays(context);
        }

        return true;
    }

    /**
     * 加载首页悬浮窗图片
     */
    public void loadFloatImage(){
        // An empty url means the float fetch has not succeeded or gave no image, so nothing is
        // loaded.
        if(TextUtils.isEmpty(url))return;
        // Glide delivers the bitmap asynchronously on the main thread, and the menu is shown only
        // if the bitmap is non-null.
        Glide.with(FKNewMainActivity.this)
                .load(url)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                        if(bitmap == null){
                            LogUtils.i("TAG","bitmap 活动图片为空");
                        }else{
                            LogUtils.i("TAG","bitmap 活动图片不为空");
                            showFloatMenu(bitmap);
                        }
                    }
                });
    }
    public void showFloat(){
        // Does nothing until showFloatMenu has built the menu.
        if(floatMenu!=null){
            floatMenu.show();
        }
    }
    public void hideFloat(){
        if(floatMenu!=null){
            floatMenu.hide();
        }

    }
    public void destroyFloat(){
        if(floatMenu!=null){
            floatMenu.destoryFloat();
        }
        // Nulling the field lets a later showFloatMenu build a fresh menu instead of reshowing a
        // destroyed one.
        floatMenu = null;
    }

    @Override
    protected void onDestroy() {
        // The float is torn down before super.onDestroy; today is then stored, so a relaunch on
        // the same day skips the banner.
        destroyFloat();
        super.onDestroy();
        SpUtils.setSaveString(this, "LastStartTime", "startTime", startDate);
    }

    public ConfirmHelper payPasswordHelper;
    /**
     * 支付密码校验---开卡支付---密码对话框
     */
    public void handlePayAction(final int type) {
        // The chosen action runs only after the password dialog confirms: types 1 and 2 open the
        // two password screens, 3 loads the card list, 4 opens recharge and 5 refreshes the cache.
        // Any other type, or a cancel, does nothing.
        payPasswordHelper.showPayPasswordDialog(new ConfirmHelper.ConfirmCallback() {
            @Override
            public void onConfirm() {
                switch(type){
                    case 1:
                        openActivity(com.bradafen.wallet.person.FKUpdatePayPwdActivity.class);
                        break;
                    case 2:
                        openActivity(com.bradafen.wallet.person.FKResetPayPwdActivity.class);
                        break;
                    case 3:
                        // Fast repeated taps are ignored, so the card list is not requested twice
                        // in a row.
                        if (!CardNoUtils2.isFastClick()) {
                            FukaCardHelper.loadFukaList(FKNewMainActivity.this);
                        }
                        break;
                    case 4:
                        BuyCardParam buyCardParam = new BuyCardParam();
                        buyCardParam.setYufuCardType("0");
                        // The parameter travels as a Serializable extra, with card type 0 and
                        // PersonFragment as its origin tag.
                        buyCardParam.setFlags(8);//8表示密码验证通过进入充值界面
                        buyCardParam.setFromTag("PersonFragment");
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("buyCardParam", buyCardParam);
                        openActivity(FKRechargeActivity.class, bundle);
                        break;
                    case 5:
                        // Refreshes only when online; otherwise a toast reports the network error.
                        if (isNetworkConnected(FKNewMainActivity.this)) {
                            FukaCardHelper.refreshCache(FKNewMainActivity.this);
                        }else{
                            showToast("网络异常,请稍后重试");
                        }
                        break;
                }
            }

            @Override
            public void onCancel() {

            }
        });
    }
    public void gotoTab(final int i,String type){
        // runOnUiThread lets callers on other threads switch tabs, and on the UI thread it runs at
        // once. The activities tracked by ActivityStack are finished right after.
        runOnUiThread(new Runnable() {
            public void run() {
                tabLayout.getTabAt(i).select();
            }
        });
       ActivityStack.finishAll();
        // Only the card management tab receives the type string; other tabs ignore it.
        if (i == 2) {
            CardManagerFragment.getInstance().setType(type);
        }
    }
    private final String cameraPermission = android.Manifest.permission.CAMERA;
    private final int REQUEST_CODE_CAMERA = 1;
    public boolean useCaptureScan = true;
    /**
     * If the permission is already held, the callback opens the scanner or ETC at once. Otherwise
     * the answer arrives in onRequestPermissionsResult, which branches the same way on
     * useCaptureScan.
     */
    public void requestCameraPermission() {
        PermissionUtils.requestPermission(FKNewMainActivity.this, cameraPermission, REQUEST_CODE_CAMERA, new PermissionUtils.PermissionCallback() {
            @Override
            public void onHasPermission() {
                if (useCaptureScan) {
                    openCapture();
                } else {
                    openEtc();
                }
            }
        });
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        checkLoginState();
        // The privacy flag is keyed by the logged-in phone number and is only logged here.
        String isUpdate = SpUtils.getSaveString(FKNewMainActivity.this, "privacy_status", getLoginPhoneNumbers());
        LogUtils.i("TAG","onResume privacy_status"+isUpdate);
        if(!TextUtils.isEmpty(isUpdate) && "false".equals(isUpdate)){
        }
        // Pay status is refreshed only when online, with showing reset first; offline, a toast is
        // shown instead.
        if (isNetworkConnected(this)) {
            showing = false;
            getPayStatusInfo(false);
        }else{
            showToast("当前无网络连接");
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Other request codes are ignored; a denied camera permission only shows a toast.
        if (requestCode == REQUEST_CODE_CAMERA) {
            boolean result = PermissionUtils.isGranted(grantResults);
            if (result) {
                if (useCaptureScan) {
                    openCapture();
                } else {
                    openEtc();
                }
            } else {
                Toast.makeText(this, "打开相机失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
    private void openEtc() {
        // ETC is opened with this package name, the phone number as customer id, the fixed value 1
        // and the user id.
        String userId = getLoginUserIds();
        String customerId = getLoginPhoneNumbers();
        EtcInitUtils.openEtc(this.getPackageName(), this, customerId, "1", userId);

    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }
    public void onResume() {
        super.onResume();
        // Brings the float back after returning to the home tab; loadFloatImage does nothing while
        // url is empty.
        if(needShowFloat){
            loadFloatImage();
        }
    }
    public void  onPause() {
        super.onPause();
        // Stores today on each pause, so a later banner load on the same day is skipped, and hides
        // the float while the screen is away.
        SpUtils.setSaveString(this, "LastStartTime", "startTime", startDate);
        hideFloat();
    }
}
