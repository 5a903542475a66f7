package com.bradafen.etcsdk.activity;

import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.TextView;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.android.yufupay.server.EtcModule;
import com.android.yufupay.server.ServerStandIn;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bradafen.etcsdk.utils.EtcHomeDataUtils;
import com.bradafen.wallet.ui.FKNewMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ETC home from the wallet's ETC tile: banners, the two grids, each tile's function check, the pages they open. */
@RunWith(RobolectricTestRunner.class)
public class EtcHomeMainActivityTest {

    private ServerStandIn server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
    }

    /** The ETC home as the wallet's home tile 20 opens it. */
    static EtcHomeMainActivity openFromWallet() {
        AppTestSupport.logIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        FKNewMainActivity main = Robolectric.buildActivity(FKNewMainActivity.class).setup().get();
        AppTestSupport.clickHomeTile(main, "ETC");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(EtcHomeMainActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(EtcHomeMainActivity.class, intent).setup().get();
    }

    static Intent clickTile(EtcHomeMainActivity home, int grid, String name) {
        GridView g = (GridView) home.findViewById(grid);
        java.util.List<com.bradafen.etcsdk.bean.ItemCount> items = grid == R.id.fketc_home_grid
                ? EtcHomeDataUtils.getList() : EtcHomeDataUtils.getCarOwnersDivisionList();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getName().equals(name)) {
                g.performItemClick(null, i, i);
            }
        }
        waitFor(name + "'s next screen", () -> shadowOf(home).peekNextStartedActivity() != null);
        return shadowOf(home).getNextStartedActivity();
    }

    /** The text of the ETC screens' last toast. */
    static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        return t == null || t.getView() == null ? null
                : ((TextView) t.getView().findViewById(R.id.yf_sdk_id_toast_text)).getText().toString();
    }

    @Test
    public void walletTileOpensTheHomeWhoseTilesCheckTheirFunction() throws Exception {
        EtcHomeMainActivity home = openFromWallet();
        waitFor("the banners", () -> server.last("/etc/homeBanner.do") != null);
        assertTrue(server.last("/etc/homeBanner.do").body.contains("\"type\":\"1\""));
        assertEquals(12, ((GridView) home.findViewById(R.id.fketc_home_grid)).getAdapter().getCount());
        assertEquals(7, ((GridView) home.findViewById(R.id.carOwnersDivision)).getAdapter().getCount());

        Intent recharge = clickTile(home, R.id.fketc_home_grid, "充值");
        assertTrue(server.last("/etc/switch/checkFunction").body.contains("\"funCode\":\"2002\""));
        assertEquals(YufuetcRechargeBind.class.getName(), recharge.getComponent().getClassName());
        assertEquals(0, recharge.getIntExtra("path", -1));

        Intent travel = clickTile(home, R.id.fketc_home_grid, "出行查询");
        assertEquals(YufuetcSearchSelect.class.getName(), travel.getComponent().getClassName());
        assertEquals(3, travel.getIntExtra("path", -1));

        Intent insurance = clickTile(home, R.id.carOwnersDivision, "汽车保险");
        assertTrue(insurance.getStringExtra("url").endsWith("/etcweb/pages/carOwner/carInsurance.html"));
        // the pages the tiles and the banner open are the server's
        AppTestSupport.assertPage(insurance.getStringExtra("url"), "carInsurance");
        AppTestSupport.assertPage(clickTile(home, R.id.fketc_home_grid, "购卡进度查询").getStringExtra("url"), "orderList");
        ConvenientBanner<?> banner = (ConvenientBanner<?>) home.findViewById(R.id.etc_home_top);
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        waitFor("the banner's pictures", () -> pages.getChildCount() > 0);
        pages.getChildAt(0).performClick();
        AppTestSupport.assertPage(shadowOf(home).getNextStartedActivity().getStringExtra("url"), "activity");
    }

    @Test
    public void aClosedFunctionShowsTheServersMessage() {
        server.module(EtcModule.class).closed.add("2013");
        try {
            EtcHomeMainActivity home = openFromWallet();
            GridView g = (GridView) home.findViewById(R.id.fketc_home_grid);
            g.performItemClick(null, 8, 8);
            waitFor("the refusal", () -> "该功能暂未开放".equals(toast()));
            assertEquals(null, shadowOf(home).getNextStartedActivity());
        } finally {
            server.module(EtcModule.class).closed.clear();
        }
    }
}
