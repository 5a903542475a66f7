package com.bradafen.wallet.ui;

import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.android.yufupay.server.ServerStandIn;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** W17 the fund management page, W13 an H5 page in the app's browser, W15 its points query. */
@RunWith(RobolectricTestRunner.class)
public class FKEtcBuyCardActivityTest {

    private ServerStandIn server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
    }

    private static android.webkit.WebView web(FKEtcBuyCardActivity page) {
        return (android.webkit.WebView) ((WebView) page.findViewById(R.id.common_webview)).getView();
    }

    private static String fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Calls a method of the object the page reaches as window.name, as the page's script does. */
    private static void callBridge(FKEtcBuyCardActivity page, String name, String method) throws Exception {
        Object bridge = shadowOf(web(page)).getJavascriptInterface(name);
        bridge.getClass().getMethod(method).invoke(bridge);
    }

    @Test
    public void fundPageOpensFromMeAndItsPointsLinkOpensThePointsPage() throws Exception {
        String phone = server.store.members.values().iterator().next().mobile;
        AppTestSupport.logIn();
        FKNewMainActivity main = Robolectric.buildActivity(FKNewMainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(3).select();
        waitFor("fund management", () -> main.findViewById(R.id.zijin_layout) != null
                && main.findViewById(R.id.zijin_layout).getVisibility() == View.VISIBLE);
        shadowOf(main).getNextStartedActivity();
        main.findViewById(R.id.zijin_layout).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FKEtcBuyCardActivity.class.getName(), intent.getComponent().getClassName());

        FKEtcBuyCardActivity fund = Robolectric.buildActivity(FKEtcBuyCardActivity.class, intent).setup().get();
        assertEquals("资金管理", ((TextView) fund.findViewById(com.bradafen.etcsdk.R.id.tv_title)).getText().toString());
        String url = shadowOf(web(fund)).getLastLoadedUrl();
        assertEquals(server.address() + "/wapweb/pages/fund/index.html?loginPhone=" + phone, url);
        String html = fetch(url);
        assertTrue(html, html.contains("资金管理 " + phone) && html.contains("window.yufu.jifenchaxun()"));

        // the page's "积分查询" link
        callBridge(fund, "yufu", "jifenchaxun");
        waitFor("the points page", () -> shadowOf(fund).peekNextStartedActivity() != null);
        Intent points = shadowOf(fund).getNextStartedActivity();
        assertEquals("积分查询", points.getStringExtra("title"));
        FKEtcBuyCardActivity pointsPage = Robolectric.buildActivity(FKEtcBuyCardActivity.class, points).setup().get();
        assertTrue(fetch(shadowOf(web(pointsPage)).getLastLoadedUrl()).contains("积分余额 1288.00"));
    }
}
