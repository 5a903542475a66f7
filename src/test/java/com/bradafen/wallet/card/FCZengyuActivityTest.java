package com.bradafen.wallet.card;

import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.design.widget.TabLayout;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.android.yufupay.server.ServerStandIn;
import com.android.yufupay.server.Store;
import com.bradafen.wallet.entity.Cards;
import com.bradafen.wallet.entity.GiftNewCard;
import com.bradafen.wallet.fragment.CardManagerFragmentTest;
import com.bradafen.wallet.ui.FKNewMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Gift records from "我的": a waiting gift is cancelled (its value back on the card), then deleted. */
@RunWith(RobolectricTestRunner.class)
public class FCZengyuActivityTest {

    @Test
    public void cancellingAGiftReturnsItsValueAndDeletingRemovesIt() {
        ServerStandIn server = AppTestSupport.server();
        Store.Member m = CardManagerFragmentTest.member(server, "13820000051", "8888200000000051", "80.00", true);
        FKNewMainActivity main = Robolectric.buildActivity(FKNewMainActivity.class).setup().get();
        // a gift sent by SMS, as the gift job leaves it
        GiftNewCard gift = new GiftNewCard("GiftFukaEnv.Req");
        gift.setMobile(m.mobile);
        gift.setType("1");
        gift.setCardFace("3000");
        gift.setNotifyPhone("13820000052");
        Cards card = new Cards();
        card.setCardNo("8888200000000051");
        card.setCardMoney("3000");
        ArrayList<Cards> cards = new ArrayList<Cards>();
        cards.add(card);
        gift.setCardList(cards);
        Intent send = new Intent(RuntimeEnvironment.getApplication(), SmsPreviewActivity.class)
                .putExtra("messageStr", "").putExtra("giftNewCard", gift);
        SmsPreviewActivity preview = Robolectric.buildActivity(SmsPreviewActivity.class, send).setup().get();
        preview.findViewById(R.id.send_rl).performClick();
        DianzikaZengyuListActivityTest.enterPassword(AppTestSupport.dialog(), R.id.dialog_pwdedit, R.id.dialog_zhifu_ok, "123456");
        waitFor("the gift", () -> "50.00".equals(m.cards.get(0).balance));

        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(3).select();
        AppTestSupport.runFor(300);
        main.findViewById(R.id.zengyu_layout).performClick();
        FCZengyuActivity records = CardManagerFragmentTest.next(main, FCZengyuActivity.class);
        waitFor("the gift record", () -> AppTestSupport.texts(records).contains("待领取"));
        assertTrue(AppTestSupport.texts(records).contains("30.00元电子福卡"));
        AppTestSupport.click(records.getWindow().getDecorView(), "取消赠送");
        AppTestSupport.click(AppTestSupport.dialog().getWindow().getDecorView(), "确定");
        waitFor("the cancelled gift", () -> AppTestSupport.texts(records).contains("已取消"));
        assertEquals("80.00", m.cards.get(0).balance);
        AppTestSupport.click(records.getWindow().getDecorView(), "删除");
        AppTestSupport.click(AppTestSupport.dialog().getWindow().getDecorView(), "确定");
        waitFor("the deleted gift", () -> AppTestSupport.texts(records).contains("暂时没有赠予的卡"));
        assertTrue(server.last("DeleteTheGift.Req").body.contains("\"cardNo\":\"8888200000000051\""));
    }
}
