package com.bradafen.wallet.fragment;

import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.TabLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.android.yufupay.server.CardModule;
import com.android.yufupay.server.ServerStandIn;
import com.android.yufupay.server.Store;
import com.bradafen.wallet.card.FCBigEachQrCodeActivity;
import com.bradafen.wallet.card.FCTransactionListActivity;
import com.bradafen.wallet.card.FKEntityCardActivity;
import com.bradafen.wallet.card.FKTransactionDetialActivity;
import com.bradafen.wallet.card.FuKaBalanceQuery;
import com.bradafen.wallet.database.CardDao;
import com.bradafen.wallet.response.entity.UserLoginResponce;
import com.bradafen.wallet.ui.FKFukaBagActivity;
import com.bradafen.wallet.ui.FKNewMainActivity;
import com.bradafen.wallet.ui.FKOtherBagActivity;
import com.bradafen.wallet.utils.AppConstants;
import com.bradafen.wallet.utils.SpUtils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** My cards, a card's codes, unbind, bills, balance by number: from the "卡管理" and "我的" tabs. */
@RunWith(RobolectricTestRunner.class)
public class CardManagerFragmentTest {

    private ServerStandIn server;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
    }

    /** Logs in a member of this test's own, with the given cards (number, balance, virtual). */
    public static Store.Member member(ServerStandIn server, String mobile, Object... cards) {
        Store.Member m = server.store.addMember(mobile, "a123456", "123456");
        for (int i = 0; i < cards.length; i += 3) {
            server.store.addCard(m, (String) cards[i], (String) cards[i + 1], (Boolean) cards[i + 2]);
        }
        SpUtils.saveLoginInfo(RuntimeEnvironment.getApplication(), new UserLoginResponce(m.mobile, m.userId), true);
        AppConstants.userId = m.userId;
        return m;
    }

    /** The main screen on the card tab, showing the first card of that number. */
    public static FKNewMainActivity cardTab(String balance) {
        FKNewMainActivity main = Robolectric.buildActivity(FKNewMainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).select();
        waitFor("the card", () -> main.findViewById(R.id.card_manager_balance_tv) != null
                && balance.equals(((TextView) main.findViewById(R.id.card_manager_balance_tv)).getText().toString()));
        return main;
    }

    /** Clicks a row of the card's menu. */
    public static void menu(Activity main, String name) {
        menu((GridView) main.findViewById(R.id.gongnneg_gridview), name);
    }

    static void menu(GridView grid, String name) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            android.view.View item = grid.getAdapter().getView(i, null, grid);
            if (name.equals(((TextView) item.findViewById(R.id.item_fccarddetailed_TV)).getText().toString())) {
                item.findViewById(R.id.gridview_item_layout).performClick();
                return;
            }
        }
        throw new AssertionError("no menu row " + name);
    }

    /** The bills 明细查询 lists for the card shown on the card tab, newest first, each as "amount payee kind". */
    public static java.util.List<String> bills(Activity main) {
        menu(main, "明细查询");
        return bills(next(main, FCTransactionListActivity.class));
    }

    /** The bills a card's 交易记录 screen lists, newest first, each as "amount payee kind". */
    public static java.util.List<String> bills(FCTransactionListActivity screen) {
        ListView list = (ListView) screen.findViewById(R.id.transction_detailed_ELV);
        waitFor("the bills", () -> list.getAdapter().getCount() > 2); // past the list's header and footer
        java.util.List<String> rows = new java.util.ArrayList<String>();
        for (int i = 1; i < list.getAdapter().getCount() - 1; i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.blance_TV)).getText() + " " + ((TextView) row.findViewById(R.id.pay_shangjia_name1)).getText()
                    + " " + ((TextView) row.findViewById(R.id.pay_type_TV)).getText());
        }
        return rows;
    }

    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    static String decode(ImageView view) throws Exception {
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText();
    }

    @Test
    public void cardBagShowsTheMembersCaiCards() {
        member(server, "13820000001", "8888200000000001", "66.50", false, "2336200000000002", "10.00", false);
        FKNewMainActivity main = Robolectric.buildActivity(FKNewMainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(3).select();
        AppTestSupport.runFor(300);
        main.findViewById(R.id.card_layout).performClick();
        FKFukaBagActivity bag = next(main, FKFukaBagActivity.class);
        bag.findViewById(R.id.other_card_layout).performClick();
        FKOtherBagActivity other = next(bag, FKOtherBagActivity.class);
        other.findViewById(R.id.cai_card_layout).performClick();
        FKEntityCardActivity cards = next(other, FKEntityCardActivity.class);
        waitFor("the cai card", () -> AppTestSupport.texts(cards).contains("66.50"));
        assertTrue(AppTestSupport.texts(cards).contains("8888 2000 0000 0001"));
        assertFalse(AppTestSupport.texts(cards).contains("2336 2000"));
        assertFalse(AppTestSupport.texts(cards).contains("你当前还没有财卡"));
        // the card opens with its menu: 明细查询 lists its bills
        android.view.ViewGroup popup = (android.view.ViewGroup) cards.findViewById(R.id.popupListView);
        org.junit.Assert.assertNull("the menu is the opened card's, not on the screen", cards.findViewById(R.id.fccard_gridview));
        ListView cardList = (ListView) popup.getChildAt(0);
        cardList.performItemClick(cardList.getAdapter().getView(0, null, cardList), 0, 0);
        waitFor("the card's detail", () -> org.robolectric.util.ReflectionHelpers.getField(cards, "cardDetailResponce") != null);
        // below the opened card, its detail with the menu
        menu((GridView) ((android.view.ViewGroup) popup.getChildAt(1)).getChildAt(1).findViewById(R.id.fccard_gridview), "明细查询");
        assertEquals("8888200000000001", next(cards, FCTransactionListActivity.class).getIntent().getStringExtra("cardNo"));

        // the bag's "e-cards" row goes back to the card tab, on the e-cards
        bag.findViewById(R.id.virtual_card_layout).performClick();
        AppTestSupport.runFor(300);
        assertEquals(2, ((android.support.v4.view.ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals("(0/0)", ((TextView) main.findViewById(R.id.card_virtual_num)).getText().toString());
        assertEquals("(2)", ((TextView) main.findViewById(R.id.card_entity_num)).getText().toString());
        assertTrue(bag.isFinishing());
    }

    @Test
    public void cardCodesOpenLargeAndDecodeToTheIssuedCode() throws Exception {
        member(server, "13820000002", "2336200000000003", "12.00", false);
        FKNewMainActivity main = cardTab("¥12.00");
        main.findViewById(R.id.refersh_code).performClick();
        waitFor("the code", () -> server.last("CardTrackInfo.Req") != null
                && !((TextView) main.findViewById(R.id.code_text_tv)).getText().toString().isEmpty());
        String code = ((TextView) main.findViewById(R.id.code_text_tv)).getText().toString();
        assertTrue(server.last("CardTrackInfo.Req").body.contains("2336200000000003"));
        assertEquals(code, decode((ImageView) main.findViewById(R.id.qr_code_img)));

        main.findViewById(R.id.qr_code_img).performClick();
        FCBigEachQrCodeActivity big = next(main, FCBigEachQrCodeActivity.class);
        assertEquals(code, decode((ImageView) big.findViewById(R.id.qr_code_IV1)));
        main.findViewById(R.id.tiao_code_img).performClick();
        big = next(main, FCBigEachQrCodeActivity.class);
        assertEquals(code, decode((ImageView) big.findViewById(R.id.tiao_code_IV1)));
    }

    @Test
    public void detailQueryListsTheBillsAndOpensOne() {
        member(server, "13820000003", "2336200000000004", "30.00", false);
        FKNewMainActivity main = cardTab("¥30.00");
        // a shop takes 12.50 with the card's pay code: the bills open with the 30.00 the card held, then the shop's
        CardModule cards = server.module(CardModule.class);
        main.findViewById(R.id.refersh_code).performClick();
        waitFor("the pay code", () -> cards.codeOf("2336200000000004") != null);
        cards.payByCode(cards.codeOf("2336200000000004"), "12.50", "福卡便利店");
        menu(main, "明细查询");
        FCTransactionListActivity list = next(main, FCTransactionListActivity.class);
        ListView bills = (ListView) list.findViewById(R.id.transction_detailed_ELV);
        waitFor("the bills", () -> bills.getAdapter().getCount() > 2);
        assertTrue(server.last("GetYFCardBillInfo.Req").body.contains("\"cardNumber\":\"2336200000000004\""));
        String paid = AppTestSupport.texts(bills.getAdapter().getView(1, null, bills));
        assertTrue(paid, paid.contains("福卡便利店") && paid.contains("12.50元"));
        assertTrue(AppTestSupport.texts(bills.getAdapter().getView(2, null, bills)).contains("30.00元"));
        shadowOf(bills).performItemClick(2);
        FKTransactionDetialActivity detail = next(list, FKTransactionDetialActivity.class);
        waitFor("the refund code", () -> server.last("QueryFukaTransactionDetail.Req") != null);
        assertTrue(AppTestSupport.texts(detail).contains("¥30.00"));
    }

    @Test
    public void unbindingAnEntityCardRemovesItFromTheStore() {
        Store.Member m = member(server, "13820000004", "2336200000000005", "8.00", false, "2336200000000006", "9.00", false);
        FKNewMainActivity main = cardTab("¥8.00");
        menu(main, "解绑");
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the unbind", () -> server.last("UnBindCardSign.Req") != null && m.cards.size() == 1);
        assertEquals("2336200000000006", m.cards.get(0).cardNo);
        waitFor("the next card", () -> "¥9.00".equals(((TextView) main.findViewById(R.id.card_manager_balance_tv)).getText().toString()));
        assertEquals("卡解绑成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anECardIsDeletedOnlyOnceSpent() {
        Store.Member m = member(server, "13820000007", "8888200000000009", "5.00", true);
        FKNewMainActivity main = Robolectric.buildActivity(FKNewMainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).select();
        waitFor("the cards", () -> server.last("GetFukaHomePageFunction.Req") != null && main.findViewById(R.id.card_virtual_layout) != null);
        AppTestSupport.runFor(200);
        main.findViewById(R.id.card_virtual_layout).performClick();
        assertEquals("¥5.00", ((TextView) main.findViewById(R.id.card_manager_balance_tv)).getText().toString());
        menu(main, "卡删除");
        assertEquals("此卡暂时无法删除,请先消费余额后再试!", ShadowToast.getTextOfLatestToast());

        m.cards.get(0).balance = "0.00"; // spent elsewhere: the tab shows it when it comes back
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(0).select();
        AppTestSupport.runFor(200);
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).select();
        waitFor("the spent card", () -> "¥0.00".equals(((TextView) main.findViewById(R.id.card_manager_balance_tv)).getText().toString()));
        menu(main, "卡删除");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the deletion", () -> m.cards.isEmpty() && "卡删除成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void balanceQueryByNumberShowsTheBalanceAndRemembersTheCard() {
        member(server, "13820000005", "2336200000000007", "1.00", false);
        Store.Member other = server.store.addMember("13820000006", "a123456", "123456");
        server.store.addCard(other, "2336200000000008", "77.70", false);
        FKNewMainActivity main = cardTab("¥1.00");
        main.findViewById(R.id.card_query).performClick();
        FuKaBalanceQuery query = next(main, FuKaBalanceQuery.class);
        TextView number = (TextView) query.findViewById(R.id.f_card_balance_query_etid);
        number.setText("2336 2000 0000 008");
        query.findViewById(R.id.f_card_balance_query).performClick();
        assertEquals("输入的卡号不正确", ShadowToast.getTextOfLatestToast());
        number.setText("2336200000000008");
        query.findViewById(R.id.f_card_balance_query).performClick();
        waitFor("the balance", () -> "77.70".equals(((TextView) query.findViewById(R.id.money_balance_TV)).getText().toString()));
        assertTrue(new CardDao(query).getAllCards().toString(), new CardDao(query).getAllCards().get(0).getCardNo().replace(" ", "").equals("2336200000000008"));
    }
}
