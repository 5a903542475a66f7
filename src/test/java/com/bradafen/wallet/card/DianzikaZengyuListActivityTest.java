package com.bradafen.wallet.card;

import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.android.yufupay.server.ServerStandIn;
import com.android.yufupay.server.Store;
import com.bradafen.wallet.fragment.CardManagerFragmentTest;
import com.bradafen.wallet.ui.FKErrorDialogActivity;
import com.bradafen.wallet.ui.FKNewMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Gift e-cards from the home tile: the pay password, the face value and count, the SMS preview, the gift sent. */
@RunWith(RobolectricTestRunner.class)
public class DianzikaZengyuListActivityTest {

    public static Intent started(Activity from) {
        waitFor("the next screen", () -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    public static void enterPassword(Dialog dialog, int edit, int ok, String password) {
        ((TextView) dialog.findViewById(edit)).setText(password);
        dialog.findViewById(ok).performClick();
    }

    @Test
    public void giftingTwoCardsBySmsTakesTheirFaceValueFromTheCard() {
        ServerStandIn server = AppTestSupport.server();
        Store.Member m = CardManagerFragmentTest.member(server, "13820000041", "8888200000000041", "300.00", true);
        FKNewMainActivity main = Robolectric.buildActivity(FKNewMainActivity.class).setup().get();
        AppTestSupport.clickHomeTile(main, "电子卡赠送");
        DianzikaZengyuListActivity list = CardManagerFragmentTest.next(main, DianzikaZengyuListActivity.class);
        ListView cards = (ListView) list.findViewById(R.id.chose_card_listView);
        waitFor("the e-cards", () -> cards.getAdapter().getCount() == 1);
        list.findViewById(R.id.zengyu_bt).performClick();
        assertEquals("请选择需要赠送的卡片", ShadowToast.getTextOfLatestToast());
        shadowOf(cards).performItemClick(0);
        list.findViewById(R.id.zengyu_bt).performClick();
        enterPassword(AppTestSupport.dialog(), R.id.password_dialog_edit, R.id.password_dialog_ok, "000000");
        assertEquals(FKErrorDialogActivity.class.getName(), started(list).getComponent().getClassName());
        list.findViewById(R.id.zengyu_bt).performClick();
        enterPassword(AppTestSupport.dialog(), R.id.password_dialog_edit, R.id.password_dialog_ok, "123456");
        waitFor("the balance dialog", () -> AppTestSupport.dialog() != null
                && AppTestSupport.dialog().findViewById(R.id.message_dialog_ok) != null);
        assertEquals("300.00", ((TextView) AppTestSupport.dialog().findViewById(R.id.message_dialog_content)).getText().toString());
        AppTestSupport.dialog().findViewById(R.id.message_dialog_ok).performClick();

        FKZsEditCardActivity edit = CardManagerFragmentTest.next(list, FKZsEditCardActivity.class);
        ((TextView) edit.findViewById(R.id.zs_edit_amount_et)).setText("100");
        ((TextView) edit.findViewById(R.id.zs_edit_number_et)).setText("4");
        edit.findViewById(R.id.zs_edit_next_btn).performClick();
        assertEquals("赠送总额不能超过卡余额", ShadowToast.getTextOfLatestToast());
        ((TextView) edit.findViewById(R.id.zs_edit_number_et)).setText("2");
        edit.findViewById(R.id.zs_edit_next_btn).performClick();

        FCCardDonationActivity donation = CardManagerFragmentTest.next(edit, FCCardDonationActivity.class);
        assertEquals("200.00", ((TextView) donation.findViewById(R.id.total_amound_tv)).getText().toString());
        donation.findViewById(R.id.messagetransfer_RL).performClick();
        ((TextView) donation.findViewById(R.id.donation_phone_TV)).setText("1382000004");
        donation.findViewById(R.id.enter_zengyu_bt).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((TextView) donation.findViewById(R.id.donation_phone_TV)).setText("13820000042");
        ((TextView) donation.findViewById(R.id.she_name_et)).setText("小李");
        ((TextView) donation.findViewById(R.id.name_et)).setText("老王");
        donation.findViewById(R.id.enter_zengyu_bt).performClick();

        SmsPreviewActivity preview = CardManagerFragmentTest.next(donation, SmsPreviewActivity.class);
        assertTrue(AppTestSupport.texts(preview), AppTestSupport.texts(preview).contains("小李") && AppTestSupport.texts(preview).contains("100.00元福卡电子卡"));
        preview.findViewById(R.id.send_rl).performClick();
        enterPassword(AppTestSupport.dialog(), R.id.dialog_pwdedit, R.id.dialog_zhifu_ok, "123456");
        waitFor("the gift", () -> "100.00".equals(m.cards.get(0).balance));
        String gift = server.last("GiftFukaEnv.Req").body;
        assertTrue(gift, gift.contains("\"notifyPhone\":\"13820000042\"") && gift.contains("\"cardFace\":\"10000\""));
        // the card's bills: the 300.00 it was made with, then the gift to the phone it was sent to
        ((android.support.design.widget.TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).select();
        waitFor("the e-cards", () -> main.findViewById(R.id.card_virtual_layout) != null);
        main.findViewById(R.id.card_virtual_layout).performClick();
        waitFor("the e-card", () -> "¥100.00".equals(((TextView) main.findViewById(R.id.card_manager_balance_tv)).getText().toString()));
        assertEquals(java.util.Arrays.asList("200.00元 13820000042 赠送", "300.00元 福卡平台 充值"), CardManagerFragmentTest.bills(main));
    }
}
