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
import com.bradafen.wallet.payment.NavigationHelper;
import com.bradafen.wallet.response.entity.AllApplyResponse;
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

/** W17 the fund management page, W13 an H5 page in the app's browser, W15 its points query, W14 phone top-up, W19 the mall. */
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

    @Test
    public void pointsRowOfMeOpensThePointsBalancePage() throws Exception {
        AppTestSupport.logIn();
        FKNewMainActivity main = Robolectric.buildActivity(FKNewMainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(3).select();
        waitFor("the points balance", () -> server.last("FufenQueryBalance.Req") != null && main.findViewById(R.id.yufuijifen_layout) != null);
        AppTestSupport.runFor(300);
        shadowOf(main).getNextStartedActivity();
        main.findViewById(R.id.yufuijifen_layout).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals("裕福积分", intent.getStringExtra("title"));
        FKEtcBuyCardActivity page = Robolectric.buildActivity(FKEtcBuyCardActivity.class, intent).setup().get();
        assertTrue(fetch(shadowOf(web(page)).getLastLoadedUrl()).contains("积分余额 1288.00"));
    }

    /** A home tile of an H5 service as the server configures it, clicked. */
    private static Intent clickH5Tile(FKNewMainActivity main, String functionId, String name, String url) {
        AllApplyResponse.Apply tile = new AllApplyResponse.Apply();
        tile.setImplantType("3");
        tile.setFunctionId(functionId);
        tile.setFunctionName(name);
        tile.setUrl(url);
        NavigationHelper.onApplyClick(main, tile);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void phoneTopUpPageHandsTheOrderToThePaySdk() throws Exception {
        AppTestSupport.logIn();
        FKNewMainActivity main = Robolectric.buildActivity(FKNewMainActivity.class).setup().get();
        Intent intent = clickH5Tile(main, "21", "话费充值", server.address() + "/wapweb/pages/recharge/index.html");
        FKEtcBuyCardActivity page = Robolectric.buildActivity(FKEtcBuyCardActivity.class, intent).setup().get();
        assertTrue(fetch(shadowOf(web(page)).getLastLoadedUrl()).contains("window.huafei.HtmlcallHuafei("));

        Object huafei = shadowOf(web(page)).getJavascriptInterface("huafei");
        huafei.getClass().getMethod("HtmlcallHuafei", String.class).invoke(huafei,
                "{\"merchantOrderId\":\"M20261211001\",\"getToken\":\"TK001\",\"Uniqueid\":\"1\",\"orderAmount\":\"50.00\",\"phone\":\"13900000000\"}");
        Intent sdk = shadowOf(page).getNextStartedActivity();
        assertEquals("com.privodex.activity.PaySdkInitActivity", sdk.getComponent().getClassName());
        assertEquals("M20261211001", sdk.getStringExtra("merNo"));
        assertEquals("TK001", sdk.getStringExtra("orderNo"));
        assertEquals(server.address() + "/fcardpay/index/json", com.privodex.utils.ConstantsInner.NET_ADDRESS);

        // the pay SDK reports the payment done
        com.privodex.utils.ConstantsInner.SDK_RESULT.results("1");
        Intent done = shadowOf(page).getNextStartedActivity();
        assertEquals(com.bradafen.wallet.life.FKPaySuccessActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("PC", done.getStringExtra("qufen"));
        assertTrue(done.getStringExtra("okstr").contains("13900000000"));

        // the cashier's requests carry the platform code the page set
        Robolectric.buildActivity(com.privodex.activity.PaySdkInitActivity.class, sdk).setup();
        waitFor("the cashier's start", () -> server.last("SDKInit.Req") != null);
        assertTrue(server.last("SDKInit.Req").body.contains("\"platFormCode\":\"2\""));
    }

    @Test
    public void mallTileOpensTheMallAppOrElseItsPage() {
        AppTestSupport.logIn();
        FKNewMainActivity main = Robolectric.buildActivity(FKNewMainActivity.class).setup().get();
        String mall = server.address() + "/wapweb/pages/mall/index.html";
        Intent page = clickH5Tile(main, "18", "网上商城", mall);
        assertEquals(FKEtcBuyCardActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(mall, page.getStringExtra("url"));

        android.content.pm.PackageInfo app = new android.content.pm.PackageInfo();
        app.packageName = "cn.yufu.mall";
        shadowOf(main.getPackageManager()).installPackage(app);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("cn.yufu.mall");
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(launch, resolve("cn.yufu.mall", "cn.yufu.mall.MainActivity"));
        Intent opened = clickH5Tile(main, "18", "网上商城", mall);
        assertEquals("cn.yufu.mall", opened.getComponent().getPackageName());
    }

    private static android.content.pm.ResolveInfo resolve(String pkg, String cls) {
        android.content.pm.ResolveInfo info = new android.content.pm.ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = cls;
        return info;
    }
}
