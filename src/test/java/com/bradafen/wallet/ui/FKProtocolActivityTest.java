package com.bradafen.wallet.ui;

import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.android.yufupay.server.ServerStandIn;
import com.bradafen.wallet.life.FKLiftServiceInputNumActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An agreement page in the app's protocol browser, opened from the bill screen, and its bridge. */
@RunWith(RobolectricTestRunner.class)
public class FKProtocolActivityTest {

    private ServerStandIn server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.logIn();
    }

    @Test
    public void paymentAgreementLoadsAndItsPointsLinkWorks() throws Exception {
        Intent bills = new Intent(RuntimeEnvironment.getApplication(), FKLiftServiceInputNumActivity.class)
                .putExtra("qufensdm", "WC").putExtra("quhao", "010");
        FKLiftServiceInputNumActivity input = Robolectric.buildActivity(FKLiftServiceInputNumActivity.class, bills).setup().get();
        input.findViewById(R.id.sdm_xieyitv).performClick();
        Intent intent = shadowOf(input).getNextStartedActivity();
        assertEquals(FKProtocolActivity.class.getName(), intent.getComponent().getClassName());

        FKProtocolActivity agreement = Robolectric.buildActivity(FKProtocolActivity.class, intent).setup().get();
        assertEquals("星云支付自助缴费协议", ((TextView) agreement.findViewById(com.bradafen.etcsdk.R.id.tv_title)).getText().toString());
        WebView web = (WebView) agreement.findViewById(R.id.webview);
        String url = shadowOf(web).getLastLoadedUrl();
        assertEquals(server.address() + "/wap/pages/agreement/payment.html", url);
        String html = new String(new java.net.URL(url).openStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        assertTrue(html, html.contains("自助缴费协议") && html.contains("window.kaquan.jifenchaxun()"));

        Object kaquan = shadowOf(web).getJavascriptInterface("kaquan");
        kaquan.getClass().getMethod("jifenchaxun").invoke(kaquan);
        waitFor("the points page", () -> shadowOf(agreement).peekNextStartedActivity() != null);
        Intent points = shadowOf(agreement).getNextStartedActivity();
        assertEquals(FKEtcBuyCardActivity.class.getName(), points.getComponent().getClassName());
        assertTrue(points.getStringExtra("url").startsWith(server.address() + "/integral/page?memId="));
    }
}
