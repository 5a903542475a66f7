package com.bradafen.wallet.ui;

import static com.android.yufupay.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.yufupay.AppTestSupport;
import com.android.yufupay.R;
import com.android.yufupay.server.ServerStandIn;
import com.bradafen.wallet.payment.NavigationHelper;
import com.bradafen.wallet.response.entity.HomeImgBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** About, referral and rewards. */
@RunWith(RobolectricTestRunner.class)
public class FKMyActivityTest {

    private ServerStandIn server;
    private FKNewMainActivity main;

    @Before
    public void setUp() {
        server = AppTestSupport.server();
        AppTestSupport.logIn();
        main = Robolectric.buildActivity(FKNewMainActivity.class).setup().get();
    }

    static Intent next(Activity from, Class<?> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void aboutLeadsToTheMembersReferralsOfTheLastWeek() {
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(3).select();
        AppTestSupport.runFor(300);
        main.findViewById(R.id.fukaabout_layout).performClick();
        FKMyActivity about = Robolectric.buildActivity(FKMyActivity.class, next(main, FKMyActivity.class)).setup().get();
        assertEquals("版本号:1.0", ((TextView) about.findViewById(R.id.tv_versions)).getText().toString());
        about.findViewById(R.id.my_recommend).performClick();
        FKMyRecommendActivity recommend = Robolectric.buildActivity(FKMyRecommendActivity.class,
                next(about, FKMyRecommendActivity.class)).setup().get();
        TextView total = (TextView) recommend.findViewById(R.id.total);
        // three of the four referrals registered within the last seven days
        waitFor("the referrals", () -> "3".equals(total.getText().toString()));
        ListView list = (ListView) recommend.findViewById(R.id.recommendList);
        assertEquals(3, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
        assertTrue(AppTestSupport.texts(list.getAdapter().getView(1, null, list)).contains("139****0011"));
    }

    @Test
    public void rewardsBannerShowsTheBonusAndTheReferredMembers() {
        HomeImgBean banner = new HomeImgBean();
        banner.setVisitType("2");
        banner.setPackageName(FKMyJiangLiActivity.class.getName());
        NavigationHelper.onBannerClick("banner", main, banner);
        FKMyJiangLiActivity rewards = Robolectric.buildActivity(FKMyJiangLiActivity.class,
                next(main, FKMyJiangLiActivity.class)).setup().get();
        TextView total = (TextView) rewards.findViewById(R.id.tvprice);
        waitFor("the bonus", () -> "¥ 36.00".equals(total.getText().toString()));
        assertTrue(server.last("QuerySalesInfo.Req").body.contains("\"type\":\"bonus\""));
        // the newest bonus opens its detail: the referred member's phone, recharge order and e-card
        ListView list = (ListView) rewards.findViewById(R.id.list);
        waitFor("the bonus rows", () -> rows(list).contains("李雷"));
        firstMember(list).performClick();
        FKMyJiangLiXiangQingActivity detail = Robolectric.buildActivity(FKMyJiangLiXiangQingActivity.class,
                next(rewards, FKMyJiangLiXiangQingActivity.class)).setup().get();
        assertEquals("139****0011", ((TextView) detail.findViewById(R.id.phonenumtv)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.ordernum)).getText().toString().startsWith("RC"));
        assertEquals("8888013900000011", ((TextView) detail.findViewById(R.id.cardnumtv)).getText().toString());

        rewards.findViewById(R.id.tjrbtn).performClick();
        waitFor("the referred members", () -> "4人".equals(total.getText().toString()));
        assertTrue(server.last("QuerySalesInfo.Req").body.contains("\"type\":\"relation\""));
        waitFor("the referred rows", () -> rows(list).contains("139****0011"));
    }

    /** The texts of the list's rows. */
    private static String rows(ListView list) {
        StringBuilder texts = new StringBuilder();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            texts.append(AppTestSupport.texts(list.getAdapter().getView(i, null, list))).append('\n');
        }
        return texts.toString();
    }

    /** The list's first row of a member (after its month's title). */
    private static android.view.View firstMember(ListView list) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItemViewType(i) == 0) {
                return list.getAdapter().getView(i, null, list);
            }
        }
        throw new AssertionError("no member row");
    }
}
