package com.bradafen.yufunfc_uim.view.activity;

import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.android.yufupay.server.ServerStandIn;
import com.android.yufupay.server.TransitModule;
import com.bradafen.yufunfc_uim.model.bean.responseBean.CardInfoResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Recharging the transit card through the Bluetooth card reader, from the transit home's tile. */
@RunWith(RobolectricTestRunner.class)
public class SeekBluetoothActivityTest {

    private ServerStandIn server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @Test
    public void theReaderIsFoundTheCardReadPaidAndLoadedThroughIt() {
        Intent seek = NFC_UIMHomeActivityTest.clickTile(NFC_UIMHomeActivityTest.openFromWallet(), "蓝牙充值");
        SeekBluetoothActivity scan = Robolectric.buildActivity(SeekBluetoothActivity.class, seek).setup().get();
        scan.findViewById(R.id.BtnSubmit).performClick();
        // the reader answers the scan
        BluetoothDevice reader = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("20:18:32:01:12:34");
        shadowOf(reader).setName("PLK_BLE_3201");
        for (BluetoothAdapter.LeScanCallback found : shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks()) {
            found.onLeScan(reader, -55, new byte[0]);
        }
        ListView devices = (ListView) scan.findViewById(R.id.ListView);
        assertEquals("PLK_BLE_3201", ((TextView) devices.getAdapter().getView(0, null, devices).findViewById(R.id.Name)).getText().toString());
        devices.performItemClick(null, 0, 0);
        AppTestSupport.dialog().findViewById(R.id.dialog_ok1).performClick();

        Intent connected = NfcRechargeTest.started(NFC_UIMReadCardActivity.class);
        Robolectric.buildActivity(NFC_UIMReadCardActivity.class, connected).setup();
        Intent read = NfcRechargeTest.started(BusCardRechargeActivity.class);
        assertEquals("2", read.getStringExtra("rechargeMode"));
        CardInfoResponse card = (CardInfoResponse) read.getSerializableExtra("cardInfo");
        BusCardRechargeActivity recharge = Robolectric.buildActivity(BusCardRechargeActivity.class, read).setup().get();
        GridView amounts = (GridView) recharge.findViewById(R.id.CardDenominationGrid);
        amounts.performItemClick(null, 1, 1); // 20元
        recharge.findViewById(R.id.next).performClick();
        waitFor("the recharge order", () -> server.last("/uim/rechargeOrderPrecheck") != null
                && server.last("/uim/rechargeOrderPrecheck").body.contains("\"money\":\"2000\""));
        assertTrue(server.last("/uim/rechargeOrderPrecheck").body.contains("\"rechargeMode\":\"2\""));

        ActivityController<GoFlashRechargeActivity> flash = NfcRechargeTest.payThroughTheWallet("2000");
        TextView result = (TextView) flash.get().findViewById(R.id.description);
        waitFor("the load written", () -> result.getText().toString().startsWith("写卡成功"));
        int after = Integer.parseInt(card.getWmoney()) + 2000;
        assertEquals("写卡成功 , 卡片余额 : ¥" + new java.math.BigDecimal(after).movePointLeft(2) + "元", result.getText().toString());
        assertTrue(server.module(TransitModule.class).orders.get(flash.getIntent().getStringExtra("orderNo")).written);
    }
}
