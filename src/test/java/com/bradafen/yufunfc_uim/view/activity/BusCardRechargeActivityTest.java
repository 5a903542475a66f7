package com.bradafen.yufunfc_uim.view.activity;

import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.android.yufupay.server.ServerStandIn;
import com.android.yufupay.server.TransitModule;
import com.bradafen.common.util.CallBackUtils;
import com.bradafen.yufunfc_uim.model.bean.responseBean.CardInfoResponse;
import com.bradafen.yufunfc_uim.model.bean.responseBean.FlashRechargeResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The recharge page's rules: amounts in whole tens of yuan sent in fen, the card's 1000 yuan limit, a paid order loaded first. */
@RunWith(RobolectricTestRunner.class)
public class BusCardRechargeActivityTest {

    private ServerStandIn server;
    private final List<String> toWallet = new ArrayList<>();

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        CallBackUtils.setBackInter((info, tag) -> toWallet.add(tag + ":" + info));
    }

    /** The recharge page of a card as the read leaves it (balance in fen). */
    private static BusCardRechargeActivity page(String appsid, String wmoney) {
        CardInfoResponse card = new CardInfoResponse();
        card.setAppsid(appsid);
        card.setCitycode("3201");
        card.setCsdate("20240101");
        card.setWmoney(wmoney);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusCardRechargeActivity.class)
                .putExtra("cardInfo", card).putExtra("rechargeMode", "1");
        return Robolectric.buildActivity(BusCardRechargeActivity.class, intent).setup().get();
    }

    private static String toast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.yf_sdk_id_toast_text)).getText().toString();
    }

    @Test
    public void amountsAreTensOfYuanSentInFenAndTheCardHoldsAtMost1000Yuan() {
        BusCardRechargeActivity page = page("32011800000000091001", "95000");
        assertEquals("余额 : 950.00 元", ((TextView) page.findViewById(R.id.balance)).getText().toString());
        page.findViewById(R.id.next).performClick();
        assertEquals("请选择要充值的金额 !", toast());

        EditText other = (EditText) page.findViewById(R.id.other_amount);
        other.setText("15");
        AppTestSupport.runFor(1100); // the button takes one click a second
        page.findViewById(R.id.next).performClick();
        assertEquals("您输入的金额必须是10的整数倍且不能为0 !", toast());
        other.setText("60");
        AppTestSupport.runFor(1100);
        page.findViewById(R.id.next).performClick();
        assertEquals("充值后余额不能超过1000 !", toast());
        other.setText("");
        AppTestSupport.runFor(1100);
        page.findViewById(R.id.next).performClick();
        assertEquals("请选择要充值的金额 !", toast());

        ((GridView) page.findViewById(R.id.CardDenominationGrid)).performItemClick(null, 2, 2);
        assertEquals("50元", ((TextView) page.findViewById(R.id.actual_amount)).getText().toString());
        AppTestSupport.runFor(1100);
        page.findViewById(R.id.next).performClick();
        waitFor("the order handed to the wallet", () -> !toWallet.isEmpty());
        String[] order = toWallet.get(0).split("\\|");
        assertEquals("0:1", order[0]);
        assertEquals("5000", order[3]);
        assertEquals("95000", order[5]);
        assertTrue(server.module(TransitModule.class).orders.containsKey(order[1]));
    }

    @Test
    public void aPaidOrderNotYetLoadedIsLoadedBeforeANewOne() {
        TransitModule.Order unloaded = new TransitModule.Order();
        unloaded.orderNo = "UIM2026010191002";
        unloaded.appsid = "32011800000000091002";
        unloaded.money = 3000;
        unloaded.paid = true;
        server.module(TransitModule.class).orders.put(unloaded.orderNo, unloaded);

        BusCardRechargeActivity page = page(unloaded.appsid, "1000");
        ((GridView) page.findViewById(R.id.CardDenominationGrid)).performItemClick(null, 0, 0);
        page.findViewById(R.id.next).performClick();
        waitFor("the unloaded order's notice", () -> AppTestSupport.dialog() != null
                && AppTestSupport.dialog().findViewById(R.id.dialog_ok1) != null);
        AppTestSupport.dialog().findViewById(R.id.dialog_ok1).performClick();

        Intent load = NfcRechargeTest.started(GoFlashRechargeActivity.class);
        assertEquals(unloaded.orderNo, load.getStringExtra("orderNo"));
        assertEquals("3000", load.getStringExtra("money"));
        FlashRechargeResponse commands = (FlashRechargeResponse) load.getSerializableExtra("flashRecharge");
        assertEquals("1", commands.getStep());
        assertTrue(toWallet.isEmpty());
    }
}
