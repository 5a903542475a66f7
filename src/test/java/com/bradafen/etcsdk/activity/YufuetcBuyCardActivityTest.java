package com.bradafen.etcsdk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ETC H5 services and their JavaScript bridge; help. */
@RunWith(RobolectricTestRunner.class)
public class YufuetcBuyCardActivityTest {

    @Before
    public void setUp() {
        AppTestSupport.server();
    }

    @Test
    public void billRepaymentPageGetsThePhoneAndItsBridgeAnswers() throws Exception {
        EtcHomeMainActivity home = EtcHomeMainActivityTest.openFromWallet();
        Intent intent = EtcHomeMainActivityTest.clickTile(home, R.id.fketc_home_grid, "账单还款");
        YufuetcBuyCardActivity page = Robolectric.buildActivity(YufuetcBuyCardActivity.class, intent).setup().get();
        WebView web = (WebView) page.findViewById(R.id.buy_card_webview);
        String phone = intent.getStringExtra("phone");
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl()
                .endsWith("/etcweb/pages/EtcDebitcard/repayment.html?loginPhone=" + phone + "&platFormCode=2"));

        Object etc = shadowOf(web).getJavascriptInterface("etc");
        etc.getClass().getMethod("getAndroidMemberId").invoke(etc);
        AppTestSupport.runFor(100);
        assertEquals("javascript: getMemberId('009 ','" + phone + "','2')", shadowOf(web).getLastLoadedUrl());
        etc.getClass().getMethod("exitEtcBuyCard").invoke(etc);
        AppTestSupport.runFor(100);
        assertTrue(page.isFinishing());
    }

    @Test
    public void helpIsTheHomesUsePageAndTheReadingScreensHelp() {
        EtcHomeMainActivity home = EtcHomeMainActivityTest.openFromWallet();
        Intent use = EtcHomeMainActivityTest.clickTile(home, R.id.fketc_home_grid, "使用帮助");
        assertTrue(use.getStringExtra("url").endsWith("/etcweb/pages/carOwner/useHelp.html"));

        YufuetcReadEtcCard read = YufuetcRechargeBindTest.readingScreen("余额查询");
        read.findViewById(R.id.etc_title_right_tv).performClick();
        Intent help = shadowOf(read).getNextStartedActivity();
        assertEquals(YufuetcHelpActivity.class.getName(), help.getComponent().getClassName());
        YufuetcHelpActivity screen = Robolectric.buildActivity(YufuetcHelpActivity.class, help).setup().get();
        screen.findViewById(R.id.etc_btn_return).performClick();
        assertTrue(screen.isFinishing());
    }
}
