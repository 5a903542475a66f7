package com.bradafen.wallet.card;

import static com.android.yufupay.AppTestSupport.waitFor;
import static com.bradafen.wallet.card.FKOrderManagerActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.ListView;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.android.yufupay.server.ServerStandIn;
import com.bradafen.wallet.ui.FKNewMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Coupons: the member's coupons by status, a coupon's detail, and the QR page of a coupon redeemed by code. */
@RunWith(RobolectricTestRunner.class)
public class CardCouponsActivityTest {

    private ServerStandIn server;
    private CardCouponsActivity coupons;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.logIn();
        FKNewMainActivity main = Robolectric.buildActivity(FKNewMainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(3).select();
        AppTestSupport.runFor(300);
        main.findViewById(R.id.coupons_layout).performClick();
        coupons = Robolectric.buildActivity(CardCouponsActivity.class, next(main, CardCouponsActivity.class)).setup().get();
    }

    private long links() {
        synchronized (server.received) {
            return server.received.stream().filter(r -> r.type.equals("SOCK open")).count();
        }
    }

    private ListView list(int count) {
        waitFor(count + " coupons", () -> coupons.findViewById(R.id.coupons_ListView) != null
                && ((ListView) coupons.findViewById(R.id.coupons_ListView)).getAdapter().getCount() == count);
        return (ListView) coupons.findViewById(R.id.coupons_ListView);
    }

    @Test
    public void unusedCouponOpensItsDetailWithTheServersTerms() {
        ListView list = list(2);
        assertTrue(server.last("QueryCouponUser.Req").body.contains("\"status\":\"1\""));
        assertTrue(AppTestSupport.texts(list.getAdapter().getView(0, null, list)).contains("10"));
        list.performItemClick(null, 0, 0);
        Intent intent = next(coupons, CouponsDetailsActivity.class);
        assertEquals("1000", intent.getStringExtra("productAmount"));
        CouponsDetailsActivity detail = Robolectric.buildActivity(CouponsDetailsActivity.class, intent).setup().get();
        waitFor("the terms", () -> AppTestSupport.texts(detail).contains("每单限用一张"));
        assertTrue(AppTestSupport.texts(detail).contains("¥10.00"));
        assertTrue(AppTestSupport.texts(detail).contains("2026.01.01~2027.12.31"));
    }

    @Test
    public void couponRedeemedByCodeOpensItsQrPageAndTheTabsShowUsedAndExpired() {
        ListView list = list(2);
        list.performItemClick(null, 1, 1);
        long links = links();
        CouponsQrCodeActivity qr = Robolectric.buildActivity(CouponsQrCodeActivity.class, next(coupons, CouponsQrCodeActivity.class)).setup().get();
        assertTrue(AppTestSupport.texts(qr), AppTestSupport.texts(qr).contains("余额：20元"));
        // 刷新 asks the coupon's code on the pay-code link; the answer's code shows as the QR
        waitFor("the link", () -> links() > links);
        AppTestSupport.runFor(200);
        qr.findViewById(R.id.refersh_tv).performClick();
        waitFor("the coupon's code", () -> AppTestSupport.texts(qr).contains("此卡券仅限国贸餐厅兑换指定商品使用"));
        assertTrue(server.last("SOCK 102C").body.contains("\"couponNo\":\"" + qr.getIntent().getStringExtra("productCode") + "\""));
        assertTrue(((android.widget.ImageView) qr.findViewById(R.id.qr_code_IV)).getDrawable() != null);

        coupons.findViewById(R.id.coupons_used_tv).performClick();
        waitFor("the used coupon", () -> server.last("QueryCouponUser.Req").body.contains("\"status\":\"2\""));
        assertTrue(AppTestSupport.texts(list(1).getAdapter().getView(0, null, list(1))).contains("CP2026"));
        coupons.findViewById(R.id.coupons_expired_tv).performClick();
        waitFor("the expired coupon", () -> server.last("QueryCouponUser.Req").body.contains("\"status\":\"3\""));
        list(1);
    }

    @Test
    public void aPaymentOffersTheShopsCouponsItsAmountAllowsAndTakesTheCouponOff() {
        com.bradafen.wallet.request.entity.PosRequest pos = new com.bradafen.wallet.request.entity.PosRequest("1.0", "PosCusScan.Req");
        pos.setMerchantId("M8001");
        pos.setTranAmt("3000");
        Intent intent = new Intent(coupons, CardCouponsActivity.class).putExtra("qufens", "capture_activity")
                .putExtra("money", "3000").putExtra("posRequest", pos).putExtra("isCardPay", true);
        coupons = Robolectric.buildActivity(CardCouponsActivity.class, intent).setup().get();
        // 30.00 is under the 50.00 the meal coupon asks for
        assertEquals(1, list(1).getCount());
        assertTrue(server.last("QueryCouponUser.Req").body.contains("\"useRequired\":\"3000\""));

        pos.setTranAmt("6000");
        coupons = Robolectric.buildActivity(CardCouponsActivity.class, intent.putExtra("posRequest", pos)).setup().get();
        ListView list = list(2);
        list.performItemClick(null, 0, 0);
        Intent pay = org.robolectric.Shadows.shadowOf(coupons).getNextStartedActivityForResult().intent;
        assertEquals(com.bradafen.wallet.pay.FKChoosePayTypeActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("5000", pay.getStringExtra("money"));
        // picked again after coming back from the cashier, the coupon comes off the order's own amount once
        list.performItemClick(null, 0, 0);
        assertEquals("5000", org.robolectric.Shadows.shadowOf(coupons).getNextStartedActivityForResult().intent.getStringExtra("money"));
    }
}
