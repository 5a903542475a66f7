package com.bradafen.wallet.card;

import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.android.yufupay.server.ServerStandIn;
import com.android.yufupay.server.Store;
import com.bradafen.wallet.fragment.CardManagerFragmentTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Card real-name registration (no screen of the app starts it: opened by its name): number and ID checks, then the holder saved. */
@RunWith(RobolectricTestRunner.class)
public class FukaRealNameActivityTest {

    @Test
    public void queryThenRegisterTheHolderOfACard() {
        ServerStandIn server = AppTestSupport.server();
        Store.Member m = CardManagerFragmentTest.member(server, "13820000101", "2336200000000101", "9.00", false);
        m.cards.get(0).registerNameCard = false;
        FukaRealNameActivity page = Robolectric.buildActivity(FukaRealNameActivity.class).setup().get();
        TextView cardNo = (TextView) page.findViewById(R.id.fuka_no_et);
        View button = page.findViewById(R.id.f_fuka_real_name_btn);
        button.performClick();
        assertEquals("请输入福卡卡号", ShadowToast.getTextOfLatestToast());
        cardNo.setText("23362000000001011");
        button.performClick();
        assertEquals("请输入16位福卡卡号", ShadowToast.getTextOfLatestToast());
        cardNo.setText("2336200000000101");
        button.performClick();
        waitFor("the card's holder", () -> "保存信息".equals(((TextView) button).getText().toString()));

        ((TextView) page.findViewById(R.id.fuka_real_name_et)).setText("张三");
        ((TextView) page.findViewById(R.id.fuka_real_name_number_et)).setText("110105194912310021");
        ((TextView) page.findViewById(R.id.fuka_real_name_phone_et)).setText("13820000101");
        button.performClick();
        assertEquals("身份证信息有误", ShadowToast.getTextOfLatestToast());
        ((TextView) page.findViewById(R.id.fuka_real_name_number_et)).setText("11010519491231002X");
        button.performClick();
        waitFor("the registration", () -> m.cards.get(0).registerNameCard);
        waitFor("the screen's answer", () -> "卡实名成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.last("FukaRealName.Req").body.contains("\"idNo\":\"11010519491231002X\""));
    }
}
