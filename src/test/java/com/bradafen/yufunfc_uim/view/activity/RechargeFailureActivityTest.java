package com.bradafen.yufunfc_uim.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.android.yufupay.server.ServerStandIn;
import com.android.yufupay.server.Store;
import com.bradafen.yufunfc_uim.model.bean.PayDistribution;
import com.bradafen.yufunfc_uim.util.PaySuccessUtils;
import com.privodex.activity.PaySdkInitActivity;
import com.privodex.activity.SelectPayWay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The payment failure page: the pay SDK tells the transit module (PaySuccessUtils) the order was not paid. */
@RunWith(RobolectricTestRunner.class)
public class RechargeFailureActivityTest {

    @Test
    public void anOrderLeftUnpaidInTheCashierEndsOnTheFailurePage() {
        ServerStandIn server = AppTestSupport.server();
        Store.Member m = server.store.addMember("13900001407", "a123456", "246810");
        server.store.addCard(m, "2336000000140701", "50.00", false);
        PayDistribution order = new PayDistribution();
        order.setMerNo("020");
        order.setOrderNo("UIM202601011407");
        order.setMerchantOrderAmt("20.00");
        order.setPhoneNo(m.mobile);
        UIMOrderActivity caller = Robolectric.buildActivity(UIMOrderActivity.class, new Intent().putExtra("paydist", order)).setup().get();
        PaySuccessUtils.initPaySuccess(caller); // as the transit screens register it when their pay-SDK switch is on
        caller.findViewById(R.id.fk_etc_paybtn).performClick();
        Robolectric.buildActivity(PaySdkInitActivity.class, NfcRechargeTest.started(PaySdkInitActivity.class)).setup().get();
        SelectPayWay ways = Robolectric.buildActivity(SelectPayWay.class, NfcRechargeTest.started(SelectPayWay.class)).setup().get();
        ways.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        RechargeFailureActivity failure = Robolectric.buildActivity(RechargeFailureActivity.class,
                NfcRechargeTest.started(RechargeFailureActivity.class)).setup().get();
        failure.findViewById(R.id.bt_next).performClick();
        assertEquals(NFC_UIMHomeActivity.class.getName(), shadowOf(failure).getNextStartedActivity().getComponent().getClassName());
    }
}
