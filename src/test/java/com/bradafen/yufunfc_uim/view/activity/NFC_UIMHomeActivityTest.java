package com.bradafen.yufunfc_uim.view.activity;

import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.GridView;
import android.widget.TextView;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.android.yufupay.server.ServerStandIn;
import com.bradafen.wallet.ui.FKNewMainActivity;
import com.bradafen.yufunfc_uim.util.UIMAddressUtils;
import com.bigkoo.convenientbanner.ConvenientBanner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The transit home from the wallet's tile 25, buying a card online, the recharge guide. */
@RunWith(RobolectricTestRunner.class)
public class NFC_UIMHomeActivityTest {

    private ServerStandIn server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
    }

    /** The transit home as the wallet's home tile 25 opens it. */
    static NFC_UIMHomeActivity openFromWallet() {
        String userId = AppTestSupport.logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        FKNewMainActivity main = Robolectric.buildActivity(FKNewMainActivity.class).setup().get();
        AppTestSupport.clickHomeTile(main, "公交卡");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NFC_UIMHomeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(userId, intent.getStringExtra("memberId"));
        return Robolectric.buildActivity(NFC_UIMHomeActivity.class, intent).setup().get();
    }

    /** Clicks a tile of the transit home and returns the screen it starts. */
    static Intent clickTile(NFC_UIMHomeActivity home, String name) {
        GridView grid = (GridView) home.findViewById(R.id.uim_home_grid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (name.equals(grid.getAdapter().getItem(i))) {
                grid.performItemClick(null, i, i);
            }
        }
        waitFor(name + "'s next screen", () -> shadowOf(home).peekNextStartedActivity() != null);
        return shadowOf(home).getNextStartedActivity();
    }

    @Test
    public void walletTileOpensTheHomeWithItsBanners() throws Exception {
        NFC_UIMHomeActivity home = openFromWallet();
        ConvenientBanner<?> banner = (ConvenientBanner<?>) home.findViewById(R.id.uim_home_banner);
        android.support.v4.view.ViewPager pages = (android.support.v4.view.ViewPager) banner.getChildAt(0);
        waitFor("the banners", () -> pages.getAdapter() != null && pages.getAdapter().getCount() > 0);
        assertTrue(server.last("/etc/homeBanner.do").body.contains("\"type\":\"2\""));
        assertEquals(5, ((GridView) home.findViewById(R.id.uim_home_grid)).getAdapter().getCount());
        // the banner's link is the server's page
        pages.getChildAt(0).performClick();
        Intent link = shadowOf(home).getNextStartedActivity();
        assertEquals(UIMBannerWebActivity.class.getName(), link.getComponent().getClassName());
        AppTestSupport.assertPage(link.getStringExtra("url"), "activity");
    }

    @Test
    public void buyingACardChecksTheFunctionAndOpensTheShop() {
        Intent web = clickTile(openFromWallet(), "购卡");
        assertTrue(server.last("/etc/switch/checkFunction").body.contains("\"funCode\":\"1001\""));
        assertEquals(UIMBannerWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(UIMAddressUtils.PURCHASE_CARD, web.getStringExtra("url"));
        UIMBannerWebActivity page = Robolectric.buildActivity(UIMBannerWebActivity.class, web).setup().get();
        assertEquals(UIMAddressUtils.PURCHASE_CARD, shadowOf((android.webkit.WebView) page.findViewById(R.id.uim_webview)).getLastLoadedUrl());
    }

    @Test
    public void theGuideExplainsTheWayThePhoneCanRecharge() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        Intent guide = clickTile(openFromWallet(), "充值指引");
        DirectionsForUseActivity page = Robolectric.buildActivity(DirectionsForUseActivity.class, guide).setup().get();
        assertTrue(((TextView) page.findViewById(R.id.directions_content)).getText().toString().startsWith("NFC充值"));
    }
}
