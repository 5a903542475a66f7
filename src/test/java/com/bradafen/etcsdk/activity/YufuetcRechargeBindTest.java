package com.bradafen.etcsdk.activity;

import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.reader.lib.ReaderLib;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Connecting the Bluetooth reader and reading the card; the balance it leads to, and the newest trip that left it. */
@RunWith(RobolectricTestRunner.class)
public class YufuetcRechargeBindTest {

    @Before
    public void setUp() {
        AppTestSupport.server();
    }

    static Intent next(Activity a, String what) {
        waitFor(what, () -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** From the ETC home's tile through the reader's binding and the card's reading: the Intent of the screen the path leads to. */
    static Intent readCard(String tile) {
        YufuetcReadEtcCard read = readingScreen(tile);
        return next(read, "the card's data");
    }

    /** From the ETC home's tile through the reader's binding to the card's reading screen. */
    static YufuetcReadEtcCard readingScreen(String tile) {
        BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();
        shadowOf(bt).setEnabled(true);
        shadowOf(bt.getRemoteDevice("20:18:32:01:12:34")).setName("FUKAETC00001");
        EtcHomeMainActivity home = EtcHomeMainActivityTest.openFromWallet();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the home lets a reader left connected go
        YufuetcRechargeBind bind = Robolectric.buildActivity(YufuetcRechargeBind.class,
                EtcHomeMainActivityTest.clickTile(home, R.id.fketc_home_grid, tile)).setup().get();
        bind.findViewById(R.id.BtnSubmit).performClick();
        ListView list = (ListView) bind.findViewById(R.id.ListView);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(null, 0, 0);
        AppTestSupport.click(AppTestSupport.dialog().getWindow().getDecorView(), "确定");
        Intent bound = next(bind, "the binding");
        assertEquals(YufuetcRechargeBabyBindSuccess.class.getName(), bound.getComponent().getClassName());
        YufuetcRechargeBabyBindSuccess success = Robolectric.buildActivity(YufuetcRechargeBabyBindSuccess.class, bound).setup().get();
        assertEquals("FUKAETC00001", ((TextView) success.findViewById(R.id.tv_rechargebaby_No)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return Robolectric.buildActivity(YufuetcReadEtcCard.class, next(success, "the card's reading")).setup().get();
    }

    @Test
    public void balanceTileBindsTheReaderReadsTheCardAndShowsItsBalance() {
        Intent intent = readCard("余额查询");
        assertEquals(YufuetcYueSelect.class.getName(), intent.getComponent().getClassName());
        assertEquals("32011800000000012345", intent.getStringExtra("etcCardNo"));
        assertEquals("苏A12345", intent.getStringExtra("vehiclePlateNo"));
        YufuetcYueSelect balance = Robolectric.buildActivity(YufuetcYueSelect.class, intent).setup().get();
        String yuan = String.format("%.2f", Integer.parseInt(intent.getStringExtra("cardBalance")) / 100.0);
        assertEquals(yuan, ((TextView) balance.findViewById(R.id.yueno)).getText().toString());
        balance.findViewById(R.id.chongzhitv).performClick();
        assertEquals(YufuetcRechargeSelect.class.getName(), shadowOf(balance).getNextStartedActivity().getComponent().getClassName());
        balance.findViewById(R.id.xiaofeitv).performClick();
        Intent trips = shadowOf(balance).getNextStartedActivity();
        assertEquals(YufuetcGoOutSelect.class.getName(), trips.getComponent().getClassName());
        // the newest trip left what the card holds, less the loads written to it since
        ListView lv = (ListView) Robolectric.buildActivity(YufuetcGoOutSelect.class, trips).setup().get().findViewById(R.id.lv1);
        waitFor("the trips", () -> lv.getAdapter() != null && lv.getAdapter().getCount() > lv.getHeaderViewsCount());
        String newest = AppTestSupport.texts(lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv));
        String left = String.format("%.2f元", (Integer.parseInt(intent.getStringExtra("cardBalance")) - loadsWritten()) / 100.0);
        assertTrue(newest + " / " + left, newest.contains(left));
    }

    /** What the loads written to the reader's card since it was made added (fen), as its records (EF 0018) say. */
    static long loadsWritten() {
        ReaderLib reader = new ReaderLib(); // the one card in the reader
        if (!reader.isConnected()) {
            reader.Connect(1);
        }
        long sum = 0;
        for (int n = 1; n <= 10; n++) {
            // serial(2) overdraft(3) amount(4) type(1: 02 load) ...; the card's own first records have serial 0
            String r = reader.ApduStr(String.format("00B2%02XC400", n), 1);
            if (r.endsWith("9000") && Integer.parseInt(r.substring(0, 4), 16) > 0 && r.startsWith("02", 18)) {
                sum += Long.parseLong(r.substring(10, 18), 16);
            }
        }
        return sum;
    }
}
