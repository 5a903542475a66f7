package com.bradafen.wallet.ui;

import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.android.yufupay.server.PaySdkModule;
import com.android.yufupay.server.ServerStandIn;
import com.android.yufupay.server.Store;
import com.bradafen.wallet.fragment.CardManagerFragmentTest;
import com.privodex.activity.CashierTest;
import com.privodex.activity.FCardCombinPay;
import com.privodex.activity.PaySdkInitActivity;
import com.privodex.activity.SelectPayWay;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The fund management page, an H5 page in the app's browser and the banner's, its points query, phone top-up, the mall. */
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

    /** The phone top-up page as its home tile opens it for the member logged in, with the amount (yuan) chosen on it. */
    public static FKEtcBuyCardActivity topUpPage(ServerStandIn server, String phone, String amount) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FKEtcBuyCardActivity.class).putExtra("title", "手机充值")
                .putExtra("loadFlags", 1).putExtra("url", server.address() + "/wapweb/pages/recharge/index.html?merNo=009&loginPhone="
                        + phone + "&amount=" + amount);
        return Robolectric.buildActivity(FKEtcBuyCardActivity.class, intent).setup().get();
    }

    /**
     * Clicks the top-up page's button: as its script does (the test's WebView runs none), hands the page's order to
     * window.huafei; the screen that starts.
     */
    public static Intent clickTopUp(FKEtcBuyCardActivity page) {
        try {
            String html = fetch(shadowOf(web(page)).getLastLoadedUrl());
            Matcher phone = Pattern.compile("<input id=\"phone\" value=\"([^\"]*)\">").matcher(html);
            Matcher call = Pattern.compile("HtmlcallHuafei\\(JSON\\.stringify\\((\\{[^}]*\\})\\)\\)").matcher(html);
            assertTrue(html, phone.find() && call.find());
            String order = call.group(1).replace("document.getElementById('phone').value", "'" + phone.group(1) + "'")
                    .replaceAll("(\\w+): ", "\"$1\": ").replace('\'', '"');
            Object huafei = shadowOf(web(page)).getJavascriptInterface("huafei");
            huafei.getClass().getMethod("HtmlcallHuafei", String.class).invoke(huafei, order);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return AppTestSupport.next(page);
    }

    @Test
    public void phoneTopUpTileHandsThePagesOrderToThePaySdk() {
        Store.Member m = CardManagerFragmentTest.member(server, "13820000221", "2336200000000221", "80.00", false);
        FKNewMainActivity main = Robolectric.buildActivity(FKNewMainActivity.class).setup().get();
        AppTestSupport.clickHomeTile(main, "手机充值");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(server.address() + "/wapweb/pages/recharge/index.html?merNo=009&loginPhone=" + m.mobile, intent.getStringExtra("url"));
        FKEtcBuyCardActivity page = Robolectric.buildActivity(FKEtcBuyCardActivity.class, intent).setup().get();
        Intent sdk = clickTopUp(page);
        assertEquals(PaySdkInitActivity.class.getName(), sdk.getComponent().getClassName());
        PaySdkModule.Order order = server.module(PaySdkModule.class).orders.get(sdk.getStringExtra("orderNo"));
        assertEquals(5000, order.amount);
        assertEquals(server.address() + "/fcardpay/index/json", com.privodex.utils.ConstantsInner.NET_ADDRESS);

        // paid with the member's card in the pay SDK, which tells the page
        PaySdkInitActivity init = Robolectric.buildActivity(PaySdkInitActivity.class, sdk).setup().get();
        SelectPayWay ways = Robolectric.buildActivity(SelectPayWay.class, AppTestSupport.next(init)).setup().get();
        // the cashier's requests carry the platform code the page set
        assertTrue(server.last("SDKInit.Req").body.contains("\"platFormCode\":\"2\""));
        ((CheckBox) ways.findViewById(R.id.pay_check)).setChecked(true);
        ways.findViewById(R.id.fuka_single).performClick();
        FCardCombinPay pay = Robolectric.buildActivity(FCardCombinPay.class, AppTestSupport.next(ways)).setup().get();
        waitFor("the card", () -> pay.payList.size() == 1);
        CashierTest.confirm(pay, m.payPassword);
        Intent done = AppTestSupport.next(page);
        assertEquals(com.bradafen.wallet.life.FKPaySuccessActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("PC", done.getStringExtra("qufen"));
        assertTrue(done.getStringExtra("okstr").contains(m.mobile));
        assertTrue(order.paid);
        assertEquals("30.00", m.cards.get(0).balance);
    }

    @Test
    public void homeBannerOpensItsPage() throws Exception {
        AppTestSupport.logIn();
        FKNewMainActivity main = Robolectric.buildActivity(FKNewMainActivity.class).setup().get();
        ViewGroup banner = (ViewGroup) main.findViewById(R.id.home_banner);
        waitFor("the banner's pictures", () -> banner.getChildCount() > 0 && ((ViewGroup) banner.getChildAt(0)).getChildCount() > 0);
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FKEtcBuyCardActivity.class.getName(), intent.getComponent().getClassName());
        FKEtcBuyCardActivity page = Robolectric.buildActivity(FKEtcBuyCardActivity.class, intent).setup().get();
        String url = shadowOf(web(page)).getLastLoadedUrl();
        assertTrue(url, url.matches(".*/static/activity\\d\\.html"));
        // a page, not the banner's picture
        AppTestSupport.assertPage(url, url.substring(url.lastIndexOf('/') + 1, url.length() - ".html".length()));
    }

    @Test
    public void mallTileOpensTheMallAppOrElseItsPage() {
        AppTestSupport.logIn();
        FKNewMainActivity main = Robolectric.buildActivity(FKNewMainActivity.class).setup().get();
        String mall = server.address() + "/wapweb/pages/mall/index.html";
        AppTestSupport.clickHomeTile(main, "网上商城");
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(FKEtcBuyCardActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(mall, page.getStringExtra("url"));

        android.content.pm.PackageInfo app = new android.content.pm.PackageInfo();
        app.packageName = "cn.yufu.mall";
        shadowOf(main.getPackageManager()).installPackage(app);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("cn.yufu.mall");
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(launch, resolve("cn.yufu.mall", "cn.yufu.mall.MainActivity"));
        AppTestSupport.clickHomeTile(main, "网上商城");
        Intent opened = shadowOf(main).getNextStartedActivity();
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
