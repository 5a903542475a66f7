package com.bradafen.wallet.card;

import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.android.yufupay.server.ServerStandIn;
import com.android.yufupay.server.Store;
import com.bradafen.wallet.fragment.CardManagerFragmentTest;
import com.bradafen.wallet.ui.FKNewMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The property-owner card: tile 26 lists only the member's owner cards and offers binding one. */
@RunWith(RobolectricTestRunner.class)
public class VankeOwnerActivityTest {

    @Test
    public void ownerTileShowsTheOwnerCardsAndOpensBinding() {
        ServerStandIn server = AppTestSupport.server();
        Store.Member m = CardManagerFragmentTest.member(server, "13820000071", "2336200000000071", "20.00", false,
                "6200200000000072", "88.80", false);
        m.cards.get(1).cardType = "6";
        FKNewMainActivity main = Robolectric.buildActivity(FKNewMainActivity.class).setup().get();
        AppTestSupport.clickHomeTile(main, "业主卡");
        VankeOwnerActivity owner = CardManagerFragmentTest.next(main, VankeOwnerActivity.class);
        GridView grid = (GridView) owner.findViewById(com.bradafen.purchase.R.id.gridview);
        assertNull("a cell carries no return button", grid.getAdapter().getView(0, null, grid).findViewById(R.id.btn_return));

        shadowOf(grid).performItemClick(1);
        FKEntityCardActivity cards = CardManagerFragmentTest.next(owner, FKEntityCardActivity.class);
        waitFor("the owner card", () -> AppTestSupport.texts(cards).contains("88.80"));
        assertFalse(AppTestSupport.texts(cards).contains("20.00"));
        assertTrue(AppTestSupport.texts(cards).contains("业主卡"));

        shadowOf(grid).performItemClick(0);
        waitFor("the account check", () -> shadowOf(owner).peekNextStartedActivity() != null);
        Intent bind = shadowOf(owner).getNextStartedActivity();
        assertEquals(FKBindEntityCardAtivity.class.getName(), bind.getComponent().getClassName());
        assertEquals("VankeOwnerActivity", bind.getStringExtra("bindCardFlag"));
    }
}
