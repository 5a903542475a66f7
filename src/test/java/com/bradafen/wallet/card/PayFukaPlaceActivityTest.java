package com.bradafen.wallet.card;

import static com.android.yufupay.AppTestSupport.waitFor;
import static com.bradafen.wallet.card.FKOrderManagerActivityTest.next;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.widget.ListView;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.bradafen.wallet.ui.FKNewMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Service outlets. */
@RunWith(RobolectricTestRunner.class)
public class PayFukaPlaceActivityTest {

    @Test
    public void outletsListTheServersOfficesWithPhoneAndAddress() {
        AppTestSupport.server();
        AppTestSupport.logIn();
        FKNewMainActivity main = Robolectric.buildActivity(FKNewMainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(3).select();
        AppTestSupport.runFor(300);
        main.findViewById(R.id.fukaplace_layout).performClick();
        PayFukaPlaceActivity places = Robolectric.buildActivity(PayFukaPlaceActivity.class, next(main, PayFukaPlaceActivity.class)).setup().get();
        ListView list = (ListView) places.findViewById(R.id.pay_fuka_palce_list);
        waitFor("the outlets", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        String first = AppTestSupport.texts(list.getAdapter().getView(0, null, list));
        assertTrue(first, first.contains("福卡北京国贸营业厅") && first.contains("电话：010-65001234")
                && first.contains("地址：北京市朝阳区建国门外大街1号"));
    }
}
