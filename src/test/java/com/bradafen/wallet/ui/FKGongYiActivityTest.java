package com.bradafen.wallet.ui;

import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.android.yufupay.server.ServerStandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Charity: from the home's entry, after the pay-password check, the charity page with the device's fingerprint. */
@RunWith(RobolectricTestRunner.class)
public class FKGongYiActivityTest {

    private ServerStandIn server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.logIn();
    }

    @Test
    public void charityPageOpensFromHomeAndGetsTheFingerprint() throws Exception {
        FKNewMainActivity main = Robolectric.buildActivity(FKNewMainActivity.class).setup().get();
        waitFor("the home", () -> main.findViewById(R.id.home_gongyi_layout) != null);
        shadowOf(main).getNextStartedActivity();
        main.findViewById(R.id.home_gongyi_layout).performClick();
        waitFor("the charity page", () -> server.last("RefreshCache.Req") != null && shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FKGongYiActivity.class.getName(), intent.getComponent().getClassName());

        FKGongYiActivity charity = Robolectric.buildActivity(FKGongYiActivity.class, intent).setup().get();
        WebView web = (WebView) ((com.tencent.smtt.sdk.WebView) charity.findViewById(R.id.shop_webview)).getView();
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(server.address() + "/wapweb/pages/gongyi/index.html?deviceId="));
        String html = new String(new java.net.URL(url.replace("|", "%7C")).openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        assertTrue(html, html.contains("window.foot.getDeviceFingerFromAndroid()"));

        // the page asks for the device's fingerprint
        AppTestSupport.runFor(300);
        Object foot = shadowOf(web).getJavascriptInterface("foot");
        foot.getClass().getMethod("getDeviceFingerFromAndroid").invoke(foot);
        AppTestSupport.runFor(100);
        String call = shadowOf(web).getLastLoadedUrl();
        assertTrue(call, call.startsWith("javascript:getAtfDeviceFinger("));
        foot.getClass().getMethod("getJuankuan").invoke(foot);
        assertTrue(charity.isFinishing());
    }
}
